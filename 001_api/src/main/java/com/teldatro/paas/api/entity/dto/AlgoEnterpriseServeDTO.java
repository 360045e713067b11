/*
 * Serializable Lombok data holder tying an enterprise's service, by name, id and type, to the
 * algorithm package code behind it, with a category field separating deployment kinds.
 */
package com.teldatro.paas.api.entity.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class AlgoEnterpriseServeDTO implements Serializable{
    private static final long serialVersionUID = -4966990206579020857L;
    /**
     * 服务名称，如门店预测， 排班预测
     */
    private String serveName;
    /**
     * 服务对应算法包名
     */
    private String modelCode;
    /**
     * 服务类型
     */
    private Integer serveType;
    /**
     * 服务ID
     */
    private Integer serveId;
    /**
     * 企业ID
     */
    private Long enterpriseId;
    /**
     * 类别分开，私有化、平台型
     */
    private Integer category;

}
