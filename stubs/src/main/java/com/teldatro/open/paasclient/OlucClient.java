package com.teldatro.open.paasclient;

import com.teldatro.paas.api.entity.*;
import com.teldatro.paas.api.entity.bo.*;
import com.teldatro.paas.api.entity.dto.*;
import com.teldatro.paas.api.entity.query.*;
import com.teldatro.paas.api.entity.vo.*;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

// SKELETON: signatures only; bodies are written in the stubs issue.
@Component
public class OlucClient {
    public HttpResponseEntity<String> getToken(GetOLUCTokenBo request) {
        return null;
    }

    public HttpResponseEntity<Map<String, Integer>> getCategoryList(String token, Integer storeId) {
        return null;
    }

    public HttpResponseEntity<OlucPage<GetGoodsListVo>> getGoodsList(String token, GetGoodsListBo request) {
        return null;
    }

    public HttpResponseEntity<GetGoodsDetailVo> getGoodsDetail(String token, Integer goodsId) {
        return null;
    }

    public HttpResponseEntity<List<GetSkuListVo>> getSkuList(String token, Integer goodsId, Integer storeId) {
        return null;
    }

    public HttpResponseEntity<PlaceOrderVo> placeOrder(String token, PlaceOrderBo request) {
        return null;
    }

    public HttpResponseEntity<Object> orderSettle(String token, OrderSettleBo request) {
        return null;
    }

    public HttpResponseEntity<Object> completeOrder(String token, CompleteOrderBo request) {
        return null;
    }

    public HttpResponseEntity<GetOrderListVo> getOrderList(String token, GetOrderListBo request) {
        return null;
    }

    public HttpResponseEntity<GetOrderDetailVo> getOrderDetail(String token, GetOrderDetailBo request) {
        return null;
    }

    public HttpResponseEntity<Object> manualConfirmReceipt(String token, ManualConfirmReceiptBo request) {
        return null;
    }

    public HttpResponseEntity<Object> cancelOrderForUser(String token, CancelOrderForUserBo request) {
        return null;
    }

    public HttpResponseEntity<Object> getLogisticsDetail(String token, Integer orderId) {
        return null;
    }

    public HttpResponseEntity<Object> addAddress(String token, AddAddressBo request) {
        return null;
    }

    public HttpResponseEntity<Object> updateAddress(String token, UpdateAddressBo request) {
        return null;
    }

    public HttpResponseEntity<Object> getAddressList(String token) {
        return null;
    }

    public HttpResponseEntity<Object> getDeliveryMode(String token, Integer storeId) {
        return null;
    }

    public HttpResponseEntity<OlucWechatPayVo> olucWechatPay(String token, OlucWechatPayBo request) {
        return null;
    }

    public HttpResponseEntity<OlucWechatOrderStatusVo> olucWechatOrderStatus(String token, OlucWechatOrderStatusBo request) {
        return null;
    }
}
