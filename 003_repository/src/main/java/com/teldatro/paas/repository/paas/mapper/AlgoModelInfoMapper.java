package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.AlgoModelInfoDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 模型信息数据持久层
 */
@Mapper
public interface AlgoModelInfoMapper extends BaseMapper<AlgoModelInfoDao> {
}
