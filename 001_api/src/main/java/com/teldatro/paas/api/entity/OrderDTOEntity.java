/*
 * Holds one order record as a mutable bean that Jackson can read and write through its public
 * getters and setters. Every date field is formatted on both the field and its setter as
 * "yyyy-MM-dd HH:mm:ss" in GMT+8. equals, hashCode and toString all cover every declared field, so
 * two instances are equal only when every price, flag, id, timestamp and the nested audit object
 * match. The nested AuditDto carries one int and follows the same equality pattern, and
 * OrderDTOEntity.equals and hashCode delegate to it.
 */
package com.teldatro.paas.api.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Instances are mutable and have no constructor besides the implicit no-argument one, so callers
 * and JSON binding fill fields one setter at a time. Because hashCode reads every field, changing
 * a field after storing the object in a HashSet or as a HashMap key leaves it in the wrong bucket.
 */
public class OrderDTOEntity {

    /**
     * Price fields use three numeric types: double here and for originalPrice and totalPrice,
     * BigDecimal for totalGoodsPrice, and int for deliveryPrice, couponPrice,
     * activityDiscountPrice and sourceDeliveryPrice. Mixing them in arithmetic needs explicit
     * conversion, and the doubles can carry binary rounding error that the BigDecimal does not.
     */
    private double activeDiscountTotalPrice;
    /**
     * Compared with BigDecimal.equals, which is scale-sensitive. A value of 10.0 and one of 10.00
     * therefore make two otherwise identical orders unequal, and their hashCode values may differ
     * too.
     */
    private BigDecimal totalGoodsPrice;
    private double originalPrice;
    /**
     * Jackson writes and parses this date as text in the given pattern and zone. For example, an
     * instant of 00:30 UTC is rendered with an hour of 08, and a parsed string is read as GMT+8
     * wall-clock time. A string that does not fit the pattern fails to deserialize.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date deliveryTime;
    private String orderSn;
    private double totalPrice;
    private int orderStatus;
    private int hasRefund;
    /**
     * Jackson names the property after the accessors isEvaluation()/setEvaluation, so the JSON key
     * is "evaluation", not "isEvaluation". The same holds for isApproved, isSeckill and isDel,
     * whose keys are "approved", "seckill" and "del".
     */
    private boolean isEvaluation;
    private int includeGoodsType;
    private int totalQuantity;
    private int payType;
    private int orderNoSeq;
    private int canRefundType;
    private boolean ownerDelFlag;
    private int id;
    private int orderAutoCloseTime;
    private int ladingType;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date paymentTime;
    private boolean isApproved;
    private int  liveThemesId;
    private int sourceDeliveryPrice;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date handleTime;
    private int deliveryType;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date completeTime;
    private boolean discountPackageFlag;
    /**
     * Typed as the non-static inner class, so a value can only be built from an existing order, as
     * order.new AuditDto(). It may be null, and equals, hashCode and toString each handle that
     * case.
     */
    private AuditDto auditDto;
    private int deliveryPrice;
    private int storeId;
    private int activityDiscountPrice;
    /**
     * The only long among the id fields, while id, storeId and enterpriseId are int. hashCode
     * therefore folds this one from 64 bits into 32.
     */
    private long userId;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
    private boolean isSeckill;
    private int cancelOrderType;
    private int couponPrice;
    private int enterpriseId;
    private boolean remindShipment;
    private boolean isDel;
    private int payStatus;
    private boolean delayedDelivery;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date ts;

    public double getActiveDiscountTotalPrice() {
        return activeDiscountTotalPrice;
    }

