/*
 * Describes a rectangular detection area by its top-left corner and its size, with a factory for
 * the default full-frame area.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 检测区域：左上角位置加宽高的矩形
 */
@Data
public class DetectAreaListEntity {
    private Integer posX;
    private Integer posY;
    private Integer width;
    private Integer height;

    /**
     * 默认检测区域：1920x1080 的整个画面
     */
    public static DetectAreaListEntity getDetectArea() {
        // Each call builds a new instance with origin (0,0), width 1920 and height 1080.
        DetectAreaListEntity area = new DetectAreaListEntity();
        area.setPosX(0);
        area.setPosY(0);
        area.setWidth(1920);
        area.setHeight(1080);
        return area;
    }
}
