/*
 * Describes a purchased algorithm model: id, name and algorithm code.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 企业已购算法模型（UserAlgoMapper.getAlgoModuleList 的结果）
 */
@Data
public class GetAlgoModuleServiceListVo {

    private Integer modelId;
    private String modelName;
    private String algoCode;
}
