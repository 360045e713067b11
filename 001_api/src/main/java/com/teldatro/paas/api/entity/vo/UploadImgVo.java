/*
 * Plain data holder whose fields are all strings; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for every field.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * @ClassName UploadImgVo
 **/
@Data
public class UploadImgVo {

    private String ossUrl;
    private String accessUrl;
    private String accessIntranetUrl;
    private String https;
    private String storageType;
    private String moduleId;
    private String path;
    private String isFail;
    private String chunk;
    private String jobId;
    private String msg;
}
