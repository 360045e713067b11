/*
 * MyBatis-Plus entity mapped to the training_data_set_label table. Lombok supplies getters,
 * setters and toString for its columns.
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
@TableName(value = "training_data_set_label")
public class TrainingDataSetLabel {

    /**
     * The key is generated by the database's auto-increment column on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer enterpriseId;

    private Integer dataSetId;

    private String labelName;

    private String rgb;

    /**
     * This is a boxed Boolean, so an unset flag is null rather than false.
     */
    private Boolean isDeleted;

    private String createBy;

    private Date createTime;

    private String modifyBy;

    private Date modifyTime;

}
