package com.teldatro.paas.api.entity;

import java.util.Date;

import lombok.Data;

/**
 * 将要过期和已经过期的算法服务（DeviceAlgoRelationInfoMapper.getAlgoServicesTimeOverList）
 */
@Data
public class AlgoServicesTimeOverEntity {
    /**
     * 企业编号
     */
    private Integer groupId;
    /**
     * 模型编号
     */
    private Integer modelId;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 有效期
     */
    private Date expire;
}
