package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 设备上单个算法的详细配置
 */
@Data
public class AlgoDetailConfigsEntity {
    /**
     * 算法名称
     */
    private String algoName;
    /**
     * 是否启用：1 启用，0 停用
     */
    private Integer enable;
    /**
     * 检测时间段
     */
    private List<DetectTimeListEntity> detectTimeList;
}
