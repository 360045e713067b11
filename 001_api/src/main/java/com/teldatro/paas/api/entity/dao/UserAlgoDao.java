/*
 * Maps a user_algo row: one purchased algorithm goods line within an order. It holds the quantity,
 * the right days and renewal links back to an existing service and a newer order.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * (UserAlgo)企业主体与算法关联实体类，一个订单中的一个算法商品一行
 */
@Data
@TableName(value = "user_algo")
public class UserAlgoDao {

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * A String id, stored alongside phone so the buyer is identifiable without a join.
     */
    private String userId;

    private String phone;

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

    private Integer algoType;

    /**
     * The SKU within the goods named by algoId.
     */
    private Integer skuId;

    /**
     * 购买数量
     */
    private Integer nums;

    /**
     * 权益天数
     */
    private Integer days;

    /**
     * Numeric order id; orderSn below holds the order's serial string.
     */
    private Integer orderId;

    private String orderSn;

    /**
     * 0：单品 其他：套餐
     */
    private Integer orderType;

    private Integer rightFrom;

    /**
     * 是否续费 1：是 0：否
     */
    private Integer isRenew;

    /**
     * 续费的算法服务编号
     */
    private Integer serviceId;

    /**
     * 续费的新订单编号
     */
    private Integer newOrderId;

    /**
     * 有效期
     */
    private Date expire;

    /**
     * 0：待支付 1：有效
     */
    private Integer rowStatus;

    /**
     * createBy and updateBy are plain strings; this class declares no updateTime field.
     */
    private String createBy;

    private Date createTime;

    private String updateBy;
}
