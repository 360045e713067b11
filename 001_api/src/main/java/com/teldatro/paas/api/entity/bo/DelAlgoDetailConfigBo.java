/*
 * Lombok request body naming a device status and the algorithm-name and channel-id pairs to
 * delete.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

import java.util.List;

@Data
public class DelAlgoDetailConfigBo {

    private Integer deviceStatusId;
    private List<delAlgoListEntity> delAlgoList;

    @Data
    public static class delAlgoListEntity { private String algoName; private String chnId;}
}
