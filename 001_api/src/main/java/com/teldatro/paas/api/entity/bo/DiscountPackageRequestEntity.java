package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 套餐关系（下单时原样转发给商城，本服务不读取其内容）
 */
@Data
public class DiscountPackageRequestEntity {
}
