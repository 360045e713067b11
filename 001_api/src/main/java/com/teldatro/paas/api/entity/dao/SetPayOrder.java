/*
 * Filter for paged order searches, in which appid and mchid are required and the remaining fields
 * narrow results or set paging.
 */
package com.teldatro.paas.api.entity.dao;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

import javax.validation.constraints.NotBlank;

/**
 * (SetPayOrder)实体类
 *
 */
@Getter
@Setter
@ToString
public class SetPayOrder {

    @NotBlank(message = "appid不能为空")
    private String appid;

    @NotBlank(message = "mchid不能为空")
    private String mchid;

    private String tradeState;

    private String tradeType;

    private String tradePlatform;

    private String thirdPartyCallbackSuccess;

    private String payCurrency;

    private String currency;

    private String outerTradeNo;

    private String transactionId;

    private Integer pageNumber;

    private Integer pageSize;

    private Date createTime;

    /**
     * The range bounds are plain strings, so their format is not checked here.
     */
    private String startTime;

    private String endTime;

}
