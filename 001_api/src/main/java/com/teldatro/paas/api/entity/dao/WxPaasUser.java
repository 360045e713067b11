package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (WxPaasUser)微信用户实体类
 */
@Data
@TableName(value = "wx_paas_user")
public class WxPaasUser {

    /**
     * Internal auto-increment key; openid, not this id, is the per-user WeChat value.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 微信openid，每个用户唯一
     */
    private String openid;
}
