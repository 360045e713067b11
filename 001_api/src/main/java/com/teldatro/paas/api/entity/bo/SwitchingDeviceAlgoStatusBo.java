/*
 * Carries a model id with an on or off status value.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 *
 * 这个实体类的名称是切换设备算法状态
 *
 */
@Data
public class SwitchingDeviceAlgoStatusBo {
    /**
     * 0:关闭 1:开启
     */
    private Integer deviceStatusId;

    private Integer modelId;
}
