package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

/**
 * 算法模型版本详情
 */
@Data
public class ModelVersionDetailEntity {
    /**
     * 版本编号
     */
    private Integer versionId;
    /**
     * 版本号
     */
    private String version;
    /**
     * 模型下载地址
     */
    private String address;
    /**
     * 发布时间
     */
    private String releaseTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 算法配置类型
     */
    private List<Integer> algoConfigTypes;
    /**
     * 上传数据类型
     */
    private List<Integer> uploadDataTypes;
}
