/*
 * Lombok data holder naming the package and device for an algorithm-removal task.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class DelAlgoTaskBo {
    /**
     * 套餐id
     */
    private Integer modelId;
    /**
     * 用于rabbitmq多实例之间区分队列
     */
    private String modelIdentifier;
    /**
     * 设备ID
     */
    private Integer deviceId;
}
