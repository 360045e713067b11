package com.teldatro.paas.api.entity.dto;

import com.teldatro.paas.api.entity.ShowroomQueueInfoEntity;
import com.teldatro.paas.api.entity.ShowroomQueueOverEventEntity;
import lombok.Data;

import java.util.List;

/**
 * 展厅：请求结束或者进队的控制信息
 */
@Data
public class ShowroomQueueDTO {

    /**
     * 绑定mac地址
     */
    private String mac;

    /**
     * 时间戳
     */
    private Long timeStamp;

    /**
     * 队列信息
     */
    private List<ShowroomQueueInfoEntity> queueInfo;

    /**
     * 请求结束会话事件
     */
    private List<ShowroomQueueOverEventEntity> queueOverEvent;
}
