/*
 * Exercises the paas mapper beans against the database of the Spring Boot test context, one test
 * per mapper or group of mappers. The model and version helpers insert rows at once and return
 * them so that later rows and assertions can use their generated ids. The service, rightVersion
 * and order helpers differ: service inserts a relation, while rightVersion and order only build
 * entities that the test then passes to a batch call. Because the class is @Transactional,
 * Spring's test support rolls each test back, so the fixed group id and codes do not pile up
 * between tests. Whole-table reads filter by mac, label name, model id or group so that unrelated
 * rows already in the table do not affect them.
 */
package com.teldatro.paas.repository.paas;

import com.teldatro.paas.api.constant.AlgoMarkEnum;
import com.teldatro.paas.api.constant.OnlineStatusEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.*;
import com.teldatro.paas.api.entity.dao.*;
import com.teldatro.paas.api.entity.vo.GetAlgoModuleServiceListVo;
import com.teldatro.paas.api.entity.vo.GetBusinessTypeListVo;
import com.teldatro.paas.repository.paas.mapper.*;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.util.*;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

@SpringBootTest
@Transactional
class PaasMapperTest {

    /**
     * Group id shared by rights, service relations, right versions, upgrade records and orders;
     * GROUP + 1 serves as a second group that should be kept apart from it.
     */
    private static final int GROUP = 930001;
    /**
     * Algorithm code used by the relations, right versions and orders; version codes in
     * versionsByModelMarkCodeAndVersion are this code with an 11-character suffix appended.
     */
    private static final String HELMET = "R930HELMETDETECT00001";

    @Autowired private AlgoDeviceMapper deviceMapper;
    @Autowired private AlgoModelLabelMapper labelMapper;
    @Autowired private AlgoModelInfoMapper modelMapper;
    @Autowired private AlgoRightInfoMapper rightMapper;
    @Autowired private AlgoRightVersionInfoMapper rightVersionMapper;
    @Autowired private AlgoSupportInfoMapper supportMapper;
    @Autowired private AlgoVersionInfoMapper versionMapper;
    @Autowired private DeviceAlgoRelationInfoMapper relationMapper;
    @Autowired private IsAiServeDeviceMapper aiServeDeviceMapper;
    @Autowired private UpgradeRecordMapper upgradeRecordMapper;
    @Autowired private UserAlgoMapper userAlgoMapper;

    /**
     * Inserts a valid model whose English name is the name plus "-en", with check type 1 and
     * business type 3, and returns it so callers can read its id; later tests expect those fixed
     * values back through joins.
     */
    private AlgoModelInfoDao model(String name, int goodsId) {
        AlgoModelInfoDao model = new AlgoModelInfoDao();
        model.setModelName(name);
        model.setModelEnglishName(name + "-en");
        model.setGoodsId(goodsId);
        model.setCheckType(1);
        model.setModelType(2);
        model.setBusinessType(3);
        model.setRowStatus(RowStatusEnum.Valid.getCode());
        modelMapper.insert(model);
        return model;
    }

    /**
     * Inserts a valid version row for a model with the given code, version string and online
     * status, and returns it.
     */
    private AlgoVersionInfoDao version(int modelId, String code, String version, int status) {
        AlgoVersionInfoDao v = new AlgoVersionInfoDao();
        v.setModelId(modelId);
        v.setAlgoCode(code);
        v.setVersion(version);
        v.setStatus(status);
        v.setRowStatus(RowStatusEnum.Valid.getCode());
        versionMapper.insert(v);
        return v;
    }

