/*
 * Wraps a remote service reply as a code, a message, an error flag and a payload. The nested
 * Builder is obtained with call(), filled by success or error, and turned into a response by
 * build(). Success and error each set all four fields, so whichever of them is called last decides
 * the result.
 */
package com.teldatro.paas.api.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 远程服务（商城、设备平台）的响应包装
 */
@Data
public class HttpResponseEntity<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;

    private String message;

    private Boolean isError;

    private T data;

    public static final class Builder<T> {

        private int code;
        private String message;
        private boolean isError;
        private T data;

        private Builder() {
        }

        public static Builder call() {
            return new Builder();
        }

        public Builder<T> success(T data) {
            // Success always reports code 0 and a false error flag.
            this.code = 0;
            this.message = "成功";
            this.isError = false;
            this.data = data;
            return this;
        }

        public Builder<T> error(Integer code, String message) {
            // The code must not be null, because it is unboxed into an int field.
            this.code = code;
            this.message = message;
            this.isError = true;
            this.data = null;
            return this;
        }

        public HttpResponseEntity<T> build() {
            // If neither success nor error was called, the response has code 0, a null message and
            // isError false.
            HttpResponseEntity<T> response = new HttpResponseEntity<>();
            response.setCode(code);
            response.setMessage(message);
            response.setIsError(isError);
            response.setData(data);
            return response;
        }
    }
}
