package com.teldatro.paas.core.service;

import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.AddAddressBo;
import com.teldatro.paas.api.entity.bo.CancelOrderForUserBo;
import com.teldatro.paas.api.entity.bo.GetOrderDetailBo;
import com.teldatro.paas.api.entity.bo.GetOrderListBo;
import com.teldatro.paas.api.entity.bo.ManualConfirmReceiptBo;
import com.teldatro.paas.api.entity.bo.OrderSettleBo;
import com.teldatro.paas.api.entity.bo.PlaceOrderBo;
import com.teldatro.paas.api.entity.bo.UpdateAddressBo;
import com.teldatro.paas.api.entity.vo.GetOrderListVo;
import com.teldatro.paas.api.entity.vo.OlucWechatOrderStatusVo;
import com.teldatro.paas.api.entity.vo.OlucWechatPayInfoVo;
import com.teldatro.paas.api.entity.vo.PlaceOrderVo;

/**
 * <p>
 * 订单服务
 * </p>
 *
 */
public interface OrderService{

    /**
     * @description 获取订单列表
     *
     */
    Response<GetOrderListVo> getOrderList(String user, GetOrderListBo orderListBo);

    /**
     * @description 获取订单详情
     *
     */
    Response<GetOrderListVo> getOrderDetail(String user, GetOrderDetailBo getOrderDetailBo);

    /***
     *@param [user, manualConfirmReceiptBo]
     *@return com.teldatro.paas.api.entity.Response<java.lang.Object>
     *@description 手动确认收货
     */
    Response<Object> manualConfirmReceipt(String user, ManualConfirmReceiptBo manualConfirmReceiptBo);

    /***
     *@param [user, addAddressBo]
     *@return com.teldatro.paas.api.entity.Response<java.lang.Object>
     *@description 添加收货地址
     */
    Response<Object> addAddress(String user, AddAddressBo addAddressBo);

    /**
     * @description 修改收货地址
     *
     */
    Response<Object> updateAddress(String user, UpdateAddressBo updateAddressBo);

    /**
     * @description 获取收货地址
     *
     */
    Response<Object> getAddressList(String user);

    /**
     * @description 提交算法订单
     *
     */
    Response<Object> orderSettle(String user, OrderSettleBo orderSettleBo);

    /**
     * @description 创建订单
     *
     */
    Response<PlaceOrderVo> placeOrder(String user, PlaceOrderBo placeOrderBo);

    /**
     * @description 获取发货类型
     *
     */
    Response<Object> getDeliveryMode(String user);

    /**
     * @description 下单后自动授权-免费算法
     *
     */
    Response<Boolean> setUserAlgoInfo(String orderSn);


    /**
     * @description 发送支付请求 wechat
     *
     */
    Response<OlucWechatPayInfoVo> olucWechatPay(String user, String orderNo);

    /**
     * @description 订单状态同步 wechat
     *
     */
    Response<OlucWechatOrderStatusVo> olucWechatOrderStatus(String user, String orderNo);

    /**
     * @description 获取物流详情
     *
     */
    Response<Object> getLogisticsDetail(String user, Integer orderId);

    /**
     * @description 取消订单
     *
     */
    Response<Object> cancelOrderForUser(String user, CancelOrderForUserBo cancelOrderForUserBo);
}
