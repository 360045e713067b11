/*
 * MyBatis-Plus entity for algo_support_info: each row pairs a model id with one device type string
 * that the model supports.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (AlgoSupportInfo)算法支持的设备类型实体类
 */
@Data
@TableName(value = "algo_support_info")
public class AlgoSupportInfoDao {

    /**
     * The database assigns the auto-increment id on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer modelId;

    private String deviceType;
}
