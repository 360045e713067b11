package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 解绑设备算法bo
 */
@Data
public class UnbindingDeviceBo {

    /**
     * 算法服务ID（设备算法关系ID）
     */
    private Integer id;
}
