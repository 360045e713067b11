/*
 * Lombok data holder for an algorithm-usability check: a result type and counts, plus two nested
 * lists of per-device entries.
 */
package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

@Data
public class IsCanUseAlgoEntity {
    private Integer resultType;//结果类型
    private Integer deviceNum;//没有支持该算法的设备数量（假设只运行一个算法）
    private Integer effectiveDays;//剩余可使用的天数
    /**
     * Null until set.
     */
    private List<RunningDeviceInfo> runningDeviceList;//正在运行的设备信息
    private List<NotSupportDeviceInfo> notSupportDeviceList;// 不支持该算法的设备信息

    @Data
    public static class RunningDeviceInfo {
        private String mac;//mac
        /**
         * Lombok still generates getAlgoName and setAlgoName despite the capital letter.
         */
        private String AlgoName;//算法名称
    }

    @Data
    public static class NotSupportDeviceInfo {
        private String mac;//mac
        private String deviceType;//设备类型
    }
}
