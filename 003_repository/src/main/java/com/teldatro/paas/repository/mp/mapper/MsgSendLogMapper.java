package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.MsgSendLog;

/**
 * (MsgSendLog)表数据库访问层
 *
 */
public interface MsgSendLogMapper extends BaseMapper<MsgSendLog> {

}
