/*
 * MyBatis-Plus entity mapped to the training_data_set table. Lombok generates its getters, setters
 * and toString, and each field maps to a column of that table.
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
@TableName(value = "training_data_set")
public class TraingingDataSet {

    /**
     * IdType.AUTO makes the database's auto-increment column supply this key when a row is
     * inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer enterpriseId;

    private String dataSetName;

    private Integer dataSetType;

    private String version;

    private Integer markTemplate;

    private Integer importStatus;

    private Integer pictureNum;

    private Double markPercentage;

    private Integer markNum;

    private String createBy;

    private Date createTime;

    private String modifyBy;

    private Date modifyTime;

}
