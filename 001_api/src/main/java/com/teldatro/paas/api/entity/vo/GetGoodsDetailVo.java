package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.Carousels;
import com.teldatro.paas.api.entity.GoodsDetails;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class GetGoodsDetailVo {
    private Integer categoryId; //分类id
    private String categoryName; //商品分类名
    private Integer enterpriseId; //企业id
    private Integer goodsId; //商品id
    private Integer goodsSkuId; //skuid
    private String goodsName; //商品名
    private String img; //商品图片
    private String description; //商品描述
    private BigDecimal price; //商品价格
    /**
     * minPrice and maxPrice are held separately from price, so each can be null independently of
     * the others.
     */
    private BigDecimal minPrice; //商品最小价格
    private BigDecimal maxPrice; //商品最大价格
    private String video; //商品视频
    private List<GoodsDetails> goodsDetails; //规格拼接
    private List<Carousels> carousels; //轮播图
    private String remarks; //商品备注
    private String scene; //商品场景
    private String deviceType; //设备类别
    private String baseInfo; //基础属性
    private String videoInfo; //视频属性
    private String networkInfo; //网络配置
    private String systemInfo; //平台接入
    private String aiInfo; //智能功能
    private String apiInfo; //接口类型
    private String envInfo; //环境指标
    private String physicalInfo; //物理特征
    /**
     * An Integer flag, so it may be null as well as any numeric value.
     */
    private Integer isDevice; //是否设备

}
