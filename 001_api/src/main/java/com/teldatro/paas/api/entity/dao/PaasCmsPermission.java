/*
 * Maps a paas_cms_permission row: a named permission with the URI it guards, an optional parent
 * and a soft-delete flag.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (PaasCmsPermission)CMS 系统账号权限实体类
 */
@Data
@TableName(value = "paas_cms_permission")
public class PaasCmsPermission {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String permissionName;

    private String permissionOperateUri;

    /**
     * Holds the id of another permission row, which lets permissions nest.
     */
    private Integer parentPermissionId;

    /**
     * 是否已删除
     */
    private Boolean hasDeleted;
}
