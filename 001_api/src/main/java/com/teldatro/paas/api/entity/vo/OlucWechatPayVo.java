package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 商城：微信支付下单结果
 */
@Data
public class OlucWechatPayVo {

    /**
     * 结果码，SUCCESS 为成功
     */
    private String resultCode;

    /**
     * 支付二维码链接
     */
    private String codeUrl;
}
