/*
 * Assembles the configuration entry for one algorithm model on one device. buildDefault seeds a
 * 1920x1080 frame with one default detect area, empty lists and blank URLs. buildModel then
 * overrides threshold and sensitivity and picks the algorithm name and upload types, either from
 * the version bound to the device or from the model's first version. buildDeviceStatus adds run
 * and download state from the algorithms the device reports, and buildConfigMark copies status and
 * bind flags. All steps write into the inherited object, so a later step wins where fields
 * overlap.
 */
package com.teldatro.paas.api.common.builder.impl;

import com.teldatro.paas.api.common.builder.GetAlgoConfigBuilder;
import com.teldatro.paas.api.entity.DetectAreaListEntity;
import com.teldatro.paas.api.entity.DeviceAlgoStatusEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.ModelVersionDetailEntity;
import com.teldatro.paas.api.entity.dao.AlgoRightVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class GetAlgoConfigListVoBuilder extends GetAlgoConfigBuilder {
    @Override
    public GetAlgoConfigBuilder buildDefault() {
        model.setChnId(0);
        model.setEnable(0);
        model.setConfThreshold(0.5f);
        model.setHotHFileUploadUrl("");
        model.setHotZFileUploadUrl("");
        model.setHotZoomCnfUrl("");
        model.setSnapUploadUrl("");
        model.setUploadFreq(60);
        model.setUpSensitivity(0.6f);
        model.setSnapEnable(1);
        model.setUploadUrl("");
        model.setWidth(1920);
        model.setHeight(1080);
        model.setDetectTimeList(new ArrayList<>());
        model.setPassLineList(new ArrayList<>());
        model.setDpas(new ArrayList<>());
        model.setShields(new ArrayList<>());
        model.setStartTime(0);
        model.setEndTime(0);
        model.setPassFlowUseDepTimeFlag(0);
        // needUpgrade starts false, so it has a value even if buildModel exits early on a null
        // model.
        model.setNeedUpgrade(false);
        model.setIsGetConfig(0);
        // The detect area list holds one area from DetectAreaListEntity.getDetectArea, while the
        // shield area list stays empty.
        List<DetectAreaListEntity> areaList = new ArrayList<>();
        DetectAreaListEntity areaInfo = DetectAreaListEntity.getDetectArea();
        areaList.add(areaInfo);
        model.setDetectAreaInfo(areaList);
        model.setShieldAreaInfo(new ArrayList<>());
        return this;
    }

    @Override
    public GetAlgoConfigBuilder buildModel(ModelDetailEntity modelInfo, DeviceAlgoRelationInfoDao bindInfo, AlgoRightVersionInfoDao right) {
        // With no model, every value set by buildDefault stays in place.
        if (modelInfo == null) {
            return this;
        }
        model.setModelId(modelInfo.getId());
        model.setModelEnglishName(modelInfo.getModelEnglishName());
        model.setModelIcon(modelInfo.getImg());
        model.setAlgoName("");
        model.setNeedUpgrade(false);
        // Model sensitivity replaces the 0.5 default threshold, and upload sensitivity moves from
        // 0.6 to 0.85.
        model.setConfThreshold(modelInfo.getSensitivity().floatValue());
        model.setUpSensitivity(0.85f);
        // get(0) runs even when bindInfo is given, so the model's version list must not be empty.
        ModelVersionDetailEntity version = modelInfo.getVersionList().get(0);
        // Without a right record, no latest version is set here, so the upgrade check below cannot
        // turn true on this call.
        if (right != null) {
            model.setLatestVersion(right.getVersion());
        }
        if (bindInfo != null) {
            // Keeps versions whose text equals the bound version exactly. If none match, the
            // algorithm name stays empty and the model name gets the suffix.
            List<ModelVersionDetailEntity> versionList = modelInfo.getVersionList().stream().filter(m -> StringUtils.isNotEmpty(m.getVersion()) && m.getVersion().compareTo(bindInfo.getAlgoVersion()) == 0).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(versionList)) {
                model.setAlgoName(getCodeInfo(versionList.get(0).getAlgoCode()));
                model.setVersion(versionList.get(0).getVersion());
                model.setUploadType(CollectionUtils.isEmpty(versionList.get(0).getAlgoConfigTypes()) ? null : versionList.get(0).getAlgoConfigTypes().get(0));
                model.setUploadDataType(CollectionUtils.isEmpty(versionList.get(0).getUploadDataTypes()) ? null : versionList.get(0).getUploadDataTypes().get(0));
            }
        } else {
            // In the unbound case, name and upload types come from the first version, but the
            // version field is not set here.
            model.setAlgoName(getCodeInfo(version.getAlgoCode()));
            model.setUploadType(CollectionUtils.isEmpty(version.getAlgoConfigTypes()) ? null : version.getAlgoConfigTypes().get(0));
            model.setUploadDataType(CollectionUtils.isEmpty(version.getUploadDataTypes()) ? null : version.getUploadDataTypes().get(0));
        }
        // An upgrade is flagged only when both versions are present and differ as strings; for
        // example, bound 1.0.2 against latest 1.0.3 gives true.
        if (StringUtils.isNotEmpty(model.getVersion()) && StringUtils.isNotEmpty(model.getLatestVersion())) {
            model.setNeedUpgrade(!model.getVersion().equals(model.getLatestVersion()));
        }
        // The name stays empty when no version matched, and is null when the code is not 32
        // characters long. Either case appends the to-be-maintained suffix.
        if (StringUtils.isNotEmpty(model.getAlgoName())) {
            model.setModelName(modelInfo.getModelName());
        } else {
            model.setModelName(modelInfo.getModelName() + "[待维护]");
        }
        return this;
    }

    /**
     * 从32位算法编码中截取前21位作为算法名
     *
     * @param code
     */
    private String getCodeInfo(String code) {
        // Null marks an unusable code, which buildModel shows through the model name suffix.
        if (StringUtils.isEmpty(code) || code.length() != 32) {
            return null;
        }
        return code.substring(0, 21);
    }


    @Override
    public GetAlgoConfigBuilder buildDeviceStatus(DeviceStatusPojo deviceInfo, String algoCode) {
        // Run and download state start at 0, so a device that does not report this algorithm shows
        // as not running.
        model.setRunDeviceId(deviceInfo.getId());
        model.setIsRun(0);
        model.setDownloadStatus(0);
        if (CollectionUtils.isNotEmpty(deviceInfo.getDeviceAlgorithmStatusList()) && StringUtils.isNotEmpty(algoCode)) {
            // Matching is by substring of the reported algorithm name, and only the first match is
            // used.
            List<DeviceAlgoStatusEntity> statusList = deviceInfo.getDeviceAlgorithmStatusList().stream().filter(m -> m.getAlgoName().contains(algoCode)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(statusList)) {
                DeviceAlgoStatusEntity statusInfo = statusList.get(0);
                // Status 1 means running; any other status value gives 0.
                model.setIsRun(statusInfo.getStatus().compareTo(1) == 0 ? 1 : 0);
                model.setDownloadStatus(statusInfo.getDownloadStatus());
            }
        }
        return this;
    }


    @Override
    public GetAlgoConfigBuilder buildConfigMark(Integer modelStatus, Integer canBind) {
        // Both values are copied as given, null included.
        model.setModelStatus(modelStatus);
        model.setCanBind(canBind);
        return this;
    }
}
