/*
 * Names one order by id together with its new tradeState. @NotNull rejects only null, so an empty
 * string passes.
 */
package com.teldatro.paas.api.entity.dao;

import lombok.Getter;
import lombok.Setter;

import javax.validation.constraints.NotNull;

@Getter
@Setter
public class PayOrderQuery {

    @NotNull(message = "id不能为空")
    private Integer id;

    @NotNull(message = "更改数据不能为空")
    private String tradeState;


}
