/*
 * Groups device status entries and store difference tasks under one device model, along with the
 * model's names, icon and operation type.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.ShopsDiffEntity;
import lombok.Data;

import java.util.List;

@Data
public class GetDeviceGroupListVo {

    private Integer id;
    /**
     * 型号 名称
     */
    private String modelName;

    /**
     * 型号 英文名称
     */
    private String modelEnglishName;

    /**
     * 设备图标
     */
    private String icon;

    /**
     * 设备操作类型
     */
    private Integer operationType;

    /**
     * 设备状态暴露的信息
     */
    private List<DeviceStatusPojo> deviceList;

    /**
     * 门店差异任务列表
     */
    private List<ShopsDiffEntity> shopsDiffTaskList;
}
