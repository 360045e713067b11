package com.teldatro.paas.api.entity;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 订单商品价格信息
 */
@Data
public class OrderPriceEntity {
    /**
     * 商品编号
     */
    private Integer goodsId;
    /**
     * 总价
     */
    private BigDecimal totalPrice;
    /**
     * 单价
     */
    private BigDecimal unitPrice;
    /**
     * 数量
     */
    private Integer quantity;
}
