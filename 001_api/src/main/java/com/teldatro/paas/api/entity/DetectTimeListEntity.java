package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 算法检测时间段，时间格式 HH:mm:ss
 */
@Data
public class DetectTimeListEntity {
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
}
