/*
 * Serializable Lombok data holder pairing user and device status ids with a rule request body.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class AlgoRule implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer userId;

    private Integer deviceStatusId;

    private SetRuleBody req;
}
