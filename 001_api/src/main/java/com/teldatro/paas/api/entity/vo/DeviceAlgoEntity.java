/*
 * Lombok-generated accessors carry a device algorithm's name and integer type.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class DeviceAlgoEntity {
    private String deviceAlgoName;

    private Integer deviceAlgoType;

}
