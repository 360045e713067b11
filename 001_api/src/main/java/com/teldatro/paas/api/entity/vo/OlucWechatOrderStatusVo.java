package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 商城：微信支付订单状态
 */
@Data
public class OlucWechatOrderStatusVo {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 支付状态，如 NOTPAY、SUCCESS
     */
    private String tradeState;
}
