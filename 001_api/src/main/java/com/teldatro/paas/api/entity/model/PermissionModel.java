/*
 * Tree node for a permission, holding its validated name and URI, its parent id, links to its
 * parent and child nodes, and a selection flag. addChild and setChildren build the tree and
 * hasChild tests a node for children. expand flattens the subtree under a node into a list kept on
 * that node. transformToDao copies the flat columns into the persistence entity.
 */
package com.teldatro.paas.api.entity.model;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldatro.paas.api.entity.dao.PaasCmsPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

public class PermissionModel implements Serializable {
    private Integer id;
    @Length(max = 120, message = "权限名称最多120个字符")
    @NotBlank(message = "权限名称不能为空")
    private String permissionName;
    @NotBlank(message = "权限URI不能为空")
    @Length(max = 120, message = "权限URI最多120字符")
    private String permissionOperateUri;
    private Integer parentPermissionId;


    /**
     * These are in-memory tree links; addChild fills children but never sets the child's parent.
     */
    private PermissionModel parent;
    private List<PermissionModel> children;
    private boolean selected;
    @JsonIgnore
    private Boolean hasDeleted;
    /**
     * This is a buffer that expand reuses; it is starts empty so expand can clear it without a
     * null check.
     */
    @JsonIgnore
    private List<PermissionModel> expandedChildren = new ArrayList<>();

    public Boolean getHasDeleted() {
        return hasDeleted;
    }

    public void setHasDeleted(Boolean hasDeleted) {
        this.hasDeleted = hasDeleted;
    }

    /**
     * Returns true only when children is non-null and holds at least one entry; an empty list
     * counts as no children.
     */
    public Boolean hasChild() {
        return CollectionUtils.isNotEmpty(this.children) && this.children != null;
    }

    /**
     * The returned list is this field itself, so the next expand call clears and refills any list
     * a caller still holds. Example: root R has children A and B, and A has child A1. The result
     * is [R, A1, A, B], since deeper levels are added before their parents' siblings.
     */
    public List<PermissionModel> expand() {
        this.expandedChildren.clear();
        this.expandedChildren.add(this);
        this.expandChildren(this);
        return this.expandedChildren;
    }

    /**
     * Recurses into each child first, then appends this node's direct children, always into the
     * list of the node that expand was called on. A cycle in the links would recurse without end.
     */
    private void expandChildren(PermissionModel permissionModel) {
        if (Boolean.TRUE.equals(permissionModel.hasChild())) {
            permissionModel.getChildren().forEach(this::expandChildren);
            this.expandedChildren.addAll(permissionModel.getChildren());
        }

    }

    /**
     * Replaces any existing children with a new empty list, dropping earlier entries.
     */
    public void initChildren() {
        this.children = new ArrayList();
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Creates the list on first use, so nodes built without initChildren can still take children;
     * duplicates are not checked.
     */
    public void addChild(PermissionModel permissionModel) {
        if (this.children == null) {
            this.children = new ArrayList();
        }

        this.children.add(permissionModel);
    }

    public PermissionModel getParent() {
        return this.parent;
    }

    public void setParent(PermissionModel parent) {
        this.parent = parent;
    }

    public List<PermissionModel> getChildren() {
        return this.children;
    }

    public void setChildren(List<PermissionModel> children) {
        this.children = children;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPermissionName() {
        return this.permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionOperateUri() {
        return this.permissionOperateUri;
    }

    public void setPermissionOperateUri(String permissionOperateUri) {
        this.permissionOperateUri = permissionOperateUri;
    }

    public Integer getParentPermissionId() {
        return this.parentPermissionId;
    }

    public void setParentPermissionId(Integer parentPermissionId) {
        this.parentPermissionId = parentPermissionId;
    }

    /**
     * Copies only id, parent id, name and URI. The parent and children links, the selected flag
     * and hasDeleted do not reach the entity.
     */
    public PaasCmsPermission transformToDao() {
        PaasCmsPermission paasCmsPermission = new PaasCmsPermission();
        paasCmsPermission.setId(this.getId());
        paasCmsPermission.setParentPermissionId(this.getParentPermissionId());
        paasCmsPermission.setPermissionName(this.getPermissionName());
        paasCmsPermission.setPermissionOperateUri(this.getPermissionOperateUri());
        return paasCmsPermission;
    }
}
