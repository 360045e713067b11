/*
 * MyBatis-Plus entity mapped to the training_data_set_picture table, with Lombok getters, setters
 * and toString.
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
@TableName(value = "training_data_set_picture")
public class TrainingDataSetPicture {

    /**
     * The database assigns this auto-increment key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer enterpriseId;

    private Integer dataSetId;

    private String pictureName;

    private String pictureUrl;

    /**
     * This is a boxed Integer, so an unset value is null rather than 0.
     */
    private Integer markStatus;

    private String createBy;

    private Date createTime;

}
