/*
 * Pairs a device status id with that device's algorithm configuration entity.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.AlgoDeviceConfigEntity;

import lombok.Data;

@Data
public class GetAlgoAlgoConfigVo {
    private Integer deviceStatusId;
    private AlgoDeviceConfigEntity config;
}
