package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 商城微信支付bo
 */
@Data
public class OlucWechatPayBo {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 门店ID
     */
    private Integer storeId;

    /**
     * 支付方式
     */
    private Integer payType;
}
