/*
 * Paged query for the pictures of one data set, filterable by mark status, enterprise and label,
 * on top of the shared paging fields.
 */
package com.teldatro.paas.api.entity.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldatro.paas.api.common.BaseQuery;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DataSetPictureQuery extends BaseQuery{

    @NotNull(message = "数据集id不能为空")
    private Integer dataSetId;

    private Integer markStatus;

    private Integer enterpriseId;

    private Integer labelId;

    @JsonIgnore
    private List<Integer> pictureIds;
}
