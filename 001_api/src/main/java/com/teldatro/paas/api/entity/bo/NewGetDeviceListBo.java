/*
 * Holds device-list filters by department, algorithm ids, model and algorithm code, plus paging,
 * leveling and device types.
 */
package com.teldatro.paas.api.entity.bo;

import java.util.List;

import lombok.Data;

@Data
public class NewGetDeviceListBo {

    /**
     * 部门id
     */
    private Integer depId;

    /**
     * 一阶/二阶算法集
     */
    private List<Integer> algoIds;

    /**
     * 算法模型id
     */
    private Integer modelId;

    /**
     * 算法CODE
     */
    private String algoCode;

    /**
     * 页数
     */
    private Integer pageNumber;

    /**
     * 每页数量
     */
    private Integer pageSize;


    /**
     * 是否参与平衡机 1:参与  0:不参与
     */
    private Integer isLeveling;

    /**
     * 设备类型 72：摄像机，73：边缘盒子
     */
    private List<String> deviceTypes;

}
