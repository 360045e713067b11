/*
 * Describes one picture in a training data set: its owning data set, name, url, marking status and
 * the marks drawn on it. dataSetId must be set. pictureName and pictureUrl must be non-blank and
 * at most 500 characters long.
 */
package com.teldatro.paas.api.entity.model;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@ToString
public class TrainingDataSetPictureModel {

    /**
     * id
     */
    private Integer id;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 数据集id
     */
    @NotNull(message = "图片所属数据集id不能为空")
    private Integer dataSetId;

    /**
     * 图片名称
     */
    @Length(max = 500, message = "图片名称最多500个字符")
    @NotBlank(message = "图片名称不能为空")
    private String pictureName;

    /**
     * 图片url地址
     */
    @Length(max = 500, message = "图片url地址最多500个字符")
    @NotBlank(message = "图片所在地址url不能为空")
    private String pictureUrl;

    /**
     * 打标状态
     */
    private Integer markStatus;

    /**
     * createBy and createTime carry no constraints, so a request may leave them empty.
     */
    private String createBy;

    private Date createTime;

    /**
     * 标签信息
     */
    private List<TrainingDataSetPictureMarkInfoModel> markInfos;

}
