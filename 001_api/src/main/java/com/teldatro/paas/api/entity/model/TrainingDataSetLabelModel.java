/*
 * Label record checked by Bean Validation: dataSetId must be non-null, and labelName and rgb must
 * be non-blank and at most 200 characters.
 */
package com.teldatro.paas.api.entity.model;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@ToString
public class TrainingDataSetLabelModel {

    /**
     * id, enterpriseId and isDeleted carry no constraints, so they may still be null after
     * validation passes.
     */
    private Integer id;

    private Integer enterpriseId;

    /**
     * 标签所属数据集id
     */
    @NotNull(message = "标签所属数据集id不能为空")
    private Integer dataSetId;

    /**
     * 标签名称
     */
    @Length(max = 200, message = "标签名称最多200个字符")
    @NotBlank(message = "标签名称不能为空")
    private String labelName;

    /**
     * 标签颜色
     */
    @Length(max = 200, message = "标签颜色最多200个字符")
    @NotBlank(message = "标签颜色不能为空")
    private String rgb;

    private Boolean isDeleted;

}
