/*
 * Request bean serialized with fastjson; each @JSONField maps a camelCase field to the snake_case
 * key shown, e.g. envVersion goes out as env_version.
 */
package com.teldatro.paas.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 设备二维码生成请求参数Entity
 */
@Data
public class GetDeviceCodeUrlRequestEntity {

    //设备类型名称
    private String scene;

    /**
     * 野人算法首页，为'pages/AIAlgorithmObservationPage/AIAlgorithmObservationPage'
     * 其他算法算法首页，为'pages/algovideocontrol/algovideocontrol?device_no='
     */
    private String page;

    @JSONField(name = "check_path")
    private boolean checkPath;

    @JSONField(name = "env_version")
    private String envVersion;

    /**
     * Primitive int, so an unset width serializes as 0, not null.
     */
    private int width;

    @JSONField(name = "auto_color")
    private boolean autoColor;

    @JSONField(name = "line_color")
    private LineColor lineColor;

    @JSONField(name = "is_hyaline")
    private boolean isHyaline;


    /**
     * Nested RGB value sent under line_color; unset channels stay 0.
     */
    @Data
    public static class LineColor {
        private int r;
        private int g;
        private int b;
    }
}
