/*
 * Describes a device within a store, with the name of its enabled algorithm and the list of
 * algorithm codes it has activated.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 门店下的设备及其算法信息
 */
@Data
public class DeviceStatusInfoEntity {

    /**
     * 设备id
     */
    private Integer id;
    /**
     * mac and name are copied from the device record for display.
     */
    private String mac;
    private String name;
    /**
     * 已启用的算法
     */
    private String algoName;
    /**
     * 已激活的算法编码
     */
    private List<String> algoCodeList;
}
