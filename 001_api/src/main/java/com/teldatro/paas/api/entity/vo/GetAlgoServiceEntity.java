/*
 * Describes one algorithm service under an order, with the device it is bound to. It also carries
 * goods and SKU data for display or renewal.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 订单下的一条算法服务（及其绑定的设备）
 */
@Data
public class GetAlgoServiceEntity {

    /**
     * Paired with orderSn: the numeric id and the serial string of the same order.
     */
    private Integer orderId;
    /**
     * 订单编号
     */
    private String orderSn;
    /**
     * 绑定记录id
     */
    private Integer bindInfoId;
    /**
     * 到期时间
     */
    private String expire;
    /**
     * These device fields describe the bound device; isBind tells whether they apply.
     */
    private Integer deviceId;
    private String deviceName;
    private String name;
    private String mac;
    private String deviceImg;
    private Integer dType;
    private Integer depId;
    private String depName;
    /**
     * 是否套餐
     */
    private Integer isPackage;
    /**
     * 购买时间
     */
    private String buyTime;
    /**
     * 是否已绑定设备 1是 0否
     */
    private Integer isBind;
    private String version;
    private String img;
    /**
     * 是否是商品
     */
    private Integer isGoods;
    private Integer goodsId;
    private Integer algoId;
    private String algoName;
    private String goodsName;
    private String title;
    private Integer goodsSkuId;
    /**
     * BigDecimal, so the price is exact.
     */
    private BigDecimal price;
    /**
     * 规格
     */
    private String method;
}
