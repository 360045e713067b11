/*
 * Holds a device status id and its flip status as integers.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class Fr3GetFlipStatusVo {
    private Integer deviceStatusId;
    private Integer flipStatus;
}
