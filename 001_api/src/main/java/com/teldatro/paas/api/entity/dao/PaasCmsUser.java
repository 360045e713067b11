/*
 * Maps paas_cms_user. Only the auto-increment id is declared, so MyBatis-Plus reads and writes no
 * other column.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (PaasCmsUser)CMS 系统账号实体类
 */
@Data
@TableName(value = "paas_cms_user")
public class PaasCmsUser {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
