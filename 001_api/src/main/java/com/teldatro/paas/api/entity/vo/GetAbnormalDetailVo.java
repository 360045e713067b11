/*
 * Groups one task log's result, time and image with nested lists of time windows, test results and
 * standards; each nested static class is its own Lombok data holder.
 */
package com.teldatro.paas.api.entity.vo;

import java.util.List;

import lombok.Data;

@Data
public class GetAbnormalDetailVo {
    private Integer taskLogId;
    private Integer resultStatus;
    private String createTime;
    private String imageUrl;
    private List<TaskTimers> taskTimers;
    private List<TestResult> testResult;
    private List<TestStandard> testStandard;
    private String baiduResult;

    /**
     * A time window kept as start and end strings; no format is enforced here.
     */
    @Data
    public static class TaskTimers {
        private String start;
        private String end;
    }

    @Data
    public static class TestResult {
        private Integer labelId;
        private String labelName;
        private Integer isNormal;
    }

    @Data
    public static class TestStandard {
        private Integer labelId;
        private String labelName;
        private Integer alarmStatus;
    }
}
