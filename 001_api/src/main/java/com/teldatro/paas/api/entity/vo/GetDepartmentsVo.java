/*
 * A list wrapper for store choices.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

/**
 * 用户可选门店列表
 */
@Data
public class GetDepartmentsVo {

    private List<DepartmentsInfoVo> rows;
}
