package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 门店差异任务
 */
@Data
public class ShopsDiffEntity {
}
