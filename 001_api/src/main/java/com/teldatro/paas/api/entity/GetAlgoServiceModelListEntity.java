/*
 * Lombok @Data bean of nine nullable fields: id, two name strings, three Integer type codes, icon,
 * backgroundImg and aiModelId.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetAlgoServiceModelListEntity {

    private Integer id;
    private String modelName;
    private String modelEnglishName;
    private Integer checkType;
    private Integer modelType;
    private Integer modelAlgoType;
    private String icon;
    private String backgroundImg;
    private Integer aiModelId;

}
