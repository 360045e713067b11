/*
 * Plain Lombok data holder carrying devId, algoId and algoName, with generated accessors.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetAlgoCountByDevEntity {

    private Integer devId;
    private Integer algoId;
    private String algoName;
}
