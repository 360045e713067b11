/*
 * MyBatis-Plus entity for algo_like_info: one like record per user and goods item, whose rowStatus
 * tells liked (1) from cancelled (0), plus audit fields.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * (AlgoLikeInfo)算法商品点赞实体类，每个用户和商品一行
 */
@Data
@TableName(value = "algo_like_info")
public class AlgoLikeInfoDao {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 点赞用户编号
     */
    private Long userId;

    /**
     * 商品编号
     */
    private Integer algoId;

    /**
     * 1：已点赞 0：已取消
     */
    private Integer rowStatus;

    /**
     * Audit columns record who created the row and who last changed it, and when.
     */
    private String createBy;

    private String updateBy;

    private Date updateTime;
}
