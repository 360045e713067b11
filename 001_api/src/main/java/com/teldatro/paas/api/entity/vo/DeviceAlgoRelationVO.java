/*
 * Records whether one algorithm code is linked to one device MAC, plus a status and channel, as a
 * serializable holder with Lombok accessors.
 */
package com.teldatro.paas.api.entity.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeviceAlgoRelationVO implements Serializable {
    private static final long serialVersionUID = 4673463011253368579L;
    private String mac;
    private String algoCode;
    /**
     * 0-没有关联，1-有关联
     */
    private Integer relation;

    private Integer status;

    private Integer channelId;

    /**
     * Builds an unlinked entry (relation 0) for the given pair; status and channelId are left
     * null.
     */
    public static DeviceAlgoRelationVO getDefault(String algoCode, String mac) {
        DeviceAlgoRelationVO deviceAlgoRelationVO = new DeviceAlgoRelationVO();
        deviceAlgoRelationVO.setAlgoCode(algoCode);
        deviceAlgoRelationVO.setMac(mac);
        deviceAlgoRelationVO.setRelation(0);
        return deviceAlgoRelationVO;
    }
}
