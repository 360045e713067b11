/*
 * Filters an enterprise's algorithms by a list of codes, version, model name, deploy type and
 * model property, with paging.
 */
package com.teldatro.paas.api.entity.query;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AlgoEnterpriseQuery implements Serializable {

    private static final long serialVersionUID = 970415810171103039L;

    private List<String> algoCode;

    private String version;

    private Long enterpriseId;

    private String modelName;

    private Integer deployType;

    private Integer modelProperty;

    /**
     * Paging defaults to current 1 and size 10 when the caller leaves them unset.
     */
    private int current = 1;

    private int size = 10;

}
