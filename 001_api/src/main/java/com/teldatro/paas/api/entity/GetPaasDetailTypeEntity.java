/*
 * Lombok bean holding a paasDetailType code with backgroundImg and deviceType strings.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetPaasDetailTypeEntity {

    private Integer paasDetailType;
    private String backgroundImg;
    private String deviceType;

}
