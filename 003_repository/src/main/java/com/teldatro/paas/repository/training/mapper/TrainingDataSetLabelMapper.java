package com.teldatro.paas.repository.training.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.TrainingDataSetLabel;

import org.apache.ibatis.annotations.Mapper;

/**
 * 数据集标签 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface TrainingDataSetLabelMapper extends BaseMapper<TrainingDataSetLabel> {

}
