/*
 * Maps an algorithm code to its integer business type.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 算法编码的业务类型（AlgoVersionInfoMapper.getBusinessTypeList 的结果）
 */
@Data
public class GetBusinessTypeListVo {

    private String algoCode;
    private Integer businessType;
}
