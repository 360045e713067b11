package com.teldatro.paas.repository.pay.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.PayOrder;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 支付订单表 Mapper 接口
 * </p>
 */
@Mapper
public interface PayOrderMapper extends BaseMapper<PayOrder> {


}
