/*
 * Maps a paas_cms_equip row: an auto-increment id, the equipment type as text and its position as
 * an integer.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (PaasCmsEquip)油机实体类
 */
@Data
@TableName(value = "paas_cms_equip")
public class PaasCmsEquipDao {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 油枪类型
     */
    private String equipType;

    /**
     * 位置
     */
    private Integer equipSite;
}