    @Test
    void deviceReportsAreUpsertedAndDeletedByMac() {
        AlgoDeviceReportDao a = new AlgoDeviceReportDao();
        a.setMac("AA:00:00:00:00:01");
        AlgoDeviceReportDao b = new AlgoDeviceReportDao();
        b.setMac("AA:00:00:00:00:02");
        deviceMapper.upsertBatch(Arrays.asList(a, b));
        // upsertBatch gives no ids back through a and b, so the saved row is found again by its
        // mac.
        AlgoDeviceReportDao saved = deviceMapper.selectList(null).stream().filter(d -> d.getMac().equals(a.getMac())).findFirst().orElseThrow();
        saved.setMac("AA:00:00:00:00:03");
        // The row now carries its id, so this upsert is expected to change that row's mac in
        // place, which selectById by the same id then confirms.
        deviceMapper.upsertBatch(Collections.singletonList(saved));
        assertThat(deviceMapper.selectById(saved.getId()).getMac()).isEqualTo("AA:00:00:00:00:03");

        // The first row was renamed to 03, so deleting 02 and 03 should leave neither of the two
        // test rows.
        deviceMapper.deleteReport(new HashSet<>(Arrays.asList("AA:00:00:00:00:02", "AA:00:00:00:00:03")));
        assertThat(deviceMapper.selectList(null)).extracting(AlgoDeviceReportDao::getMac)
                .doesNotContain("AA:00:00:00:00:02", "AA:00:00:00:00:03");
    }

    @Test
    void modelLabelsAreUpserted() {
        AlgoModelLabel label = new AlgoModelLabel();
        label.setModelId(5);
        label.setLabelName("安全");
        labelMapper.upsertBatch(Collections.singletonList(label));
        AlgoModelLabel saved = labelMapper.selectList(null).stream().filter(l -> "安全".equals(l.getLabelName())).findFirst().orElseThrow();
        saved.setLabelName("安全帽");
        // Upserting the fetched label with its id should update the name and keep model id 5.
        labelMapper.upsertBatch(Collections.singletonList(saved));
        assertThat(labelMapper.selectById(saved.getId())).satisfies(l -> {
            assertThat(l.getLabelName()).isEqualTo("安全帽");
            assertThat(l.getModelId()).isEqualTo(5);
        });
    }

    /**
     * Inserts a relation in GROUP for HELMET; a device id of 0 and a null expiry are both passed
     * by callers.
     */
    private DeviceAlgoRelationInfoDao service(int modelId, int deviceId, Date expire) {
        DeviceAlgoRelationInfoDao r = new DeviceAlgoRelationInfoDao();
        r.setGroupId(GROUP);
        r.setModelId(modelId);
        r.setAlgoCode(HELMET);
        r.setDeviceId(deviceId);
        r.setExpire(expire);
        relationMapper.insert(r);
        return r;
    }

    @Test
    void rightsAreListedWithTheirServiceCounts() {
        AlgoModelInfoDao helmet = model("安全帽检测", 1);
        AlgoModelInfoDao smoke = model("吸烟检测", 2);
        AlgoRightInfoDao right = new AlgoRightInfoDao();
        right.setGroupId(GROUP);
        right.setModelId(helmet.getId());
        right.setStatus(1);
        AlgoRightInfoDao smokeRight = new AlgoRightInfoDao();
        smokeRight.setGroupId(GROUP);
        smokeRight.setModelId(smoke.getId());
        // smokeRight has no status set, unlike right, whose status 1 is asserted later.
        rightMapper.upsert(Arrays.asList(right, smokeRight));

        Date now = new Date();
        service(helmet.getId(), 7, null);
        service(helmet.getId(), 0, new Date(now.getTime() + 86_400_000L));
        service(helmet.getId(), 0, new Date(now.getTime() - 86_400_000L));

        List<GetRightServiceListEntity> list = rightMapper.getRightServiceList(GROUP, null, now, 0, 10);
        // The smoke right, inserted second, is expected to come first.
        assertThat(list).extracting(GetRightServiceListEntity::getModelName).containsExactly("吸烟检测", "安全帽检测");
        assertThat(list.get(1)).extracting(GetRightServiceListEntity::getUsingNum, GetRightServiceListEntity::getUnUsingNum,
                GetRightServiceListEntity::getEndNum, GetRightServiceListEntity::getStatus).containsExactly(1, 1, 1, 1);
        assertThat(rightMapper.getRightServiceList(GROUP, "安全帽", now, 0, 10)).singleElement()
                .satisfies(e -> assertThat(e.getModelId()).isEqualTo(helmet.getId()));
        // With 1 in the fourth argument and 10 in the last, only one of the two rows comes back,
        // so that argument acts as a row offset rather than a page number.
        assertThat(rightMapper.getRightServiceList(GROUP, null, now, 1, 10)).hasSize(1);
        // Both model names contain the filter text, so the count is 2.
        assertThat(rightMapper.getRightServiceCount(GROUP, "检测")).isEqualTo(2);

        // Only GROUP has rights, so a single entry is expected, with its model names joined by a
        // comma.
        assertThat(rightMapper.getCompanyService(Arrays.asList(GROUP, GROUP + 1))).singleElement()
                .satisfies(e -> assertThat(e.getModelNames()).isEqualTo("安全帽检测,吸烟检测"));
        AlgoRightInfoDao saved = rightMapper.selectList(null).stream()
                .filter(r -> Objects.equals(r.getModelId(), smoke.getId())).findFirst().orElseThrow();
        saved.setStatus(0);
        // An upsert carrying the existing id should update the status to 0 rather than add a row.
        rightMapper.upsert(Collections.singletonList(saved));
        assertThat(rightMapper.selectById(saved.getId()).getStatus()).isZero();
    }

