/*
 * Checks the algorithm service endpoints against rows of `device_algo_relation_info`, the device
 * data held in the inherited `state`, and messages on the Kafka topic `ai-device-del`. Each test
 * seeds rows with `service`, calls an endpoint as ALICE or BOB through inherited `get`/`post`
 * helpers, then reads back rows with `row` and device activation with `activateFlag`. `bind`
 * builds bind request bodies from the same device data the endpoints see. `consumerAtEnd`
 * positions a consumer after any earlier messages, and `messages` collects only what a test's own
 * calls send.
 */
package com.teldatro.paas.core.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.open.StubState;
import com.teldatro.paas.core.ApiTestBase;

import java.sql.Date;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.utils.KafkaTestUtils;

class AlgoControllerTest extends ApiTestBase {

    /**
     * Model code of the third algorithm; `service` maps it to model 3.
     */
    private static final String SMOKE = "A002SMOKEDETECT000003";
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Embedded broker that `consumerAtEnd` reads from.
     */
    @Autowired
    private EmbeddedKafkaBroker broker;

    @Test
    void myAlgoListCountsUnboundAndExpiringServicesPerOrder() throws Exception {
        // Helmet order 701 gets rows 1 to 3: unbound at 3 days, bound to device 1 at 100 days,
        // unbound with no expiry.
        service(1, 1, HELMET, 701, 0, 3);
        service(2, 1, HELMET, 701, 1, 100);
        service(3, 1, HELMET, 701, 0, null);
        service(4, 1, CROWD, 702, 0, 5);
        // Row 5 expired yesterday (-1 days); row 6 is in group 2 with order 703 and never shows
        // for ALICE, so the total stays 2.
        service(5, 1, SMOKE, 702, 0, -1);
        service(6, 2, HELMET, 703, 0, 30);
        // With the crowd right closed, the 702 record reports `isHavePermission` 0 while helmet,
        // whose right is still open, reports 1.
        jdbc.update("UPDATE algo_right_version_info SET status = 0 WHERE model_code = ?", CROWD);

        JsonNode page = get("/paas/algo/newGetMyAlgoList?pageNumber=1&pageSize=10", ALICE).get("data");

        assertThat(page.get("total").asInt()).isEqualTo(2);
        JsonNode crowd = page.get("records").get(0);
        JsonNode helmet = page.get("records").get(1);
        assertThat(crowd.get("orderSns").asText()).isEqualTo("702");
        assertThat(crowd.get("title").asText()).isEqualTo("客流统计");
        assertThat(crowd.get("unBingNum").asInt()).isEqualTo(1);
        assertThat(crowd.get("overdueNum").asInt()).isEqualTo(1);
        assertThat(crowd.get("isHavePermission").asInt()).isZero();
        assertThat(helmet.get("orderSns").asText()).isEqualTo("701");
        assertThat(helmet.get("algoCode").asText()).isEqualTo(HELMET);
        assertThat(helmet.get("img").asText()).isEqualTo("https://img.example/helmet-icon.png");
        // Rows 1 and 3 are unbound; only row 1, three days out, counts as expiring, while row 2 at
        // 100 days and row 3 without expiry do not.
        assertThat(helmet.get("unBingNum").asInt()).isEqualTo(2);
        assertThat(helmet.get("overdueNum").asInt()).isEqualTo(1);
        assertThat(helmet.get("isHavePermission").asInt()).isEqualTo(1);
        assertThat(helmet.get("platform").asText()).isEqualTo("FR3");

        JsonNode byName = get("/paas/algo/newGetMyAlgoList?name=安全帽&pageNumber=1&pageSize=10", ALICE).get("data");
        assertThat(byName.findValuesAsText("algoCode")).containsExactly(HELMET);
        // Page 2 of size 1 holds the 701 record, since 702 is listed first; the total still counts
        // both orders.
        JsonNode second = get("/paas/algo/newGetMyAlgoList?pageNumber=2&pageSize=1", ALICE).get("data");
        assertThat(second.get("total").asInt()).isEqualTo(2);
        assertThat(second.findValuesAsText("orderSns")).containsExactly("701");
    }

