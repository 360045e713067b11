package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 设备平台：获取我的信息
 */
@Data
public class GetMyInfoVo {

    /**
     * 是否超级管理员
     */
    private Integer isSuper;

    /**
     * 用户信息
     */
    private TeldatroUserInfoEntity data;
}
