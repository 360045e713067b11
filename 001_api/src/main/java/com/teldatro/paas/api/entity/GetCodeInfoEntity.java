package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 按平台标识查询的算法编码信息（AlgoVersionInfoMapper.getCodeInfo）
 */
@Data
public class GetCodeInfoEntity {
    /**
     * 模型编号
     */
    private Integer modelId;
    /**
     * 算法编码
     */
    private String algoCode;
}
