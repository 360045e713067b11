/*
 * Lombok data holder describing one module by ids, names, a device MAC, an H5 URL, preset and
 * department numbers, plus a nested list of supported-device entries.
 */
package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class ShowroomModuleEntity {

    private Integer id;

    private String name;

    private String enName;

    private String mac;

    private Integer deviceVideoId;

    private Integer modelId;

    private String h5Url;

    private Integer presetNo;

    private Integer depId;

    private String actionName;

    private List<ShowroomSupportDeviceEntity> supportDevice;
}
