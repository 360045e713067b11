package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 获取订单列表bo（原样转发给商城）
 */
@Data
public class GetOrderListBo {

    /**
     * 页数
     */
    private Integer pageNumber;

    /**
     * 每页数量
     */
    private Integer pageSize;

    /**
     * 订单状态（为空时不过滤，1-待付款）
     */
    private Integer orderStatus;
}
