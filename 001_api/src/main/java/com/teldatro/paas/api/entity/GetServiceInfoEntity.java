/*
 * Lombok @Data generates accessors, equals and hashCode over all seven fields, each defaulting to
 * null.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetServiceInfoEntity {

    private Integer modelId;
    private Integer algoType;
    private Integer orderId;
    private Integer orderType;
    private Integer unbindCount;
    private Integer endingCount;
    private String algoCode;
}
