/*
 * Lombok data holder pairing a device status id with an algorithm code and model name.
 */
package com.teldatro.paas.api.entity.model;

import lombok.Data;

@Data
public class AlgoAlgoActiveModel {

    private Integer deviceStatusId;

    private String algoCode;

    private String modelName;

}
