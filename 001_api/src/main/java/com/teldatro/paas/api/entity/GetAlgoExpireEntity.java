package com.teldatro.paas.api.entity;

import java.util.Date;

import lombok.Data;

/**
 * 门店下将要过期和已经过期的设备算法（DeviceAlgoRelationInfoMapper.getAlgoExpireList）
 */
@Data
public class GetAlgoExpireEntity {
    /**
     * 设备编号
     */
    private Integer deviceId;
    /**
     * 设备 MAC
     */
    private String mac;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 有效期
     */
    private Date expire;
}
