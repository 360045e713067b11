/*
 * Holds the default device algorithm type, 1, set on model details; the private constructor blocks
 * instantiation.
 */
package com.teldatro.paas.api.constant;

/**
 * 设备相关常量
 */
public class DeviceConstant {

    /**
     * 算法详情默认的设备算法类型（ModelDetailEntity.deviceType）
     */
    public static final Integer deviceType = 1;

    private DeviceConstant() {
    }
}
