/*
 * MyBatis-Plus entity for algo_model_info, the local record of an algorithm model. It holds names,
 * check and model types, comma-separated labels, an optional mall goods link, images, a business
 * type and a sensitivity.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;

/**
 * (AlgoModelInfo)算法模型信息实体类
 */
@Data
@TableName(value = "algo_model_info")
public class AlgoModelInfoDao {

    /**
     * The id is generated by database auto-increment on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String modelName;

    private String modelEnglishName;

    /**
     * 检测类型：硬件或软件
     */
    private Integer checkType;

    private Integer modelAlgoType;

    /**
     * 标签，多个以逗号分隔
     */
    private String label;

    private Integer modelType;

    /**
     * 是否为商城商品 1：是 0：否
     */
    private Integer isGoods;

    /**
     * 商城商品编号
     */
    private Integer goodsId;

    private Integer status;

    private String remark;

    private String icon;

    private String backgroundImg;

    /**
     * 业务类型
     */
    private Integer businessType;

    /**
     * 灵敏度
     */
    private BigDecimal sensitivity;

    /**
     * Row validity flag; RowStatusEnum defines 1 as valid and 0 as invalid.
     */
    private Integer rowStatus;
}
