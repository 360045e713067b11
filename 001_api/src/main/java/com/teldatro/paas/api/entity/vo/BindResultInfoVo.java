package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 设备绑定算法结果
 */
@Data
public class BindResultInfoVo {

    /**
     * 是否成功 1成功 0失败
     */
    private Integer isSuccess;
    /**
     * 设备id
     */
    private Integer devId;
    /**
     * mac sits beside devId so that a result can be matched to its device.
     */
    private String mac;
    /**
     * 失败原因
     */
    private String error;
}
