/*
 * Describes the "my info" result in flat form: the fields of TeldatroUserInfoEntity sit beside
 * isSuper, where GetMyInfoVo nests them under data.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 接口：获取我的信息 返回
 */
@Data
public class NewGetMyInfoVo {

    /**
     * 是否超级管理员
     */
    private Integer isSuper;

    /**
     * An Integer, unlike the String userId in the DAOs.
     */
    private Integer userId;

    private String userName;

    private String showName;

    private String email;

    private String mobilePhone;

    /**
     * 国际码
     */
    private String nationalCode;

    /**
     * 企业id
     */
    private Integer groupId;

    /**
     * 企业名称
     */
    private String groupName;
}
