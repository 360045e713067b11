/*
 * Lombok data holder carrying only the orderSn string.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class RechargeBo {
    private String orderSn;
}
