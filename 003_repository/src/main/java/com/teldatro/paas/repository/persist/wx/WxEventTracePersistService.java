/*
 * Spring-managed persistence service for WxEventTrace rows that offers only the generic CRUD
 * operations inherited from ServiceImpl through WxEventTraceMapper.
 */
package com.teldatro.paas.repository.persist.wx;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.api.entity.dao.WxEventTrace;
import com.teldatro.paas.repository.mp.mapper.WxEventTraceMapper;

import org.springframework.stereotype.Component;

@Component
public class WxEventTracePersistService extends ServiceImpl<WxEventTraceMapper, WxEventTrace> {
}
