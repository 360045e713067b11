/*
 * Response envelope for device platform and AI platform calls: numeric code, codename, message,
 * error flag and typed payload, with Lombok accessors.
 */
package com.teldatro.paas.api.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 远程服务（设备平台、AI平台）的响应包装
 */
@Data
public class RealGG<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;

    private String codename;

    private String message;

    private Boolean isError;

    private T data;
}
