/*
 * Describes one page of order results with the counts and the page position.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.OrderInfoEntity;
import lombok.Data;

import java.util.List;

/**
 * 商城：订单列表（分页）
 */
@Data
public class GetOrderListVo {

    /**
     * The orders on this page only.
     */
    private List<OrderInfoEntity> records;

    /**
     * 总条数
     */
    private Integer total;

    /**
     * 每页条数
     */
    private Integer size;

    /**
     * 当前页
     */
    private Integer current;
}
