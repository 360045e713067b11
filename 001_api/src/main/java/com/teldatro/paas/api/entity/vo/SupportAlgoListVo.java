/*
 * Serializable Lombok data holder for an algorithm's type and name, with a fixed serialVersionUID.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class SupportAlgoListVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer algoType;
    private String algoName;

}
