package com.teldatro.paas.api.entity.vo;

import java.util.List;

import lombok.Data;

/**
 * @description: 算法管理列表
 **/
@Data
public class AlgoManageVo {

    /**
     * 普通算法列表
     */
    private List<GetMyAlgoListVo> myAlgoListVoList;

    /**
     * 套餐算法列表
     */
    private List<GetAlgoPackageVo> myAlgoPackageList;

    /**
     * 过期数量
     */
    private int overdueNum;

    /**
     * 未绑定数量
     */
    private int unBindNum;

}
