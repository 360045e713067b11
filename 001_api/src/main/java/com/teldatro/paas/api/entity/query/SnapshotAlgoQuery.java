/*
 * Identifies one algorithm snapshot by its algorithm code and version within an enterprise.
 */
package com.teldatro.paas.api.entity.query;

import java.io.Serializable;

import lombok.Data;

@Data
public class SnapshotAlgoQuery implements Serializable {

    private static final long serialVersionUID = 7403024300263253715L;

    private String algoCode;

    private String version;

    private Long enterpriseId;

}
