/*
 * MyBatis-Plus mapper for TrainingDataSetPicture rows. Beyond BaseMapper's CRUD it adds a batch
 * insert, a count and two list reads over one DataSetPictureQuery, and a lookup of mark-info
 * models by picture id.
 */
package com.teldatro.paas.repository.training.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.TrainingDataSetPicture;
import com.teldatro.paas.api.entity.model.DataSetPictureQuery;
import com.teldatro.paas.api.entity.model.TrainingDataSetPictureMarkInfoModel;
import com.teldatro.paas.api.entity.model.TrainingDataSetPictureModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据集标签内容表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface TrainingDataSetPictureMapper extends BaseMapper<TrainingDataSetPicture> {

    /**
     * Passes the whole list as one parameter named list and returns nothing, so no inserted count
     * comes back.
     */
    void batchInsert(@Param("list") List<TrainingDataSetPicture> pictures);

    Integer countByQuery(@Param("query") DataSetPictureQuery query);

    List<TrainingDataSetPictureModel> listByQuery(@Param("query") DataSetPictureQuery query);

    List<TrainingDataSetPictureModel> listByQueryNoLimit(@Param("query") DataSetPictureQuery query);

    List<TrainingDataSetPictureMarkInfoModel> selectByPictureId(Integer pictureId);
}
