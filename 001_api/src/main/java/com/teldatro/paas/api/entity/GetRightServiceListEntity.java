/*
 * Lombok data holder for one service-list row; all fields are boxed, so unset ones read as null.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetRightServiceListEntity {
    private Integer id;
    private Integer modelId;
    private String modelName;
    private String modelEnglishName;
    private Integer modelType;
    private Integer usingNum;
    private Integer unUsingNum;
    private Integer endNum;
    private Integer status;
}
