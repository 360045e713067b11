package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 算法模型支持的机具信息
 */
@Data
public class ModelDeviceInfoEntity {
    /**
     * 模型编号
     */
    private Integer modelId;
    /**
     * 商品编号
     */
    private Integer goodsId;
    /**
     * 机具类型
     */
    private String deviceType;
    /**
     * 机具检查类型
     */
    private Integer checkType;
}
