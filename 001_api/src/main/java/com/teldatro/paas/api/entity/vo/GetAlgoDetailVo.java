/*
 * Describes the mall detail page of an algorithm goods item: price range, media, rich detail
 * sections, version and release data, and the viewer's like state.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.Carousels;
import com.teldatro.paas.api.entity.GoodsDetails;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商城算法详情
 */
@Data
public class GetAlgoDetailVo {

    private Integer enterpriseId;
    private Integer goodsId;
    private Integer goodsSkuId;
    private String goodsName;
    private String img;
    private String description;
    /**
     * BigDecimal keeps prices exact; price is the chosen SKU's price, with minPrice and maxPrice
     * giving the range.
     */
    private BigDecimal price;
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
    private String video;
    private List<GoodsDetails> goodsDetails;
    private List<Carousels> carousels;
    private String remark;
    /**
     * 适用场景
     */
    private String scene;
    /**
     * 版本号
     */
    private String version;
    /**
     * Both times are preformatted strings, not dates.
     */
    private String releaseTime;
    private String updateTime;
    /**
     * 点赞数
     */
    private Integer likeCount;
    /**
     * 当前用户是否点赞 1是 0否
     */
    private Integer isLike;
}
