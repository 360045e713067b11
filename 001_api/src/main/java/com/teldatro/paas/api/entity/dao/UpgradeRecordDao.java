/*
 * Maps an upgrade_record row: one upgrade or other operation on an algorithm service for a device.
 * It records who owns the service, its status and a message.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (UpgradeRecord)算法升级记录实体类
 */
@Data
@TableName(value = "upgrade_record")
public class UpgradeRecordDao {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 算法服务编号
     */
    private Integer serviceId;

    private Integer groupId;

    /**
     * Paired with mac, so the record identifies the device without a lookup elsewhere.
     */
    private Integer deviceId;

    private String mac;

    /**
     * 操作类型
     */
    private Integer operationType;

    /**
     * 1：待升级
     */
    private Integer status;

    private String msg;

    private String phone;

    private Integer isPersonal;

    /**
     * A String, matching DeviceAlgoRelationInfoDao.userId rather than the Integer used in
     * MsgOrderRight.
     */
    private String userId;

    private Integer rowStatus;

    private String createBy;

    private String updateBy;
}
