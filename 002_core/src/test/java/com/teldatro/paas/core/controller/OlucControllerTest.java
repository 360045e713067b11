/*
 * Covers the /paas/oluc mall endpoints for algorithm and device goods: paged lists, detail pages,
 * related goods and the like toggle. Likes live in algo_like_info, which tests seed and count
 * through jdbc, and each answer's isLike and likeCount depend on the caller's token. The like
 * endpoint also checks a Redis key built with CommonUtil.toMd5 for each token and goods pair,
 * which one test writes directly so a request looks as if it is still running.
 */
package com.teldatro.paas.core.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.teldatro.paas.core.ApiTestBase;
import com.teldatro.paas.core.utils.CommonUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

class OlucControllerTest extends ApiTestBase {

    /**
     * The Redis template and CommonUtil let the like test build and set the same key that makes
     * the endpoint refuse a like.
     */
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Autowired
    private CommonUtil commonUtil;

    @Test
    void algoListShowsMallGoodsWithModelLabelsAndLikes() throws Exception {
        // Users 1002 and 1001 like goods 2002, and 1001 has a row for 2001 with row_status 0.
        // Goods 2002 shows a count of 2 with isLike 1 for ALICE, while 2001 shows isLike 0, so the
        // row_status 0 row does not count.
        jdbc.update("INSERT INTO algo_like_info (user_id, algo_id, row_status) VALUES (1002, 2002, 1), (1001, 2002, 1), (1001, 2001, 0)");

        JsonNode page = get("/paas/oluc/getAlgoList?pageNumber=1&pageSize=10", ALICE).get("data");

        assertThat(page.get("total").asInt()).isEqualTo(3);
        JsonNode helmet = page.get("records").get(0);
        JsonNode crowd = page.get("records").get(1);
        assertThat(helmet.get("goodsName").asText()).isEqualTo("安全帽检测");
        assertThat(helmet.get("goodsSkuId").asInt()).isEqualTo(3001);
        // labels come out as a JSON array of strings in this order.
        assertThat(helmet.get("labels").toString()).isEqualTo("[\"安全\",\"工地\"]");
        assertThat(helmet.get("isLike").asInt()).isZero();
        assertThat(crowd.get("likeCount").asInt()).isEqualTo(2);
        assertThat(crowd.get("isLike").asInt()).isEqualTo(1);
    }

    @Test
    void algoListWithPackageKeepsSoftAlgorithmsWithDays() throws Exception {
        JsonNode data = get("/paas/oluc/getAlgoListWithPackage?pageNumber=1&pageSize=10", ALICE).get("data");

        // Only goods 2002 of the three algorithms is kept, and method reads the package's days
        // text.
        assertThat(data.get("records")).hasSize(1);
        assertThat(data.get("records").get(0).get("goodsId").asInt()).isEqualTo(2002);
        assertThat(data.get("method").asText()).isEqualTo("365天(额外赠送7天)");
    }

    @Test
    void algoDetailHasNewestVersionAndScene() throws Exception {
        JsonNode data = get("/paas/oluc/getAlgoDetail?goodsId=2001", ALICE).get("data");

        assertThat(data.get("goodsName").asText()).isEqualTo("安全帽检测");
        assertThat(data.get("scene").asText()).isEqualTo("工地");
        // version is 1.1.0, the newer of HELMET's two versions used in the device tests.
        assertThat(data.get("version").asText()).isEqualTo("1.1.0");
        assertThat(data.get("carousels").get(0).get("img").asText()).endsWith("helmet-1.png");
    }

    @Test
    void otherAlgoLeavesOutTheCurrentGoods() throws Exception {
        JsonNode data = get("/paas/oluc/getOtherAlgo?goodsId=2002", ALICE).get("data");

        // findValuesAsText collects goodId at any depth, so the expected order follows the
        // answer's layout.
        assertThat(data.findValuesAsText("goodId")).containsExactly("2001", "2003");
    }

    @Test
    void algoDevListsDeviceGoods() throws Exception {
        JsonNode data = get("/paas/oluc/getAlgoDev?goodsId=2001", ALICE).get("data");

        assertThat(data.findValuesAsText("type")).containsExactly("FR3", "Dolphin1-A");
        assertThat(get("/paas/oluc/getAlgoDev?goodsId=2001&deviceType=Dolphin1-A", ALICE).get("data").findValuesAsText("type")).containsExactly("Dolphin1-A");
    }

    @Test
    void deviceListFiltersByDeviceType() throws Exception {
        JsonNode data = get("/paas/oluc/getDeviceList?pageNumber=1&pageSize=10&deviceTypes=Dolphin1-A", ALICE).get("data");

        assertThat(data.get("records")).hasSize(1);
        assertThat(data.get("records").get(0).get("goodId").asInt()).isEqualTo(2102);
    }

    @Test
    void deviceDetailParsesTheSpecGroups() throws Exception {
        JsonNode data = get("/paas/oluc/getDeviceDetail?goodsId=2101", ALICE).get("data");

        assertThat(data.get("type").asText()).isEqualTo("FR3");
        assertThat(data.get("videoInfo").get("分辨率").asText()).isEqualTo("1920x1080");
        assertThat(data.get("physicalInfo").get("重量").asText()).isEqualTo("300g");
    }

    @Test
    void likeTogglesAndShowsInDetail() throws Exception {
        assertThat(post("/paas/oluc/isLikeGood", ALICE, "{\"goodId\":2001}").get("data").asBoolean()).isTrue();
        JsonNode liked = get("/paas/oluc/getAlgoDetail?goodsId=2001", ALICE).get("data");
        assertThat(liked.get("isLike").asInt()).isEqualTo(1);
        assertThat(liked.get("likeCount").asInt()).isEqualTo(1);

        // The second call unlikes, and the table still holds one row, so unliking leaves the row
        // in place rather than deleting it.
        post("/paas/oluc/isLikeGood", ALICE, "{\"goodId\":2001}");
        JsonNode unliked = get("/paas/oluc/getAlgoDetail?goodsId=2001", ALICE).get("data");
        assertThat(unliked.get("isLike").asInt()).isZero();
        assertThat(unliked.get("likeCount").asInt()).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM algo_like_info", Integer.class)).isEqualTo(1);

        // while another like of the same goods is still running, this one is refused
        String running = commonUtil.toMd5("isLikeGood_token-alice_2001");
        redisTemplate.opsForValue().set(running, "1");
        assertThat(post("/paas/oluc/isLikeGood", ALICE, "{\"goodId\":2001}").get("code").asInt()).isEqualTo(1004);
        assertThat(redisTemplate.opsForValue().get(running)).isEqualTo("1");
    }

    @Test
    void unknownTokenAndMissingGoodsAreRefused() throws Exception {
        // An unknown token gives 1003 on the list and detail jobs but 1006 on isLikeGood. A like
        // without goodId gives 1003, and a detail without goodsId returns data whose goodsId is
        // null.
        assertThat(get("/paas/oluc/getAlgoList?pageNumber=1&pageSize=10", "token-unknown").get("code").asInt()).isEqualTo(1003);
        assertThat(get("/paas/oluc/getAlgoDetail?goodsId=2001", "token-unknown").get("code").asInt()).isEqualTo(1003);
        assertThat(post("/paas/oluc/isLikeGood", "token-unknown", "{\"goodId\":2001}").get("code").asInt()).isEqualTo(1006);
        assertThat(post("/paas/oluc/isLikeGood", ALICE, "{}").get("code").asInt()).isEqualTo(1003);
        assertThat(get("/paas/oluc/getAlgoDetail", ALICE).get("data").get("goodsId").isNull()).isTrue();
    }
}
