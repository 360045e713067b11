/*
 * Lombok data holder linking an algorithm code to a model id and model name.
 */
package com.teldatro.paas.api.entity.model;

import lombok.Data;

@Data
public class AlgoCodeModel {

    private String algoCode;

    private Integer modelId;

    private String modelName;
}
