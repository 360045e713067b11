/*
 * Lombok bean holding groupId, nowTime, endTime and a supportIds list, all null until set.
 */
package com.teldatro.paas.api.entity;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class GetAlgoServiceListEntity {

    private Integer groupId;
    private Date nowTime;
    private Date endTime;
    private List<Integer> supportIds;

}
