package com.teldatro.paas.api.entity.bo;

import java.util.List;

import com.teldatro.paas.api.entity.DeviceAlgoConfigEntity;
import lombok.Data;

/**
 * 设备算法激活bo
 */
@Data
public class SetAlgoAlgoActivBo {

    /**
     * 设备ID
     */
    private Integer deviceStatusId;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 算法激活配置列表
     */
    private List<DeviceAlgoConfigEntity> configList;
}
