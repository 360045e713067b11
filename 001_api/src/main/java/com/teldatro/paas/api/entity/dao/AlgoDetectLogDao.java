/*
 * MyBatis-Plus entity for table algo_detect_log; only its id is mapped.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (AlgoDetectLog)模型测试数据实体类
 */
@Data
@TableName(value = "algo_detect_log")
public class AlgoDetectLogDao {

    /**
     * The database assigns the id by auto-increment on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
