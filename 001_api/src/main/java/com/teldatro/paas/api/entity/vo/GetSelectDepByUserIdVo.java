package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 设备平台：用户可选门店
 */
@Data
public class GetSelectDepByUserIdVo {

    /**
     * 门店id
     */
    private Integer id;

    /**
     * 门店名称
     */
    private String name;
}
