/*
 * Unchecked exception that keeps an integer code and a message apart from the Throwable message.
 * Constructors given a raw code build the Throwable message as code:message. Constructors given an
 * OpenPaasErrorCode copy its code and text. getErrCode and getErrMsg read back the stored pair.
 */
package com.teldatro.paas.api.exception;

import org.apache.commons.lang3.StringUtils;

/**
 * @ClassName OpenPaasException
 **/
public class OpenPaasException extends RuntimeException {


    /**
     * Stays 0 whenever a constructor without a code is used.
     */
    private int errCode;

    private String errMsg;

    public OpenPaasException() {
    }


    public OpenPaasException(String message, Throwable cause) {
        super(message, cause);
        this.errMsg = message;
    }


    public OpenPaasException(String message) {
        super(message);
        this.errMsg = message;
    }


    /**
     * errMsg stays null here; only getMessage() reflects the cause.
     */
    public OpenPaasException(Throwable cause) {
        super(cause);
    }

    public OpenPaasException(int errCode, String errMsg) {
        super(errCode + ":" + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public OpenPaasException(int errCode, String errMsg, Throwable cause) {
        super(errCode + ":" + errMsg, cause);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * Calls the no-arg super, so getMessage() is null. Only errMsg holds the text, with errorMsg
     * appended after a colon when it is non-empty.
     */
    public OpenPaasException(OpenPaasErrorCode errorCode, String errorMsg) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(errorCode.getErrorText());

        if (StringUtils.isNotEmpty(errorMsg)) {
            strBuilder.append(":").append(errorMsg);
        }
        this.errCode = errorCode.getErrorCode();
        this.errMsg = strBuilder.toString();

    }

    public OpenPaasException(OpenPaasErrorCode errorCode) {
        super(errorCode.getErrorText());
        this.errCode = errorCode.getErrorCode();
        this.errMsg = errorCode.getErrorText();

    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

}
