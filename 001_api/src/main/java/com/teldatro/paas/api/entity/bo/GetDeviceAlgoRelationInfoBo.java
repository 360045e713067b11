package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 获取设备算法关系信息bo
 */
@Data
public class GetDeviceAlgoRelationInfoBo {

    /**
     * 企业ID
     */
    private Integer groupId;

    /**
     * 页数
     */
    private Integer pageNumber;

    /**
     * 每页数量
     */
    private Integer pageSize;
}
