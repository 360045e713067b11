/*
 * Drives requests through MockMvc to check three pieces of request handling: token authentication
 * from two headers, the interceptor guarding the training dataset paths, and the aspect that logs
 * each call. `call` performs a request and parses its UTF-8 body as JSON, and `awaitLine` polls
 * captured standard output for one log line holding every given fragment. After requests, the
 * tests check that `RequestContext.getCurrentContext()` is empty again on the test thread.
 */
package com.teldatro.paas.core.config;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.paas.core.ApiTestBase;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

@ExtendWith(OutputCaptureExtension.class)
class RequestHandlingTest extends ApiTestBase {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    void authenticationTakesTheTokenFromEitherHeaderAndClearsTheContext(CapturedOutput out) throws Exception {
        // Only the `ticket` header is sent here, so it alone must identify bob.
        JsonNode byTicket = call(MockMvcRequestBuilders.get("/paas/newDevice/getMyInfo").header("ticket", BOB));
        assertThat(byTicket.get("data").get("userName").asText()).isEqualTo("bob");
        // The log line is found by its category label plus bob's name in the logged response, and
        // must end with bob's name and id 1002.
        assertThat(awaitLine(out, "小分类：getMyInfo", "\"userName\":\"bob\"")).endsWith("操作人：bob[1002]");
        assertThat(RequestContext.getCurrentContext()).isEmpty();

        // When both headers carry a token, `Ovo-Authorization` wins: alice's id 1001 comes back,
        // not bob's.
        JsonNode both = call(MockMvcRequestBuilders.get("/paas/newDevice/getMyInfo").header("Ovo-Authorization", ALICE).header("ticket", BOB));
        assertThat(both.get("data").get("userId").asInt()).isEqualTo(1001);
        // An empty `Ovo-Authorization` does not count, so the `ticket` token is used and bob's id
        // 1002 is returned.
        JsonNode emptyFirst = call(MockMvcRequestBuilders.get("/paas/newDevice/getMyInfo").header("Ovo-Authorization", "").header("ticket", BOB));
        assertThat(emptyFirst.get("data").get("userId").asInt()).isEqualTo(1002);

        // Code 1002 here is the error code for a missing token; it only happens to equal bob's
        // user id.
        assertThat(call(MockMvcRequestBuilders.get("/paas/newDevice/getMyInfo")).get("code").asInt()).isEqualTo(1002);
        assertThat(call(MockMvcRequestBuilders.get("/paas/newDevice/getMyInfo").header("Ovo-Authorization", "token-unknown")).get("code").asInt()).isEqualTo(1002);
        assertThat(RequestContext.getCurrentContext()).isEmpty();
    }

    @Test
    void trainingInterceptorLetsOnlyEnterpriseUsersThroughToTheDatasets() throws Exception {
        // no dataset handler is part of this program: a request that passes both interceptors finds none
        assertThat(mvc.perform(MockMvcRequestBuilders.get("/paas/training/dataset/list").header("Ovo-Authorization", ALICE))
                .andReturn().getResponse().getStatus()).isEqualTo(404);
        // The admin user carries no enterprise id, and the interceptor's exception escapes
        // `perform` instead of becoming a JSON error body.
        assertThatThrownBy(() -> mvc.perform(MockMvcRequestBuilders.get("/paas/training/dataset/picture/1").header("Ovo-Authorization", ADMIN)))
                .hasRootCauseInstanceOf(IllegalArgumentException.class).hasRootCauseMessage("未知的所属企业id");
        // Without a token, the interceptor fails before any handler runs.
        assertThatThrownBy(() -> mvc.perform(MockMvcRequestBuilders.get("/paas/training/dataset/list")))
                .hasRootCauseMessage("获取用户信息失败");
        // The context must be cleared even when the interceptor threw.
        assertThat(RequestContext.getCurrentContext()).isEmpty();
    }

    @Test
    void requestLogAspectLogsCategoryTimingParametersResultAndUser(CapturedOutput out) throws Exception {
        JsonNode page = call(MockMvcRequestBuilders.post("/paas/newDevice/newGetDeviceList")
                .header("Ovo-Authorization", ALICE).contentType("application/json")
                .content("{\"depId\":11,\"pageNumber\":1,\"pageSize\":1}")).get("data");

        String line = awaitLine(out, "小分类：newGetDeviceList");
        // The fields are joined by ` ### `; the two condition fields are empty for this endpoint,
        // and the timing is a whole number of milliseconds.
        assertThat(line).contains("大分类：NewDeviceController ### 小分类：newGetDeviceList ### 条件1： ### 条件2： ### 接口耗时：")
                .containsPattern("接口耗时：\\d+ms ### 请求参数：\\{")
                .contains("\"depId\":11", "\"pageSize\":1", "响应参数：{\"code\":0", "\"count\":" + page.get("count").asInt())
                .doesNotContain("\"request\"")
                .endsWith("操作人：alice[1001]");
        // The whole response is logged, so the first device's MAC from the answer appears in the
        // line.
        assertThat(line).contains(page.get("deviceList").get(0).get("mac").asText());

        // Query-string parameters are logged as JSON too: `enterpriseId` as a number and the
        // decoded department name as text.
        call(MockMvcRequestBuilders.get("/paas/newDevice/getDepartments?enterpriseId=1&depName=总部").header("Ovo-Authorization", BOB));
        assertThat(awaitLine(out, "小分类：getDepartments")).contains("\"enterpriseId\":1", "\"depName\":\"总部\"").endsWith("操作人：bob[1002]");
    }

    private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** The aspect writes its line from a pool thread after the answer: wait for it. */
    private static String awaitLine(CapturedOutput out, String... parts) throws InterruptedException {
        // Up to 100 tries 50 ms apart, so about 5 seconds before giving up.
        for (int i = 0; i < 100; i++) {
            // Captured output is re-read on every try and split on any line break (`\R`), so lines
            // written meanwhile are seen.
            String found = Arrays.stream(out.getOut().split("\\R"))
                    .filter(l -> Arrays.stream(parts).allMatch(l::contains)).findFirst().orElse(null);
            if (found != null) {
                return found.trim();
            }
            Thread.sleep(50);
        }
        // `fail` throws an AssertionError; its generic return only satisfies the compiler.
        return fail("no log line with " + Arrays.toString(parts));
    }
}
