package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 激活算法服务bo
 */
@Data
public class OperateBo {

    /**
     * 企业ID
     */
    private Integer enterpriseId;

    /**
     * 门店ID
     */
    private Integer deptId;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 来源
     */
    private Integer source;
}
