package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 设备商品自定义参数，由商品备注（remarks）的 JSON 反序列化得到；各 *Info 为 JSON 文本
 */
@Data
public class DeviceCustomParamsEntity {
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 软硬件信息
     */
    private String baseInfo;
    /**
     * 视频信息
     */
    private String videoInfo;
    /**
     * 网络信息
     */
    private String networkInfo;
    /**
     * 系统信息
     */
    private String systemInfo;
    /**
     * AI 信息
     */
    private String aiInfo;
    /**
     * API 信息
     */
    private String apiInfo;
    /**
     * 环境信息
     */
    private String envInfo;
    /**
     * 物理信息
     */
    private String physicalInfo;
}
