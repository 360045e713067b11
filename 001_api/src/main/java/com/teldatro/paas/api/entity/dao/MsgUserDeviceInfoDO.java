/*
 * Maps msg_user_device_info. Only the auto-increment id is declared, so other columns stay
 * unmapped.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (MsgUserDeviceInfo)消息 用户接收设备信息实体类
 */
@Data
@TableName(value = "msg_user_device_info")
public class MsgUserDeviceInfoDO {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