    /**
     * Builds a right version with status 1 without inserting it; the test inserts several of them
     * with one batchInsert.
     */
    private AlgoRightVersionInfoDao rightVersion(int groupId, String code, String version) {
        AlgoRightVersionInfoDao r = new AlgoRightVersionInfoDao();
        r.setGroupId(groupId);
        r.setModelCode(code);
        r.setVersion(version);
        r.setStatus(1);
        return r;
    }

    @Test
    void rightVersionsAreInsertedUpgradedAndPaged() {
        String smoke = "R930SMOKEDETECT000003";
        // Four rows: GROUP has HELMET 1.0 and 1.1 and smoke 1.0, and GROUP + 1 has HELMET 1.0.
        rightVersionMapper.batchInsert(Arrays.asList(rightVersion(GROUP, HELMET, "1.0"), rightVersion(GROUP, HELMET, "1.1"),
                rightVersion(GROUP, smoke, "1.0"), rightVersion(GROUP + 1, HELMET, "1.0")));

        // The two HELMET rows whose version is not 1.1 are expected, one from each group.
        List<Long> outdated = rightVersionMapper.getGroupNotVersion(HELMET, "1.1");
        assertThat(outdated).hasSize(2);
        // The update returns the affected count: both outdated rows move to 1.1, so none are left
        // behind.
        assertThat(rightVersionMapper.updateRightById(1, "1.1", outdated)).isEqualTo(2);
        assertThat(rightVersionMapper.getGroupNotVersion(HELMET, "1.1")).isEmpty();

        List<Long> groups = Arrays.asList((long) GROUP, GROUP + 1L);
        // One row per group and code is expected, even though GROUP now has two HELMET rows at
        // 1.1, in the order shown by the tuples.
        List<AlgoRightVersionInfoDao> page = rightVersionMapper.selectPageMaxVersion(null, null, groups, null, 1, 10);
        assertThat(page).extracting(AlgoRightVersionInfoDao::getGroupId, AlgoRightVersionInfoDao::getModelCode)
                .containsExactly(tuple(GROUP + 1, HELMET), tuple(GROUP, smoke), tuple(GROUP, HELMET));
        // The keyword list narrows the result to the smoke code.
        assertThat(rightVersionMapper.selectPageMaxVersion(null, null, groups, Collections.singletonList("SMOKE"), 1, 10)).hasSize(1);
        // Two group and code pairs match HELMET at 1.1; with page size 1, page 2 holds the GROUP
        // pair, so this argument is a 1-based page number.
        assertThat(rightVersionMapper.selectPageMaxVersion(Collections.singletonList(HELMET), "1.1", groups, null, 2, 1))
                .extracting(AlgoRightVersionInfoDao::getGroupId).containsExactly(GROUP);
        // GROUP has two distinct codes, so the total is 2.
        assertThat(rightVersionMapper.selectPageTotal(null, null, (long) GROUP, null)).isEqualTo(2);
        // All three of GROUP's rows are expected here, not one per code.
        assertThat(rightVersionMapper.selectModelByGroup(Collections.singletonList((long) GROUP))).hasSize(3);

        AlgoRightVersionInfoDao newest = rightVersionMapper.getNewVersion(smoke, GROUP);
        // With status 0 on its newest row, the smoke code is expected to drop out of the group's
        // codes, leaving only HELMET.
        rightVersionMapper.updateRightById(0, null, Collections.singletonList(newest.getId().longValue()));
        assertThat(rightVersionMapper.getGroupAlgoCode(GROUP)).containsExactly(HELMET);
    }

