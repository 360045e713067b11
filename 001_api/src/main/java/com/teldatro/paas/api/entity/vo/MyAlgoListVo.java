/*
 * Holds one row of a list, combining goods and model ids, device counts and display text; Lombok
 * @Data generates its accessors.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class MyAlgoListVo {
    //商品id
    private Integer goodsId;
    private Integer modelId;
    //商品标题
    private String title;
    //未绑定设备数量
    private int unBingNum;
    //到期设备数量
    private int overdueNum;
    //商品图标
    private String img;
    //商品描述
    private String description;
    //是否为套餐
    private int isPackage;
    //订单返回
    private String orderSns;
    //判断是否是商品
    private Integer isGoods;
    //判断是否有权限
    private Integer isHavePermission;

    private String backgroundImg;//背景图片

    private String algoCode;
    private String platform;
}
