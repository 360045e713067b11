package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.AlgoLikeCountEntity;
import com.teldatro.paas.api.entity.dao.AlgoLikeInfoDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 头像点赞数量模型
 */
@Mapper
public interface AlgoLikeInfoMapper extends BaseMapper<AlgoLikeInfoDao> {
    /**
     * 获取点赞数量集合
     * @param ids ids
     * @return 点赞数量集合
     */
    List<AlgoLikeCountEntity> getLikeCountList(@Param("ids")List<Integer> ids);
}
