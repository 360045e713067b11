package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 商城订单收货地址
 */
@Data
public class OrderAddressDTOEntity {
}
