package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 订单完成bo
 */
@Data
public class CompleteOrderBo {

    /**
     * 订单ID
     */
    private String orderId;
}
