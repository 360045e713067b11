/*
 * Maps one row of device_algo_relation_info: an algorithm service owned by a user or an
 * enterprise. Once bound, the row also carries copies of the device and store details and the
 * version in use. Lombok @Data supplies the accessors.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * (DeviceAlgoRelationInfo)算法服务实体类，一条服务对应一台设备的一个算法，未绑定时设备编号为0
 */
@Data
@TableName(value = "device_algo_relation_info")
public class DeviceAlgoRelationInfoDao {

    /**
     * Auto-increment key, filled in by the database on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Held as a String here, while MsgOrderRight stores userId as an Integer, so values must be
     * converted when the two are compared.
     */
    private String userId;

    /**
     * 企业编号
     */
    private Integer groupId;

    /**
     * 0：个人 其他：企业
     */
    private Integer isPersonal;

    /**
     * 商品编号
     */
    private String algoId;

    /**
     * 算法编号
     */
    private String algoCode;

    private Integer modelId;

    /**
     * 硬件或软件算法
     */
    private Integer algoType;

    private Integer orderId;

    /**
     * 0：单品 其他：套餐
     */
    private Integer orderType;

    private Integer skuId;

    private Integer rightFrom;

    /**
     * 绑定的设备编号，0为未绑定
     */
    private Integer deviceId;

    private String deviceName;

    private String mac;

    private String img;

    private Integer dType;

    private Integer depId;

    private String depName;

    private String deviceType;

    private Integer versionId;

    private String algoVersion;

    /**
     * Paired with expire below; both are set by callers, since this class holds no timing logic.
     */
    private Date startTime;

    /**
     * 有效期，为空时尚未开始计时
     */
    private Date expire;

    private Integer rowStatus;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
