/*
 * Maps one row of algo_version_info through MyBatis-Plus: one version of an algorithm code with
 * its model link and the type lists it accepts. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * (AlgoVersionInfo)算法版本实体类
 */
@Data
@TableName(value = "algo_version_info")
public class AlgoVersionInfoDao {

    /**
     * Leave this null on insert so the database assigns the key. MyBatis-Plus then writes the
     * generated value back into this field.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer modelId;

    /**
     * 算法编号
     */
    private String algoCode;

    private String version;

    /**
     * 模型下载地址
     */
    private String address;

    /**
     * 配置类型，多个以逗号分隔的数字
     */
    private String algoConfigType;

    /**
     * 上传数据类型，多个以逗号分隔的数字
     */
    private String uploadDataType;

    /**
     * 上下线状态
     */
    private Integer status;

    private Integer rowStatus;

    private Date createTime;

    private Date updateTime;
}
