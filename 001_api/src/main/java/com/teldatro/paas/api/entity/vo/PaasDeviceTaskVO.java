package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 删除设备AI视频流任务的消息（发往 Kafka）
 */
@Data
public class PaasDeviceTaskVO {

    /**
     * 算法编码
     */
    private String algoCode;

    /**
     * 设备平台id
     */
    private Integer deviceId;

    /**
     * 通道（算法业务类型）
     */
    private Integer channel;
}
