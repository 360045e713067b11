/*
 * Lombok data holder for one person's queue record in an area, with wait and service times.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class ShowroomQueueOverEventEntity {

    private Integer areaId;

    private Integer personId;

    private Integer waitTime;

    private Integer serviceTime;
}
