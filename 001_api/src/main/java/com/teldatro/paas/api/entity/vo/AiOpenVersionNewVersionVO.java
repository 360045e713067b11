/*
 * Serializable value describing one algorithm version, with its update channel, deploy type and
 * deploy time kept as text.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class AiOpenVersionNewVersionVO implements Serializable {

    private static final long serialVersionUID = 2065295561116058376L;

    private Long id;

    private String algoCode;

    private String version;
    /**
     * 更新渠道
     */
    private Integer channel;
    /**
     * 部署类型
     */
    private Integer deployType;
    /**
     * 是否是设备的版本
     */
    private Boolean isDevice = false;

    private String deployTime;
}
