/*
 * Describes a device and its bound software algorithms, with the order type, version and expiry.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 设备与软件算法的绑定信息
 */
@Data
public class GetDeviceAlgoRelationInfoVo {

    private Integer id;
    private Integer groupId;
    /**
     * 订单类型
     */
    private Integer orderType;
    private Integer deviceId;
    private String mac;
    private String algoVersion;
    /**
     * 到期时间
     */
    private String expire;
    /**
     * The bound algorithms, one entry each.
     */
    private List<DeviceAlgoEntity> algoList;
}
