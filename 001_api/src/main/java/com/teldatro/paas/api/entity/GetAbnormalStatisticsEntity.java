/*
 * Plain Lombok data holder that pairs enterprise, device and result status with a count and two
 * strings of model text.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class GetAbnormalStatisticsEntity {

    private Integer enterpriseId;

    private Integer deviceId;

    private Integer resultStatus;

    private Integer num;

    private String modelIdentifiers;

    private String modelNames;
}
