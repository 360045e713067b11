/*
 * Maps msg_send_log through MyBatis-Plus. The database-assigned id is its only mapped column.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (MsgSendLog)消息发送日志实体类
 */
@Data
@TableName(value = "msg_send_log")
public class MsgSendLog {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
