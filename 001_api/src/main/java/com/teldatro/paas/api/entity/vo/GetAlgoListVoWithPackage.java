/*
 * Describes one page of algorithm listings offered in a package, along with text explaining the
 * package term.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 可打包购买的算法列表
 */
@Data
public class GetAlgoListVoWithPackage {

    /**
     * 总数
     */
    private Long total;
    /**
     * 每页条数
     */
    private Long size;
    /**
     * The items on this page; total counts every match.
     */
    private List<GetAlgoListVo> records;
    /**
     * 套餐期限说明
     */
    private String method;
}
