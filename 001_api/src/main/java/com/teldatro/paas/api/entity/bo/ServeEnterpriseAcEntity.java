package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 企业算法授权项
 */
@Data
public class ServeEnterpriseAcEntity {

    /**
     * 算法模型标识
     */
    private String modelIdentifier;
}
