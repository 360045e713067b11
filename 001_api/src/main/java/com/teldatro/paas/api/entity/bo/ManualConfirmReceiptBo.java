package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 手动确认收货bo（原样转发给商城）
 */
@Data
public class ManualConfirmReceiptBo {

    /**
     * 订单ID
     */
    private String id;
}
