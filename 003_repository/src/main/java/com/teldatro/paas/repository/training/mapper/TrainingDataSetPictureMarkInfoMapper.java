/*
 * MyBatis-Plus mapper for TrainingDataSetPictureMarkInfo rows that adds to BaseMapper's CRUD a
 * void batch insert receiving the whole list under the parameter name list.
 */
package com.teldatro.paas.repository.training.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.TrainingDataSetPictureMarkInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 图片标记点 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface TrainingDataSetPictureMarkInfoMapper extends BaseMapper<TrainingDataSetPictureMarkInfo> {

    void batchInsert(@Param("list") List<TrainingDataSetPictureMarkInfo> markInfos);
}
