/*
 * Drives the /paas/newDevice console endpoints and checks their answers against two stores. One is
 * the device_algo_relation_info and upgrade_record tables, read through jdbc; the other is the
 * per-device support list and detection-config list kept in the shared state object. Helpers build
 * the setup: bind inserts a binding row and returns its id, activate marks an algorithm activated
 * and can add an all-day config, and supportOf and enabled read these back. Most tests bind and
 * activate first, call an endpoint, then inspect both the answer and the stores. Several tests
 * call one endpoint repeatedly with a single field changed, to tie each refusal to its code.
 */
package com.teldatro.paas.core.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.JsonNode;
import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import com.teldatro.paas.api.entity.DetectTimeListEntity;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.core.ApiTestBase;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NewDeviceControllerTest extends ApiTestBase {

    /**
     * SMOKE is used next to HELMET and CROWD, which are inherited from ApiTestBase because this
     * class does not declare them.
     */
    private static final String SMOKE = "A002SMOKEDETECT000003";
    /**
     * The device list shows this expiry as its date part only, 2099-12-31. newSetAlgoList turns it
     * into a useful life equal to that midnight in epoch seconds plus 86399.
     */
    private static final String FUTURE = "2099-12-31 00:00:00";
    private static final String LIST = "/paas/newDevice/newGetDeviceList";

    /**
     * Every row is inserted with group_id 1 and row_status 1, and expire may be null. MAX(id)
     * returns the new row's id only because no other insert runs between the two statements within
     * a test.
     */
    private int bind(int deviceId, String code, String version, int versionId, int modelId, int algoType, String expire) {
        jdbc.update("INSERT INTO device_algo_relation_info (group_id, device_id, algo_code, algo_version, version_id, model_id, algo_type, expire, row_status)"
                + " VALUES (1, ?, ?, ?, ?, ?, ?, ?, 1)", deviceId, code, version, versionId, modelId, algoType, expire);
        return jdbc.queryForObject("SELECT MAX(id) FROM device_algo_relation_info", Integer.class);
    }

    /** Marks the algorithm activated on the device; with a config flag it is also in the detection config. */
    private void activate(int deviceId, String code, Integer configEnable) {
        GetDeviceAlgoSupportListVo support = supportOf(deviceId, code);
        support.setActivateFlag(1);
        // usefulLife is in epoch seconds, set 30 days ahead (30 * 86400 = 2592000 seconds from
        // now).
        support.setUsefulLife(System.currentTimeMillis() / 1000 + 30 * 86400);
        // A null configEnable leaves the algorithm activated but missing from the device's
        // algorithm configs. switchingDeviceAlgoStatus refuses that case with 1009.
        if (configEnable != null) {
            // The detection window 00:00:00 to 23:59:59 covers the whole day.
            DetectTimeListEntity allDay = new DetectTimeListEntity();
            allDay.setStartTime("00:00:00");
            allDay.setEndTime("23:59:59");
            AlgoDetailConfigsEntity config = new AlgoDetailConfigsEntity();
            config.setAlgoName(code);
            config.setEnable(configEnable);
            config.setDetectTimeList(Collections.singletonList(allDay));
            state.device(deviceId).getConfig().getAlgoConfigs().add(config);
        }
    }

    /**
     * Reads every element's field as text, so numeric ids are compared as strings such as "1" or
     * "12".
     */
    private static List<String> values(JsonNode array, String field) {
        List<String> result = new ArrayList<>();
        array.forEach(item -> result.add(item.get(field).asText()));
        return result;
    }

    private GetDeviceAlgoSupportListVo supportOf(int deviceId, String code) {
        // orElseThrow makes the test fail at once if the device does not list the algorithm,
        // instead of passing null along.
        return state.device(deviceId).getSupportAlgos().stream().filter(m -> m.getAlgoName().equals(code)).findFirst().orElseThrow();
    }

    private Integer enabled(int deviceId, String code) {
        return state.device(deviceId).getConfig().getAlgoConfigs().stream().filter(m -> m.getAlgoName().equals(code)).findFirst().orElseThrow().getEnable();
    }

    @Test
    void myInfoIsTheTokensUser() throws Exception {
        JsonNode data = get("/paas/newDevice/getMyInfo", ALICE).get("data");

        assertThat(data.get("userId").asInt()).isEqualTo(1001);
        assertThat(data.get("userName").asText()).isEqualTo("alice");
        assertThat(data.get("groupId").asInt()).isEqualTo(1);
        assertThat(data.get("groupName").asText()).isEqualTo("星河科技");
        assertThat(data.get("isSuper").asInt()).isZero();
    }

    @Test
    void enterpriseListIsTheUsersOwnOrAllForTheSuperAdmin() throws Exception {
        assertThat(values(get("/paas/newDevice/getEnterpriseList", ALICE).get("data"), "name")).containsExactly("星河科技");
        // ALICE sees only her own enterprise, while ADMIN sees enterprises 1 and 2 in id order.
        assertThat(values(get("/paas/newDevice/getEnterpriseList", ADMIN).get("data"), "id")).containsExactly("1", "2");
    }

    @Test
    void departmentsOfTheEnterpriseFilterByName() throws Exception {
        assertThat(values(get("/paas/newDevice/getDepartments?enterpriseId=1", ALICE).get("data").get("rows"), "name")).containsExactly("总部", "一号门店");
        // The name filter keeps only department 12 of enterprise 1.
        assertThat(values(get("/paas/newDevice/getDepartments?enterpriseId=1&depName=门店", ALICE).get("data").get("rows"), "id")).containsExactly("12");
    }

    @Test
    void deviceListShowsBoundAlgorithmsWithVersionsAndPaging() throws Exception {
        // Version ids 1 and 2 are HELMET's 1.0.0 and 1.1.0. lastAlgoVersion reads 1.1.0, so device
        // 1's 1.0.0 binding reports needUpgrade and device 9's 1.1.0 binding does not.
        int helmet = bind(1, HELMET, "1.0.0", 1, 1, 1, FUTURE);
        bind(1, CROWD, "2.0.0", 3, 2, 2, null);
        bind(9, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        activate(1, HELMET, 1);

        JsonNode data = post(LIST, ALICE, "{\"depId\":11,\"pageNumber\":1,\"pageSize\":10}").get("data");

        // count is the department total whatever the page size. Device 3 has no binding here, so
        // its algoList is empty.
        assertThat(data.get("count").asInt()).isEqualTo(3);
        assertThat(values(data.get("deviceList"), "id")).containsExactly("1", "3", "9");
        JsonNode first = data.get("deviceList").get(0);
        assertThat(first.get("needUpgrade").asBoolean()).isTrue();
        assertThat(first.get("parentFlag").asInt()).isEqualTo(1);
        JsonNode helmetAlgo = first.get("algoList").get(0);
        assertThat(helmetAlgo.get("serviceId").asInt()).isEqualTo(helmet);
        assertThat(helmetAlgo.get("goodsName").asText()).isEqualTo("安全帽检测");
        assertThat(helmetAlgo.get("algoVersion").asText()).isEqualTo("1.0.0");
        assertThat(helmetAlgo.get("lastAlgoVersion").asText()).isEqualTo("1.1.0");
        assertThat(helmetAlgo.get("needUpgrade").asBoolean()).isTrue();
        assertThat(helmetAlgo.get("expire").asText()).isEqualTo("2099-12-31");
        // isRun 1 and downloadStatus 2 follow from activate with an enabled config. The
        // unactivated SMOKE binding in the by-MAC test reads 0 for both.
        assertThat(helmetAlgo.get("isRun").asInt()).isEqualTo(1);
        assertThat(helmetAlgo.get("downloadStatus").asInt()).isEqualTo(2);
        JsonNode crowdAlgo = first.get("algoList").get(1);
        assertThat(crowdAlgo.get("goodsName").asText()).isEqualTo("客流统计");
        assertThat(crowdAlgo.get("lastAlgoVersion").asText()).isEqualTo("2.0.0");
        assertThat(crowdAlgo.get("needUpgrade").asBoolean()).isFalse();
        // A null expire is shown as an empty string.
        assertThat(crowdAlgo.get("expire").asText()).isEmpty();
        assertThat(data.get("deviceList").get(1).get("algoList")).isEmpty();
        assertThat(data.get("deviceList").get(2).get("algoList").get(0).get("needUpgrade").asBoolean()).isFalse();

        // Page 2 with size 2 skips ids 1 and 3 and leaves only 9, while count stays 3.
        JsonNode second = post(LIST, ALICE, "{\"depId\":11,\"pageNumber\":2,\"pageSize\":2}").get("data");
        assertThat(second.get("count").asInt()).isEqualTo(3);
        assertThat(values(second.get("deviceList"), "id")).containsExactly("9");
    }

    @Test
    void deviceListFiltersByAlgorithmAndDeviceType() throws Exception {
        // This test calls no bind, so these matches come from the data present at start: algoIds
        // 2001 matches devices 1 and 9, and model 2 and SMOKE match device 1 only.
        assertThat(values(post(LIST, ALICE, "{\"depId\":11,\"algoIds\":[2001]}").get("data").get("deviceList"), "id")).containsExactly("1", "9");
        assertThat(values(post(LIST, ALICE, "{\"depId\":11,\"modelId\":2}").get("data").get("deviceList"), "id")).containsExactly("1");
        assertThat(values(post(LIST, ALICE, "{\"depId\":11,\"algoCode\":\"" + SMOKE + "\"}").get("data").get("deviceList"), "id")).containsExactly("1");
        // The Dolphin1-A filter selects device 3, the device whose flip setting takes direction in
        // the device controller tests.
        assertThat(values(post(LIST, ALICE, "{\"depId\":11,\"deviceTypes\":[\"Dolphin1-A\"]}").get("data").get("deviceList"), "id")).containsExactly("3");
    }

    @Test
    void nvrChannelsAreNestedOrLevelled() throws Exception {
        // Only channel 5 is bound, and the bound HELMET shows in both the nested and the flat
        // view.
        bind(5, HELMET, "1.1.0", 2, 1, 1, FUTURE);

        // Without isLeveling, department 12 gives two top entries. The second, id 4, nests its
        // channels in deviceStatusList, each with parentFlag 0.
        JsonNode nested = post(LIST, ALICE, "{\"depId\":12}").get("data").get("deviceList");
        assertThat(nested).hasSize(2);
        JsonNode nvr = nested.get(1);
        assertThat(nvr.get("id").asInt()).isEqualTo(4);
        assertThat(values(nvr.get("deviceStatusList"), "parentFlag")).containsExactly("0", "0");
        assertThat(nvr.get("deviceStatusList").get(0).get("algoList").get(0).get("algoCode").asText()).isEqualTo(HELMET);

        // With isLeveling 1 the list is flat: ids 2, 5 and 6 give a count of 3, and device 4 is
        // replaced by its channels.
        JsonNode levelled = post(LIST, ALICE, "{\"depId\":12,\"isLeveling\":1}").get("data");
        assertThat(levelled.get("count").asInt()).isEqualTo(3);
        JsonNode channels = levelled.get("deviceList");
        assertThat(channels.get(0).get("id").asInt()).isEqualTo(2);
        assertThat(channels.get(1).get("id").asInt()).isEqualTo(5);
        assertThat(channels.get(1).get("algoList").get(0).get("goodsName").asText()).isEqualTo("安全帽检测");
        assertThat(channels.get(2).get("id").asInt()).isEqualTo(6);
    }

    @Test
    void deviceByMacShowsRunAndDownloadStateFromTheDevice() throws Exception {
        bind(1, HELMET, "1.0.0", 1, 1, 1, FUTURE);
        bind(1, SMOKE, "1.0.0", 4, 3, 1, null);
        activate(1, HELMET, 1);

        // parentFlag 1 finds device 1 as a top-level device and parentFlag 0 finds channel 5. The
        // console test shows that channel 5's MAC with parentFlag 1 is refused with 1004.
        JsonNode data = post("/paas/newDevice/newGetDeviceByMac", ALICE, "{\"mac\":\"AA:BB:CC:00:00:01\",\"parentFlag\":1}").get("data");

        assertThat(data.get("count").asInt()).isEqualTo(1);
        JsonNode algos = data.get("deviceList").get(0).get("algoList");
        // Bindings are listed in insertion order. The activated HELMET reads as running and
        // downloaded, while SMOKE, which is bound but not activated, reads 0 for both and has an
        // empty expire.
        assertThat(values(algos, "algoCode")).containsExactly(HELMET, SMOKE);
        assertThat(algos.get(0).get("isRun").asInt()).isEqualTo(1);
        assertThat(algos.get(0).get("downloadStatus").asInt()).isEqualTo(2);
        assertThat(algos.get(0).get("needUpgrade").asBoolean()).isTrue();
        assertThat(algos.get(1).get("isRun").asInt()).isZero();
        assertThat(algos.get(1).get("downloadStatus").asInt()).isZero();
        assertThat(algos.get(1).get("expire").asText()).isEmpty();
        JsonNode channel = post("/paas/newDevice/newGetDeviceByMac", ALICE, "{\"mac\":\"AA:BB:CC:00:00:05\",\"parentFlag\":0}").get("data");
        assertThat(channel.get("deviceList").get(0).get("id").asInt()).isEqualTo(5);
    }

    @Test
    void setAlgoListPushesTheNewestPermittedVersionToTheDevice() throws Exception {
        // The binding is at 1.0.0 and version 1.1.0 is available. Unlike device 9 in the next
        // test, the version is applied at once: the row moves to 1.1.0 with update_by from the
        // token, the support entry is activated, and no upgrade_record row is written.
        int service = bind(1, HELMET, "1.0.0", 1, 1, 1, FUTURE);

        JsonNode answer = post("/paas/newDevice/newSetAlgoList", ALICE, "{\"serviceId\":" + service + "}");

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("data").asText()).isEqualTo("升级中");
        Map<String, Object> row = jdbc.queryForMap("SELECT algo_version, update_by FROM device_algo_relation_info WHERE id = ?", service);
        assertThat(row).containsEntry("algo_version", "1.1.0").containsEntry("update_by", "alice");
        GetDeviceAlgoSupportListVo support = supportOf(1, HELMET);
        assertThat(support.getActivateFlag()).isEqualTo(1);
        // Timestamp.valueOf reads FUTURE in the JVM's default zone, so the expected value is
        // midnight of the expiry day in epoch seconds plus 86399, which is 23:59:59 that day.
        assertThat(support.getUsefulLife()).isEqualTo(Timestamp.valueOf(FUTURE).getTime() / 1000 + 86399);
        assertThat(enabled(1, HELMET)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM upgrade_record", Integer.class)).isZero();
    }

    @Test
    void setAlgoListRecordsAnUpgradeWhenTheDeviceIsOfflineAndRefusesToRepeat() throws Exception {
        // Device 9 takes the other path, and the request names the device and the algorithm
        // instead of the service id. An upgrade_record row is written with status 1 and the
        // caller's phone, while the support entry stays inactive.
        int service = bind(9, HELMET, "1.0.0", 1, 1, 1, FUTURE);

        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{\"deviceStatusId\":9,\"algoEnglishName\":\"" + HELMET + "\"}").get("data").asText()).isEqualTo("升级中");

        Map<String, Object> record = jdbc.queryForMap("SELECT service_id, device_id, status, msg, phone, create_by FROM upgrade_record");
        assertThat(record).containsEntry("service_id", service).containsEntry("device_id", 9).containsEntry("status", 1)
                .containsEntry("msg", "待升级").containsEntry("phone", "13800000001").containsEntry("create_by", "alice");
        assertThat(supportOf(9, HELMET).getActivateFlag()).isZero();
        // A repeat request for the same service answers with the repeat message as data, not with
        // an error code, and adds no second record.
        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{\"serviceId\":" + service + "}").get("data").asText()).isEqualTo("设备升级中，请勿重复操作");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM upgrade_record", Integer.class)).isEqualTo(1);
    }

    @Test
    void setAlgoListNeedsABindingARightAndAVersionTheAiHas() throws Exception {
        int service = bind(1, HELMET, "1.0.0", 1, 1, 1, FUTURE);

        // An empty body and a device without an algorithm name give 1004. An unknown service id
        // and an algorithm not bound to the device give 1008.
        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{}").get("code").asInt()).isEqualTo(1004);
        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{\"deviceStatusId\":1}").get("code").asInt()).isEqualTo(1004);
        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{\"serviceId\":9999}").get("code").asInt()).isEqualTo(1008);
        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{\"deviceStatusId\":1,\"algoEnglishName\":\"" + SMOKE + "\"}").get("code").asInt()).isEqualTo(1008);

        jdbc.update("UPDATE algo_right_version_info SET version = '9.9.9' WHERE model_code = ?", HELMET);
        // Once the right's version no longer matches, the newest-version lookup fails and the
        // error escapes as an exception with that root-cause message instead of a coded answer.
        assertThatThrownBy(() -> post("/paas/newDevice/newSetAlgoList", ALICE, "{\"serviceId\":" + service + "}")).hasRootCauseMessage("获取最新算法版本失败");

        jdbc.update("UPDATE algo_right_version_info SET status = 0 WHERE model_code = ?", HELMET);
        // With the right's status set to 0, the call is refused with code 1013 instead.
        assertThat(post("/paas/newDevice/newSetAlgoList", ALICE, "{\"serviceId\":" + service + "}").get("code").asInt()).isEqualTo(1013);

        // None of the failed calls changed the binding's version or the device's activation.
        assertThat(jdbc.queryForObject("SELECT algo_version FROM device_algo_relation_info WHERE id = ?", String.class, service)).isEqualTo("1.0.0");
        assertThat(supportOf(1, HELMET).getActivateFlag()).isZero();
    }

    @Test
    void upgradeDeviceRaisesTheFirmwareOnce() throws Exception {
        // The first call answers 1 and raises the firmware from 3.1.0 to 3.2.0, the latestVersion
        // that searchDevice reports. The second call answers 0 and leaves the firmware as it is.
        assertThat(post("/paas/newDevice/upgradeDevice", ALICE, "{\"deviceinfoId\":1}").get("data").asInt()).isEqualTo(1);
        assertThat(state.device(1).getVersion()).isEqualTo("3.2.0");

        assertThat(post("/paas/newDevice/upgradeDevice", ALICE, "{\"deviceinfoId\":1}").get("data").asInt()).isZero();
        assertThat(state.device(1).getVersion()).isEqualTo("3.2.0");
    }

    @Test
    void departmentListByAlgoGroupsTheDevicesRunningIt() throws Exception {
        // All four devices are bound at 1.1.0 but set up differently. Devices 1 and 2 are
        // activated without a config, 5 has an enabled config without activation, and 9 has
        // neither. The result lists 1 under department 11 and 2 and 5 under department 12, so
        // device 9 is left out.
        bind(1, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        bind(2, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        bind(5, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        bind(9, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        activate(1, HELMET, null);
        activate(2, HELMET, null);
        // This config is built by hand without a detection time list, unlike activate's, and
        // device 5 is not activated.
        state.device(5).getConfig().getAlgoConfigs().add(new AlgoDetailConfigsEntity());
        state.device(5).getConfig().getAlgoConfigs().get(0).setAlgoName(HELMET);
        state.device(5).getConfig().getAlgoConfigs().get(0).setEnable(1);

        JsonNode data = post("/paas/newDevice/getDepartmentListByAlgo", ALICE, "{\"algoCode\":\"" + HELMET + "\"}").get("data");

        assertThat(values(data, "name")).containsExactly("总部", "一号门店");
        assertThat(values(data.get(0).get("deviceStatusList"), "id")).containsExactly("1");
        assertThat(values(data.get(1).get("deviceStatusList"), "id")).containsExactly("2", "5");
        // ADMIN names the enterprise with groupId; without it the next test gets 1006.
        JsonNode forAdmin = post("/paas/newDevice/getDepartmentListByAlgo", ADMIN, "{\"algoCode\":\"" + HELMET + "\",\"groupId\":1}").get("data");
        assertThat(values(forAdmin, "id")).containsExactly("11", "12");
    }

    @Test
    void departmentListByAlgoNeedsCodeEnterpriseAndLiveHardwareBindings() throws Exception {
        // Both bindings are refused with 1008: CROWD, bound with algo_type 2, and HELMET on device
        // 2, which expired in 2020 even though it is activated with an enabled config.
        bind(1, CROWD, "2.0.0", 3, 2, 2, FUTURE);
        bind(2, HELMET, "1.1.0", 2, 1, 1, "2020-01-01 00:00:00");
        activate(2, HELMET, 1);

        // A missing algoCode gives 1005. An unknown token, and ADMIN without a groupId, give 1006.
        assertThat(post("/paas/newDevice/getDepartmentListByAlgo", ALICE, "{}").get("code").asInt()).isEqualTo(1005);
        assertThat(post("/paas/newDevice/getDepartmentListByAlgo", "token-unknown", "{\"algoCode\":\"" + HELMET + "\"}").get("code").asInt()).isEqualTo(1006);
        assertThat(post("/paas/newDevice/getDepartmentListByAlgo", ADMIN, "{\"algoCode\":\"" + HELMET + "\"}").get("code").asInt()).isEqualTo(1006);
        assertThat(post("/paas/newDevice/getDepartmentListByAlgo", ALICE, "{\"algoCode\":\"" + HELMET + "\"}").get("code").asInt()).isEqualTo(1008);
        assertThat(post("/paas/newDevice/getDepartmentListByAlgo", ALICE, "{\"algoCode\":\"" + CROWD + "\"}").get("code").asInt()).isEqualTo(1008);
    }

    @Test
    void switchingAlgoStatusLeavesOnlyTheChosenAlgorithmEnabled() throws Exception {
        bind(1, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        bind(1, SMOKE, "1.0.0", 4, 3, 1, FUTURE);
        // HELMET starts enabled and SMOKE disabled. Switching to modelId 3, SMOKE's model,
        // reverses both flags.
        activate(1, HELMET, 1);
        activate(1, SMOKE, 0);

        JsonNode answer = post("/paas/newDevice/switchingDeviceAlgoStatus", ALICE, "{\"deviceStatusId\":1,\"modelId\":3}");

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(enabled(1, SMOKE)).isEqualTo(1);
        assertThat(enabled(1, HELMET)).isZero();
    }

    @Test
    void switchingAlgoStatusChecksBindingVersionActivationAndConfig() throws Exception {
        // Each binding sets up one refusal. Device 2's HELMET, expired in 2020, gives 1004;
        // CROWD's version id 99 gives 1005; device 3 gives 1006; device 1's unactivated SMOKE
        // gives 1007; device 1's activated HELMET without a config gives 1009.
        bind(1, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        bind(1, CROWD, "2.0.0", 99, 2, 1, FUTURE);
        bind(1, SMOKE, "1.0.0", 4, 3, 1, FUTURE);
        bind(2, HELMET, "1.1.0", 2, 1, 1, "2020-01-01 00:00:00");
        bind(3, HELMET, "1.1.0", 2, 1, 1, FUTURE);
        activate(1, HELMET, null);
        String url = "/paas/newDevice/switchingDeviceAlgoStatus";

        assertThat(post(url, ALICE, "{\"modelId\":1}").get("code").asInt()).isEqualTo(1002);
        assertThat(post(url, ALICE, "{\"deviceStatusId\":1}").get("code").asInt()).isEqualTo(1003);
        assertThat(post(url, ALICE, "{\"deviceStatusId\":2,\"modelId\":1}").get("code").asInt()).isEqualTo(1004);
        assertThat(post(url, ALICE, "{\"deviceStatusId\":1,\"modelId\":2}").get("code").asInt()).isEqualTo(1005);
        assertThat(post(url, ALICE, "{\"deviceStatusId\":3,\"modelId\":1}").get("code").asInt()).isEqualTo(1006);
        assertThat(post(url, ALICE, "{\"deviceStatusId\":1,\"modelId\":3}").get("code").asInt()).isEqualTo(1007);
        assertThat(post(url, ALICE, "{\"deviceStatusId\":1,\"modelId\":1}").get("code").asInt()).isEqualTo(1009);
        // None of the refusals created a config entry.
        assertThat(state.device(1).getConfig().getAlgoConfigs()).isEmpty();
    }

    @Test
    void consoleJobsRefuseUnknownUsersAndMissingInput() throws Exception {
        // An unknown token gives 1002 on these three jobs, but 1004 on the device list and data 0
        // on upgradeDevice. BOB reading enterprise 1 is refused with a codename.
        assertThat(get("/paas/newDevice/getMyInfo", "token-unknown").get("code").asInt()).isEqualTo(1002);
        assertThat(get("/paas/newDevice/getEnterpriseList", "token-unknown").get("code").asInt()).isEqualTo(1002);
        assertThat(get("/paas/newDevice/getDepartments?enterpriseId=1", "token-unknown").get("code").asInt()).isEqualTo(1002);
        assertThat(get("/paas/newDevice/getDepartments?enterpriseId=1", BOB).get("codename").asText()).isEqualTo("无权查看该企业门店");
        assertThat(post(LIST, "token-unknown", "{\"depId\":11}").get("code").asInt()).isEqualTo(1004);
        // An unknown department answers with null data rather than a code checked here.
        assertThat(post(LIST, ALICE, "{\"depId\":99}").get("data").isNull()).isTrue();
        assertThat(post("/paas/newDevice/newGetDeviceByMac", ALICE, "{\"mac\":\"AA:BB:CC:00:00:05\",\"parentFlag\":1}").get("code").asInt()).isEqualTo(1004);
        // A channel's MAC with parentFlag 1 and the unregistered MAC ending 08 are both refused
        // with 1004.
        assertThat(post("/paas/newDevice/newGetDeviceByMac", ALICE, "{\"mac\":\"AA:BB:CC:00:00:08\",\"parentFlag\":1}").get("code").asInt()).isEqualTo(1004);
        assertThat(post("/paas/newDevice/upgradeDevice", ALICE, "{}").get("code").asInt()).isEqualTo(1003);
        assertThat(post("/paas/newDevice/upgradeDevice", "token-unknown", "{\"deviceinfoId\":1}").get("data").asInt()).isZero();
        // No upgradeDevice call in this test raised the firmware.
        assertThat(state.device(1).getVersion()).isEqualTo("3.1.0");
    }
}
