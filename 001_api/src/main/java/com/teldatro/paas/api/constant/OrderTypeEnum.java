/*
 * Order type codes; only the standalone purchase, code 0, is defined here.
 */
package com.teldatro.paas.api.constant;

/**
 * 订购类型：单独购买或套餐
 */
public enum OrderTypeEnum {

    /**
     * 单独购买
     */
    Alone(0),
    ;

    private final Integer code;

    OrderTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
