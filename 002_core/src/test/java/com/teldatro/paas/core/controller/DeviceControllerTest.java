/*
 * Exercises the /paas/device endpoints through the post and get helpers inherited from
 * ApiTestBase, reading the code, codename and data fields of each JSON answer. Endpoints that
 * change something are checked twice: once through the answer and once through the shared state
 * object, whose device(n) entries the tests read and sometimes set directly. Several tests chain
 * calls, so a registration or removal is confirmed by a later searchDevice or count call in the
 * same test. The tokens ALICE, BOB and ADMIN are different callers, and the same request can give
 * a different answer for each of them.
 */
package com.teldatro.paas.core.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.teldatro.open.StubState.Device;
import com.teldatro.paas.core.ApiTestBase;

import org.junit.jupiter.api.Test;

class DeviceControllerTest extends ApiTestBase {

    /**
     * searchDevice does not find this MAC before registration (code 1003). After registration its
     * record is state.device(8), which the refusal test also checks.
     */
    private static final String NEW_MAC = "AA:BB:CC:00:00:08";

    @Test
    void departNameIsFoundWithinTheTokensEnterprise() throws Exception {
        // The same kind of search gives a different department for each token. ALICE's text
        // matches one name and BOB's shorter text another, and each returned name contains its
        // query text.
        JsonNode answer = post("/paas/device/getDepartName", ALICE, "{\"deptName\":\"门店\"}");

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("data").asText()).isEqualTo("一号门店");
        assertThat(post("/paas/device/getDepartName", BOB, "{\"deptName\":\"店\"}").get("data").asText()).isEqualTo("旗舰店");
    }

    @Test
    void deviceCountIsOnlineAgainstAllDevicesOfTheDepartment() throws Exception {
        // For department 11, ipcCurrentCount and ipcCountLimit differ (2 against 3), so the two
        // fields count different sets of that department's devices.
        JsonNode data = post("/paas/device/getMaxAndCurrentDeviceCount", ALICE, "{\"depId\":11}").get("data");

        assertThat(data.get("ipcCurrentCount").asInt()).isEqualTo(2);
        assertThat(data.get("ipcCountLimit").asInt()).isEqualTo(3);
    }

    @Test
    void searchDeviceFindsARegisteredDeviceByMac() throws Exception {
        JsonNode data = post("/paas/device/searchDevice", ALICE, "{\"mac\":\"AA:BB:CC:00:00:01\"}").get("data");

        assertThat(data.get("name").asText()).isEqualTo("前台摄像头");
        assertThat(data.get("serialNo").asText()).isEqualTo("SN0001");
        assertThat(data.get("fwVersion").asText()).isEqualTo("3.1.0");
        assertThat(data.get("latestVersion").asText()).isEqualTo("3.2.0");
        assertThat(data.get("status").asInt()).isEqualTo(1);
        assertThat(data.get("mine").asBoolean()).isTrue();
        // The same MAC gives mine true for ALICE and false for BOB, so the field depends on the
        // caller's token and not on whether the device exists.
        assertThat(post("/paas/device/searchDevice", BOB, "{\"mac\":\"AA:BB:CC:00:00:01\"}").get("data").get("mine").asBoolean()).isFalse();
    }

    @Test
    void registDeviceAddsItToTheEnterpriseSoSearchFindsIt() throws Exception {
        // This precondition matters: without it, the later assertions could pass against a device
        // that was already registered.
        assertThat(post("/paas/device/searchDevice", ALICE, "{\"mac\":\"" + NEW_MAC + "\"}").get("code").asInt()).isEqualTo(1003);

        JsonNode answer = post("/paas/device/registDevice", ALICE, "{\"mac\":\"" + NEW_MAC + "\",\"depId\":12}");

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("data").asText()).isEqualTo(NEW_MAC);
        // Registration writes group 1 from ALICE's token and the requested department 12 into
        // device 8.
        Device device = state.device(8);
        assertThat(device.getGroupId()).isEqualTo(1);
        assertThat(device.getDepId()).isEqualTo(12);
        JsonNode found = post("/paas/device/searchDevice", ALICE, "{\"mac\":\"" + NEW_MAC + "\"}").get("data");
        // The register request sends no name, so the name in the search result comes from the
        // stored device record.
        assertThat(found.get("name").asText()).isEqualTo("新摄像头");
        assertThat(found.get("mine").asBoolean()).isTrue();
    }

    @Test
    void outLineDeviceTakesItOffTheEnterprise() throws Exception {
        // deviceinfoId 2 is the device with MAC ending 02. Removal clears its group id; afterwards
        // searchDevice refuses it, and department 12's ipcCountLimit drops to 1.
        JsonNode answer = post("/paas/device/outLineDevice", ALICE, "{\"deviceinfoId\":2}");

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("data").asText()).isEqualTo("AA:BB:CC:00:00:02");
        assertThat(state.device(2).getGroupId()).isNull();
        assertThat(post("/paas/device/searchDevice", ALICE, "{\"mac\":\"AA:BB:CC:00:00:02\"}").get("code").asInt()).isEqualTo(1003);
        assertThat(post("/paas/device/getMaxAndCurrentDeviceCount", ALICE, "{\"depId\":12}").get("data").get("ipcCountLimit").asInt()).isEqualTo(1);
    }

    @Test
    void flipDirectionRoundTripsOnDolphin() throws Exception {
        // Device 3 stores direction and reads back a null flipStatus. Device 1 in the next test
        // does the reverse; the comment near the end of the file says which type takes which
        // field.
        JsonNode set = post("/paas/device/setFlipDirection", ALICE, "{\"deviceStatusId\":3,\"direction\":2}");

        assertThat(set.get("code").asInt()).isZero();
        assertThat(state.device(3).getDirection()).isEqualTo(2);
        JsonNode data = get("/paas/device/getFlipDirection?deviceId=3", ALICE).get("data");
        assertThat(data.get("direction").asInt()).isEqualTo(2);
        assertThat(data.get("flipStatus").isNull()).isTrue();
    }

    @Test
    void flipStatusRoundTripsOnOtherTypes() throws Exception {
        JsonNode set = post("/paas/device/setFlipDirection", ALICE, "{\"deviceStatusId\":1,\"flipStatus\":1}");

        assertThat(set.get("code").asInt()).isZero();
        assertThat(state.device(1).getFlipStatus()).isEqualTo(1);
        JsonNode data = get("/paas/device/getFlipDirection?deviceId=1", ALICE).get("data");
        assertThat(data.get("flipStatus").asInt()).isEqualTo(1);
        assertThat(data.get("direction").isNull()).isTrue();
    }

    @Test
    void videoRvcTellsWhetherTheDeviceCanFlip() throws Exception {
        // The state is changed directly before the call, so getDeviceVideoRvc must read
        // supportFlip as it is at request time. Device 1 keeps the value 1.
        state.device(2).setSupportFlip(0);

        assertThat(get("/paas/device/getDeviceVideoRvc?deviceId=1", ALICE).get("data").get("supportFlip").asInt()).isEqualTo(1);
        assertThat(get("/paas/device/getDeviceVideoRvc?deviceId=2", ALICE).get("data").get("supportFlip").asInt()).isZero();
    }

    @Test
    void departmentCountAndSearchRefuseWhatIsNotThere() throws Exception {
        // Each refusal has its own shape. BOB searching for a name he cannot match gives code
        // 1004, an unknown department gives an empty data object rather than a checked error code,
        // and an unknown MAC gives 1003 with a codename.
        assertThat(post("/paas/device/getDepartName", BOB, "{\"deptName\":\"门店\"}").get("code").asInt()).isEqualTo(1004);
        assertThat(post("/paas/device/getMaxAndCurrentDeviceCount", ALICE, "{\"depId\":99}").get("data").size()).isZero();
        JsonNode unknown = post("/paas/device/searchDevice", ALICE, "{\"mac\":\"FF:FF:FF:FF:FF:FF\"}");
        assertThat(unknown.get("code").asInt()).isEqualTo(1003);
        assertThat(unknown.get("codename").asText()).isEqualTo("未查询到该设备");
    }

    @Test
    void registAndOutLineRefuseForeignOrTakenDevices() throws Exception {
        // There are three refused registrations: a MAC already registered, department 21 (refused
        // by codename), and ADMIN registering into department 11. The check on device 8 afterwards
        // shows none of them set its group.
        JsonNode taken = post("/paas/device/registDevice", ALICE, "{\"mac\":\"AA:BB:CC:00:00:01\",\"depId\":11}");
        assertThat(taken.get("code").asInt()).isEqualTo(1003);
        assertThat(taken.get("codename").asText()).isEqualTo("设备已入网");
        assertThat(post("/paas/device/registDevice", ALICE, "{\"mac\":\"" + NEW_MAC + "\",\"depId\":21}").get("codename").asText()).isEqualTo("门店不存在");
        assertThat(post("/paas/device/registDevice", ADMIN, "{\"mac\":\"" + NEW_MAC + "\",\"depId\":11}").get("code").asInt()).isEqualTo(1003);
        assertThat(state.device(8).getGroupId()).isNull();

        // Device 7 belongs to group 2, so ALICE's removal is refused and the group stays 2.
        assertThat(post("/paas/device/outLineDevice", ALICE, "{\"deviceinfoId\":7}").get("code").asInt()).isEqualTo(1003);
        assertThat(state.device(7).getGroupId()).isEqualTo(2);
    }

    @Test
    void flipJobsCheckTokenDeviceAndState() throws Exception {
        // The code depends on what is wrong. A null token gives 1001 on all three jobs, a missing
        // device id gives 1002, and a missing value or unknown device gives 1003.
        assertThat(get("/paas/device/getFlipDirection?deviceId=3", null).get("code").asInt()).isEqualTo(1001);
        assertThat(post("/paas/device/setFlipDirection", null, "{\"deviceStatusId\":3,\"direction\":1}").get("code").asInt()).isEqualTo(1001);
        assertThat(get("/paas/device/getDeviceVideoRvc?deviceId=1", null).get("code").asInt()).isEqualTo(1001);

        assertThat(get("/paas/device/getFlipDirection", ALICE).get("code").asInt()).isEqualTo(1002);
        assertThat(post("/paas/device/setFlipDirection", ALICE, "{\"direction\":1}").get("code").asInt()).isEqualTo(1002);
        assertThat(get("/paas/device/getDeviceVideoRvc", ALICE).get("code").asInt()).isEqualTo(1002);

        assertThat(post("/paas/device/setFlipDirection", ALICE, "{\"deviceStatusId\":3}").get("code").asInt()).isEqualTo(1003);
        assertThat(post("/paas/device/setFlipDirection", ALICE, "{\"deviceStatusId\":99,\"direction\":1}").get("code").asInt()).isEqualTo(1003);
        assertThat(get("/paas/device/getFlipDirection?deviceId=99", ALICE).get("code").asInt()).isEqualTo(1003);
        assertThat(get("/paas/device/getDeviceVideoRvc?deviceId=99", ALICE).get("code").asInt()).isEqualTo(1003);

        // Dolphin1-A takes only direction, other types only flipStatus
        assertThat(post("/paas/device/setFlipDirection", ALICE, "{\"deviceStatusId\":3,\"flipStatus\":1}").get("code").asInt()).isEqualTo(1004);
        assertThat(post("/paas/device/setFlipDirection", ALICE, "{\"deviceStatusId\":1,\"direction\":1}").get("code").asInt()).isEqualTo(1004);
        // Both refused writes leave the stored values at zero, so a 1004 refusal writes nothing.
        assertThat(state.device(3).getDirection()).isZero();
        assertThat(state.device(1).getFlipStatus()).isZero();
    }
}
