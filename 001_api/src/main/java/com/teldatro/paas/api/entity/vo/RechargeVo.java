/*
 * Lombok data holder for recharge identifiers; unset int fields read as 0.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class RechargeVo {

    private int id;
    private int bindInfoId;
    private String orderSn;
}
