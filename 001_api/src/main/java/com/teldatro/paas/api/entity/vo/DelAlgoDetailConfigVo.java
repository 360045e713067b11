/*
 * Gives the delete request its own type while reusing every field of SetAlgoDetailConfigVo
 * unchanged.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class DelAlgoDetailConfigVo  extends SetAlgoDetailConfigVo {
}
