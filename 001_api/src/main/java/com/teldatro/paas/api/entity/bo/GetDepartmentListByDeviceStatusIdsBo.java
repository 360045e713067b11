package com.teldatro.paas.api.entity.bo;

import java.util.List;

import lombok.Data;

/**
 * 按设备ID获取门店及设备列表bo
 */
@Data
public class GetDepartmentListByDeviceStatusIdsBo {

    /**
     * 企业ID
     */
    private Integer groupId;

    /**
     * 是否获取AI NVR子设备（1是）
     */
    private Integer getAiNvrChildListFlag;

    /**
     * 设备ID列表
     */
    private List<Integer> deviceStatusIdList;
}
