/*
 * Persistence service for PayOrder rows that adds to the ServiceImpl CRUD operations one update
 * storing a third-party callback outcome.
 */
package com.teldatro.paas.repository.persist.pay;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.api.entity.dao.PayOrder;
import com.teldatro.paas.repository.pay.mapper.PayOrderMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 支付订单表 服务实现类
 * </p>
 */
@Component
public class PayOrderPersistService extends ServiceImpl<PayOrderMapper, PayOrder> {

    public void updateCallbackResult(boolean success, String result, Integer payOrderId) {
        UpdateWrapper<PayOrder> payOrderUpdateWrapper = new UpdateWrapper<>();
        payOrderUpdateWrapper.lambda().eq(PayOrder::getId, payOrderId)
                .set(PayOrder::getThirdPartyCallbackSuccess, success)
                .set(PayOrder::getThirdPartyCallbackResult, result);
        // Sets only the two callback columns on the row with this id. The boolean result of update
        // is ignored, so an unknown id changes no row and raises nothing here.
        update(payOrderUpdateWrapper);
    }
}
