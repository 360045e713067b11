package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 按算法获取门店及设备列表bo
 */
@Data
public class GetDepartmentListByAlgoBo {

    /**
     * 算法CODE
     */
    private String algoCode;

    /**
     * 企业ID
     */
    private Integer groupId;
}
