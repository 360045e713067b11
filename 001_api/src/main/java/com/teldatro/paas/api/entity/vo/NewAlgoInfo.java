/*
 * Lombok @Data holder for an algorithm type, name, version and model.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class NewAlgoInfo {
    private Integer algoType;
    private String algoName;
    private String algoVersion;
    private String algoModel;
}
