package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 机具信息查询参数
 */
@Data
public class ParamDeviceInfoEntity {
    /**
     * 企业编号
     */
    private Integer groupId;
    /**
     * 部门编号
     */
    private Integer depId;
    /**
     * 机具编号列表
     */
    private List<Integer> deviceIds;
}
