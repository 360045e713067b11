/*
 * A join row that links a CMS user id to a role id. Each row holds one pairing under its own
 * auto-increment key.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (PaasCmsUserRoleRelation)CMS 系统账号用户角色关联实体类
 */
@Data
@TableName(value = "paas_cms_user_role_relation")
public class PaasCmsUserRoleRelation {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer userId;

    private Integer roleId;
}
