/*
 * Handles store orders under /paas/order: listing and detail, confirming receipt, delivery
 * addresses, settlement, placing orders, delivery modes, payment info and status, logistics and
 * cancellation. Most handlers take the caller's token from RequestContext and forward it, with the
 * body or a query value, to OrderService. setUserAlgoInfo differs: it is the payment callback,
 * takes only an order number and passes no token. Each handler returns the service's Response
 * unchanged.
 */
package com.teldatro.paas.core.controller;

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
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.config.requestLog.RequestLog;
import com.teldatro.paas.core.service.OrderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单
 */
@RestController
@RequestMapping("/paas/order")
public class OrderController {

    /**
     * The one service behind every handler in this controller.
     */
    @Autowired
    private OrderService orderService;

    @RequestLog
    @PostMapping("/getOrderList")
    public Response<GetOrderListVo> getOrderList(@RequestBody GetOrderListBo request) {
        return orderService.getOrderList(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/getOrderDetail")
    public Response<GetOrderListVo> getOrderDetail(@RequestBody GetOrderDetailBo request) {
        // Detail reuses GetOrderListVo, the same payload type as the list.
        return orderService.getOrderDetail(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/manualConfirmReceipt")
    public Response<Object> manualConfirmReceipt(@RequestBody ManualConfirmReceiptBo request) {
        // Receipt confirmation is forwarded as is; this handler enforces no order state.
        return orderService.manualConfirmReceipt(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/addAddress")
    public Response<Object> addAddress(@RequestBody AddAddressBo request) {
        return orderService.addAddress(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/updateAddress")
    public Response<Object> updateAddress(@RequestBody UpdateAddressBo request) {
        // Adding and updating addresses use separate body types, each forwarded with the token.
        return orderService.updateAddress(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @GetMapping("/getAddressList")
    public Response<Object> getAddressList() {
        // No input besides the token, so the address list depends only on the caller.
        return orderService.getAddressList(RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @PostMapping("/orderSettle")
    public Response<Object> orderSettle(@RequestBody OrderSettleBo request) {
        // Settling and placing an order are separate calls; this controller only forwards each
        // body and enforces no order between them.
        return orderService.orderSettle(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/placeOrder")
    public Response<PlaceOrderVo> placeOrder(@RequestBody PlaceOrderBo request) {
        return orderService.placeOrder(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @GetMapping("/getDeliveryMode")
    public Response<Object> getDeliveryMode() {
        return orderService.getDeliveryMode(RequestContext.getCurrentContext().getToken());
    }

    /**
     * 支付回调：参数为订单号
     */
    @RequestLog
    @PostMapping("/setUserAlgoInfo")
    public Response<Boolean> setUserAlgoInfo(String orderSn) {
        // orderSn binds from a query or form parameter, not a JSON body, since it has no
        // @RequestBody. No token is read, so the order number is the only input the service gets.
        return orderService.setUserAlgoInfo(orderSn);
    }

    @RequestLog
    @GetMapping("/olucWechatPay")
    public Response<OlucWechatPayInfoVo> olucWechatPay(String orderNo) {
        // orderNo comes from the query string and is null when omitted.
        return orderService.olucWechatPay(RequestContext.getCurrentContext().getToken(), orderNo);
    }

    @RequestLog
    @GetMapping("/olucWechatOrderStatus")
    public Response<OlucWechatOrderStatusVo> olucWechatOrderStatus(String orderNo) {
        return orderService.olucWechatOrderStatus(RequestContext.getCurrentContext().getToken(), orderNo);
    }

    @RequestLog
    @GetMapping("/getLogisticsDetail")
    public Response<Object> getLogisticsDetail(Integer orderId) {
        // orderId is an Integer here, while the payment endpoints take a String order number.
        return orderService.getLogisticsDetail(RequestContext.getCurrentContext().getToken(), orderId);
    }

    @RequestLog
    @PostMapping("/cancelOrderForUser")
    public Response<Object> cancelOrderForUser(@RequestBody CancelOrderForUserBo request) {
        return orderService.cancelOrderForUser(RequestContext.getCurrentContext().getToken(), request);
    }
}
