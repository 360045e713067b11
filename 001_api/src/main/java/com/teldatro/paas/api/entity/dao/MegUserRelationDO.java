/*
 * Maps the meg_user_relation table. Only the auto-increment id is declared, so MyBatis-Plus maps
 * no other column.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (MegUserRelation)消息 用户关联用户信息实体类
 */
@Data
@TableName(value = "meg_user_relation")
public class MegUserRelationDO {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
