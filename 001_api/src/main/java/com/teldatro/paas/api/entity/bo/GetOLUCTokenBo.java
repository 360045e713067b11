/*
 * Holds three string fields; Lombok @Data generates accessors, equality and toString.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class GetOLUCTokenBo {

    private String p;

    private String u;

    private String n;

}
