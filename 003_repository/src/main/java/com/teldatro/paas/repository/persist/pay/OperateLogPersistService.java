package com.teldatro.paas.repository.persist.pay;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.api.entity.dao.OperateLog;
import com.teldatro.paas.repository.pay.mapper.OperateLogMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 操作日志表 服务实现类
 * </p>
 *
 */
@Component
public class OperateLogPersistService extends ServiceImpl<OperateLogMapper, OperateLog> {

}
