/*
 * Query parameters for the labels of one data set, optionally narrowed by enterprise and label
 * name; validation rejects a missing data set id.
 */
package com.teldatro.paas.api.entity.model;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DataSetLabelQuery {

    @NotNull(message = "数据集id不能为空")
    private Integer dataSetId;

    private Integer enterpriseId;

    private String labelName;
}
