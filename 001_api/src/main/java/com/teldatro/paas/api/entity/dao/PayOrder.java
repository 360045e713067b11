/*
 * Fullest pay_order entity here, and the only one that includes the callback result text. Amounts
 * are Integers in this class, unlike the doubles in CmsDetailPayDao.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * (PayOrder)实体类
 *
 */
@Getter
@Setter
@TableName("pay_order")
public class PayOrder {

    /**
     * The database assigns the key on insert, and MyBatis-Plus then writes it back into this
     * field.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String appid;

    private String mchid;

    private String openId;

    private String outerTradeNo;

    private String transactionId;

    private Date createTime;

    private String tradeType;

    private String tradeState;

    private String tradeStateDesc;

    private String bankType;

    private String paySuccessTime;

    private Integer amountTotal;

    private Integer amountPayTotal;

    private String currency;

    private String payCurrency;

    private String tradePlatform;

    private Boolean thirdPartyCallbackSuccess;

    private String thirdPartyCallbackResult;

}
