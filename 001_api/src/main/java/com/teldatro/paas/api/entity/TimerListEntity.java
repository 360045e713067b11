package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 算法视频流任务的执行时间段，时间格式 HH:mm:ss
 */
@Data
public class TimerListEntity {
    /**
     * 开始时间
     */
    private String starTime;
    /**
     * 结束时间
     */
    private String endTime;
}
