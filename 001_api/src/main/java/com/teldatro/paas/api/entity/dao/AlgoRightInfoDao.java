/*
 * MyBatis-Plus entity for algo_right_info. It grants a model to a whole group when userId is
 * empty, or to one user of the group otherwise, with status, row flag and audit fields.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (AlgoRightInfo)算法权益实体类，企业或企业内个人对模型的使用权
 */
@Data
@TableName(value = "algo_right_info")
public class AlgoRightInfoDao {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 个人权益的用户编号，企业权益时为空
     */
    private String userId;

    /**
     * 企业编号
     */
    private Integer groupId;

    /**
     * The model the right covers.
     */
    private Integer modelId;

    /**
     * 是否在盒智共建
     */
    private Integer isRegistry;

    private Integer status;

    private Integer rowStatus;

    private String createBy;

    private String updateBy;
}
