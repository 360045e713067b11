package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxPaasDeliveryAddress;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商品地址持久层
 */
@Mapper
public interface WxPaasDeliveryAddressMapper extends BaseMapper<WxPaasDeliveryAddress> {
}
