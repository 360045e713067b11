package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * @Description 算法管理
 */
@Data
public class AlgoManageBo {

    // 订单编号
    private String orderSns;
    // 套餐编号
    private Integer goodsId;
    // 第几页
    private int pageNum;
    // 每页数量
    private int pageSize;
    // 0-必须全部绑定 1-可以不算法类型全部绑定
    private int bindStatus;
    // 1-展示已过期 -1-展示未过期 2-查询全部
    private int expire;
    // 1-近期购买(一个月内) 2-历史购买
    private int buyTime;
    // 1-正序 -1-倒序
    private int sort;
    // 算法唯一识别码
    private String algoCode;

}
