/*
 * Describes one algorithm goods item in a mall listing page, with price, timing, support flag,
 * labels and like data.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商城算法列表项
 */
@Data
public class GetAlgoListVo {

    /**
     * Identifies the enterprise, the goods item and the SKU together.
     */
    private Integer enterpriseId;
    private Integer goodsId;
    private Integer goodsSkuId;
    private String goodsName;
    private String img;
    /**
     * BigDecimal keeps the price exact for display and sums.
     */
    private BigDecimal price;
    private String description;
    /**
     * 发布时间
     */
    private String releaseTime;
    /**
     * 算法更新时间
     */
    private String algoUpdateTime;
    /**
     * 是否支持
     */
    private Integer isSupport;
    /**
     * 标签名称
     */
    private List<String> labels;
    /**
     * 当前用户是否点赞 1是 0否
     */
    private Integer isLike;
    /**
     * 点赞数
     */
    private Integer likeCount;
}
