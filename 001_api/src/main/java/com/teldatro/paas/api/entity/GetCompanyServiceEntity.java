/*
 * Lombok bean pairing a groupId with a single modelNames string.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetCompanyServiceEntity {

    private Integer groupId;
    private String modelNames;

}
