/*
 * Describes the logged-in user as returned by the device platform, including the enterprise the
 * user belongs to.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 当前登录用户信息（设备平台“我的信息”中的用户）
 */
@Data
public class TeldatroUserInfoEntity {

    /**
     * 用户id
     */
    private Integer id;

    /**
     * The login name, shown apart from showName.
     */
    private String userName;

    /**
     * 显示名称
     */
    private String showName;

    private String email;

    private String mobilePhone;

    /**
     * 国际码，如 86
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
