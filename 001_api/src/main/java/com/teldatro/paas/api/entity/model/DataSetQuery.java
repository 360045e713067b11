/*
 * Paged search over data sets by a free-text string, extending the shared paging query.
 */
package com.teldatro.paas.api.entity.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldatro.paas.api.common.BaseQuery;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class DataSetQuery extends BaseQuery{

    private String queryStr;

    @JsonIgnore
    private Integer enterpriseId;
}
