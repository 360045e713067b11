package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 *
 * 设备信息id
 *
 */
@Data
public class UpgradeDeviceVo {
    /**
     * 设备信息id
     */
    private Integer deviceinfoId;
}
