package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 设备上单个算法的状态（下载状态、运行状态）
 */
@Data
public class DeviceAlgoStatusEntity {
    /**
     * 算法名称
     */
    private String algoName;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 运行状态：1 运行中，0 未运行
     */
    private Integer status;
    /**
     * 下载状态：2 已下载（已激活），0 未下载
     */
    private Integer downloadStatus;
}
