/*
 * Holds integer filter ids plus a device types string, with Lombok-generated accessors.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class GetdeviceListByTagBo {

    private Integer depId;

    private Integer goodsId;

    private Integer modelId;

    private Integer sceneTagId;

    private String deviceTypes;

}
