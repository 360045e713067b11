/*
 * Describes an algorithm service that a device can use. Other services of the same algorithm nest
 * in serviceList as instances of this class.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 设备可用的我的算法（同一算法的其余服务在 serviceList 中）
 */
@Data
public class GetMyAlgoByDeviceListVo {

    /**
     * 服务id
     */
    private Integer id;
    private String algoCode;
    private Integer modelId;
    private String algoId;
    private String img;
    private String name;
    private String desc;
    /**
     * 到期时间
     */
    private String expire;
    private String algoVersion;
    /**
     * Nested entries of this same class; each may hold its own serviceList.
     */
    private List<GetMyAlgoByDeviceListVo> serviceList;
}
