/*
 * Carries one pay_order row as mapped by the @TableName below, with plain getters and setters and
 * no other logic. CmsPayOrderDao and PayOrder map the same table, but this class has its own field
 * set and types. Here the timestamps and the callback flag are Strings, and both amounts are
 * primitive doubles.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.TableName;

@TableName(value = "pay_order")
public class CmsDetailPayDao {

    private String mchid;
    private String transactionId;
    private String outerTradeNo;
    private String appid;
    /**
     * Held as text rather than a date, so sorting or range checks on it depend on the string
     * format the column returns.
     */
    private String createTime;
    private String tradePlatform;
    private String paySuccessTime;
    private String tradeState;
    /**
     * Primitive, so a fresh instance holds 0.0 until set, and a zero total looks the same as one
     * that was never filled in.
     */
    private double amountTotal;
    private String bankType;
    private String openId;
    private String tradeType;
    private String tradeStateDesc;
    /**
     * Also primitive and defaulting to 0.0; it is kept apart from amountTotal, and this class does
     * not relate the two.
     */
    private double amountPayTotal;
    private String currency;
    private String payCurrency;
    /**
     * Text here, whereas PayOrder holds the same column as a Boolean, so callers comparing it must
     * match the string form it is read as.
     */
    private String thirdPartyCallbackSuccess;

    public String getMchid() {
        return mchid;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOuterTradeNo() {
        return outerTradeNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTradePlatform() {
        return tradePlatform;
    }

    public String getPaySuccessTime() {
        return paySuccessTime;
    }

    public String getTradeState() {
        return tradeState;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public String getBankType() {
        return bankType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeStateDesc() {
        return tradeStateDesc;
    }

    public double getAmountPayTotal() {
        return amountPayTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getThirdPartyCallbackSuccess() {
        return thirdPartyCallbackSuccess;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOuterTradeNo(String outerTradeNo) {
        this.outerTradeNo = outerTradeNo;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTradePlatform(String tradePlatform) {
        this.tradePlatform = tradePlatform;
    }

    public void setPaySuccessTime(String paySuccessTime) {
        this.paySuccessTime = paySuccessTime;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeStateDesc(String tradeStateDesc) {
        this.tradeStateDesc = tradeStateDesc;
    }

    public void setAmountPayTotal(double amountPayTotal) {
        this.amountPayTotal = amountPayTotal;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setThirdPartyCallbackSuccess(String thirdPartyCallbackSuccess) {
        this.thirdPartyCallbackSuccess = thirdPartyCallbackSuccess;
    }
}
