package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 商城（OLUC）分页数据
 */
@Data
public class OlucPage<T> {
    /**
     * 总条数
     */
    private Long total;
    /**
     * 每页条数
     */
    private Long size;
    /**
     * 当前页数据
     */
    private List<T> records;
}
