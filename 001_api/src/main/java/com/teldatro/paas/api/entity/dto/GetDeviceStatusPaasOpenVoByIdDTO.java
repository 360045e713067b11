package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * 设备在设备平台上的信息
 */
@Data
public class GetDeviceStatusPaasOpenVoByIdDTO {

    /**
     * 设备平台id
     */
    private Integer id;
}
