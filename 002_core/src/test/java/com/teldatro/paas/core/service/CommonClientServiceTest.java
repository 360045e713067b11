/*
 * Calls `CommonClientService` directly against the seeded relation rows, the rights table and the
 * stubbed platform `state`, with no HTTP involved. Each test starts from the six bindings inserted
 * by `bindings`, loaded back through `relationMapper`. The tests cover device/model support
 * checks, rights checks over comma-separated goods ids, model lookup by code, upgrade records,
 * stream-task creation and batch activation with partial failure.
 */
package com.teldatro.paas.core.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.teldatro.open.StubState;
import com.teldatro.paas.api.entity.DeviceAlgoConfigEntity;
import com.teldatro.paas.api.entity.PaasModelInfoEntity;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.TimerListEntity;
import com.teldatro.paas.api.entity.bo.AddAlgoTaskBo;
import com.teldatro.paas.api.entity.bo.SetAlgoAlgoActivBo;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.model.AlgoAlgoActiveModel;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.core.ApiTestBase;
import com.teldatro.paas.core.utils.CommonUtil;
import com.teldatro.paas.repository.paas.mapper.DeviceAlgoRelationInfoMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CommonClientServiceTest extends ApiTestBase {

    private static final String SMOKE = "A002SMOKEDETECT000003";

    @Autowired
    private CommonClientService commonClientService;

    @Autowired
    private DeviceAlgoRelationInfoMapper relationMapper;

    @Autowired
    private CommonUtil commonUtil;

    @BeforeEach
    void bindings() {
        // Bindings 1–6: device 1 holds models 1, 2 and 3 (relations 1, 3 and 5), device 2 holds
        // model 1, device 3 is a Dolphin1-A, and device 99 exists only here; relation 3 has
        // `algo_type` 2.
        jdbc.update("INSERT INTO device_algo_relation_info (id, user_id, group_id, algo_id, algo_code, model_id, algo_type, device_id, mac, dep_id, device_type) VALUES "
                + "(1, '1001', 1, '2001', ?, 1, 1, 1, 'AA:BB:CC:00:00:01', 11, 'FR3'), (2, '1001', 1, '2001', ?, 1, 1, 2, 'AA:BB:CC:00:00:02', 12, 'FR3'), "
                + "(3, '1001', 1, '2002', ?, 2, 2, 1, 'AA:BB:CC:00:00:01', 11, 'FR3'), (4, '1001', 1, '2001', ?, 1, 1, 3, 'AA:BB:CC:00:00:03', 11, 'Dolphin1-A'), "
                + "(5, '1001', 1, '2003', ?, 3, 1, 1, 'AA:BB:CC:00:00:01', 11, 'FR3'), (6, '1001', 1, '2001', ?, 1, 1, 99, 'AA:BB:CC:00:00:99', 11, 'FR3')",
                HELMET, HELMET, CROWD, HELMET, SMOKE, HELMET);
    }

    @Test
    void supportChecksTheDeviceCodesAgainstTheModels() {
        // Results depend on the seeded rows and on the stub's device data; an empty token or a
        // null argument gives false.
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, 3, 1)).isTrue();
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, 2, 2)).isTrue();
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, 3, 2)).isFalse();
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, 1, 3)).isFalse();
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, 1, 99)).isFalse();
        assertThat(commonClientService.isSupportAlgoOrDev("", 1, 1)).isFalse();
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, null, 1)).isFalse();

        // Disabling model 3 turns the first true case false, so only rows with `row_status` 1
        // count.
        jdbc.update("UPDATE algo_model_info SET row_status = 0 WHERE id = 3");
        assertThat(commonClientService.isSupportAlgoOrDev(ALICE, 3, 1)).isFalse();
    }

    @Test
    void permissionNeedsAnActiveRightForEveryGoods() {
        // Only the first and last rows are usable rights; model 2 has `status` 0 for user 1001,
        // and model 3 has `row_status` 0.
        jdbc.update("INSERT INTO algo_right_info (user_id, group_id, model_id, status, row_status) VALUES "
                + "('1001', 1, 1, 1, 1), ('1001', 1, 2, 0, 1), ('1001', 1, 3, 1, 0), ('1002', 2, 2, 1, 1)");

        // The goods ids map to models through the binding rows (2001→1, 2002→2, 2003→3); every
        // listed goods needs a usable right for that group, and a repeated id counts once.
        assertThat(commonClientService.isHavePermission(1, "2001")).isTrue();
        assertThat(commonClientService.isHavePermission(1, "2001,2001")).isTrue();
        assertThat(commonClientService.isHavePermission(2, "2002")).isTrue();
        assertThat(commonClientService.isHavePermission(1, "2001,2002")).isFalse();
        assertThat(commonClientService.isHavePermission(1, "2003")).isFalse();
        assertThat(commonClientService.isHavePermission(2, "2001")).isFalse();
        assertThat(commonClientService.isHavePermission(1, "9999")).isFalse();
        // A null group id gives false.
        assertThat(commonClientService.isHavePermission((Integer) null, "2001")).isFalse();

        // The string overload checks by user id and gives the same results per user.
        assertThat(commonClientService.isHavePermission("1001", "2001")).isTrue();
        assertThat(commonClientService.isHavePermission("1002", "2002")).isTrue();
        assertThat(commonClientService.isHavePermission("1001", "2001,2002")).isFalse();
        assertThat(commonClientService.isHavePermission("1002", "2001")).isFalse();
        assertThat(commonClientService.isHavePermission("", "2001")).isFalse();

        // a second right row for one model covers no other model
        jdbc.update("INSERT INTO algo_right_info (user_id, group_id, model_id, status, row_status) VALUES ('1001', 1, 1, 1, 1)");
        // The duplicate right for model 1 doesn't make up for the missing model-3 right.
        assertThat(commonClientService.isHavePermission(1, "2001,2003")).isFalse();
        assertThat(commonClientService.isHavePermission("1001", "2001")).isTrue();
        assertThat(commonClientService.isHavePermission("1001", "2001,2003")).isFalse();
    }

    @Test
    void modelInfoByCodeMapsKnownCodesToTheirModels() {
        // Unknown codes are dropped rather than mapped to null, and an empty list yields an empty
        // map.
        Map<String, PaasModelInfoEntity> models = commonClientService.getPaasModelInfoByCode(List.of(HELMET, CROWD, "A002UNKNOWN0000000009"));

        assertThat(models).containsOnlyKeys(HELMET, CROWD);
        assertThat(models.get(HELMET).getId()).isEqualTo(1);
        assertThat(models.get(HELMET).getModelEnglishName()).isEqualTo("helmet_detect");
        assertThat(models.get(CROWD).getModelEnglishName()).isEqualTo("crowd_count");
        assertThat(commonClientService.getPaasModelInfoByCode(Collections.emptyList())).isEmpty();
    }

    @Test
    void upgradeRecordsAreWrittenOnePerBinding() {
        TeldatroUserInfoEntity alice = commonUtil.getUserInfo(ALICE);
        // One upgrade record per binding passed, with `service_id` taken from the binding id and
        // the operation type from the argument.
        commonClientService.insertUpgradeRecord(relationMapper.selectBatchIds(List.of(1, 2)), 2, alice);
        // A null mobile number is stored as an empty phone, as the third expected tuple shows; the
        // empty list writes nothing.
        alice.setMobilePhone(null);
        commonClientService.insertUpgradeRecord(relationMapper.selectBatchIds(List.of(5)), 3, alice);
        commonClientService.insertUpgradeRecord(Collections.emptyList(), 3, alice);

        assertThat(jdbc.queryForList("SELECT service_id, group_id, device_id, mac, operation_type, status, phone, create_by, update_by FROM upgrade_record ORDER BY service_id"))
                .extracting(r -> tuple(r.get("service_id"), r.get("group_id"), r.get("device_id"), r.get("mac"), r.get("operation_type"),
                        r.get("status"), r.get("phone"), r.get("create_by"), r.get("update_by")))
                .containsExactly(tuple(1, 1, 1, "AA:BB:CC:00:00:01", 2, 1, "13800000001", "alice", "alice"),
                        tuple(2, 1, 2, "AA:BB:CC:00:00:02", 2, 1, "13800000001", "alice", "alice"),
                        tuple(5, 1, 1, "AA:BB:CC:00:00:01", 3, 1, "", "alice", "alice"));
    }

    @Test
    void algoTaskIsAddedForAGrantedHardwareShopAlgorithm() {
        // Without a platform grant for the algorithm the call returns 1009 and creates no task.
        assertThat(commonClientService.addAlgoTask(relation(1), null, null, 2, null).getCode()).isEqualTo(1009);
        assertThat(state.getTasks()).isEmpty();

        state.grantsOf(1).addAll(List.of(HELMET, SMOKE));
        // With no timer list or warning value, the task gets warning 5 and one 08:00–20:00 window;
        // the device id 5001 is what the stub returns for this binding.
        assertThat(commonClientService.addAlgoTask(relation(1), null, null, 2, null).getCode()).isZero();
        AddAlgoTaskBo task = state.getTasks().get(0);
        assertThat(task.getEnterpriseId()).isEqualTo(1);
        assertThat(task.getDepId()).isEqualTo(11);
        assertThat(task.getDeviceId()).isEqualTo(5001);
        assertThat(task.getModelIdentifier()).isEqualTo(HELMET);
        assertThat(task.getWarningConf()).isEqualTo(5);
        assertThat(task.getUploadType()).isEqualTo(2);
        assertThat(task.getTimerList()).extracting(TimerListEntity::getStarTime, TimerListEntity::getEndTime).containsExactly(tuple("08:00:00", "20:00:00"));

        TimerListEntity window = new TimerListEntity();
        window.setStarTime("09:00:00");
        window.setEndTime("18:00:00");
        // A caller-given window and warning value are passed through unchanged.
        assertThat(commonClientService.addAlgoTask(relation(2), List.of(window), 3, 1, null).getCode()).isZero();
        assertThat(state.getTasks().get(1).getDeviceId()).isEqualTo(5002);
        assertThat(state.getTasks().get(1).getWarningConf()).isEqualTo(3);
        assertThat(state.getTasks().get(1).getTimerList()).containsExactly(window);

        // soft algorithms, Dolphin1-A devices and non-shop models need no stream task
        assertThat(commonClientService.addAlgoTask(relation(3), null, null, 2, null).getCode()).isZero();
        assertThat(commonClientService.addAlgoTask(relation(4), null, null, 2, null).getCode()).isZero();
        assertThat(commonClientService.addAlgoTask(relation(5), null, null, 2, null).getCode()).isZero();
        // The fifth argument decides whether the custom model gets a task: null or 2 skip it, and
        // 1 adds one.
        assertThat(commonClientService.addAlgoTask(relation(5), null, null, 2, 2).getCode()).isZero();
        assertThat(state.getTasks()).hasSize(2);
        assertThat(commonClientService.addAlgoTask(relation(5), null, null, 2, 1).getCode()).isZero();
        assertThat(state.getTasks()).extracting(AddAlgoTaskBo::getModelIdentifier).containsExactly(HELMET, HELMET, SMOKE);

        // Device 99 returns 1010 and a null binding returns 1003; neither adds a task, leaving
        // three in total.
        assertThat(commonClientService.addAlgoTask(relation(6), null, null, 2, null).getCode()).isEqualTo(1010);
        assertThat(commonClientService.addAlgoTask(null, null, null, 2, null).getCode()).isEqualTo(1003);
        assertThat(state.getTasks()).hasSize(3);
    }

    @Test
    void batchActivationReportsOnlyTheFailedDeviceCodes() {
        // Expiry in epoch seconds 30 days from now (30 × 86400 = 2,592,000 seconds added).
        long life = System.currentTimeMillis() / 1000 + 30 * 86400L;
        Response<List<AlgoAlgoActiveModel>> partly = commonClientService.setAlgoAlgoActive("",
                List.of(activation(1, HELMET, 1, "安全帽检测", life), activation(2, SMOKE, 3, "烟火检测", life)));

        // Device 2's custom activation fails, so the response is code 102 and `data` lists only
        // the failed entry.
        assertThat(partly.getCode()).isEqualTo(102);
        assertThat(partly.getData()).extracting(AlgoAlgoActiveModel::getDeviceStatusId, AlgoAlgoActiveModel::getAlgoCode, AlgoAlgoActiveModel::getModelName)
                .containsExactly(tuple(2, SMOKE, "烟火检测"));
        GetDeviceAlgoSupportListVo helmet = support(state.device(1), HELMET);
        assertThat(helmet.getActivateFlag()).isEqualTo(1);
        // The stored useful life is the request's value plus 86,399 seconds.
        assertThat(helmet.getUsefulLife()).isEqualTo(life + 86399);
        assertThat(state.device(1).getConfig().getAlgoConfigs()).anySatisfy(c -> {
            assertThat(c.getAlgoName()).isEqualTo(HELMET);
            assertThat(c.getEnable()).isEqualTo(1);
        });

        Response<List<AlgoAlgoActiveModel>> offline = commonClientService.setAlgoAlgoActive("", List.of(activation(9, HELMET, 1, "安全帽检测", life)));
        // Device 9 fails as well and keeps its activation flag at 0.
        assertThat(offline.getData()).extracting(AlgoAlgoActiveModel::getDeviceStatusId).containsExactly(9);
        assertThat(support(state.device(9), HELMET).getActivateFlag()).isZero();

        assertThat(commonClientService.setAlgoAlgoActive("", List.of(activation(2, CROWD, 2, "客流统计", life))).getCode()).isZero();
        assertThat(support(state.device(2), CROWD).getActivateFlag()).isEqualTo(1);
        // An empty request list returns 101.
        assertThat(commonClientService.setAlgoAlgoActive("", Collections.<SetAlgoAlgoActivBo>emptyList()).getCode()).isEqualTo(101);
    }

    private DeviceAlgoRelationInfoDao relation(int id) {
        return relationMapper.selectById(id);
    }

    /**
     * Builds a one-config activation request for an FR3 device.
     */
    private static SetAlgoAlgoActivBo activation(int deviceId, String code, int modelId, String modelName, long usefulLife) {
        DeviceAlgoConfigEntity config = new DeviceAlgoConfigEntity();
        config.setAlgoName(code);
        config.setModelId(modelId);
        config.setModelName(modelName);
        config.setUsefulLife(usefulLife);
        SetAlgoAlgoActivBo request = new SetAlgoAlgoActivBo();
        request.setDeviceStatusId(deviceId);
        request.setDeviceType("FR3");
        request.setConfigList(List.of(config));
        return request;
    }

    /**
     * Fails the test with `orElseThrow` when the device doesn't list the code.
     */
    private static GetDeviceAlgoSupportListVo support(StubState.Device device, String code) {
        return device.getSupportAlgos().stream().filter(m -> m.getAlgoName().equals(code)).findFirst().orElseThrow();
    }
}
