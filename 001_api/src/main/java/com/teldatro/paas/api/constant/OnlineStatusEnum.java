/*
 * Online status codes for algorithm versions; only the online state, code 1, is defined.
 */
package com.teldatro.paas.api.constant;

/**
 * 算法版本上线状态
 */
public enum OnlineStatusEnum {

    /**
     * 已上线
     */
    On(1),
    ;

    private final Integer code;

    OnlineStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
