/*
 * MyBatis-Plus mapper for TraingingDataSet rows; beyond BaseMapper's CRUD it has a count and a
 * list statement that take the same DataSetQuery, which the SQL reaches under the name query.
 */
package com.teldatro.paas.repository.training.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.TraingingDataSet;
import com.teldatro.paas.api.entity.model.DataSetQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 数据集 Mapper 接口
 */
@Mapper
public interface TraingingDataSetMapper extends BaseMapper<TraingingDataSet> {

    Integer countByQuery(@Param("query") DataSetQuery query);

    List<TraingingDataSet> listByQuery(@Param("query") DataSetQuery query);
}
