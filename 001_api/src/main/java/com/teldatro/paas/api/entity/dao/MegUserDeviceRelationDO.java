/*
 * Maps the meg_user_device_relation table through MyBatis-Plus. Only the auto-increment id is
 * declared, so default CRUD touches no other column.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (MegUserDeviceRelation)消息 用户关联设备实体类
 */
@Data
@TableName(value = "meg_user_device_relation")
public class MegUserDeviceRelationDO {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
