/*
 * Holds one purchased algorithm package: order, algorithm and package ids, the bound device and
 * its department, expiry and purchase times, and bound and unbound counts; Lombok @Data generates
 * its accessors, equals, hashCode and toString.
 */
package com.teldatro.paas.api.entity.vo;

import java.util.List;

import lombok.Data;

/**
 * Primitive int fields default to 0 when never set.
 */
@Data
public class GetAlgoPackageVo {
    private String orderSn;//订单编号
    private int algoId;//算法id
    private int algoPackageId;//算法包id
    private int bindInfoId;//账号绑定记录id
    private String packageName;//算法包名称
    private String algoName;//算法名称
    private List<GetMyAlgoListVo> myAlgoListVoList;//用于返回算法列表

    private String expire;//到期时间
    private int deviceId;
    private String deviceType;
    private String name;
    private String mac;
    private String img;
    private int dType;
    private String depName;
    private String deviceName;
    private int depId;


    private int isPackage;//算法以套餐形式存在
    private int bingNum;//数量
    private int unBindNum;//未绑定数量
    private String title;//名称
    private String buyTime;//购买时间
    private int isBind;
    private String orderId;
    private String method;
}
