package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 算法商品自定义参数，由商品备注（remarks）的 JSON 反序列化得到
 */
@Data
public class AlgoCustomParamsEntity {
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
     * 标签
     */
    private List<AlgoLabelEntity> labels;
}
