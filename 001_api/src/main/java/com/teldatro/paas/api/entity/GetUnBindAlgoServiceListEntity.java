/*
 * Lombok holder for an unbound algorithm entry, keyed by a String algoId.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetUnBindAlgoServiceListEntity {
    private String algoId;
    private Integer algoType;
    private Integer orderType;
    private Integer unbindCount;
}
