package com.teldatro.paas.repository.pay.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.OperateLog;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 操作日志表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface OperateLogMapper extends BaseMapper<OperateLog> {

}
