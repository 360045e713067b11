/*
 * A role-permission pair without an id, used to build rows for batch inserts.
 */
package com.teldatro.paas.api.entity.model;

import lombok.Data;

/**
 * 角色与权限的关联，用于批量插入
 */
@Data
public class RolePermissionRelationModel {

    private Integer roleId;

    private Integer permissionId;
}
