/*
 * Pairs one device status id with the list of algorithm codes it supports.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class GetDeviceSupportAlgoCodeListVo {

    /**
     * 设备状态 id
     */
    private Integer deviceStatusId;

    /**
     * 支持的算法
     */
    private List<String> algoCodeSupportList;
}
