/*
 * Describes one store with the devices it contains.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 按门店分组的设备列表
 */
@Data
public class GetDepartmentListByDeviceStatusIdsVo {

    /**
     * 门店id
     */
    private Integer id;
    /**
     * 门店名称
     */
    private String name;
    /**
     * The devices under this store, each with its algorithm data.
     */
    private List<DeviceStatusInfoEntity> deviceStatusList;
}
