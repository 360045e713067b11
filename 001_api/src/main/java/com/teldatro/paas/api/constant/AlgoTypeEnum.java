/*
 * Integer codes for the algoType on a device binding: 1 for hardware algorithm services, 2 for
 * software ones.
 */
package com.teldatro.paas.api.constant;

/**
 * 算法服务类型（设备绑定关系上的 algoType）
 */
public enum AlgoTypeEnum {

    /**
     * 硬件算法
     */
    Hardware(1),
    /**
     * 软件算法
     */
    Soft(2),
    ;

    private final Integer code;

    AlgoTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
