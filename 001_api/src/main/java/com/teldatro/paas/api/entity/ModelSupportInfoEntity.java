package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 设备支持的算法模型
 */
@Data
public class ModelSupportInfoEntity {
    /**
     * 模型编号
     */
    private Integer modelId;
    /**
     * 算法编码
     */
    private String algoCode;
}
