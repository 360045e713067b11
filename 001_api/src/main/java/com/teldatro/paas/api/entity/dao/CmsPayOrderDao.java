/*
 * Narrow view of pay_order. Lombok generates getters, setters and toString for its eight fields,
 * and the callback flag is a nullable Boolean here.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@TableName("pay_order")
@Getter
@Setter
@ToString
public class CmsPayOrderDao {

    private Integer id;

    private String mchid;

    private String openId;

    private String transactionId;

    private String createTime;

    private double amountTotal;

    private Boolean thirdPartyCallbackSuccess;

    private String tradeStateDesc;


}