    @Test
    void supportedDeviceTypesOfModels() {
        AlgoModelInfoDao helmet = model("安全帽检测", 11);
        AlgoSupportInfoDao dolphin = new AlgoSupportInfoDao();
        dolphin.setModelId(helmet.getId());
        dolphin.setDeviceType("Dolphin1-A");
        AlgoSupportInfoDao fr3 = new AlgoSupportInfoDao();
        fr3.setModelId(helmet.getId());
        fr3.setDeviceType("FR3");
        // Two supported device types for one model, inserted in one batch.
        supportMapper.upsertBatch(Arrays.asList(dolphin, fr3));

        assertThat(supportMapper.getModelDeviceInfoList(helmet.getId(), null, null, null))
                .extracting(ModelDeviceInfoEntity::getDeviceType).containsExactly("Dolphin1-A", "FR3");
        // Filtering by goods id 11, device type FR3 and 1 is expected to bring back the model's
        // id, goods id and check type.
        ModelDeviceInfoEntity info = supportMapper.getModelDeviceInfoList(null, 11, "FR3", 1).get(0);
        assertThat(info).extracting(ModelDeviceInfoEntity::getModelId, ModelDeviceInfoEntity::getGoodsId, ModelDeviceInfoEntity::getCheckType)
                .containsExactly(helmet.getId(), 11, 1);
        // The last argument 2 is expected to match nothing, while 1 matched above.
        assertThat(supportMapper.getModelDeviceInfoList(helmet.getId(), null, null, 2)).isEmpty();
    }

    @Test
    void versionsByModelMarkCodeAndVersion() {
        AlgoModelInfoDao helmet = model("安全帽检测", 21);
        version(helmet.getId(), HELMET + "00000000001", "1.0", OnlineStatusEnum.On.getCode());
        AlgoVersionInfoDao online = version(helmet.getId(), HELMET + "00000000002", "1.1", OnlineStatusEnum.On.getCode());
        // Version 1.2 has status 0, so it should not count as the newest online version.
        version(helmet.getId(), HELMET + "00000000003", "1.2", 0);
        AlgoModelInfoDao dolphin = model("客流统计", 22);
        version(dolphin.getId(), "A001CROWDCOUNT0000002" + "00000000001", "2.0", OnlineStatusEnum.On.getCode());

        // The newest online version for each model is expected: 1.1 for helmet, since 1.2 is
        // offline, and 2.0 for the other model, in the order of the ids passed.
        assertThat(versionMapper.selectNewVersion(Arrays.asList(helmet.getId(), dolphin.getId())))
                .extracting(AlgoVersionInfoDao::getModelId, AlgoVersionInfoDao::getVersion)
                .containsExactly(tuple(helmet.getId(), "1.1"), tuple(dolphin.getId(), "2.0"));
        // The code expected back is the version code without its 11-character suffix, and the
        // helmet model is expected to be absent for this mark.
        assertThat(versionMapper.getCodeInfo(AlgoMarkEnum.Dolphin.getCode())).extracting(GetCodeInfoEntity::getModelId, GetCodeInfoEntity::getAlgoCode)
                .contains(tuple(dolphin.getId(), "A001CROWDCOUNT0000002")).doesNotContain(tuple(helmet.getId(), HELMET));
        // Business type 3 comes from the model helper.
        assertThat(versionMapper.getBusinessTypeList(Collections.singletonList(HELMET)))
                .extracting(GetBusinessTypeListVo::getAlgoCode, GetBusinessTypeListVo::getBusinessType).contains(tuple(HELMET, 3));
        assertThat(versionMapper.selectVersionByCode("1.1", HELMET)).extracting(AlgoVersionInfoDao::getId).containsExactly(online.getId());
        // The full version code and the shorter code both find exactly the online 1.1 row.
        assertThat(versionMapper.selectVersionByCode("1.1", online.getAlgoCode())).hasSize(1);
    }

