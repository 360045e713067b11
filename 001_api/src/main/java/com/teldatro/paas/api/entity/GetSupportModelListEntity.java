/*
 * Lombok data holder pairing a device status id with supported-model entries.
 */
package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

@Data
public class GetSupportModelListEntity {
    /**
     * 设备状态
     */
    private Integer deviceStatusId;

    /**
     * 算法能支持的设备
     */
    private List<ModelSupportInfoEntity> modelSupportList;


}
