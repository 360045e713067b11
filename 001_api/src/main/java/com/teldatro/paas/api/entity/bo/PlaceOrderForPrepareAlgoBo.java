/*
 * Lombok data holder describing one SKU line for an order: product code, SKU ID, device ID and
 * MAC, quantity, and the numeric rights-source code.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class PlaceOrderForPrepareAlgoBo {

    /**
     * 商品编码
     */
    private String modelEnglishName;

    /**
     * 商品ID
     */
    private Integer skuId;

    /**
     * 设备id
     */
    private Integer deviceId;

    /**
     * 设备mac地址
     */
    private String mac;

    /**
     * SKU购买数量
     */
    private Integer num;

    /**
     * 权益来源
     * 1-自购，2-后台赠送，3-对公订单，4-合作伙伴购买，5-渠道分销，6-BIGPLUS赠送，7-策略直跳，8-授权，9-未充值，10-市场策略，11-市场渠道
     */
    private Integer rightFrom;
}
