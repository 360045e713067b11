/*
 * Lombok bean linking an algoCode string to modelId and algoId, all nullable.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetCodeListEntity {

    private String algoCode;
    private Integer modelId;
    private Integer algoId;

}
