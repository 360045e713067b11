/*
 * Validated role name and description together with the role's permission nodes. tranformTo turns
 * the scalar fields into a persistence entity.
 */
package com.teldatro.paas.api.entity.model;

import com.teldatro.paas.api.entity.dao.PaasCmsRole;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

public class RoleModel implements Serializable {
    private Integer id;
    @NotBlank(message = "角色名称不能为空")
    @Length(max = 120, message = "角色名称最长120个字符")
    private String roleName;
    @Length(max = 500, message = "角色描述最多500个字符")
    private String description;

    private List<PermissionModel> permissions;

    public List<PermissionModel> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionModel> permissions) {
        this.permissions = permissions;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a new PaasCmsRole from id, description and name only; the permissions list is not
     * carried over.
     */
    public PaasCmsRole tranformTo() {
        PaasCmsRole role = new PaasCmsRole();
        role.setId(this.getId());
        role.setDescription(this.getDescription());
        role.setRoleName(this.getRoleName());
        return role;
    }
}
