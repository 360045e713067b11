package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 设备的算法配置
 */
@Data
public class AlgoDeviceConfigEntity {
    /**
     * 是否可以画框
     */
    private Integer drawEnable;
    /**
     * 各算法的详细配置
     */
    private List<AlgoDetailConfigsEntity> algoConfigs;
}
