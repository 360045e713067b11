/*
 * MyBatis-Plus entity for algo_right_version_info, recording the algorithm version a group is
 * entitled to for a model code, with status and row validity flags.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (AlgoRightVersionInfo)企业算法权益版本实体类
 */
@Data
@TableName(value = "algo_right_version_info")
public class AlgoRightVersionInfoDao {

    /**
     * The database assigns the auto-increment id.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 企业编号
     */
    private Integer groupId;

    /**
     * 算法编号
     */
    private String modelCode;

    /**
     * 权益对应的算法版本
     */
    private String version;

    private Integer status;

    private Integer rowStatus;
}