    public BigDecimal getTotalGoodsPrice() {
        return totalGoodsPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Returns the stored Date reference itself. Calling setTime on the result changes this
     * object's equality and hash without going through a setter. The other Date getters behave the
     * same way.
     */
    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getHasRefund() {
        return hasRefund;
    }

    /**
     * Boolean getter named after the field with the "is" already present. The matching setter is
     * setEvaluation, which is the pair that fixes the JSON key as "evaluation".
     */
    public boolean isEvaluation() {
        return isEvaluation;
    }

    public int getIncludeGoodsType() {
        return includeGoodsType;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getPayType() {
        return payType;
    }

    public int getOrderNoSeq() {
        return orderNoSeq;
    }

    public int getCanRefundType() {
        return canRefundType;
    }

    public boolean isOwnerDelFlag() {
        return ownerDelFlag;
    }

    public int getId() {
        return id;
    }

    public int getOrderAutoCloseTime() {
        return orderAutoCloseTime;
    }

    public int getLadingType() {
        return ladingType;
    }

    public Date getPaymentTime() {
        return paymentTime;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public int getLiveThemesId() {
        return liveThemesId;
    }

    public int getSourceDeliveryPrice() {
        return sourceDeliveryPrice;
    }

    public Date getHandleTime() {
        return handleTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public boolean isDiscountPackageFlag() {
        return discountPackageFlag;
    }

    public AuditDto getAuditDto() {
        return auditDto;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getActivityDiscountPrice() {
        return activityDiscountPrice;
    }

    public long getUserId() {
        return userId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isSeckill() {
        return isSeckill;
    }

    public int getCancelOrderType() {
        return cancelOrderType;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public boolean isRemindShipment() {
        return remindShipment;
    }

    /**
     * Serves as both the field name and the getter name. JSON binding pairs it with setDel, so the
     * property is "del".
     */
    public boolean isDel() {
        return isDel;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public boolean isDelayedDelivery() {
        return delayedDelivery;
    }

    public Date getTs() {
        return ts;
    }

    public void setActiveDiscountTotalPrice(double activeDiscountTotalPrice) {
        this.activeDiscountTotalPrice = activeDiscountTotalPrice;
    }

    public void setTotalGoodsPrice(BigDecimal totalGoodsPrice) {
        this.totalGoodsPrice = totalGoodsPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Repeats the field's format on the setter. Keep both annotations identical when changing the
     * pattern or zone, otherwise reading and writing may use different formats for the same
     * property.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setHasRefund(int hasRefund) {
        this.hasRefund = hasRefund;
    }

    /**
     * The setter drops the "is" prefix while the field keeps it, which is why the assignment has
     * no this. qualifier.
     */
    public void setEvaluation(boolean evaluation) {
        isEvaluation = evaluation;
    }

    public void setIncludeGoodsType(int includeGoodsType) {
        this.includeGoodsType = includeGoodsType;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrderNoSeq(int orderNoSeq) {
        this.orderNoSeq = orderNoSeq;
    }

    public void setCanRefundType(int canRefundType) {
        this.canRefundType = canRefundType;
    }

    public void setOwnerDelFlag(boolean ownerDelFlag) {
        this.ownerDelFlag = ownerDelFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderAutoCloseTime(int orderAutoCloseTime) {
        this.orderAutoCloseTime = orderAutoCloseTime;
    }

    public void setLadingType(int ladingType) {
        this.ladingType = ladingType;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setPaymentTime(Date paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public void setLiveThemesId(int liveThemesId) {
        this.liveThemesId = liveThemesId;
    }

    public void setSourceDeliveryPrice(int sourceDeliveryPrice) {
        this.sourceDeliveryPrice = sourceDeliveryPrice;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setHandleTime(Date handleTime) {
        this.handleTime = handleTime;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public void setDiscountPackageFlag(boolean discountPackageFlag) {
        this.discountPackageFlag = discountPackageFlag;
    }

    public void setAuditDto(AuditDto auditDto) {
        this.auditDto = auditDto;
    }

    public void setDeliveryPrice(int deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setActivityDiscountPrice(int activityDiscountPrice) {
        this.activityDiscountPrice = activityDiscountPrice;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setSeckill(boolean seckill) {
        isSeckill = seckill;
    }

    public void setCancelOrderType(int cancelOrderType) {
        this.cancelOrderType = cancelOrderType;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setRemindShipment(boolean remindShipment) {
        this.remindShipment = remindShipment;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setDelayedDelivery(boolean delayedDelivery) {
        this.delayedDelivery = delayedDelivery;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setTs(Date ts) {
        this.ts = ts;
    }

    /**
     * Compares in three groups: doubles via Double.compare, then int, long and boolean values with
     * !=, then object fields with null-aware equals. It returns false at the first mismatch, so
     * the order only affects speed, not the result.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderDTOEntity)) return false;
        final OrderDTOEntity other = (OrderDTOEntity) o;
        // Asks the other object whether it accepts this class. A subclass that overrides canEqual
        // to require its own type then refuses equality with a plain OrderDTOEntity from either
        // side, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This matches the doubleToLongBits values that hashCode uses, so equal objects still hash
        // alike.
        if (Double.compare(this.getActiveDiscountTotalPrice(), other.getActiveDiscountTotalPrice()) != 0)
            return false;
        if (Double.compare(this.getOriginalPrice(), other.getOriginalPrice()) != 0) return false;
        if (Double.compare(this.getTotalPrice(), other.getTotalPrice()) != 0) return false;
        if (this.getOrderStatus() != other.getOrderStatus()) return false;
        if (this.getHasRefund() != other.getHasRefund()) return false;
        if (this.isEvaluation() != other.isEvaluation()) return false;
        if (this.getIncludeGoodsType() != other.getIncludeGoodsType()) return false;
        if (this.getTotalQuantity() != other.getTotalQuantity()) return false;
        if (this.getPayType() != other.getPayType()) return false;
        if (this.getOrderNoSeq() != other.getOrderNoSeq()) return false;
        if (this.getCanRefundType() != other.getCanRefundType()) return false;
        if (this.isOwnerDelFlag() != other.isOwnerDelFlag()) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getOrderAutoCloseTime() != other.getOrderAutoCloseTime()) return false;
        if (this.getLadingType() != other.getLadingType()) return false;
        if (this.isApproved() != other.isApproved()) return false;
        if (this.getLiveThemesId() != other.getLiveThemesId()) return false;
        if (this.getSourceDeliveryPrice() != other.getSourceDeliveryPrice()) return false;
        if (this.getDeliveryType() != other.getDeliveryType()) return false;
        if (this.isDiscountPackageFlag() != other.isDiscountPackageFlag()) return false;
        if (this.getDeliveryPrice() != other.getDeliveryPrice()) return false;
        if (this.getStoreId() != other.getStoreId()) return false;
        if (this.getActivityDiscountPrice() != other.getActivityDiscountPrice()) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.isSeckill() != other.isSeckill()) return false;
        if (this.getCancelOrderType() != other.getCancelOrderType()) return false;
        if (this.getCouponPrice() != other.getCouponPrice()) return false;
        if (this.getEnterpriseId() != other.getEnterpriseId()) return false;
        if (this.isRemindShipment() != other.isRemindShipment()) return false;
        if (this.isDel() != other.isDel()) return false;
        if (this.getPayStatus() != other.getPayStatus()) return false;
        if (this.isDelayedDelivery() != other.isDelayedDelivery()) return false;
        // Each object field counts as equal when both sides are null or when equals holds. A null
        // on only one side makes the orders unequal.
        final Object this$totalGoodsPrice = this.getTotalGoodsPrice();
        final Object other$totalGoodsPrice = other.getTotalGoodsPrice();
        if (this$totalGoodsPrice == null ? other$totalGoodsPrice != null : !this$totalGoodsPrice.equals(other$totalGoodsPrice))
            return false;
        // Date.equals compares millisecond instants, so two dates that format to the same second
        // but differ in milliseconds are unequal.
        final Object this$deliveryTime = this.getDeliveryTime();
        final Object other$deliveryTime = other.getDeliveryTime();
        if (this$deliveryTime == null ? other$deliveryTime != null : !this$deliveryTime.equals(other$deliveryTime))
            return false;
        final Object this$orderSn = this.getOrderSn();
        final Object other$orderSn = other.getOrderSn();
        if (this$orderSn == null ? other$orderSn != null : !this$orderSn.equals(other$orderSn)) return false;
        final Object this$paymentTime = this.getPaymentTime();
        final Object other$paymentTime = other.getPaymentTime();
        if (this$paymentTime == null ? other$paymentTime != null : !this$paymentTime.equals(other$paymentTime))
            return false;
        final Object this$handleTime = this.getHandleTime();
        final Object other$handleTime = other.getHandleTime();
        if (this$handleTime == null ? other$handleTime != null : !this$handleTime.equals(other$handleTime))
            return false;
        final Object this$completeTime = this.getCompleteTime();
        final Object other$completeTime = other.getCompleteTime();
        if (this$completeTime == null ? other$completeTime != null : !this$completeTime.equals(other$completeTime))
            return false;
        // Delegates to AuditDto.equals, which looks only at type. Audit objects attached to
        // different orders can therefore compare equal.
        final Object this$auditDto = this.getAuditDto();
        final Object other$auditDto = other.getAuditDto();
        if (this$auditDto == null ? other$auditDto != null : !this$auditDto.equals(other$auditDto)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$ts = this.getTs();
        final Object other$ts = other.getTs();
        if (this$ts == null ? other$ts != null : !this$ts.equals(other$ts)) return false;
        return true;
    }

    /**
     * Accepts any OrderDTOEntity, including subclasses, unless a subclass overrides it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderDTOEntity;
    }

    /**
     * Folds every field into one int by repeatedly multiplying by 59 and adding the field's hash.
     * Overflow wraps silently, which is harmless here. Starting from 1, a first contribution of 5
     * gives 1*59+5 = 64, and the next field starts from 64*59.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // A double is hashed through its 64-bit pattern, folded by XOR of the high and low 32
        // bits. Because doubleToLongBits collapses every NaN to one pattern, this agrees with the
        // Double.compare checks in equals.
        final long $activeDiscountTotalPrice = Double.doubleToLongBits(this.getActiveDiscountTotalPrice());
        result = result * PRIME + (int) ($activeDiscountTotalPrice >>> 32 ^ $activeDiscountTotalPrice);
        final long $originalPrice = Double.doubleToLongBits(this.getOriginalPrice());
        result = result * PRIME + (int) ($originalPrice >>> 32 ^ $originalPrice);
        final long $totalPrice = Double.doubleToLongBits(this.getTotalPrice());
        result = result * PRIME + (int) ($totalPrice >>> 32 ^ $totalPrice);
        result = result * PRIME + this.getOrderStatus();
        result = result * PRIME + this.getHasRefund();
        // Booleans add 79 when true and 97 when false, so a false flag still changes the hash
        // rather than adding zero.
        result = result * PRIME + (this.isEvaluation() ? 79 : 97);
        result = result * PRIME + this.getIncludeGoodsType();
        result = result * PRIME + this.getTotalQuantity();
        result = result * PRIME + this.getPayType();
        result = result * PRIME + this.getOrderNoSeq();
        result = result * PRIME + this.getCanRefundType();
        result = result * PRIME + (this.isOwnerDelFlag() ? 79 : 97);
        result = result * PRIME + this.getId();
        result = result * PRIME + this.getOrderAutoCloseTime();
        result = result * PRIME + this.getLadingType();
        result = result * PRIME + (this.isApproved() ? 79 : 97);
        result = result * PRIME + this.getLiveThemesId();
        result = result * PRIME + this.getSourceDeliveryPrice();
        result = result * PRIME + this.getDeliveryType();
        result = result * PRIME + (this.isDiscountPackageFlag() ? 79 : 97);
        result = result * PRIME + this.getDeliveryPrice();
        result = result * PRIME + this.getStoreId();
        result = result * PRIME + this.getActivityDiscountPrice();
        final long $userId = this.getUserId();
        // Folds the long the same way as the doubles. For example, userId 5 yields 5, and userId
        // 4294967296 (1 shifted left by 32) yields 1.
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        result = result * PRIME + (this.isSeckill() ? 79 : 97);
        result = result * PRIME + this.getCancelOrderType();
        result = result * PRIME + this.getCouponPrice();
        result = result * PRIME + this.getEnterpriseId();
        result = result * PRIME + (this.isRemindShipment() ? 79 : 97);
        result = result * PRIME + (this.isDel() ? 79 : 97);
        result = result * PRIME + this.getPayStatus();
        result = result * PRIME + (this.isDelayedDelivery() ? 79 : 97);
        final Object $totalGoodsPrice = this.getTotalGoodsPrice();
        // Null object fields add the constant 43. The BigDecimal hash depends on scale, consistent
        // with the scale-sensitive equals above.
        result = result * PRIME + ($totalGoodsPrice == null ? 43 : $totalGoodsPrice.hashCode());
        final Object $deliveryTime = this.getDeliveryTime();
        result = result * PRIME + ($deliveryTime == null ? 43 : $deliveryTime.hashCode());
        final Object $orderSn = this.getOrderSn();
        result = result * PRIME + ($orderSn == null ? 43 : $orderSn.hashCode());
        final Object $paymentTime = this.getPaymentTime();
        result = result * PRIME + ($paymentTime == null ? 43 : $paymentTime.hashCode());
        final Object $handleTime = this.getHandleTime();
        result = result * PRIME + ($handleTime == null ? 43 : $handleTime.hashCode());
        final Object $completeTime = this.getCompleteTime();
        result = result * PRIME + ($completeTime == null ? 43 : $completeTime.hashCode());
        final Object $auditDto = this.getAuditDto();
        result = result * PRIME + ($auditDto == null ? 43 : $auditDto.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $ts = this.getTs();
        result = result * PRIME + ($ts == null ? 43 : $ts.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order using the getters. Dates print via Date.toString
        // in the JVM default zone, not in the GMT+8 JSON pattern, and auditDto prints through its
        // own toString or as "null".
        return "OrderDTOEntity(activeDiscountTotalPrice=" + this.getActiveDiscountTotalPrice() + ", totalGoodsPrice=" + this.getTotalGoodsPrice() + ", originalPrice=" + this.getOriginalPrice() + ", deliveryTime=" + this.getDeliveryTime() + ", orderSn=" + this.getOrderSn() + ", totalPrice=" + this.getTotalPrice() + ", orderStatus=" + this.getOrderStatus() + ", hasRefund=" + this.getHasRefund() + ", isEvaluation=" + this.isEvaluation() + ", includeGoodsType=" + this.getIncludeGoodsType() + ", totalQuantity=" + this.getTotalQuantity() + ", payType=" + this.getPayType() + ", orderNoSeq=" + this.getOrderNoSeq() + ", canRefundType=" + this.getCanRefundType() + ", ownerDelFlag=" + this.isOwnerDelFlag() + ", id=" + this.getId() + ", orderAutoCloseTime=" + this.getOrderAutoCloseTime() + ", ladingType=" + this.getLadingType() + ", paymentTime=" + this.getPaymentTime() + ", isApproved=" + this.isApproved() + ", liveThemesId=" + this.getLiveThemesId() + ", sourceDeliveryPrice=" + this.getSourceDeliveryPrice() + ", handleTime=" + this.getHandleTime() + ", deliveryType=" + this.getDeliveryType() + ", completeTime=" + this.getCompleteTime() + ", discountPackageFlag=" + this.isDiscountPackageFlag() + ", auditDto=" + this.getAuditDto() + ", deliveryPrice=" + this.getDeliveryPrice() + ", storeId=" + this.getStoreId() + ", activityDiscountPrice=" + this.getActivityDiscountPrice() + ", userId=" + this.getUserId() + ", createTime=" + this.getCreateTime() + ", isSeckill=" + this.isSeckill() + ", cancelOrderType=" + this.getCancelOrderType() + ", couponPrice=" + this.getCouponPrice() + ", enterpriseId=" + this.getEnterpriseId() + ", remindShipment=" + this.isRemindShipment() + ", isDel=" + this.isDel() + ", payStatus=" + this.getPayStatus() + ", delayedDelivery=" + this.isDelayedDelivery() + ", ts=" + this.getTs() + ")";
    }

    /**
     * Non-static, so each instance keeps a hidden reference to the order that created it. Its
     * equals and hashCode ignore that reference and use only type.
     */
    public class AuditDto {
        private int type;

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Accepts any AuditDto regardless of its enclosing order. The canEqual check below
            // keeps the comparison symmetric if a subclass narrows it.
            if (!(o instanceof AuditDto)) return false;
            final AuditDto other = (AuditDto) o;
            if (!other.canEqual(this)) return false;
            if (this.getType() != other.getType()) return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof AuditDto;
        }

        /**
         * Uses the same scheme as the outer hashCode, so the result is 59 + type. For example,
         * type 2 hashes to 61.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getType();
            return result;
        }

        @Override
        public String toString() {
            // Printed with the outer class name as a prefix, matching the way
            // OrderDTOEntity.toString embeds it.
            return "OrderDTOEntity.AuditDto(type=" + this.getType() + ")";
        }
    }
}
