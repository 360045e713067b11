package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * AI任务bo，只用到其设备信息类型
 */
@Data
public class AddAiTaskBo {

    /**
     * 设备信息
     */
    @Data
    public static class DeviceInfo {
    }
}
