package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 *
 * 套餐订单号
 *
 */
@Data
public class SetUserAlgoInfoBo {
    /**
     * 套餐订单号
     */
    private String orderSn;
}
