/*
 * Flat record of one algorithm entry in a list. It holds the goods and package identity, the
 * algorithm's type, name, code and description, the installed and latest versions with an upgrade
 * flag, and the enable, run, download and expiry state. It has no logic, so callers fill and read
 * each field directly.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every non-static field
 * below.
 */
@Data
public class AlgoListEntity {

    private static final long serialVersionUID = 1L;
    /**
     * 是否是商品
     */
    private Integer isGoods;
    /**
     * 商品id
     */
    private Integer goodsId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 图片url
     */
    private String img;
    /**
     * 算法类型(1:行为算法, 2:感知算法)
     */
    private Integer algoType;
    /**
     * 算法名称
     */
    private String algoName;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 算法描述
     */
    private String algoDescribe;
    /**
     * 算法简介
     */
    private String remark;
    /**
     * 算法版本
     */
    private String algoVersion;
    /**
     * 最新版本
     */
    private String lastAlgoVersion;
    /**
     * 是否需要更新
     */
    private Boolean needUpgrade;
    /**
     * 是否启用新算法，默认启用 1启用  0禁用
     */
    private Integer enable;
    /**
     * 算法套件是否运行
     */
    private Integer isRun;
    /**
     * 下载状态
     */
    private Integer downloadStatus;
    /**
     * 套餐Id
     */
    private Integer algoPackageId;
    /**
     * 过期时间
     */
    private String expire;
    /**
     * 是否是套餐
     */
    private Integer isPackage;
    private Integer serviceId;
    /**
     * 我的算法Id
     */
    private Integer id;
    /**
     * 商品skuNo
     */
    private Integer skuId;
}
