/*
 * MyBatis-Plus entity mapped to the training_data_set_picture_mark_info table. Lombok generates
 * getters, setters and toString.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

@Getter
@Setter
@ToString
@TableName(value = "training_data_set_picture_mark_info")
public class TrainingDataSetPictureMarkInfo {

    /**
     * The key is filled by the database's auto-increment column on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer enterpriseId;

    private Integer pictureId;

    private Integer labelId;

    /**
     * Lombok generates getXAxis and setXAxis for this field, and getYAxis and setYAxis for yAxis
     * below.
     */
    private Integer xAxis;

    private Integer yAxis;

    private Integer width;

    private Integer height;

    private String rgb;

    private String createBy;

    private Date createTime;

}
