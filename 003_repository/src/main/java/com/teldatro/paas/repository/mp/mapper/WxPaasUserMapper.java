package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxPaasUser;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户数据持久层
 */
@Mapper
public interface WxPaasUserMapper extends BaseMapper<WxPaasUser> {
}
