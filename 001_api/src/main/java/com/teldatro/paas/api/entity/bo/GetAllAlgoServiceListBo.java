package com.teldatro.paas.api.entity.bo;

import java.util.List;

import lombok.Data;

/**
 * 获取全部算法服务列表bo
 */
@Data
public class GetAllAlgoServiceListBo {

    /**
     * 企业ID
     */
    private Integer groupId;

    /**
     * 门店ID列表
     */
    private List<Integer> depIds;

    /**
     * 模型算法类型
     */
    private Integer modelAlgoType;

    /**
     * 检查类型
     */
    private Integer checkType;
}
