/*
 * Describes one algorithm code at one version as provided by the AI platform, including its
 * package URL. The comma-separated configTypes and uploadDataTypes mirror algoConfigType and
 * uploadDataType in AlgoVersionInfoDao.
 */
package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * AI 平台的算法快照（一个算法编码的一个版本）
 */
@Data
public class AlgoSnapshotDTO {

    private Integer id;

    /**
     * 算法名称
     */
    private String name;

    /**
     * 算法编码
     */
    private String algoCode;

    /**
     * An integer code for the model type; nothing in this class defines its values.
     */
    private Integer modelType;

    private String remark;

    private String icon;

    private String picture;

    /**
     * 通道（算法业务类型）
     */
    private Integer channel;

    /**
     * 灵敏度
     */
    private Double confidence;

    /**
     * 是否设备端算法
     */
    private Boolean isDevice = false;

    private String version;

    /**
     * 算法包地址
     */
    private String url;

    /**
     * Kept as text rather than a Date, so no date parsing happens when the object is filled.
     */
    private String createTime;

    /**
     * 配置类型，逗号分隔的数字
     */
    private String configTypes;

    /**
     * 上传数据类型，逗号分隔的数字
     */
    private String uploadDataTypes;
}