    @Test
    void aiServeDeviceIdsAndUpgradeRecordStatus() {
        IsAiServeDeviceDao serve = new IsAiServeDeviceDao();
        serve.setDeviceId(3);
        aiServeDeviceMapper.insert(serve);
        assertThat(aiServeDeviceMapper.getIds()).contains(serve.getId());

        UpgradeRecordDao record = new UpgradeRecordDao();
        record.setGroupId(GROUP);
        record.setMac("AA:00:00:00:00:09");
        record.setStatus(1);
        // The same entity is inserted twice, giving two rows in GROUP, both of which the status
        // update should reach.
        upgradeRecordMapper.insertBatch(Arrays.asList(record, record));
        List<Long> ids = upgradeRecordMapper.selectList(null).stream().filter(r -> Objects.equals(r.getGroupId(), GROUP))
                .map(r -> r.getId().longValue()).toList();
        assertThat(upgradeRecordMapper.updateStatusByPrimaryKey(2, ids)).isEqualTo(2);
        assertThat(upgradeRecordMapper.selectBatchIds(ids)).extracting(UpgradeRecordDao::getStatus).containsOnly(2);
    }

    /**
     * Builds an order for user "77" with nums 2 in GROUP without inserting it; the order sn is
     * "SN" plus the order id.
     */
    private UserAlgoDao order(int orderId, int modelId, int days, int rowStatus) {
        UserAlgoDao u = new UserAlgoDao();
        u.setUserId("77");
        u.setGroupId(GROUP);
        u.setAlgoId("31");
        u.setAlgoCode(HELMET);
        u.setModelId(modelId);
        u.setNums(2);
        u.setDays(days);
        u.setOrderId(orderId);
        u.setOrderSn("SN" + orderId);
        u.setRowStatus(rowStatus);
        return u;
    }

    @Test
    void userAlgoDaysModulesSummaryAndOrderDeletion() {
        AlgoModelInfoDao helmet = model("安全帽检测", 31);
        // Orders of 30 and 365 days are valid; the 90-day one is invalid.
        userAlgoMapper.upsertBatch(Arrays.asList(order(940001, helmet.getId(), 30, RowStatusEnum.Valid.getCode()),
                order(940002, helmet.getId(), 365, RowStatusEnum.Valid.getCode()), order(940003, helmet.getId(), 90, RowStatusEnum.Invalid.getCode())));

        // Only valid orders count: 30 + 365 = 395. The 31 is the goods id the helmet model was
        // created with.
        assertThat(userAlgoMapper.getEffectiveDaysCount(GROUP, 31)).isEqualTo(395);
        // No model has goods id 32, and the sum is expected to be null rather than 0.
        assertThat(userAlgoMapper.getEffectiveDaysCount(GROUP, 32)).isNull();
        assertThat(userAlgoMapper.getAlgoModuleList(GROUP)).extracting(GetAlgoModuleServiceListVo::getModelId,
                GetAlgoModuleServiceListVo::getModelName, GetAlgoModuleServiceListVo::getAlgoCode)
                .containsExactly(tuple(helmet.getId(), "安全帽检测", HELMET));

        Date dayAgo = new Date(System.currentTimeMillis() - 86_400_000L);
        // Window from a day ago to a minute ahead; the two valid orders of nums 2 each give a
        // total of 4, and the invalid order is left out.
        List<ExcelOrderSummary> summary = userAlgoMapper.getSummary(77, dayAgo, new Date(System.currentTimeMillis() + 60_000L));
        assertThat(summary).singleElement().satisfies(s -> {
            assertThat(s.getName()).isEqualTo("安全帽检测");
            assertThat(s.getTotal()).isEqualTo(4);
            assertThat(s.getCreateTime()).isNotNull();
        });
        // A window that ends a day ago, with no start, excludes today's rows.
        assertThat(userAlgoMapper.getSummary(77, null, dayAgo)).isEmpty();

        // With no order id and no order sn, nothing is deleted.
        assertThat(userAlgoMapper.deleteByOrder(null, null)).isZero();
        assertThat(userAlgoMapper.deleteByOrder(940003, "SN940003")).isEqualTo(1);
        assertThat(userAlgoMapper.deleteByOrder(null, "SN940002")).isEqualTo(1);
        // After the two deletions only the 30-day order is left.
        assertThat(userAlgoMapper.getEffectiveDaysCount(GROUP, 31)).isEqualTo(30);
    }
}
