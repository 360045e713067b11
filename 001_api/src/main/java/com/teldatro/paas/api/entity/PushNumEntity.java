package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 用户的推送数量
 */
@Data
public class PushNumEntity {
    /**
     * 用户编号
     */
    private Integer userId;
    /**
     * 推送数量
     */
    private Integer num;
}
