package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.AlgoLabelEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class GetGoodsListVo {

    private Integer categoryId;
    /**
     * 分类名字
     */
    private String categoryName;

    private Integer enterpriseId;

    private Integer goodsId;

    private Integer goodsSkuId;

    private String goodsName;

    private String img;

    /**
     * 商品描述
     */
    private String description;

    private BigDecimal price;

    private String remarks;

    /**
     * 算法版本
     */
    private String algoVersion;

    /**
     * 应用场景
     */
    private String scene;

    /**
     * 算法授权天数
     */
    private Integer days;

    /**
     * 算法发布日期
     */
    private String releaseTime;

    /**
     * 算法更新时间
     */
    private String algoUpdateTime;

    /**
     * serve算法名称
     */
    private String deviceAlgoName;


    private String model;


    private Integer deviceAlgoType;

    private Integer checkType;

    /**
     * Holds AlgoLabelEntity objects directly, so changes to that entity alter this object's shape.
     */
    private List<AlgoLabelEntity> labels;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 软硬件信息
     */
    private String baseInfo;

    /**
     * 视频信息
     */
    private String videoInfo;

    /**
     * 网络信息
     */
    private String networkInfo;

    /**
     * 系统信息
     */
    private String systemInfo;
    /**
     * AI 信息
     */
    private String aiInfo;
    /**
     * API信息
     */
    private String apiInfo;
    /**
     * 环境信息
     */
    private String envInfo;
    /**
     * 物理信息
     */
    private String physicalInfo;


    /**
     * A list of SKU ids kept alongside the single goodsSkuId; nothing here ties the two
     * together.
     */
    private List<Integer> goodsSkuIdList;

    /**
     * 是否支持
     * 1支持 0不支持
     */
    private Integer isSupport;
}
