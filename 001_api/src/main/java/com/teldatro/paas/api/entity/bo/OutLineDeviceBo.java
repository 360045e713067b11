/*
 * Lombok data holder for a device info ID and a restore flag that defaults to 1.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class OutLineDeviceBo {
    private Integer deviceinfoId;
    private Integer restore=1;
}
