package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 设备请求参数
 */
@Data
public class DeviceRequest {
    /**
     * 设备 MAC
     */
    private String mac;
    /**
     * 门店（部门）编号
     */
    private Integer depId;
    /**
     * 门店（部门）名称
     */
    private String deptName;
}
