/*
 * Holds one algorithm rule setting as a Lombok data object: the algorithm, enable flag, upload
 * address and frequency, detection output type, time windows and four-corner areas.
 */
package com.teldatro.paas.api.entity.bo;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

@Data
public class SetRuleBody {
    private Integer algoType;
    private String algoName;
    /**
     * 0-禁用，1-启动
     */
    private Integer enable;
    private String uploadUrl;

    /*
     * 抓拍画面: 1
     * 原始图像: 2
     * 抓拍和原始图像: 3
     */
    private Integer detectType;
    /*
     * 上传频次
     */
    private Integer uploadFreq;

    private List<DetectTimeListBean> detectTimeList;

    /**
     * Each area is a quadrilateral given by four corner points.
     */
    private List<QuadAreaListBean> quadAreaList;

    @Data
    public static class DetectTimeListBean {
        private String start;
        private String end;
    }

    @Data
    public static class QuadAreaListBean {
        /**
         * fastjson reads and writes each corner coordinate under its capitalised key, such as
         * LTopX, not under the lowercase field name.
         */
        @JSONField(name = "LTopX")
        private int lTopX;

        @JSONField(name = "LTopY")
        private int lTopY;

        @JSONField(name = "RTopX")
        private int rTopX;

        @JSONField(name = "RTopY")
        private int rTopY;

        @JSONField(name = "LBottomX")
        private int lBottomX;

        @JSONField(name = "LBottomY")
        private int lBottomY;

        @JSONField(name = "RBottomX")
        private int rBottomX;

        @JSONField(name = "RBottomY")
        private int rBottomY;
    }
}
