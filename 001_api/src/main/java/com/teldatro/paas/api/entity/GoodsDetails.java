package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 商品规格：规格名及拼接后的规格值
 */
@Data
public class GoodsDetails {
    /**
     * 规格名
     */
    private String name;
    /**
     * 规格值
     */
    private String value;
}
