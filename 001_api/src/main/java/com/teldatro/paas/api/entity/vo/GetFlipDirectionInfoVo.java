package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 云台设备翻转方向信息
 */
@Data
public class GetFlipDirectionInfoVo {
    /**
     翻转方向
     */
    private Integer direction;

    /**
     翻转状态
     */
    private Integer flipStatus;
}
