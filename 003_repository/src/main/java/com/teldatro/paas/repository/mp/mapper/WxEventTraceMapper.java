package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxEventTrace;

import org.apache.ibatis.annotations.Mapper;

/**
 * 关注事件持久层
 */
@Mapper
public interface WxEventTraceMapper extends BaseMapper<WxEventTrace> {
}
