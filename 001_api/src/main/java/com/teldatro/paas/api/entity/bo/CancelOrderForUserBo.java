package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 取消订单bo
 */
@Data
public class CancelOrderForUserBo {

    /**
     * 订单ID
     */
    private String id;
}
