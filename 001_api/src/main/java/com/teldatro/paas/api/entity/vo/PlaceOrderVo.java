/*
 * Holds one order's fields as a plain data object, with Lombok's @Data generating the accessors,
 * equals, hashCode and toString, so no methods are written by hand. Fields typed Object take any
 * value as-is and default to null. Primitive fields default to 0 or false, so an unset number
 * reads the same as zero.
 */
package com.teldatro.paas.api.entity.vo;

import java.util.Date;

import lombok.Data;

@Data
public class PlaceOrderVo {

    private int id;
    private String orderSn;
    private long userId;
    private String userName;
    private String userPhone;
    private int storeId;
    private int orderStatus;
    private double totalPrice;
    private int totalQuantity;
    private Date createTime;
    private Object ownerDelFlag;
    private Object isDel;
    /**
     * As a primitive boolean, its getter is isFrontDeleteFlag() rather than getFrontDeleteFlag().
     */
    private boolean frontDeleteFlag;
    private Object handleTime;
    private Object mark;
    private int deliveryType;
    private Object payType;
    private int deliveryPrice;
    private double totalGoodsPrice;
    private Object liveThemesId;
    private Object paymentTime;
    private Object cancelOrderType;
    private Object cancelReason;
    private Object delayedDelivery;
    private Object remindShipment;
    private Object remark;
    private Object completeTime;
    private Object ts;
    private Object logisticsOrderNo;
    private Object distributionLogistics;
    private Object isEvaluation;
    private Object activityPrice;
    private Object couponPrice;
    private double originalPrice;
    private Object hasRefund;
    private Object couponIds;
    private Object expressNo;
    private Object allRefund;
    private Object deliveryTime;
    private int enterpriseId;
    private int isDistributor;
    private Object businessCloseReason;
    private Object expectedDeliveryTime;
    private Object refundCoupon;
    private Object refundFreight;
    private Object rejectionInvoice;
    private Object activityDiscountPrice;
    private Object includeGoodsType;
    private Object preferentialDeductionDetails;
    private int orderAutoCloseTime;
    /**
     * For a primitive boolean whose name starts with "is", Lombok drops that prefix, so the
     * accessors are isSeckill() and setSeckill(boolean).
     */
    private boolean isSeckill;
    private Object seckillOrderAutoCloseTime;
    private Object seckillOrderExpireTime;
    private Object qyExpress;
    private Object shareHelpActivityId;
    private Object deliveryCouponId;
    private int sourceDeliveryPrice;
    private boolean discountPackageFlag;
    private int ladingType;
    private double activeDiscountTotalPrice;
    private int payStatus;
    private Object sourceType;
    private Object ext;
    private Object orderNoSeq;
    private int businessCode;
    private Object approvalStatus;


}
