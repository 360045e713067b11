/*
 * Row validity codes for table rows: 1 marks a valid row, 0 an invalid one.
 */
package com.teldatro.paas.api.constant;

/**
 * 数据行状态
 */
public enum RowStatusEnum {

    /**
     * 有效
     */
    Valid(1),
    /**
     * 无效
     */
    Invalid(0),
    ;

    private final Integer code;

    RowStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
