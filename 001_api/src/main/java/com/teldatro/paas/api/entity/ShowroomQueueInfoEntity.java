/*
 * Lombok data holder for one area's queue figures: current person count plus average and total
 * wait time.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class ShowroomQueueInfoEntity {

    private Integer areaId;

    private Integer curPersonNum;

    private Integer avgWaitTime;

    private Integer totalWaitTime;
}
