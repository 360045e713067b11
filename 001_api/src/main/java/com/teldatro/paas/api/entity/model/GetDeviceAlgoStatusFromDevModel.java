/*
 * Lombok data holder grouping a list of algorithm status entities under one device status id.
 */
package com.teldatro.paas.api.entity.model;

import com.teldatro.paas.api.entity.AlgoStatusEntity;

import java.util.List;

import lombok.Data;

@Data
public class GetDeviceAlgoStatusFromDevModel {

    private Integer deviceStatusId;

    private List<AlgoStatusEntity> algoStatusList;

}
