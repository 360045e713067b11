/*
 * Describes the platform's reply to a config save; the nested DataInfo holds the device's own code
 * and message.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 设备平台：保存设备算法配置结果，errno 为 "200000" 时成功
 */
@Data
public class SetAlgoDetailConfigVo {

    private String errno;

    private String msg;

    /**
     * The device-level result, checked separately from the outer errno.
     */
    private DataInfo data;

    /**
     * 设备返回的结果
     */
    @Data
    public static class DataInfo {

        private String errno;

        private String msg;
    }
}
