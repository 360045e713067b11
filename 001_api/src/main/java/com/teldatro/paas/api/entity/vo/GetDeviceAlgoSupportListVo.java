package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 设备支持的算法
 */
@Data
public class GetDeviceAlgoSupportListVo {

    /**
     * 算法编码
     */
    private String algoName;
    /**
     * 是否可用 1可用
     */
    private Integer canUseFlag;
    /**
     * 是否激活 1激活
     */
    private Integer activateFlag;
    /**
     * 有效期（秒级时间戳）
     */
    private Long usefulLife;
}
