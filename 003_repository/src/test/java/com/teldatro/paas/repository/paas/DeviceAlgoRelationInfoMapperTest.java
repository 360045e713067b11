package com.teldatro.paas.repository.paas;

import com.teldatro.paas.api.entity.*;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.repository.paas.mapper.DeviceAlgoRelationInfoMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

@SpringBootTest
@Transactional
class DeviceAlgoRelationInfoMapperTest {

    private static final int GROUP = 950001;
    private static final int DEP = 950101;
    private static final int HELMET = 950201;
    private static final int SMOKE = 950202;

    @Autowired private DeviceAlgoRelationInfoMapper mapper;

    private static Date day(LocalDate date) {
        return Date.from(date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    private static DeviceAlgoRelationInfoDao service(int modelId, int orderId, int deviceId, LocalDate expire) {
        DeviceAlgoRelationInfoDao r = new DeviceAlgoRelationInfoDao();
        r.setGroupId(GROUP);
        r.setDepId(DEP);
        r.setModelId(modelId);
        r.setAlgoId(String.valueOf(modelId - 950000));
        r.setAlgoCode(modelId == HELMET ? "A002HELMETDETECT00001" : "A002SMOKEDETECT000003");
        r.setAlgoType(1);
        r.setOrderId(orderId);
        r.setOrderType(0);
        r.setDeviceId(deviceId);
        r.setMac(deviceId == 0 ? null : "AA:BB:00:00:00:0" + deviceId);
        r.setDeviceType("Dolphin1-A");
        r.setExpire(expire == null ? null : day(expire));
        return r;
    }

    @Test
    void serviceAndUnboundServiceCountsMatchTheirLists() {
        LocalDate today = LocalDate.now();
        mapper.upsert(Arrays.asList(service(HELMET, 1, 0, null), service(HELMET, 1, 5, today.plusDays(3)),
                service(SMOKE, 2, 0, today.plusDays(30)), service(SMOKE, 2, 0, today.plusDays(30)),
                service(SMOKE, 3, 0, today.minusDays(2))));
        Date now = new Date();

        GetAlgoServiceListEntity params = new GetAlgoServiceListEntity();
        params.setGroupId(GROUP);
        params.setNowTime(now);
        params.setEndTime(day(today.plusDays(7)));
        assertThat(mapper.getAlgoServiceCount(GROUP, now, null)).isEqualTo(mapper.getAlgoServiceList(params).size()).isEqualTo(2);
        assertThat(mapper.getAlgoServiceCount(GROUP, now, Collections.singletonList(SMOKE))).isEqualTo(1);

        assertThat(mapper.getUnBindAlgoServiceList(GROUP, null, 0, 10, now, null))
                .extracting(GetUnBindAlgoServiceListEntity::getAlgoId, GetUnBindAlgoServiceListEntity::getUnbindCount)
                .containsExactly(tuple("201", 1), tuple("202", 2));
        assertThat(mapper.getUnBindAlgoServiceList(GROUP, Collections.singletonList("202"), 0, 10, now, 1)).hasSize(1);
        assertThat(mapper.getUnBindAlgoServiceList(GROUP, null, 1, 10, now, null)).extracting(GetUnBindAlgoServiceListEntity::getAlgoId)
                .containsExactly("202");
        assertThat(mapper.getUnBindAlgoServiceCount(GROUP, null, now, null)).isEqualTo(2);
        assertThat(mapper.getUnBindAlgoServiceCount(GROUP, null, now, 2)).isZero();

        assertThat(mapper.getUnbindAlgoCode(GROUP, null, today)).containsExactly("A002HELMETDETECT00001", "A002SMOKEDETECT000003");
        assertThat(mapper.getUnbindAlgoCode(GROUP, Collections.singletonList("A002SMOKEDETECT000003"), today.plusDays(31))).isEmpty();
    }

    @Test
    void expiringServicesAndBoundDevices() {
        LocalDate today = LocalDate.now();
        mapper.upsert(Arrays.asList(service(HELMET, 1, 1, today.minusDays(1)), service(HELMET, 1, 2, today),
                service(HELMET, 1, 3, today.plusDays(1)), service(SMOKE, 2, 4, today.plusDays(7)),
                service(SMOKE, 2, 5, today.plusDays(3)), service(SMOKE, 2, 0, today.plusDays(7))));

        assertThat(mapper.getAlgoExpireList(DEP, today, today.plusDays(1), today.plusDays(7), today.minusDays(1)))
                .extracting(GetAlgoExpireEntity::getDeviceId).containsExactly(1, 2, 3, 4);
        assertThat(mapper.getAlgoServicesTimeOverList(today, today.plusDays(1), today.plusDays(7)))
                .filteredOn(e -> e.getGroupId() == GROUP)
                .extracting(AlgoServicesTimeOverEntity::getModelId, AlgoServicesTimeOverEntity::getAlgoCode)
                .containsExactly(tuple(HELMET, "A002HELMETDETECT00001"), tuple(HELMET, "A002HELMETDETECT00001"),
                        tuple(SMOKE, "A002SMOKEDETECT000003"));

        ParamDeviceInfoEntity param = new ParamDeviceInfoEntity();
        param.setGroupId(GROUP);
        param.setDepId(DEP);
        assertThat(mapper.getDeviceInfos(param)).extracting(GetDeviceInfosEntity::getDeviceId).containsExactly(1, 2, 3, 4, 5);
        param.setDeviceIds(Arrays.asList(4, 9));
        assertThat(mapper.getDeviceInfos(param)).singleElement().satisfies(d -> {
            assertThat(d.getMac()).isEqualTo("AA:BB:00:00:00:04");
            assertThat(d.getDeviceType()).isEqualTo("Dolphin1-A");
            assertThat(d.getDepId()).isEqualTo(DEP);
        });
    }

    @Test
    void newestVersionServiceOfEachModel() {
        DeviceAlgoRelationInfoDao v1 = service(HELMET, 1, 1, null);
        v1.setVersionId(1);
        DeviceAlgoRelationInfoDao v3 = service(HELMET, 1, 2, null);
        v3.setVersionId(3);
        DeviceAlgoRelationInfoDao v2 = service(HELMET, 1, 3, null);
        v2.setVersionId(2);
        DeviceAlgoRelationInfoDao other = service(SMOKE, 2, 4, null);
        other.setVersionId(1);
        other.setGroupId(GROUP + 1);
        mapper.upsert(Arrays.asList(v1, v3, v2, other));

        assertThat(mapper.getAlgoMaxVersion(Arrays.asList(HELMET, SMOKE)))
                .extracting(DeviceAlgoRelationInfoDao::getModelId, DeviceAlgoRelationInfoDao::getDeviceId)
                .containsExactly(tuple(HELMET, 2), tuple(SMOKE, 4));
        assertThat(mapper.selectModelIdCode(Arrays.asList(HELMET, SMOKE), GROUP))
                .extracting(DeviceAlgoRelationInfoDao::getVersionId).containsExactly(3);

        DeviceAlgoRelationInfoDao bound = mapper.selectModelIdCode(Collections.singletonList(HELMET), GROUP).get(0);
        mapper.updateStartTime(bound.getId(), "2024-05-06 07:08:09");
        assertThat(mapper.selectById(bound.getId()).getStartTime()).isEqualTo(java.sql.Timestamp.valueOf("2024-05-06 07:08:09"));
    }
}
