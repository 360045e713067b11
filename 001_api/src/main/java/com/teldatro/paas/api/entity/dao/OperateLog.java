/*
 * Maps one row of operate_log. Each row records the operation type, a trace key and when it ran,
 * plus its arguments, result, an attachment and the time consumed. Every field except the id and
 * the time is text. The database generates the id on insert, and MyBatis-Plus writes it back into
 * the entity after the insert call.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

@TableName("operate_log")
public class OperateLog {

    @TableId(type = IdType.AUTO, value = "id")
    private Integer id;

    private String operateType;

    private String operateTraceKey;

    /**
     * A java.util.Date, so it holds an instant, and a time zone only matters once it is formatted
     * or stored.
     */
    private Date operateTime;

    private String operateArguments;

    private String operateResult;

    private String operateAttach;

    /**
     * Stored as a String, so any arithmetic on durations needs parsing first, and the unit is
     * whatever the writer put in.
     */
    private String timeConsume;

    public Integer getId() {
        return id;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOperateTraceKey() {
        return operateTraceKey;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public String getOperateArguments() {
        return operateArguments;
    }

    public String getOperateResult() {
        return operateResult;
    }

    public String getOperateAttach() {
        return operateAttach;
    }

    public String getTimeConsume() {
        return timeConsume;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOperateTraceKey(String operateTraceKey) {
        this.operateTraceKey = operateTraceKey;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public void setOperateArguments(String operateArguments) {
        this.operateArguments = operateArguments;
    }

    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }

    public void setOperateAttach(String operateAttach) {
        this.operateAttach = operateAttach;
    }

    public void setTimeConsume(String timeConsume) {
        this.timeConsume = timeConsume;
    }

}
