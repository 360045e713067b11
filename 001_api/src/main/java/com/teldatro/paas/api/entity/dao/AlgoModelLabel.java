/*
 * MyBatis-Plus entity for algo_model_label, holding one row per label attached to a model through
 * modelId.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (AlgoModelLabel)模型属性实体类
 */
@Data
@TableName(value = "algo_model_label")
public class AlgoModelLabel {

    /**
     * The database assigns the auto-increment id.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * 所属模型编号
     */
    private Integer modelId;
    /**
     * 属性（标签）名称
     */
    private String labelName;
}
