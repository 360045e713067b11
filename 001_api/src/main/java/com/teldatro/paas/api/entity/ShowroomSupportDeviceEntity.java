/*
 * Lombok data holder pairing an image string with a device type; it is the element type of
 * ShowroomModuleEntity.supportDevice.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class ShowroomSupportDeviceEntity {

    private String img;

    private String deviceType;
}
