/*
 * Describes an algorithm goods item suggested alongside another, with its id, name, image and
 * description.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 其他算法推荐
 */
@Data
public class GetOtherAlgoVo {

    /**
     * 商品id
     */
    private Integer goodId;

    private String name;

    private String img;

    /**
     * 商品描述
     */
    private String description;
}
