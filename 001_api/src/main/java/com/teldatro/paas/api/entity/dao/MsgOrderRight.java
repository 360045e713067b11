/*
 * Maps a msg_order_right row: a database-generated id, the owning user and an expiry date.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * (MsgOrderRight)用户和所属消息及订单的关系实体类
 */
@Data
@TableName(value = "msg_order_right")
public class MsgOrderRight {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * An Integer here, unlike the String userId of other entities.
     */
    private Integer userId;

    /**
     * 有效期
     */
    private Date expire;
}
