/*
 * Unit tests, run without a Spring context, for library parts the service layer builds on. They
 * cover the builder that assembles an algorithm right version chain, and the builder that fills an
 * algorithm config view from a model, binding, right and device status. They also cover the paging
 * offset of DataSetQuery, and the error code enum and its exception. Each test builds plain
 * objects, runs the part and checks fields. The private helpers at the end make a model with two
 * versions and device algorithm status entries.
 */
package com.teldatro.paas.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.paas.api.common.builder.impl.AlgoRightVersionChainProcessBuilder;
import com.teldatro.paas.api.common.builder.impl.GetAlgoConfigListVoBuilder;
import com.teldatro.paas.api.entity.DeviceAlgoStatusEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.ModelVersionDetailEntity;
import com.teldatro.paas.api.entity.dao.AlgoRightVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.model.DataSetQuery;
import com.teldatro.paas.api.entity.vo.AiOpenVersionNewVersionVO;
import com.teldatro.paas.api.entity.vo.AlgoEnterpriseRightVO;
import com.teldatro.paas.api.entity.vo.AlgoRightVersionChainVO;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetAlgoConfigListVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.api.exception.OpenPaasErrorCode;
import com.teldatro.paas.api.exception.OpenPaasException;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class LibraryPartsTest {

    /**
     * A 21-character code; the version codes in helmet() append 11 more characters to reach 32.
     */
    private static final String HELMET = "A002HELMETDETECT00001";

    @Test
    void rightVersionChainBuilderFillsTheChainFromVersionUserAndRight() {
        AiOpenVersionNewVersionVO newVersion = new AiOpenVersionNewVersionVO();
        newVersion.setVersion("1.1.0");
        newVersion.setIsDevice(true);
        newVersion.setDeployType(2);
        newVersion.setChannel(4);
        newVersion.setDeployTime("2026-06-01 10:00:00");
        TeldatroUserInfoEntity alice = new TeldatroUserInfoEntity();
        alice.setId(1001);
        alice.setUserName("alice");
        alice.setMobilePhone("13800000001");
        AlgoEnterpriseRightVO right = new AlgoEnterpriseRightVO();
        right.setEnterpriseId(1L);
        right.setAlgoCode(HELMET);

        // Steps run in this order: defaults with num 3 and years 2, then the version, then the
        // user, then the right with the topic. getResult then returns the filled chain.
        AlgoRightVersionChainVO chain = new AlgoRightVersionChainProcessBuilder().buildDefault(3, 2).buildNewVersion(newVersion)
                .buildUser(alice).buildConfig(right, "ai-topic").getResult();

        assertThat(chain.getNum()).isEqualTo(3);
        assertThat(chain.getYears()).isEqualTo(2);
        // buildDefault also sets status and rowStatus to 1, beyond the two numbers it is given.
        assertThat(chain.getStatus()).isEqualTo(1);
        assertThat(chain.getRowStatus()).isEqualTo(1);
        assertThat(chain.getVersion()).isEqualTo("1.1.0");
        // isDevice true maps to algoType 1; the last check shows that false maps to 2.
        assertThat(chain.getAlgoType()).isEqualTo(1);
        assertThat(chain.getDeployType()).isEqualTo(2);
        assertThat(chain.getChannel()).isEqualTo(4);
        assertThat(chain.getUpdateTime()).isEqualTo("2026-06-01 10:00:00");
        // The Integer user id 1001 comes back as the Long 1001L, and the user name fills both
        // createBy and updateBy.
        assertThat(chain.getUserId()).isEqualTo(1001L);
        assertThat(chain.getPhone()).isEqualTo("13800000001");
        assertThat(chain.getCreateBy()).isEqualTo("alice");
        assertThat(chain.getUpdateBy()).isEqualTo("alice");
        assertThat(chain.getAiTopic()).isEqualTo("ai-topic");
        assertThat(chain.getAlgoCode()).isEqualTo(HELMET);
        assertThat(chain.getEnterpriseId()).isEqualTo(1L);

        newVersion.setIsDevice(false);
        // A builder used without buildDefault still sets algoType from the version alone.
        assertThat(new AlgoRightVersionChainProcessBuilder().buildNewVersion(newVersion).getResult().getAlgoType()).isEqualTo(2);
    }

    @Test
    void algoConfigBuilderPicksTheBoundVersionAndDeviceStatus() {
        DeviceAlgoRelationInfoDao bind = new DeviceAlgoRelationInfoDao();
        bind.setAlgoVersion("1.0.0");
        AlgoRightVersionInfoDao right = new AlgoRightVersionInfoDao();
        right.setVersion("1.1.0");
        DeviceStatusPojo device = new DeviceStatusPojo();
        device.setId(5001);
        // Three entries: another algorithm's code, the helmet code with an x prefix (status 1,
        // download 2), and the exact helmet code (status 0, download 3).
        device.setDeviceAlgorithmStatusList(List.of(status("A002CROWDCOUNT0000002", 1, 1), status("x" + HELMET, 1, 2), status(HELMET, 0, 3)));

        // The binding carries version 1.0.0 and the right carries 1.1.0; buildConfigMark(3, 1)
        // supplies modelStatus 3 and canBind 1.
        GetAlgoConfigListVo bound = new GetAlgoConfigListVoBuilder().buildDefault().buildModel(helmet(), bind, right)
                .buildDeviceStatus(device, HELMET).buildConfigMark(3, 1).getResult();

        // The name is the version code's first 21 characters, which equals HELMET.
        assertThat(bound.getAlgoName()).isEqualTo(HELMET);
        assertThat(bound.getVersion()).isEqualTo("1.0.0");
        assertThat(bound.getLatestVersion()).isEqualTo("1.1.0");
        // Bound version 1.0.0 differs from latest 1.1.0, so an upgrade is flagged.
        assertThat(bound.getNeedUpgrade()).isTrue();
        assertThat(bound.getModelName()).isEqualTo("安全帽检测");
        assertThat(bound.getModelId()).isEqualTo(1);
        // 0.6 comes from the model's 0.60 sensitivity. 0.85, width 1920 and the single detect area
        // of height 1080 are set on none of the inputs here.
        assertThat(bound.getConfThreshold()).isEqualTo(0.6f);
        assertThat(bound.getUpSensitivity()).isEqualTo(0.85f);
        // Version 1.0.0 has config types [3] and no data types, giving uploadType 3 and a null
        // uploadDataType.
        assertThat(bound.getUploadType()).isEqualTo(3);
        assertThat(bound.getUploadDataType()).isNull();
        assertThat(bound.getWidth()).isEqualTo(1920);
        assertThat(bound.getDetectAreaInfo()).singleElement().satisfies(a -> assertThat(a.getHeight()).isEqualTo(1080));
        assertThat(bound.getRunDeviceId()).isEqualTo(5001);
        // The expected isRun 1 and downloadStatus 2 are those of the x-prefixed entry, which comes
        // before the exact match with 0 and 3.
        assertThat(bound.getIsRun()).isEqualTo(1);
        assertThat(bound.getDownloadStatus()).isEqualTo(2);
        assertThat(bound.getModelStatus()).isEqualTo(3);
        assertThat(bound.getCanBind()).isEqualTo(1);

        // No binding is given, and the device status is asked for a code absent from the device's
        // list.
        GetAlgoConfigListVo unbound = new GetAlgoConfigListVoBuilder().buildDefault().buildModel(helmet(), null, right)
                .buildDeviceStatus(device, "A002SMOKEDETECT000003").getResult();
        assertThat(unbound.getAlgoName()).isEqualTo(HELMET);
        // Without a binding, version 1.1.0 with [1] and [2] is used, so uploadType is 1 and
        // uploadDataType is 2.
        assertThat(unbound.getUploadType()).isEqualTo(1);
        assertThat(unbound.getUploadDataType()).isEqualTo(2);
        assertThat(unbound.getNeedUpgrade()).isFalse();
        // No entry matches the requested code, so isRun and downloadStatus are both 0.
        assertThat(unbound.getIsRun()).isZero();
        assertThat(unbound.getDownloadStatus()).isZero();

        // 9.9.9 matches neither version, and the right is passed as null.
        bind.setAlgoVersion("9.9.9");
        GetAlgoConfigListVo unmatched = new GetAlgoConfigListVoBuilder().buildDefault().buildModel(helmet(), bind, null).getResult();
        // With no matching version the name is empty, and the model name gets the 待维护 suffix.
        assertThat(unmatched.getAlgoName()).isEmpty();
        assertThat(unmatched.getModelName()).isEqualTo("安全帽检测[待维护]");
        ModelDetailEntity shortCode = helmet();
        shortCode.getVersionList().get(0).setAlgoCode(HELMET);
        // Cutting the first version's code to the bare 21 characters also gives the suffix when
        // there is no binding and no right.
        assertThat(new GetAlgoConfigListVoBuilder().buildModel(shortCode, null, null).getResult().getModelName()).endsWith("[待维护]");
    }

    @Test
    void baseQueryClampsPagingIntoTheOffset() throws Exception {
        DataSetQuery query = new DataSetQuery();
        // A fresh query has offset 0.
        assertThat(query.getOffset()).isZero();
        query.setPageIndex(3);
        // Page 3 with the default page size gives 10. The later case, page 2 with size 10, also
        // gives 10, matching (pageIndex − 1) × pageSize.
        assertThat(query.getOffset()).isEqualTo(10);

        query.setPageIndex(0);
        // Page 0 and size −1 are corrected to page 1 and size 10, which the next getters show.
        query.setPageSize(-1);
        assertThat(query.getOffset()).isZero();
        assertThat(query.getPageIndex()).isEqualTo(1);
        assertThat(query.getPageSize()).isEqualTo(10);
        query.setPageIndex(2);
        assertThat(query.getOffset()).isEqualTo(10);
        query.setPageSize(0);
        // Size 0 is kept as 0 rather than replaced, so the offset becomes 0 on any page.
        assertThat(query.getOffset()).isZero();
        assertThat(query.getPageSize()).isZero();

        // Serialisation writes pageIndex but leaves offset out.
        assertThat(new ObjectMapper().writeValueAsString(query)).contains("\"pageIndex\":2").doesNotContain("offset");
    }

    @Test
    void errorCodesAndExceptionsCarryCodeAndText() {
        // Lookup by number finds the matching constant.
        assertThat(OpenPaasErrorCode.valueOf(10001)).isEqualTo(OpenPaasErrorCode.STORE_NOT_INFO);
        // An unknown number such as 42 falls back to SYSTEM_ERROR.
        assertThat(OpenPaasErrorCode.valueOf(42)).isEqualTo(OpenPaasErrorCode.SYSTEM_ERROR);
        // Lookup by constant name works too and exposes the numeric code.
        assertThat(OpenPaasErrorCode.valueOf("TOKEN_NOT_INVALID").getErrorCode()).isEqualTo(10006);
        // toString is the code, a colon and the text.
        assertThat(OpenPaasErrorCode.SYSTEM_ERROR).hasToString("10000:系统内部错误");

        OpenPaasException withDetail = new OpenPaasException(OpenPaasErrorCode.STORE_NOT_INFO, "xyz");
        assertThat(withDetail.getErrCode()).isEqualTo(10001);
        // A detail is appended to the text after a colon, while getMessage stays null for this
        // constructor.
        assertThat(withDetail.getErrMsg()).isEqualTo("缺少门店信息:xyz");
        assertThat(withDetail.getMessage()).isNull();
        // An empty detail leaves the text without a colon.
        assertThat(new OpenPaasException(OpenPaasErrorCode.STORE_NOT_INFO, "").getErrMsg()).isEqualTo("缺少门店信息");

        OpenPaasException byCode = new OpenPaasException(OpenPaasErrorCode.TOKEN_NOT_EXIST);
        // The code-only constructor puts the text in getMessage.
        assertThat(byCode.getMessage()).isEqualTo("缺少token信息");
        assertThat(byCode.getErrCode()).isEqualTo(10005);
        OpenPaasException numbered = new OpenPaasException(10003, "bad", new IllegalStateException());
        // The numeric constructor builds the message as code, colon and text, keeps the bare text
        // as errMsg and keeps the cause.
        assertThat(numbered.getMessage()).isEqualTo("10003:bad");
        assertThat(numbered.getErrMsg()).isEqualTo("bad");
        assertThat(numbered.getCause()).isInstanceOf(IllegalStateException.class);
        OpenPaasException plain = new OpenPaasException("AI接口调用失败");
        // The text-only constructor leaves the error code at 0.
        assertThat(plain.getErrCode()).isZero();
        assertThat(plain.getErrMsg()).isEqualTo("AI接口调用失败");
    }

    /**
     * The model has two versions, 1.1.0 first and 1.0.0 second, each with a 32-character code and
     * its own config and data types.
     */
    private static ModelDetailEntity helmet() {
        ModelDetailEntity model = new ModelDetailEntity();
        model.setId(1);
        model.setModelName("安全帽检测");
        model.setModelEnglishName("helmet_detect");
        model.setSensitivity(new BigDecimal("0.60"));
        model.setVersionList(List.of(version("1.1.0", HELMET + "V1100000002", List.of(1), List.of(2)),
                version("1.0.0", HELMET + "V1000000001", List.of(3), null)));
        return model;
    }

    /**
     * Builds one version entry; a null dataTypes list stands for a version without upload data
     * types.
     */
    private static ModelVersionDetailEntity version(String version, String code, List<Integer> configTypes, List<Integer> dataTypes) {
        ModelVersionDetailEntity entity = new ModelVersionDetailEntity();
        entity.setVersion(version);
        entity.setAlgoCode(code);
        entity.setAlgoConfigTypes(configTypes);
        entity.setUploadDataTypes(dataTypes);
        return entity;
    }

    /**
     * Builds one device algorithm status entry with a name, run status and download status.
     */
    private static DeviceAlgoStatusEntity status(String algoName, int status, int download) {
        DeviceAlgoStatusEntity entity = new DeviceAlgoStatusEntity();
        entity.setAlgoName(algoName);
        entity.setStatus(status);
        entity.setDownloadStatus(download);
        return entity;
    }
}
