package com.teldatro.paas.api.entity.bo;

import com.teldatro.paas.api.entity.DetectTimeListEntity;
import com.teldatro.paas.api.entity.SetDeviceInfoEntity;
import lombok.Data;

import java.util.List;

/**
 * Deprecated fields remain for compatibility; new callers should set algoCode and deviceInfos
 * instead.
 */
@Data
public class DeviceBindAlgoBo {

    /**
     * 所属分组
     */
    private Integer groupId;

    /**
     * 是否套装算法: 0-否 1-是
     * @deprecated 废弃字段
     */
    @Deprecated
    private Integer isPackage;

    /**
     * 模式ID
     */
    private Integer id;
    /**
     * 算法ID
     * @deprecated 废弃字段
     */
    @Deprecated
    private Integer algoId;
    /**
     * 模式套餐ID
     * @deprecated 废弃字段
     */
    @Deprecated
    private Integer modelId;
    /**
     * 模式套餐编码:算法Code
     */
    private String algoCode;
    /**
     * 算法列表（大于1为套装）
     * @deprecated 废弃字段
     */
    @Deprecated
    private List<Integer> algoIdList;
    /**
     * 设备列表
     */
    private List<SetDeviceInfoEntity> deviceInfos;
    /**
     * 定时检测时间列表
     */
    private List<DetectTimeListEntity> detectTimeList;
    /**
     * 是否异步,0:同步,1异步
     */
    private Integer isAsync;
}
