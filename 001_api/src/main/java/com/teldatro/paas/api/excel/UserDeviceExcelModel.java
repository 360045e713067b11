/*
 * Row model for easypoi Excel import or export with a single column, 30 wide, bound to deviceMac;
 * Lombok supplies accessors and field-based equals/hashCode.
 */
package com.teldatro.paas.api.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * @ClassName UserDeviceExcelModel
 **/
@Getter
@Setter
@EqualsAndHashCode
public class UserDeviceExcelModel {

    @Excel(name = "mac地址", width = 30)
    private String deviceMac;
}
