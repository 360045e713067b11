/*
 * Pairs a name with a count and an order date. Its toString is written by hand and reads through
 * the getters.
 */
package com.teldatro.paas.api.entity.dao;

import java.util.Date;

public class ExcelOrderSummary {// 定义一个POJO类用于存储查询结果

    private String name;

    /**
     * Boxed, so a missing count stays null rather than becoming 0.
     */
    private Integer total;  // 总数


    private Date createTime;//下单日期

    public String getName() {
        return name;
    }

    public Integer getTotal() {
        return total;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "ExcelOrderSummary(name=" + getName() + ", total=" + getTotal() + ", createTime=" + getCreateTime() + ")";
    }
}
