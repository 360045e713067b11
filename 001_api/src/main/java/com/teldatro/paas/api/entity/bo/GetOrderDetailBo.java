package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 获取订单详情bo
 */
@Data
public class GetOrderDetailBo {

    /**
     * 订单ID
     */
    private String id;
}
