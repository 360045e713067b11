package com.teldatro.paas.api.entity.bo;

import java.util.List;

import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import lombok.Data;

/**
 * 设置设备算法详细配置bo
 */
@Data
public class SetAlgoDetailConfigEntityBo {

    /**
     * 设备ID
     */
    private Integer deviceStatusId;

    /**
     * 配置信息
     */
    private ConfigInfo config;

    /**
     * 配置信息
     */
    @Data
    public static class ConfigInfo {

        /**
         * 算法配置列表
         */
        private List<AlgoDetailConfigsEntity> algoConfigs;

        /**
         * 是否画框
         */
        private Integer drawEnable;
    }
}