    @Test
    void myAlgoByDeviceListGroupsTheServicesOfEachSupportedAlgorithmByExpiry() throws Exception {
        // Helmet rows: 1 free at 30 days, 2 free at 10, 3 free with no expiry, 4 on device 1 at
        // 60, 5 on device 2 at 20; row 9 has already expired.
        service(1, 1, HELMET, 701, 0, 30);
        service(2, 1, HELMET, 701, 0, 10);
        service(3, 1, HELMET, 701, 0, null);
        service(4, 1, HELMET, 701, 1, 60);
        service(5, 1, HELMET, 701, 2, 20);
        service(6, 1, CROWD, 702, 0, 30);
        service(7, 1, SMOKE, 703, 0, 5);
        service(8, 2, HELMET, 704, 0, 5);
        service(9, 1, HELMET, 701, 0, -1);

        // algoType 1 leaves out crowd, which `service` stores as algo_type 2; isAll=1 also lists
        // services already bound to device 1.
        JsonNode data = get("/paas/algo/newGetMyAlgoByDeviceList?deviceStatusId=1&algoType=1&isAll=1", ALICE).get("data");

        assertThat(values(data, "algoCode")).containsExactly(HELMET, SMOKE);
        JsonNode helmet = data.get(0);
        // The earliest-expiring free service, row 2 at 10 days, heads the entry and supplies its
        // id and expiry.
        assertThat(helmet.get("id").asInt()).isEqualTo(2);
        assertThat(helmet.get("name").asText()).isEqualTo("安全帽检测");
        assertThat(helmet.get("expire").asText()).isEqualTo(day(10));
        // The other rows follow: free row 1, row 4 bound to this device, then row 3 without expiry
        // last. Row 5 is on device 2 and row 9 has expired, so neither is listed.
        assertThat(values(helmet.get("serviceList"), "id")).containsExactly("1", "4", "3");
        assertThat(values(helmet.get("serviceList"), "expire")).containsExactly(day(30), day(60), "");
        // Only the bound row carries a version, which `service` sets from the model.
        assertThat(values(helmet.get("serviceList"), "algoVersion")).containsExactly("", "1.1.0", "");
        assertThat(data.get(1).get("id").asInt()).isEqualTo(7);

        JsonNode free = get("/paas/algo/newGetMyAlgoByDeviceList?deviceStatusId=1&algoType=0&isAll=0", ALICE).get("data");
        assertThat(values(free, "algoCode")).containsExactly(CROWD, HELMET, SMOKE);
        // With isAll=0, the bound row 4 drops out and only free rows 1 and 3 stay behind row 2.
        assertThat(values(free.get(1).get("serviceList"), "id")).containsExactly("1", "3");
    }

    @Test
    void myAlgoByDeviceListWithoutSupportListOrRight() throws Exception {
        service(1, 1, CROWD, 702, 0, 30);
        service(2, 2, CROWD, 704, 0, 30);

        // Device 3 has no list of supported algorithms, so the call succeeds with empty data.
        JsonNode dolphin = get("/paas/algo/newGetMyAlgoByDeviceList?deviceStatusId=3&algoType=2&isAll=1", ALICE);
        assertThat(dolphin.get("code").asInt()).isZero();
        assertThat(dolphin.get("data")).isEmpty();
        // For bob asking about device 7, the answer is error code 1007 rather than an empty list.
        assertThat(get("/paas/algo/newGetMyAlgoByDeviceList?deviceStatusId=7&algoType=2&isAll=1", BOB).get("code").asInt()).isEqualTo(1007);
    }

