package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxPaasPushInfoDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商品推送持久层
 */
@Mapper
public interface WxPaasPushInfoMapper extends BaseMapper<WxPaasPushInfoDao> {
}
