package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 获取商城（OLUC）token 的用户信息
 */
@Data
public class GetOLUCTokenEntity {
    /**
     * 用户编号
     */
    private Integer userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 手机号
     */
    private String phone;
}
