/*
 * Mall constants: package rights last 372 days, a year plus a seven-day bonus.
 */
package com.teldatro.paas.api.constant;

/**
 * 商城(OLUC)相关常量
 */
public class OlucConstant {

    /**
     * 套餐权益天数：365天(额外赠送7天)
     */
    public static final int packageRightDays = 365 + 7;

    private OlucConstant() {
    }
}
