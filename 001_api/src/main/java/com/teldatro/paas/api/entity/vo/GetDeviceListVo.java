/*
 * Describes one device goods item in a mall device list.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 商城设备列表项
 */
@Data
public class GetDeviceListVo {

    /**
     * 商品id
     */
    private Integer goodId;
    private String name;
    private String img;
    private String description;
    /**
     * 设备类型
     */
    private String type;
}
