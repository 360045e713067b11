package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 获取商城商品列表bo
 */
@Data
public class GetGoodsListBo {

    /**
     * 页数
     */
    private Integer pageNumber;

    /**
     * 每页数量
     */
    private Integer pageSize;

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 分类ID
     */
    private Integer categoryId;

    /**
     * 门店ID
     */
    private Integer storeId;
}
