/*
 * Request body for uploading pictures into a data set, or for copying them from another data set,
 * optionally with their detection box information.
 */
package com.teldatro.paas.api.entity.model;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.validation.annotation.Validated;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Validated
@ToString
public class DataSetPictureUploadModel {

    @Size(max = 100,message = "单次最多上传100张")
    @Valid
    private List<TrainingDataSetPictureModel> pictures;

    @NotNull(message = "数据集id不能为空")
    private Integer dataSetId;

    /**
     * 复制图片源数据集
     */
    private Integer copyFromDataSetId;

    /**
     * 是否包括检出框信息
     */
    private Boolean withMarkInfo;

}
