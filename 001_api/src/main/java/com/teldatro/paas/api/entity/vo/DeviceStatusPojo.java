/*
 * Describes one device from the management platform. deviceStatusList nests instances of this
 * class, so an NVR holds its channels as children marked parentFlag 0. The object also carries
 * reported algorithm status, bound algorithms, versions and expiry text.
 */
package com.teldatro.paas.api.entity.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.teldatro.paas.api.entity.DeviceAlgoStatusEntity;
import lombok.Data;

import java.util.List;

/**
 * 设备管理平台返回的设备信息（NVR 的通道在 deviceStatusList 中）
 */
@Data
public class DeviceStatusPojo {

    /**
     * 设备id
     */
    private Integer id;
    /**
     * The MAC address identifies the physical unit, while id is the platform's key.
     */
    private String mac;
    private String name;
    /**
     * 设备型号
     */
    private String deviceType;
    /**
     * Without this annotation, Jackson would take the name dtype from Lombok's getDType, and a
     * JSON key dType would not bind to this field.
     */
    @JsonProperty("dType")
    private Integer dType;
    /**
     * 企业id
     */
    private Integer groupId;
    /**
     * 门店id
     */
    private Integer depId;
    /**
     * Copied alongside depId so the store name travels with the device.
     */
    private String depName;
    /**
     * 在线状态 1在线
     */
    private Integer online;
    /**
     * 当前版本
     */
    private String version;
    /**
     * 最新版本
     */
    private String latestVersion;
    /**
     * 能力集，第45位为1表示 NVR 与 IPC 分开处理
     */
    private String extendCapacity;
    /**
     * 1父设备/独立设备 0子设备
     */
    private Integer parentFlag;
    /**
     * 是否需要升级
     */
    private Boolean needUpgrade;
    /**
     * 子设备（通道）
     */
    private List<DeviceStatusPojo> deviceStatusList;
    /**
     * 设备上报的算法状态
     */
    private List<DeviceAlgoStatusEntity> deviceAlgorithmStatusList;
    /**
     * 设备绑定的算法
     */
    private List<AlgoListEntity> algoList;
    /**
     * 到期信息
     */
    private String endInfo;
    /**
     * 绑定数量
     */
    private Integer bindCount;
}
