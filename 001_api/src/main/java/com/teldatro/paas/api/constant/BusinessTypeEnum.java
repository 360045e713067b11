/*
 * Integer codes for an algorithm's business type, used as the AI platform channel: 1 shop, 2
 * custom.
 */
package com.teldatro.paas.api.constant;

/**
 * 算法业务类型（AI 平台的 channel）
 */
public enum BusinessTypeEnum {

    /**
     * 商铺业务算法
     */
    shop(1),
    /**
     * 定制算法
     */
    bird(2),
    ;

    private final Integer code;

    BusinessTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
