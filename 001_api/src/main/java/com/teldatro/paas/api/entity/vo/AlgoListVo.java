/*
 * Serializable value object for one algorithm in a list: its type, name, model, installed and
 * latest version, and goods id.
 */
package com.teldatro.paas.api.entity.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取算法列表Vo
 */
@Data
public class AlgoListVo implements Serializable {

    /**
     * Keep this value fixed while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 算法类型(1:行为算法, 2:感知算法)
     */
    private Integer algoType;

    /**
     * 算法名称
     */
    private String algoName;

    /**
     * 算法版本
     */
    private String algoVersion;

    /**
     * 算法型号
     */
    private String algoModel;

    /**
     * 最新版本
     */
    private String lastAlgoVersion;

    /**
     * 商品id
     */
    private Integer goodsId;
}
