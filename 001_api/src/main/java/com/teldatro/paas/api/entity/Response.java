/*
 * Carries a uniform result envelope: a numeric code, a code name, a result text, an error flag and
 * an optional payload. Callers get a Builder through call() and pick one success or error method
 * to fill all five values. They then call build(), which copies those values into a fresh Response
 * through the Lombok-generated setters. Code 0 is the default success and code 1 the default
 * error, but overloads that take a code pass it through unchanged.
 */
package com.teldatro.paas.api.entity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class Response<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Integer SUCCESS_CODE = 0;

    private static final Integer COMMON_ERROR_CODE = 1;

    private int code;

    private String codename;

    private String result;

    private Boolean isError;

    private T data;

    public Response() {
    }


    /**
     * Every success and error method overwrites all five fields, so in a chain only the last call
     * counts; for example success(data).error("x") yields code 1 with a null payload.
     */
    public static final class Builder<T> {

        private int code;
        private String codename;
        private String result;
        private boolean IsError;
        private T Data;

        private Builder() {
        }

        /**
         * The returned Builder is raw, so payloads are plain Object. A String argument therefore
         * resolves to success(String info) and lands in result and codename rather than in data.
         */
        public static Builder call() {
            return new Builder();
        }

        public Builder<T> success() {
            this.code = SUCCESS_CODE;
            this.result = "成功";
            this.IsError = false;
            this.codename = "成功";
            this.Data = null;

            return this;
        }

        /**
         * The given code is stored as is, so success(2, "x") builds a non-error response with code
         * 2. A null code fails when it is unboxed into the int field.
         */
        public Builder<T> success(Integer code, String codename) {
            this.code = code;
            this.result = codename;
            this.IsError = false;
            this.codename = codename;
            this.Data = null;

            return this;
        }

        public Builder<T> success(T Data) {
            this.code = SUCCESS_CODE;
            this.result = "成功";
            this.IsError = false;
            this.codename = "成功";
            this.Data = Data;

            return this;
        }

        public Builder<T> error(String codename) {
            this.code = COMMON_ERROR_CODE;
            this.result = "失败";
            this.IsError = true;
            this.codename = codename;
            this.Data = null;

            return this;
        }

        public Builder<T> error(Integer code, String codename) {
            this.code = code;
            this.result = "失败";
            this.IsError = true;
            this.codename = codename;
            this.Data = null;

            return this;
        }

        public Builder<T> error(Integer code, String codename, T Data) {
            this.code = code;
            this.result = "失败";
            this.IsError = true;
            this.codename = codename;
            this.Data = Data;

            return this;
        }

        public Builder<T> error(Integer code, String codename, String result) {
            this.code = code;
            this.result = result;
            this.IsError = true;
            this.codename = codename;
            this.Data = null;

            return this;
        }

        public Builder<T> error(String codename, String result) {
            this.code = COMMON_ERROR_CODE;
            this.result = result;
            this.IsError = true;
            this.codename = codename;
            this.Data = null;

            return this;
        }

        /**
         * The info text fills both result and codename, unlike success(T), which uses the fixed
         * success string.
         */
        public Builder<T> success(T data, String info) {
            this.code = SUCCESS_CODE;
            this.result = info;
            this.IsError = false;
            this.codename = info;
            this.Data = data;

            return this;
        }

        public Builder<T> success(String info) {
            this.code = SUCCESS_CODE;
            this.result = info;
            this.IsError = false;
            this.codename = info;
            this.Data = null;

            return this;
        }


        /**
         * Each call creates a new Response from the current fields, so one builder can produce
         * several equal responses. The boolean flag is boxed into isError.
         */
        public Response<T> build() {
            Response<T> response = new Response<>();
            response.setCode(code);
            response.setCodename(codename);
            response.setResult(result);
            response.setIsError(IsError);
            response.setData(Data);

            return response;
        }
    }
}
