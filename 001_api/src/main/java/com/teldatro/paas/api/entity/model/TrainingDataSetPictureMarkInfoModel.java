/*
 * Carries one rectangular mark on a training picture: the picture and label it belongs to, the
 * box's x and y position with its width and height, plus the label's colour and name. Bean
 * Validation requires pictureId, labelId, both coordinates, width and height, but only when a
 * validator is actually run on the object.
 */
package com.teldatro.paas.api.entity.model;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
public class TrainingDataSetPictureMarkInfoModel {

    /**
     * id
     */
    @Getter
    private Integer id;

    /**
     * 企业编码
     */
    @Getter
    private Integer enterpriseId;

    /**
     * 图片id
     */
    @Getter
    @NotNull(message = "图片id不能为空")
    private Integer pictureId;

    /**
     * 标签id
     */
    @Getter
    @NotNull(message = "标签id不能为空")
    private Integer labelId;

    /**
     * x轴坐标
     */
    @NotNull(message = "x轴坐标不能为空")
    private Integer xAxis;

    /**
     * y轴坐标
     */
    @NotNull(message = "y轴坐标不能为空")
    private Integer yAxis;

    /**
     * 宽度
     */
    @Getter
    @NotNull(message = "宽度不能为空")
    private Integer width;

    /**
     * 高度
     */
    @Getter
    @NotNull(message = "高度不能为空")
    private Integer height;

    /**
     * rgb
     */
    @Getter
    private String rgb;

    /**
     * 标签名
     */
    @Getter
    private String labelName;

    @Getter
    private String createBy;

    @Getter
    private Date createTime;

    /**
     * These accessors are written by hand rather than by Lombok so they read getxAxis and
     * setxAxis. That keeps the JavaBeans property name as xAxis, where Lombok's getXAxis would
     * not.
     */
    public Integer getxAxis() {
        return xAxis;
    }

    public void setxAxis(Integer xAxis) {
        this.xAxis = xAxis;
    }

    public Integer getyAxis() {
        return yAxis;
    }

    public void setyAxis(Integer yAxis) {
        this.yAxis = yAxis;
    }
}
