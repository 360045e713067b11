package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 商城微信支付订单状态bo
 */
@Data
public class OlucWechatOrderStatusBo {

    /**
     * 订单号
     */
    private String orderNo;
}
