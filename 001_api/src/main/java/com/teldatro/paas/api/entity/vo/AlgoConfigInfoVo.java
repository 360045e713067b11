/*
 * Groups drawing and permission flags and the alarm channels that support drawing with a list of
 * algorithm config entries.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class AlgoConfigInfoVo {
    /**
     * 是否可以画框
     */
    private Integer drawEnable;
    /**
     * 是否有权限
     */
    private Integer haveRight;
    /**
     * 支持画框的报警通道
     */
    private List<Integer> supportAlarmChn;

    private List<GetAlgoConfigListVo> algoConfigList;
}
