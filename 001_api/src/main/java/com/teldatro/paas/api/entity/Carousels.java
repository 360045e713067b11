package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 商品轮播图
 */
@Data
public class Carousels {
    /**
     * 图片地址
     */
    private String img;
}
