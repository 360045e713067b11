/*
 * Paged algorithm-service result: total, page number and size, unbound and overdue counts, plus
 * separate algorithm and package lists.
 */
package com.teldatro.paas.api.entity.vo;

import java.util.List;

import lombok.Data;

@Data
public class GetAlgoServiceVo {

    private long count;//总数
    private int PageNumber;//第几页
    private int PageSize;//显示条数
    private long unBindNum;//未绑定算法
    private long overdueNum;//已过期数量
    private List<GetAlgoServiceEntity> myAlgoListVoList;
    private List<GetAlgoServiceEntity> myAlgoPackageList;
    private String platform;
}
