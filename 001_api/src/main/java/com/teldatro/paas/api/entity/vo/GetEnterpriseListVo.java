package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 用户所属企业
 */
@Data
public class GetEnterpriseListVo {

    /**
     * 企业id
     */
    private Integer id;
    /**
     * 企业名称
     */
    private String name;
}
