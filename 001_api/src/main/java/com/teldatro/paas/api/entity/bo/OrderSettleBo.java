/*
 * Describes an order settlement request: store, delivery address, SKUs with quantities, lading
 * type, merchant code, one voucher package, a coupon and the expected delivery time.
 */
package com.teldatro.paas.api.entity.bo;

import java.util.List;

import lombok.Data;

@Data
public class OrderSettleBo {

    /**
     *门店id
     */
    private Integer storeId;

    /**
     *收货地址id
     */
    private  Integer userAddressId;

    /**
     *商品
     */
    private List<skuInfo> skuList;

    /**
     * 提货方式  提货方式（0=自提 1=配送）
     */
    private Integer ladingType;

    /**
     * 商户编号
     */
    private String businessCode;

    /**
     * 代金券组合
     */
    private discountPackageRequest discountPackageRequestList;

    /**
     * 优惠券
     */
    private String couponType;

    /**
     *预期交付时间
     */
    private String expectedDeliveryTime;


    /**
     * Each entry pairs a SKU id with a count and is shared by the order and voucher lists.
     */
    @Data
    private static class skuInfo{
        /**
         * 商品
         */
        private Integer skuId;

        /**
         * 数量
         */
        private Integer num;
    }

    /**
     * Ties one voucher activity id to the SKUs it applies to.
     */
    @Data
    private static class discountPackageRequest{

        /**
         * 代金券id
         */
        private String activityId;

        /**
         * 商品sku列表
         */
        private List<skuInfo> skuList;

    }
}
