package com.teldatro.paas.api.entity;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 算法模型详情（来自本地模型表或 AI 平台快照）
 */
@Data
public class ModelDetailEntity {
    /**
     * 模型编号
     */
    private Integer id;
    /**
     * 模型名称
     */
    private String modelName;
    /**
     * 模型英文名称
     */
    private String modelEnglishName;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 检测类型
     */
    private Integer checkType;
    /**
     * 模型算法类型
     */
    private Integer modelAlgoType;
    /**
     * 标签，逗号分隔
     */
    private String label;
    /**
     * 模型类型
     */
    private Integer modelType;
    /**
     * 是否商品
     */
    private Integer isGoods;
    /**
     * 商品编号
     */
    private Integer goodsId;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 描述
     */
    private String remark;
    /**
     * 图标
     */
    private String img;
    /**
     * 背景图片
     */
    private String backgroundImg;
    /**
     * 设备算法类型
     */
    private Integer deviceType;
    /**
     * 业务类型
     */
    private Integer businessType;
    /**
     * 灵敏度
     */
    private BigDecimal sensitivity;
    /**
     * 版本列表，最新的在前
     */
    private List<ModelVersionDetailEntity> versionList;
}
