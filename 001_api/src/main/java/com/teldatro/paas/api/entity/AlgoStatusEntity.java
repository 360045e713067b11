package com.teldatro.paas.api.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 设备支持的算法及其状态，在设备算法状态上加模型编号
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AlgoStatusEntity extends DeviceAlgoStatusEntity {
    /**
     * 模型编号
     */
    private Integer modelId;
}
