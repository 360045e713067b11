package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 下发设备算法bo：按服务ID，或按设备ID加算法英文名
 */
@Data
public class SetAlgoListBo {

    /**
     * 算法服务ID（设备算法关系ID）
     */
    private Integer serviceId;

    /**
     * 设备ID
     */
    private Integer deviceStatusId;

    /**
     * 算法英文名（算法CODE）
     */
    private String algoEnglishName;
}
