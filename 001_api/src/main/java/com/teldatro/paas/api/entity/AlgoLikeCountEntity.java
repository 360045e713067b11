package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 算法（商品）点赞数量
 */
@Data
public class AlgoLikeCountEntity {
    /**
     * 算法编号（商品编号）
     */
    private Integer algoId;
    /**
     * 点赞数量
     */
    private Integer num;
}
