/*
 * Describes a device goods item that an algorithm runs on, with its id, type and display fields.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 算法适用的设备商品
 */
@Data
public class GetAlgoDevVo {

    /**
     * 商品id
     */
    private Integer goodId;
    /**
     * 设备类型
     */
    private String type;
    private String name;
    private String img;
    private String description;
}
