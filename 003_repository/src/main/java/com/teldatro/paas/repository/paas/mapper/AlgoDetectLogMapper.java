package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.AlgoDetectLogDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 模型测试理数据列表
 */
@Mapper
public interface AlgoDetectLogMapper extends BaseMapper<AlgoDetectLogDao> {

}
