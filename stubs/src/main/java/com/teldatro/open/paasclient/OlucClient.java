/*
 * Stand-in for the maker's com.teldatro.open.paasclient.OlucClient: the OLUC mall (categories, goods,
 * SKUs, addresses, orders) and its WeChat payment, answered from StubState. Success is code 200.
 * Payment is a billing stand-in: it answers unpaid; only a test's own call of markPaid pays an order.
 * Order status: 1 pending payment, 2 paid, 4 completed, 5 cancelled.
 */
package com.teldatro.open.paasclient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.open.StubState;
import com.teldatro.open.StubState.Category;
import com.teldatro.open.StubState.Goods;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.OlucPage;
import com.teldatro.paas.api.entity.OrderGoodsDTOListEntity;
import com.teldatro.paas.api.entity.OrderInfoEntity;
import com.teldatro.paas.api.entity.bo.AddAddressBo;
import com.teldatro.paas.api.entity.bo.CancelOrderForUserBo;
import com.teldatro.paas.api.entity.bo.CompleteOrderBo;
import com.teldatro.paas.api.entity.bo.GetGoodsListBo;
import com.teldatro.paas.api.entity.bo.GetOLUCTokenBo;
import com.teldatro.paas.api.entity.bo.GetOrderDetailBo;
import com.teldatro.paas.api.entity.bo.GetOrderListBo;
import com.teldatro.paas.api.entity.bo.ManualConfirmReceiptBo;
import com.teldatro.paas.api.entity.bo.OlucWechatOrderStatusBo;
import com.teldatro.paas.api.entity.bo.OlucWechatPayBo;
import com.teldatro.paas.api.entity.bo.OrderSettleBo;
import com.teldatro.paas.api.entity.bo.PlaceOrderBo;
import com.teldatro.paas.api.entity.bo.SkuInfoEntity;
import com.teldatro.paas.api.entity.bo.UpdateAddressBo;
import com.teldatro.paas.api.entity.vo.GetGoodsDetailVo;
import com.teldatro.paas.api.entity.vo.GetGoodsListVo;
import com.teldatro.paas.api.entity.vo.GetOrderDetailVo;
import com.teldatro.paas.api.entity.vo.GetOrderListVo;
import com.teldatro.paas.api.entity.vo.GetSkuListVo;
import com.teldatro.paas.api.entity.vo.OlucWechatOrderStatusVo;
import com.teldatro.paas.api.entity.vo.OlucWechatPayVo;
import com.teldatro.paas.api.entity.vo.PlaceOrderVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OlucClient {

    private static final int OK = 200;

    @Autowired
    private StubState state;

    /**
     * 商城用户（u为平台用户编号）的token
     */
    public synchronized HttpResponseEntity<String> getToken(GetOLUCTokenBo request) {
        if (request.getU() == null) {
            return StubState.fail(400, "缺少用户信息");
        }
        Integer userId = Integer.valueOf(request.getU());
        String token = state.getMallTokens().entrySet().stream().filter(m -> m.getValue().equals(userId))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        if (token == null) {
            token = "oluc-" + UUID.randomUUID().toString().replace("-", "");
            state.getMallTokens().put(token, userId);
        }
        return StubState.ok(OK, token);
    }

    public HttpResponseEntity<Map<String, Integer>> getCategoryList(String token, Integer storeId) {
        if (user(token) == null) {
            return StubState.fail(401, "请先登录");
        }
        return StubState.ok(OK, state.getCategories().stream().filter(m -> Objects.equals(m.getStoreId(), storeId))
                .collect(Collectors.toMap(Category::getName, Category::getId)));
    }

    public HttpResponseEntity<OlucPage<GetGoodsListVo>> getGoodsList(String token, GetGoodsListBo request) {
        if (user(token) == null) {
            return StubState.fail(401, "请先登录");
        }
        List<Goods> list = state.getGoods().stream()
                .filter(m -> Objects.equals(m.getStoreId(), request.getStoreId()) && Objects.equals(m.getCategoryId(), request.getCategoryId()))
                .collect(Collectors.toList());
        int pageNumber = request.getPageNumber() == null || request.getPageNumber() < 1 ? 1 : request.getPageNumber();
        int pageSize = request.getPageSize() == null || request.getPageSize() < 1 ? 10 : request.getPageSize();
        OlucPage<GetGoodsListVo> page = new OlucPage<>();
        page.setTotal((long) list.size());
        page.setSize((long) pageSize);
        page.setRecords(list.stream().skip((long) (pageNumber - 1) * pageSize).limit(pageSize).map(m -> {
            GetGoodsListVo vo = new GetGoodsListVo();
            BeanUtils.copyProperties(m, vo);
            vo.setCategoryName(state.category(m.getCategoryId()).getName());
            vo.setPrice(m.price());
            vo.setGoodsSkuIdList(m.getSkus().stream().map(GetSkuListVo::getGoodsSkuId).collect(Collectors.toList()));
            vo.setGoodsSkuId(vo.getGoodsSkuIdList().isEmpty() ? null : vo.getGoodsSkuIdList().get(0));
            return vo;
        }).collect(Collectors.toList()));
        return StubState.ok(OK, page);
    }

    public HttpResponseEntity<GetGoodsDetailVo> getGoodsDetail(String token, Integer goodsId) {
        Goods goods = state.goods(goodsId);
        if (user(token) == null || goods == null) {
            return StubState.fail(404, "商品不存在");
        }
        GetGoodsDetailVo vo = new GetGoodsDetailVo();
        BeanUtils.copyProperties(goods, vo);
        vo.setCategoryName(state.category(goods.getCategoryId()).getName());
        vo.setPrice(goods.price());
        vo.setMinPrice(goods.getSkus().stream().map(GetSkuListVo::getPrice).min(Comparator.naturalOrder()).orElse(BigDecimal.ZERO));
        vo.setMaxPrice(goods.getSkus().stream().map(GetSkuListVo::getPrice).max(Comparator.naturalOrder()).orElse(BigDecimal.ZERO));
        vo.setGoodsSkuId(goods.getSkus().isEmpty() ? null : goods.getSkus().get(0).getGoodsSkuId());
        return StubState.ok(OK, vo);
    }

    public HttpResponseEntity<List<GetSkuListVo>> getSkuList(String token, Integer goodsId, Integer storeId) {
        Goods goods = state.goods(goodsId);
        if (user(token) == null || goods == null || !Objects.equals(goods.getStoreId(), storeId)) {
            return StubState.fail(404, "商品不存在");
        }
        return StubState.ok(OK, goods.getSkus().stream().map(m -> {
            GetSkuListVo vo = JSON.parseObject(JSON.toJSONString(m), GetSkuListVo.class);
            vo.setGoodsId(goods.getGoodsId());
            vo.setGoodsName(goods.getGoodsName());
            vo.setImg(goods.getImg());
            vo.setCategoryId(goods.getCategoryId());
            vo.setCategoryName(state.category(goods.getCategoryId()).getName());
            return vo;
        }).collect(Collectors.toList()));
    }

    /**
     * 按SKU下单，生成待付款订单
     */
    public synchronized HttpResponseEntity<PlaceOrderVo> placeOrder(String token, PlaceOrderBo request) {
        Integer userId = user(token);
        if (userId == null) {
            return StubState.fail(401, "请先登录");
        }
        if (request.getSkuList() == null || request.getSkuList().isEmpty()) {
            return StubState.fail(400, "缺少商品信息");
        }
        OrderInfoEntity order = new OrderInfoEntity();
        order.setId(state.nextId());
        order.setOrderSn(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getId());
        order.setUserId(userId);
        order.setStoreId(request.getStoreId());
        order.setOrderStatus(1);
        order.setCreateTime(new Date());
        order.setOrderGoodsDTOList(new ArrayList<>());
        BigDecimal total = BigDecimal.ZERO;
        int quantity = 0;
        for (SkuInfoEntity sku : request.getSkuList()) {
            Goods goods = state.goods(sku.getGoodId());
            GetSkuListVo skuInfo = goods == null ? null : goods.getSkus().stream()
                    .filter(m -> Objects.equals(m.getGoodsSkuId(), sku.getSkuId())).findFirst().orElse(null);
            if (skuInfo == null || sku.getNum() == null || sku.getNum() <= 0) {
                return StubState.fail(400, "商品不存在或已下架");
            }
            OrderGoodsDTOListEntity item = new OrderGoodsDTOListEntity();
            item.setOrderId(order.getId());
            item.setOrderNo(order.getOrderSn());
            item.setEnterpriseGoodsId(goods.getGoodsId());
            item.setEnterpriseSkuId(skuInfo.getGoodsSkuId());
            item.setName(goods.getGoodsName());
            item.setImg(goods.getImg());
            item.setSpec(skuInfo.getSpec());
            item.setQuantity(sku.getNum());
            item.setUnitPrice(skuInfo.getPrice());
            item.setTotalPrice(skuInfo.getPrice().multiply(BigDecimal.valueOf(sku.getNum())));
            order.getOrderGoodsDTOList().add(item);
            total = total.add(item.getTotalPrice());
            quantity += sku.getNum();
        }
        if (request.getChangeSkuRequest() != null && request.getChangeSkuRequest().getPrice() != null) {
            total = new BigDecimal(request.getChangeSkuRequest().getPrice());
        }
        order.setTotalPrice(total.doubleValue());
        order.setTotalQuantity(quantity);
        state.getOrders().add(order);
        PlaceOrderVo result = new PlaceOrderVo();
        result.setId(order.getId());
        result.setOrderSn(order.getOrderSn());
        result.setUserId(userId);
        result.setStoreId(order.getStoreId());
        result.setOrderStatus(order.getOrderStatus());
        result.setTotalPrice(order.getTotalPrice());
        result.setTotalQuantity(quantity);
        result.setCreateTime(order.getCreateTime());
        return StubState.ok(OK, result);
    }

    /**
     * 结算：各SKU价格与合计
     */
    public HttpResponseEntity<Object> orderSettle(String token, OrderSettleBo request) {
        if (user(token) == null) {
            return StubState.fail(401, "请先登录");
        }
        List<JSONObject> items = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Object sku : JSON.parseObject(JSON.toJSONString(request)).getJSONArray("skuList")) {
            JSONObject item = (JSONObject) sku;
            GetSkuListVo skuInfo = state.getGoods().stream().filter(m -> Objects.equals(m.getStoreId(), request.getStoreId()))
                    .flatMap(m -> m.getSkus().stream()).filter(m -> Objects.equals(m.getGoodsSkuId(), item.getInteger("skuId"))).findFirst().orElse(null);
            if (skuInfo == null) {
                return StubState.fail(400, "商品不存在或已下架");
            }
            item.put("price", skuInfo.getPrice());
            items.add(item);
            total = total.add(skuInfo.getPrice().multiply(BigDecimal.valueOf(item.getIntValue("num"))));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("skuList", items);
        result.put("totalPrice", total);
        return StubState.ok(OK, result);
    }

    public synchronized HttpResponseEntity<Object> completeOrder(String token, CompleteOrderBo request) {
        OrderInfoEntity order = order(token, request.getOrderId());
        if (order == null || order.getOrderStatus() == 5) {
            return StubState.fail(404, "订单不存在");
        }
        order.setOrderStatus(4);
        order.setCompleteTime(new Date());
        return StubState.ok(OK, order.getId());
    }

    public synchronized HttpResponseEntity<GetOrderListVo> getOrderList(String token, GetOrderListBo request) {
        Integer userId = user(token);
        if (userId == null) {
            return StubState.fail(401, "请先登录");
        }
        List<OrderInfoEntity> list = state.getOrders().stream()
                .filter(m -> m.getUserId() == userId && (request.getOrderStatus() == null || m.getOrderStatus() == request.getOrderStatus()))
                .sorted(Comparator.comparing(OrderInfoEntity::getId).reversed()).collect(Collectors.toList());
        int pageNumber = request.getPageNumber() == null || request.getPageNumber() < 1 ? 1 : request.getPageNumber();
        int pageSize = request.getPageSize() == null || request.getPageSize() < 1 ? 10 : request.getPageSize();
        GetOrderListVo result = new GetOrderListVo();
        result.setTotal(list.size());
        result.setSize(pageSize);
        result.setCurrent(pageNumber);
        result.setRecords(list.stream().skip((long) (pageNumber - 1) * pageSize).limit(pageSize).collect(Collectors.toList()));
        return StubState.ok(OK, result);
    }

    public synchronized HttpResponseEntity<GetOrderDetailVo> getOrderDetail(String token, GetOrderDetailBo request) {
        OrderInfoEntity order = order(token, request.getId());
        if (order == null) {
            return StubState.fail(404, "订单不存在");
        }
        GetOrderDetailVo result = new GetOrderDetailVo();
        result.setOrderDTO(order);
        result.setOrderGoodsDTOList(order.getOrderGoodsDTOList());
        return StubState.ok(OK, result);
    }

    /**
     * 已付款的订单确认收货后完成
     */
    public synchronized HttpResponseEntity<Object> manualConfirmReceipt(String token, ManualConfirmReceiptBo request) {
        OrderInfoEntity order = order(token, request.getId());
        if (order == null || order.getOrderStatus() != 2) {
            return StubState.fail(400, "订单不存在或不可确认收货");
        }
        order.setOrderStatus(4);
        order.setCompleteTime(new Date());
        return StubState.ok(OK, order.getId());
    }

    /**
     * 仅待付款的订单可取消
     */
    public synchronized HttpResponseEntity<Object> cancelOrderForUser(String token, CancelOrderForUserBo request) {
        OrderInfoEntity order = order(token, request.getId());
        if (order == null || order.getOrderStatus() != 1) {
            return StubState.fail(400, "订单不存在或不可取消");
        }
        order.setOrderStatus(5);
        return StubState.ok(OK, order.getId());
    }

    /**
     * 物流轨迹：由订单的下单、付款、完成时间组成
     */
    public synchronized HttpResponseEntity<Object> getLogisticsDetail(String token, Integer orderId) {
        OrderInfoEntity order = order(token, String.valueOf(orderId));
        if (order == null) {
            return StubState.fail(404, "订单不存在");
        }
        List<Map<String, Object>> traces = new ArrayList<>();
        addTrace(traces, order.getCreateTime(), "订单已提交");
        addTrace(traces, order.getPaymentTime(), "订单已付款");
        addTrace(traces, order.getCompleteTime(), "订单已完成");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderSn", order.getOrderSn());
        result.put("orderStatus", order.getOrderStatus());
        result.put("traces", traces);
        return StubState.ok(OK, result);
    }

    public synchronized HttpResponseEntity<Object> addAddress(String token, AddAddressBo request) {
        Integer userId = user(token);
        if (userId == null) {
            return StubState.fail(401, "请先登录");
        }
        UpdateAddressBo address = new UpdateAddressBo();
        BeanUtils.copyProperties(request, address);
        address.setId(state.nextId());
        state.getAddresses().computeIfAbsent(userId, k -> new ArrayList<>()).add(address);
        return StubState.ok(OK, address.getId());
    }

    public synchronized HttpResponseEntity<Object> updateAddress(String token, UpdateAddressBo request) {
        Integer userId = user(token);
        UpdateAddressBo address = userId == null ? null : state.getAddresses().getOrDefault(userId, new ArrayList<>()).stream()
                .filter(m -> Objects.equals(m.getId(), request.getId())).findFirst().orElse(null);
        if (address == null) {
            return StubState.fail(404, "收货地址不存在");
        }
        BeanUtils.copyProperties(request, address);
        return StubState.ok(OK, address.getId());
    }

    public synchronized HttpResponseEntity<Object> getAddressList(String token) {
        Integer userId = user(token);
        if (userId == null) {
            return StubState.fail(401, "请先登录");
        }
        return StubState.ok(OK, new ArrayList<>(state.getAddresses().getOrDefault(userId, new ArrayList<>())));
    }

    public HttpResponseEntity<Object> getDeliveryMode(String token, Integer storeId) {
        JSONObject store = state.getStores().stream().filter(m -> Objects.equals(m.getInteger("id"), storeId)).findFirst().orElse(null);
        if (user(token) == null || store == null) {
            return StubState.fail(404, "门店不存在");
        }
        return StubState.ok(OK, store.getJSONArray("deliveryModes"));
    }

    /**
     * 待付款订单给出支付二维码链接；支付结果只由markPaid改变
     */
    public synchronized HttpResponseEntity<OlucWechatPayVo> olucWechatPay(String token, OlucWechatPayBo request) {
        OrderInfoEntity order = orderBySn(token, request.getOrderNo());
        if (order == null) {
            return StubState.fail(404, "订单不存在");
        }
        OlucWechatPayVo result = new OlucWechatPayVo();
        if (order.getOrderStatus() != 1) {
            result.setResultCode("FAIL");
            HttpResponseEntity<OlucWechatPayVo> refused = StubState.ok(OK, result);
            refused.setMessage("订单状态不允许支付");
            return refused;
        }
        result.setResultCode("SUCCESS");
        result.setCodeUrl("weixin://wxpay/bizpayurl?pr=" + order.getOrderSn());
        return StubState.ok(OK, result);
    }

    public synchronized HttpResponseEntity<OlucWechatOrderStatusVo> olucWechatOrderStatus(String token, OlucWechatOrderStatusBo request) {
        OrderInfoEntity order = orderBySn(token, request.getOrderNo());
        if (order == null) {
            return StubState.fail(404, "订单不存在");
        }
        OlucWechatOrderStatusVo result = new OlucWechatOrderStatusVo();
        result.setOrderNo(order.getOrderSn());
        result.setTradeState(order.getPayStatus() == 1 ? "SUCCESS" : "NOTPAY");
        return StubState.ok(OK, result);
    }

    /**
     * 仅供测试：把待付款订单标为已付款
     */
    public synchronized boolean markPaid(String orderSn) {
        OrderInfoEntity order = state.getOrders().stream().filter(m -> m.getOrderSn().equals(orderSn)).findFirst().orElse(null);
        if (order == null || order.getOrderStatus() != 1) {
            return false;
        }
        order.setPayStatus(1);
        order.setOrderStatus(2);
        order.setPaymentTime(new Date());
        return true;
    }

    private Integer user(String token) {
        return token == null ? null : state.getMallTokens().get(token);
    }

    private OrderInfoEntity order(String token, String orderId) {
        Integer userId = user(token);
        return userId == null ? null : state.getOrders().stream()
                .filter(m -> m.getUserId() == userId && String.valueOf(m.getId()).equals(orderId)).findFirst().orElse(null);
    }

    private OrderInfoEntity orderBySn(String token, String orderSn) {
        Integer userId = user(token);
        return userId == null ? null : state.getOrders().stream()
                .filter(m -> m.getUserId() == userId && m.getOrderSn().equals(orderSn)).findFirst().orElse(null);
    }

    private static void addTrace(List<Map<String, Object>> traces, Date time, String info) {
        if (time != null) {
            Map<String, Object> trace = new HashMap<>();
            trace.put("time", time);
            trace.put("info", info);
            traces.add(trace);
        }
    }
}
