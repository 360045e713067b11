/*
 * Sale type codes for PaaS order details: 0 unknown, 1 single algorithm, 2 algorithm package, 3
 * device.
 */
package com.teldatro.paas.api.constant;

/**
 * paas 订单详情的售卖类型
 */
public enum PaasDetailTypeEnum {

    /**
     * 未知
     */
    UnKnow(0),
    /**
     * 算法
     */
    AI(1),
    /**
     * 算法套餐
     */
    AIPackage(2),
    /**
     * 设备
     */
    Device(3),
    ;

    private final Integer code;

    PaasDetailTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
