/*
 * Serializable pairing of an enterprise id with an algorithm code.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class AlgoEnterpriseRightVO implements Serializable {

    private static final long serialVersionUID = -4642918416806450139L;

    private Long enterpriseId;

    private String algoCode;
}
