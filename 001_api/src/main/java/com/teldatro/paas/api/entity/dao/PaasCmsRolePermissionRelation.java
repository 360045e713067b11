/*
 * A join row that links one role id to one permission id. RolePermissionRelationModel carries the
 * same pair without an id for batch inserts.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (PaasCmsRolePermissionRelation)CMS 系统账号角色权限关联实体类
 */
@Data
@TableName(value = "paas_cms_role_permission_relation")
public class PaasCmsRolePermissionRelation {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer roleId;

    private Integer permissionId;
}
