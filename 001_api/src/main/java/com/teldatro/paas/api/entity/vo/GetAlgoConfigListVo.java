/*
 * Describes the configuration of one algorithm on one device channel. It combines detection
 * settings such as thresholds, time windows, areas and lines with model details and run, download
 * and bind state.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.DetectAreaListEntity;
import com.teldatro.paas.api.entity.DetectTimeListEntity;
import lombok.Data;

import java.util.List;

/**
 * 设备算法配置项（由 GetAlgoConfigListVoBuilder 组装）
 */
@Data
public class GetAlgoConfigListVo {

    /**
     * The channel this configuration applies to; together with the model it identifies a
     * configuration entry.
     */
    private Integer chnId;
    /**
     * An integer flag rather than a Boolean, so a missing value stays null instead of false.
     */
    private Integer enable;
    /**
     * 置信度阈值
     */
    private Float confThreshold;
    /**
     * These URL fields are sent to the device as given; this class does no validation on them.
     */
    private String hotHFileUploadUrl;
    private String hotZFileUploadUrl;
    private String hotZoomCnfUrl;
    private String snapUploadUrl;
    /**
     * 上传频率
     */
    private Integer uploadFreq;
    /**
     * 上报灵敏度
     */
    private Float upSensitivity;
    /**
     * An integer switch for snapshot capture, which is separate from enable.
     */
    private Integer snapEnable;
    private String uploadUrl;
    /**
     * width and height give the frame size that the area coordinates refer to.
     */
    private Integer width;
    private Integer height;
    /**
     * 检测时间段
     */
    private List<DetectTimeListEntity> detectTimeList;
    /**
     * 过线列表
     */
    private List<Object> passLineList;
    /**
     * The elements are untyped Objects, so Jackson keeps the incoming JSON as maps, lists and
     * scalars without a fixed schema.
     */
    private List<Object> dpas;
    private List<Object> shields;
    /**
     * Integers here, unlike the typed entries in detectTimeList.
     */
    private Integer startTime;
    private Integer endTime;
    /**
     * An integer flag with no values defined in this class.
     */
    private Integer passFlowUseDepTimeFlag;
    /**
     * 是否需要升级
     */
    private Boolean needUpgrade;
    /**
     * An integer flag with no meaning fixed in this class.
     */
    private Integer isGetConfig;
    /**
     * 检测区域
     */
    private List<DetectAreaListEntity> detectAreaInfo;
    /**
     * 屏蔽区域
     */
    private List<DetectAreaListEntity> shieldAreaInfo;
    /**
     * 模型id
     */
    private Integer modelId;
    private String modelName;
    private String modelEnglishName;
    private String modelIcon;
    /**
     * 算法名（算法编码前21位）
     */
    private String algoName;
    /**
     * 绑定的版本
     */
    private String version;
    /**
     * 权益的最新版本
     */
    private String latestVersion;
    /**
     * uploadType and uploadDataType are single integers, while the DAOs store comma-separated
     * lists.
     */
    private Integer uploadType;
    private Integer uploadDataType;
    /**
     * 运行设备id
     */
    private Integer runDeviceId;
    /**
     * 是否运行 1运行
     */
    private Integer isRun;
    /**
     * 下载状态
     */
    private Integer downloadStatus;
    /**
     * 模型状态
     */
    private Integer modelStatus;
    /**
     * 是否可绑定
     */
    private Integer canBind;
}
