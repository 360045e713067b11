package com.teldatro.paas.api.entity.bo;

import java.util.List;

import lombok.Data;

/**
 * 获取设备支持的算法CODE列表bo
 */
@Data
public class GetDeviceSupportAlgoCodeListBo {

    /**
     * 设备ID列表
     */
    private List<Integer> deviceStatusIdList;
}
