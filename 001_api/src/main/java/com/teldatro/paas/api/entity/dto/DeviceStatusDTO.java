package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * 设备平台的设备状态信息
 */
@Data
public class DeviceStatusDTO {

    /**
     * 设备型号，如 Dolphin1-A
     */
    private String deviceType;
}
