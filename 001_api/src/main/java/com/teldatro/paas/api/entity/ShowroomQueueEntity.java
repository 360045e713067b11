/*
 * Groups two lists in one Lombok data holder: per-area queue figures and finished-queue events.
 */
package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class ShowroomQueueEntity {

    private List<ShowroomQueueInfoEntity> queueInfo;

    private List<ShowroomQueueOverEventEntity> queueOverEvent;
}
