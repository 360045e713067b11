/*
 * Pairs consecutive numeric error codes starting at 10000 with message texts, and maps an integer
 * code back to its constant.
 */
package com.teldatro.paas.api.exception;

/**
 * @ClassName OpenPaasErrorCode
 **/
public enum OpenPaasErrorCode {

    SYSTEM_ERROR(10000, "系统内部错误"),
    STORE_NOT_INFO(10001, "缺少门店信息"),
    FOREIGN_INTERFACE_ERROR(10002, "远程接口调用报错,请查看日志"),
    PARAMS_FALSE(10003, "校验传参，传参报错"),
    CLIENT_INFO_NOT(10004, "缺少用户信息"),
    TOKEN_NOT_EXIST(10005, "缺少token信息"),
    TOKEN_NOT_INVALID(10006, "token失效"),
    ;

    final private int code;
    final private String text;

    OpenPaasErrorCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getErrorCode() {
        return this.code;
    }

    public String getErrorText() {
        return this.text;
    }

    @Override
    public String toString() {
        // For SYSTEM_ERROR this gives 10000, a colon, then its text.
        return this.getErrorCode() + ":" + this.getErrorText();
    }

    /**
     * A linear scan over values(); an unknown code such as 99999 falls back to SYSTEM_ERROR
     * instead of throwing, unlike the enum's generated valueOf(String).
     */
    public static OpenPaasErrorCode valueOf(int code) {
        for (OpenPaasErrorCode err : OpenPaasErrorCode.values()) {
            if (err.getErrorCode() == code) {
                return err;
            }
        }
        return SYSTEM_ERROR;
    }
}
