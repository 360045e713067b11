/*
 * Spring-managed persistence service for WxPaasDeliveryAddress rows with only the inherited
 * ServiceImpl CRUD operations; PersistService hands it out through getDeliveryAddress.
 */
package com.teldatro.paas.repository.persist.wx;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.api.entity.dao.WxPaasDeliveryAddress;
import com.teldatro.paas.repository.mp.mapper.WxPaasDeliveryAddressMapper;

import org.springframework.stereotype.Component;

@Component
public class WxPaasDeliveryAddressPersistService extends ServiceImpl<WxPaasDeliveryAddressMapper, WxPaasDeliveryAddress> {
}
