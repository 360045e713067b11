package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 下单商品sku
 */
@Data
public class SkuInfoEntity {

    /**
     * 商品ID
     */
    private Integer goodId;

    /**
     * 商品skuID
     */
    private Integer skuId;

    /**
     * 数量
     */
    private Integer num;
}