    @Test
    void bindDeviceBindsFreeServicesAndActivatesThemOnTheDevices() throws Exception {
        service(1, 1, HELMET, 701, 0, 20);
        service(2, 1, HELMET, 701, 0, null);
        service(3, 2, HELMET, 703, 0, 5);
        // This purchase line gives order 701 a term of 365 days, which row 2 gets because it has
        // no expiry of its own.
        jdbc.update("INSERT INTO user_algo (group_id, algo_id, algo_code, model_id, algo_type, sku_id, nums, days, order_id, order_type, row_status)"
                + " VALUES (1, '2001', ?, 1, 1, 3001, 2, 365, 701, 0, 1)", HELMET);

        // Empty `data` means no device reported an error.
        JsonNode answer = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\"", 1, 2));

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("data")).isEmpty();
        Map<String, Object> first = row(1);
        // Binding copies device 1's MAC, type and department onto row 1 and sets the version from
        // the right.
        assertThat(first).containsEntry("device_id", 1).containsEntry("mac", "AA:BB:CC:00:00:01").containsEntry("device_type", "FR3")
                .containsEntry("dep_id", 11).containsEntry("algo_version", "1.1.0");
        // Row 1 had an expiry (20 days), so it keeps it.
        assertThat(first.get("expire").toString()).startsWith(day(20));
        Map<String, Object> second = row(2);
        assertThat(second).containsEntry("device_id", 2).containsEntry("dep_id", 12).containsEntry("algo_version", "1.1.0");
        // Row 2 had none, so its term starts now and ends 365 days later, taken from
        // `user_algo.days`.
        assertThat(second.get("expire").toString()).startsWith(day(365));
        assertThat(second.get("start_time")).isNotNull();
        // Row 3 belongs to group 2 and stays free.
        assertThat(row(3)).containsEntry("device_id", 0);
        assertThat(activateFlag(1, HELMET)).isEqualTo(1);
        assertThat(activateFlag(2, HELMET)).isEqualTo(1);
        // Besides the activation flag, the device's own algorithm config must show the helmet
        // algorithm enabled.
        assertThat(state.device(1).getConfig().getAlgoConfigs()).anyMatch(m -> m.getAlgoName().equals(HELMET) && m.getEnable() == 1);
    }

    @Test
    void bindDeviceNeedsAnOpenRight() throws Exception {
        service(1, 1, HELMET, 701, 0, 20);
        jdbc.update("UPDATE algo_right_version_info SET status = 0 WHERE model_code = ?", HELMET);

        JsonNode answer = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\"", 1, 2));

        // With the helmet right closed, code 1013 is returned and nothing is bound or activated.
        assertThat(answer.get("code").asInt()).isEqualTo(1013);
        assertThat(row(1)).containsEntry("device_id", 0);
        assertThat(activateFlag(1, HELMET)).isZero();

        // rights for two versions of the helmet algorithm give no right to the crowd one
        jdbc.update("UPDATE algo_right_version_info SET status = 1 WHERE model_code = ?", HELMET);
        jdbc.update("UPDATE algo_right_version_info SET status = 0 WHERE model_code = ?", CROWD);
        // Two open helmet rights (versions 1.1.0 and 1.0.0) now exist, while the crowd right is
        // closed.
        jdbc.update("INSERT INTO algo_right_version_info (group_id, model_code, version, status, row_status) VALUES (1, ?, '1.0.0', 1, 1)", HELMET);
        // Algorithm id 2002 is crowd (2000 + model 2), so asking for it alongside helmet fails
        // with 1013 again.
        assertThat(post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\",\"algoIdList\":[2002]", 1)).get("code").asInt()).isEqualTo(1013);
    }

    @Test
    void bindDeviceReportsEachDeviceItCannotBind() throws Exception {
        service(1, 1, HELMET, 701, 0, 20);
        service(2, 1, SMOKE, 703, 0, 20);
        service(3, 1, SMOKE, 703, 0, 25);

        // Device 7 fails the enterprise check and device 3 has no support list. Device 1 takes the
        // only helmet service, leaving device 2 with too few services.
        JsonNode helmet = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\"", 7, 3, 1, 2)).get("data");

        // Errors come back in request order, which `errors` keeps and `containsExactly` checks.
        assertThat(errors(helmet)).containsExactly(Map.entry(7, "设备不属于该企业"), Map.entry(3, "该设备未能查询到支持的算法信息"),
                Map.entry(2, "算法服务数量不足"));
        assertThat(row(1)).containsEntry("device_id", 1);

        // Device 2 does not support smoke. Device 1 gets row 2, which expires at 20 days, before
        // row 3 at 25.
        JsonNode smoke = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + SMOKE + "\"", 2, 1)).get("data");

        assertThat(errors(smoke)).containsExactly(Map.entry(2, "该设备不支持该算法"));
        assertThat(row(2)).containsEntry("device_id", 1).containsEntry("algo_version", "1.0.0");
        assertThat(row(3)).containsEntry("device_id", 0);
        assertThat(activateFlag(1, SMOKE)).isEqualTo(1);
    }

    @Test
    void bindDeviceReusesTheServiceAlreadyBoundToTheSameDevice() throws Exception {
        // Both services are already bound: row 1 to device 1, row 2 to device 2.
        service(1, 1, HELMET, 701, 1, 20);
        service(2, 1, HELMET, 701, 2, 40);

        // No errors are reported, and no free service is needed, because each device keeps the row
        // it already holds.
        JsonNode answer = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\"", 1, 2));

        assertThat(answer.get("data")).isEmpty();
        assertThat(row(1)).containsEntry("device_id", 1).containsEntry("algo_version", "1.1.0");
        assertThat(row(2)).containsEntry("device_id", 2);
        // Reusing the row leaves its expiry untouched.
        assertThat(row(2).get("expire").toString()).startsWith(day(40));
        assertThat(activateFlag(2, HELMET)).isEqualTo(1);
    }

    @Test
    void bindDeviceBindsASoftAlgorithmToDevicesThatDoNotListIt() throws Exception {
        // Crowd is stored with algo_type 2; devices 5 and 4 are bound to it even though they do
        // not list it.
        service(1, 1, CROWD, 702, 0, 20);
        service(2, 1, CROWD, 702, 0, 30);

        JsonNode answer = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + CROWD + "\"", 5, 4));

        assertThat(answer.get("data")).isEmpty();
        // The first device in the request, 5, takes row 1, which has the earlier expiry (20
        // against 30 days).
        assertThat(row(1)).containsEntry("device_id", 5).containsEntry("dep_id", 12).containsEntry("algo_version", "2.0.0");
        assertThat(row(2)).containsEntry("device_id", 4).containsEntry("device_type", "NVR-8");
    }

    @Test
    void bindingSeveralAlgorithmsReportsEachFailingDeviceOnce() throws Exception {
        service(1, 1, HELMET, 701, 0, 20);
        service(2, 1, SMOKE, 703, 0, 20);

        // Algorithm id 2003 is smoke (2000 + model 3), so helmet and smoke are both bound to
        // devices 1 and 3.
        JsonNode data = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\",\"algoIdList\":[2003]", 1, 3)).get("data");

        assertThat(errors(data)).containsOnlyKeys(3);
        // `errors` would collapse a repeated `devId` into one map entry, so the size check on the
        // raw array proves device 3 appears only once.
        assertThat(data).hasSize(1);
        assertThat(row(1)).containsEntry("device_id", 1);
        assertThat(row(2)).containsEntry("device_id", 1);
        assertThat(activateFlag(1, HELMET)).isEqualTo(1);
        assertThat(activateFlag(1, SMOKE)).isEqualTo(1);
    }

    @Test
    void failedActivationOnASingleDeviceUnbindsTheServiceAgain() throws Exception {
        service(1, 1, HELMET, 701, 0, 20);
        service(2, 1, HELMET, 701, 0, 30);

        // Device 9 passes the other checks, but its activation fails.
        JsonNode data = post("/paas/algo/bindDevice", ALICE, bind("\"algoCode\":\"" + HELMET + "\"", 9)).get("data");

        assertThat(errors(data)).containsExactly(Map.entry(9, "安全帽检测算法激活失败"));
        // After the failure, row 1 is unbound again, back to device 0 with an empty version. Row 2
        // was never used.
        assertThat(row(1)).containsEntry("device_id", 0).containsEntry("algo_version", "");
        assertThat(row(2)).containsEntry("device_id", 0);
    }

    @Test
    void algoServiceListsTheServicesOfTheAlgorithmWithTheirSku() throws Exception {
        // Supplies sku 3001 and the 365-day term that appear as `goodsSkuId` and `method` in the
        // list.
        jdbc.update("INSERT INTO user_algo (group_id, algo_id, algo_code, model_id, algo_type, sku_id, nums, days, order_id, order_type, row_status)"
                + " VALUES (1, '2001', ?, 1, 1, 3001, 3, 365, 701, 0, 1)", HELMET);
        service(1, 1, HELMET, 701, 0, 3);
        service(2, 1, HELMET, 701, 1, 100);
        service(3, 1, HELMET, 701, 0, 60);
        // Row 4 expired two days ago, row 5 is crowd on the same order, and row 6 is in group 2;
        // none of them is counted.
        service(4, 1, HELMET, 701, 0, -2);
        service(5, 1, CROWD, 701, 0, 30);
        service(6, 2, HELMET, 705, 0, 30);

        JsonNode data = post("/paas/algo/getAlgoService", ALICE,
                "{\"orderSns\":\"701\",\"algoCode\":\"" + HELMET + "\",\"pageNum\":1,\"pageSize\":10}").get("data");

        // Rows 1, 2 and 3 make the count of 3. The free rows 1 and 3 make 2 unbound, and only row
        // 1, at three days, counts as expiring.
        assertThat(data.get("count").asInt()).isEqualTo(3);
        assertThat(data.get("unBindNum").asInt()).isEqualTo(2);
        assertThat(data.get("overdueNum").asInt()).isEqualTo(1);
        assertThat(data.get("platform").asText()).isEqualTo("FR3");
        JsonNode list = data.get("myAlgoListVoList");
        // Free rows come before the bound row 2, and free rows show `--` as their version.
        assertThat(list.findValuesAsText("bindInfoId")).containsExactly("1", "3", "2");
        assertThat(list.findValuesAsText("isBind")).containsExactly("0", "0", "1");
        assertThat(list.findValuesAsText("version")).containsExactly("--", "--", "1.1.0");
        assertThat(list.get(0).get("expire").asText()).isEqualTo(day(3));
        assertThat(list.get(2).get("mac").asText()).isEqualTo("AA:BB:CC:00:00:01");
        assertThat(list.get(0).get("goodsName").asText()).isEqualTo("安全帽检测");
        assertThat(list.get(0).get("goodsSkuId").asInt()).isEqualTo(3001);
        assertThat(list.get(0).get("price").decimalValue()).isEqualByComparingTo("199");
        assertThat(list.get(0).get("method").asText()).isEqualTo("365天");

        JsonNode bound = post("/paas/algo/getAlgoService", ALICE,
                "{\"orderSns\":\"701\",\"algoCode\":\"" + HELMET + "\",\"pageNum\":1,\"pageSize\":10,\"bindStatus\":1}").get("data");
        // `bindStatus` 1 keeps only the bound row.
        assertThat(bound.get("myAlgoListVoList").findValuesAsText("bindInfoId")).containsExactly("2");
    }

    @Test
    void deviceAlgoRelationInfoPagesTheSoftServicesBoundToDevices() throws Exception {
        // Crowd rows: 1 on device 1, 2 on device 2 at 5 days, and 3 free.
        service(1, 1, CROWD, 702, 1, 30);
        service(2, 1, CROWD, 702, 2, 5);
        service(3, 1, CROWD, 702, 0, 30);
        service(4, 1, HELMET, 701, 1, 30);
        service(5, 2, CROWD, 704, 7, 30);
        // Row 4 is helmet, row 5 is group 2, and row 6 on device 5 has expired; none reaches the
        // page, leaving 2 records.
        service(6, 1, CROWD, 702, 5, -3);

        JsonNode page = post("/paas/algo/getDeviceAlgoRelationInfo", ALICE, "{\"pageNumber\":1,\"pageSize\":10}").get("data");

        assertThat(page.get("total").asInt()).isEqualTo(2);
        JsonNode records = page.get("records");
        assertThat(records.findValuesAsText("deviceId")).containsExactly("1", "2");
        assertThat(records.get(1).get("mac").asText()).isEqualTo("AA:BB:CC:00:00:02");
        assertThat(records.get(1).get("expire").asText()).isEqualTo(day(5));
        assertThat(records.get(0).get("algoVersion").asText()).isEqualTo("2.0.0");
        // The algorithm names are those of the device, not the model code stored on the row.
        assertThat(records.get(0).get("algoList").findValuesAsText("deviceAlgoName")).containsExactly("crowd_count");
    }

    @Test
    void allAlgoServiceListNamesTheModelsInUse() throws Exception {
        service(1, 1, HELMET, 701, 1, 30);
        service(2, 1, CROWD, 702, 2, 30);
        // Smoke row 3 is free and expired, and row 4 is in group 2; neither makes smoke a model in
        // use.
        service(3, 1, SMOKE, 703, 0, -1);
        service(4, 2, SMOKE, 704, 7, 30);

        JsonNode group = post("/paas/algo/getAllAlgoServiceList", ALICE, "{\"groupId\":1}").get("data");
        assertThat(group.findValuesAsText("modelId")).containsExactly("1", "2");
        assertThat(group.findValuesAsText("serviceName")).containsExactly("安全帽检测", "客流统计");
        assertThat(group.findValuesAsText("serviceId")).containsExactly("501", "502");
        assertThat(group.get(1).get("iconUrl").asText()).isEqualTo("https://img.example/crowd-icon.png");

        // Department 12 holds device 2, which only the crowd row 2 is bound to.
        JsonNode shop = post("/paas/algo/getAllAlgoServiceList", ALICE, "{\"depIds\":[12]}").get("data");
        assertThat(shop.findValuesAsText("modelId")).containsExactly("2");
        // A body with neither a group nor departments gives 1004.
        assertThat(post("/paas/algo/getAllAlgoServiceList", ALICE, "{}").get("code").asInt()).isEqualTo(1004);
    }

    @Test
    void unbindingDeviceFreesTheServiceExpiresItOnTheDeviceAndDeletesTheAiTask() throws Exception {
        service(1, 1, HELMET, 701, 1, 30);
        service(2, 1, CROWD, 702, 1, 30);
        // All of device 1's supported algorithms start out active, so the test can see which one
        // is switched off.
        state.device(1).getSupportAlgos().forEach(m -> m.setActivateFlag(1));
        // The consumer is positioned before the call, so only messages caused by this unbind are
        // read.
        try (Consumer<String, String> consumer = consumerAtEnd()) {

            assertThat(post("/paas/algo/unbindingDevice", ALICE, "{\"id\":1}").get("code").asInt()).isZero();

            List<String> messages = messages(consumer, 1);
            assertThat(messages).hasSize(1);
            JsonNode task = JSON.readTree(messages.get(0));
            assertThat(task.get("algoCode").asText()).isEqualTo(HELMET);
            // Device 1 is sent as 5001 in the task, not as its id here.
            assertThat(task.get("deviceId").asInt()).isEqualTo(5001);
            assertThat(task.get("channel").asInt()).isEqualTo(1);
        }
        // The row is freed but kept live: `row_status` stays 1.
        assertThat(row(1)).containsEntry("device_id", 0).containsEntry("mac", "").containsEntry("algo_version", "").containsEntry("row_status", 1);
        assertThat(row(2)).containsEntry("device_id", 1);
        assertThat(activateFlag(1, HELMET)).isZero();
        // The crowd service on the same device is untouched.
        assertThat(activateFlag(1, CROWD)).isEqualTo(1);
    }

    @Test
    void unbindingSendsTheTaskDeletionOnlyForHardwareShopAlgorithmsOffDolphin() throws Exception {
        // Crowd is bound to device 2, helmet to device 3, and smoke to device 1.
        service(1, 1, CROWD, 702, 2, 30);
        service(2, 1, HELMET, 701, 3, 30);
        service(3, 1, SMOKE, 703, 1, 30);
        try (Consumer<String, String> consumer = consumerAtEnd()) {

            for (int id = 1; id <= 3; id++) {
                assertThat(post("/paas/algo/unbindingDevice", ALICE, "{\"id\":" + id + "}").get("code").asInt()).isZero();
            }

            // With an expected count of 0, `messages` waits its full two seconds, so this checks
            // that no message came at all.
            assertThat(messages(consumer, 0)).isEmpty();
        }
        assertThat(row(1)).containsEntry("device_id", 0);
        assertThat(row(2)).containsEntry("device_id", 0);
        // Unlike the other two, the smoke row also ends with `row_status` 0.
        assertThat(row(3)).containsEntry("device_id", 0).containsEntry("row_status", 0);
        // Error codes: a missing id gives 1003, an unknown token 1004, and an unknown row 1005.
        assertThat(post("/paas/algo/unbindingDevice", ALICE, "{}").get("code").asInt()).isEqualTo(1003);
        assertThat(post("/paas/algo/unbindingDevice", "token-unknown", "{\"id\":1}").get("code").asInt()).isEqualTo(1004);
        assertThat(post("/paas/algo/unbindingDevice", ALICE, "{\"id\":99}").get("code").asInt()).isEqualTo(1005);
    }

    /** A purchased service (order type 0) of an order; bound to a stand-in device (with the right's version) unless device is 0. */
    private void service(int id, int group, String code, int orderId, int device, Integer days) {
        // The model number drives every derived column: SMOKE, for example, gives model 3, algo_id
        // "2003", sku 3003, algo_type 1 and version "1.0.0". Only CROWD (model 2) gets algo_type
        // 2.
        int model = code.equals(HELMET) ? 1 : code.equals(CROWD) ? 2 : 3;
        // Device 0 leaves the row free: empty MAC, type and version, and department 0. A null
        // `days` stores no expiry, and a negative one stores a past date.
        StubState.Device bound = device == 0 ? null : state.device(device);
        jdbc.update("INSERT INTO device_algo_relation_info (id, group_id, algo_id, algo_code, model_id, algo_type, order_id, order_type, sku_id,"
                        + " device_id, mac, device_type, dep_id, algo_version, expire, row_status) VALUES (?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, 1)",
                id, group, String.valueOf(2000 + model), code, model, model == 2 ? 2 : 1, orderId, 3000 + model, device,
                bound == null ? "" : bound.getMac(), bound == null ? "" : bound.getDeviceType(), bound == null ? 0 : bound.getDepId(),
                bound == null ? "" : new String[] {"1.1.0", "2.0.0", "1.0.0"}[model - 1],
                days == null ? null : Date.valueOf(LocalDate.now().plusDays(days)));
    }

    /**
     * Produces a body like
     * `{"algoCode":"X","deviceInfos":[{"devId":1,"mac":…,"name":…,"deviceType":…}]}`, with device
     * fields read from `state`, so each id must be a device `state` knows.
     */
    private String bind(String algo, int... devices) {
        List<String> infos = new ArrayList<>();
        for (int id : devices) {
            StubState.Device device = state.device(id);
            infos.add(String.format("{\"devId\":%d,\"mac\":\"%s\",\"name\":\"%s\",\"deviceType\":\"%s\"}",
                    id, device.getMac(), device.getName(), device.getDeviceType()));
        }
        return "{" + algo + ",\"deviceInfos\":[" + String.join(",", infos) + "]}";
    }

    private Map<String, Object> row(int id) {
        // `queryForMap` throws if the id has no row, so every id checked here must have been
        // seeded.
        return jdbc.queryForMap("SELECT * FROM device_algo_relation_info WHERE id = ?", id);
    }

    private static List<String> values(JsonNode array, String field) {
        // Each element's field is read as text, so a JSON null comes back as "", which is how
        // missing expiries and versions are compared.
        return StreamSupport.stream(array.spliterator(), false).map(m -> m.get(field).asText()).collect(Collectors.toList());
    }

    private static Map<Integer, String> errors(JsonNode data) {
        // A LinkedHashMap keeps the response order for `containsExactly`; a repeated `devId`
        // overwrites its earlier entry.
        Map<Integer, String> result = new LinkedHashMap<>();
        data.forEach(m -> result.put(m.get("devId").asInt(), m.get("error").asText()));
        return result;
    }

    private int activateFlag(int device, String code) {
        // Throws if the device does not list the algorithm at all.
        return state.device(device).getSupportAlgos().stream().filter(m -> m.getAlgoName().equals(code)).findFirst().orElseThrow().getActivateFlag();
    }

    private static String day(int days) {
        // ISO `yyyy-MM-dd`, matching the JSON dates and the start of a SQL date's `toString`.
        return LocalDate.now().plusDays(days).toString();
    }

    private Consumer<String, String> consumerAtEnd() {
        // Auto-commit is passed as "false" for the consumer group `algo-test`.
        Consumer<String, String> consumer = new DefaultKafkaConsumerFactory<>(KafkaTestUtils.consumerProps("algo-test", "false", broker),
                new StringDeserializer(), new StringDeserializer()).createConsumer();
        // Only partition 0 of the topic is read.
        TopicPartition partition = new TopicPartition("ai-device-del", 0);
        consumer.assign(List.of(partition));
        consumer.seekToEnd(List.of(partition));
        // Calling `position` forces the lazy seek to the end to happen now, so messages sent
        // before this point are skipped and not picked up by a later poll.
        consumer.position(partition);
        return consumer;
    }

    /** The messages that arrive within a few seconds, waiting no longer once the expected number is in. */
    private static List<String> messages(Consumer<String, String> consumer, int expected) {
        List<String> result = new ArrayList<>();
        // An expected count of 0 waits the whole two seconds to show nothing arrives. Otherwise it
        // waits up to ten seconds but stops as soon as enough messages are in.
        long end = System.currentTimeMillis() + (expected == 0 ? 2000 : 10000);
        while (System.currentTimeMillis() < end && (expected == 0 || result.size() < expected)) {
            for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(200))) {
                result.add(record.value());
            }
        }
        return result;
    }
}
