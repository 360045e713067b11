/*
 * Carries the details of one device product. It holds identifiers, name, image, video and
 * description, plus a single price alongside a minimum and maximum price. It also carries lists of
 * detail entries and carousel images, and eight string-to-string maps that group specification
 * fields by topic. It holds no logic, so callers fill it and read it through its accessors.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.Carousels;
import com.teldatro.paas.api.entity.GoodsDetails;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Data
public class GetDeviceDetailVo {
    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 设备id
     */
    private Integer goodsId;

    /**
     * 设备sku
     */
    private Integer goodsSkuId;

    /**
     * 设备名称
     */
    private String goodsName;

    /**
     * 设备图片
     */
    private String img;

    /**
     * 设备介绍
     */
    private String description;

    /**
     * 设备价格
     */
    private BigDecimal price;
    /**
     * 设备最小价格
     */
    private BigDecimal minPrice;
    /**
     * 设备最大价格
     */
    private BigDecimal maxPrice;
    /**
     * 设备视频地址
     */
    private String video;

    /**
     * 商品详细信息
     */
    private List<GoodsDetails> goodsDetails;

    /**
     * 商品图片
     */
    private List<Carousels> carousels;

    /**
     * 算法信息
     */
    private List<String> algoInfo;

    /**
     * 设备类型
     */
    private String type;

    /**
     * 设备基础信息
     */
    private Map<String, String> baseInfo;

    /**
     * 视频处理信息
     */
    private Map<String, String> videoInfo;
    /**
     * 网络信息
     */
    private Map<String, String> networkInfo;

    /**
     * 系统信息
     */
    private Map<String, String> systemInfo;

    /**
     * AI芯片信息
     */
    private Map<String, String> aiInfo;

    /**
     * AI推理信息
     */
    private Map<String, String> apiInfo;

    /**
     * 电磁环境信息
     */
    private Map<String, String> envInfo;

    /**
     * 物理特性信息
     */
    private Map<String, String> physicalInfo;


}
