/*
 * Lombok data holder for one supported algorithm's type, name and base version.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class NewSupportAlgoInfo {
    private Integer algoType;
    private String algoName;
    private String baseVersion;

}
