/*
 * Integer codes for a model's type; only the custom model type, code 2, is defined.
 */
package com.teldatro.paas.api.constant;

/**
 * 算法模型类型
 */
public enum ModelTypeEnum {

    /**
     * 定制模型
     */
    Special(2),
    ;

    private final Integer code;

    ModelTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
