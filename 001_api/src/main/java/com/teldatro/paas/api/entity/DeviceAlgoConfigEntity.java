package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 下发给设备的算法激活配置
 */
@Data
public class DeviceAlgoConfigEntity {
    /**
     * 模型编号
     */
    private Integer modelId;
    /**
     * 模型名称
     */
    private String modelName;
    /**
     * 算法名称（算法编码）
     */
    private String algoName;
    /**
     * 模型版本
     */
    private String modelVersion;
    /**
     * 模型下载地址
     */
    private String modelDownloadUrl;
    /**
     * 有效期（秒级时间戳）
     */
    private Long usefulLife;
    /**
     * 检测时间段
     */
    private List<DetectTimeListEntity> detectTimeList;
}
