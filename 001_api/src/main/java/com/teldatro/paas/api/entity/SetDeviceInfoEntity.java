package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 用户选择的设备
 */
@Data
public class SetDeviceInfoEntity {
    /**
     * 设备编号
     */
    private Integer devId;
    /**
     * mac
     */
    private String mac;
    /**
     * 设备名称
     */
    private String name;
    /**
     * 设备图片
     */
    private String img;
    /**
     * 设备类型
     */
    private String deviceType;
}
