package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 机具信息（DeviceAlgoRelationInfoMapper.getDeviceInfos）
 */
@Data
public class GetDeviceInfosEntity {
    /**
     * 设备编号
     */
    private Integer deviceId;
    /**
     * 设备 MAC
     */
    private String mac;
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 门店（部门）编号
     */
    private Integer depId;
}
