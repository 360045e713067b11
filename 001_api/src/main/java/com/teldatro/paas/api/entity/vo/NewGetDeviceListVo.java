package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 设备平台：门店设备列表
 */
@Data
public class NewGetDeviceListVo {

    /**
     * 设备列表（子设备在 deviceStatusList 中）
     */
    private List<DeviceStatusPojo> data;
}
