/*
 * Maps a paas_cms_role row: an auto-increment id, a role name and a description. Permissions
 * attach through PaasCmsRolePermissionRelation.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (PaasCmsRole)CMS 系统账号角色实体类
 */
@Data
@TableName(value = "paas_cms_role")
public class PaasCmsRole {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String roleName;

    private String description;
}
