/*
 * MyBatis-Plus entity for algo_device_report, mapping the auto-increment id and the reporting
 * device's MAC.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (AlgoDeviceReport)上报硬件信息实体类
 */
@Data
@TableName(value = "algo_device_report")
public class AlgoDeviceReportDao {

    /**
     * The id stays null until the database generates it on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 设备mac，删除上报数据时按mac匹配
     */
    private String mac;
}
