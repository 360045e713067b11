/*
 * Converts a TraingingDataSet into this validated model and derives a marked-picture percentage
 * from its counts. dataSetName and version are limited to 10 characters, and dataSetName,
 * dataSetType and markTemplate are required.
 */
package com.teldatro.paas.api.entity.model;

import com.teldatro.paas.api.entity.dao.TraingingDataSet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.ObjectUtils;
import org.hibernate.validator.constraints.Length;
import org.springframework.beans.BeanUtils;
import org.springframework.lang.NonNull;

@Getter
@Setter
@ToString
public class TrainingDataSetModel {


    private Integer id;

    private Integer enterpriseId;

    /**
     * 数据集名称
     */
    @Length(max = 10, message = "数据集名称最多10个字符")
    @NotBlank(message = "数据集名称不能为空")
    private String dataSetName;

    /**
     * 数据集类型
     */
    @NotNull(message = "数据集类型不能为空")
    private Integer dataSetType;

    /**
     * 版本信息
     */
    @Length(max = 10, message = "版本信息最多10个字符")
    private String version;

    /**
     * 标注所用模版信息
     */
    @NotNull(message = "标注所用模版信息不能为空")
    private Integer markTemplate;

    /**
     * 导入状态
     */
    private Integer importStatus;

    /**
     * 图像数量
     */
    private Integer pictureNum;

    /**
     * 标注百分比
     */
    private Double markPercentage;

    /**
     * 标注图片数量
     */
    private Integer markNum;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改人
     */
    private String modifyBy;

    /**
     * 修改时间
     */
    private Date modifyTime;


    public static TrainingDataSetModel transFrom(@NonNull TraingingDataSet ds) {
        TrainingDataSetModel model = new TrainingDataSetModel();
        // Copies properties whose names and types match between the two beans. Fields without a
        // match keep their defaults.
        BeanUtils.copyProperties(ds, model);

        // Both counts must be non-null and positive. A zero pictureNum would give an infinite
        // quotient, which BigDecimal.valueOf rejects, and zero marks leaves markPercentage as
        // copied rather than setting 0.
        if (ObjectUtils.allNotNull(ds.getMarkNum(), ds.getPictureNum())
                && (ds.getPictureNum() > 0) && (ds.getMarkNum() > 0)) {
            // Rounds the ratio to two decimals with HALF_DOWN, then scales by 100. For example, 3
            // of 7 gives 0.43 and then 43.0, while 1 of 8 gives 0.125, which rounds down to 0.12
            // and then 12.0.
            model.setMarkPercentage(
                    Double.valueOf(
                            BigDecimal.valueOf(Double.valueOf(ds.getMarkNum()) / Double.valueOf(ds.getPictureNum()))
                                    .setScale(2, RoundingMode.HALF_DOWN)
                                    .multiply(BigDecimal.valueOf(100))
                                    .toString()
                    )
            );
        }
        return model;
    }


}
