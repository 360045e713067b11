package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxTokenInfoDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * token信息
 */
@Mapper
public interface WxTokenInfoMapper extends BaseMapper<WxTokenInfoDao> {
}
