package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商城订单列表中的订单：订单信息及其商品
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderInfoEntity extends OrderDTOEntity {
    /**
     * 订单商品列表
     */
    private List<OrderGoodsDTOListEntity> orderGoodsDTOList;
    /**
     * paas详情售卖类型
     */
    private Integer paasDetailType;
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 背景图片
     */
    private String backgroundImg;
}
