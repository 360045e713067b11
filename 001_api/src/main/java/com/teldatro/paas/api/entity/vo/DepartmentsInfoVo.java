package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 门店信息
 */
@Data
public class DepartmentsInfoVo {

    /**
     * 门店id
     */
    private Integer id;
    /**
     * 门店名称
     */
    private String name;
}
