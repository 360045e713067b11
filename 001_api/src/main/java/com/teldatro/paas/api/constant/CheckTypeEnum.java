/*
 * Integer codes for a model's checkType: 1 means detection on the device, 2 in the cloud, the same
 * values as AlgoTypeEnum.
 */
package com.teldatro.paas.api.constant;

/**
 * 算法检测类型（算法模型上的 checkType），取值与 AlgoTypeEnum 一致
 */
public enum CheckTypeEnum {

    /**
     * 设备端检测
     */
    Hardware(1),
    /**
     * 云端检测
     */
    Soft(2),
    ;

    private final Integer code;

    CheckTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
