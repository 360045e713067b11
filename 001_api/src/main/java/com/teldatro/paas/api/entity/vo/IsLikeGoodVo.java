/*
 * Lombok @Data holder whose single field, goodId, may be null.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class IsLikeGoodVo {
    private Integer goodId;
}
