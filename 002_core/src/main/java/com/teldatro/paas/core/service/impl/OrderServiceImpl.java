/*
 * Exposes order, address, payment and logistics operations by forwarding them to olucClient with a
 * token derived from the caller's ticket. Each forwarded call turns a null or non-200 reply into
 * an error Response that carries the remote message when present, otherwise a fixed fallback.
 * placeOrder validates the user, the device, the SKUs and the rights, sends the order to the
 * remote service, then stamps the remote order id onto pending local UserAlgoDao rows and
 * DeviceAlgoRelationInfoDao binding rows before upserting them. setUserAlgoInfo handles the
 * payment callback: it activates those rows by order number, extends renewals, grants rights,
 * completes the remote order and binds algorithms to devices. The rows are linked through orderId,
 * orderSn, newOrderId and serviceId.
 */
package com.teldatro.paas.core.service.impl;

import cn.hutool.core.collection.ListUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.teldatro.open.paasclient.DeviceClient;
import com.teldatro.open.paasclient.OlucClient;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.constant.AlgoTypeEnum;
import com.teldatro.paas.api.constant.BusinessTypeEnum;
import com.teldatro.paas.api.constant.CheckTypeEnum;
import com.teldatro.paas.api.constant.OlucConstant;
import com.teldatro.paas.api.constant.OnlineStatusEnum;
import com.teldatro.paas.api.constant.OrderTypeEnum;
import com.teldatro.paas.api.constant.PaasDetailTypeEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.GetOLUCTokenEntity;
import com.teldatro.paas.api.entity.GetPaasDetailTypeEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.OrderGoodsDTOListEntity;
import com.teldatro.paas.api.entity.OrderInfoEntity;
import com.teldatro.paas.api.entity.OrderPriceEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.SetDeviceInfoEntity;
import com.teldatro.paas.api.entity.bo.AddAddressBo;
import com.teldatro.paas.api.entity.bo.CancelOrderForUserBo;
import com.teldatro.paas.api.entity.bo.CompleteOrderBo;
import com.teldatro.paas.api.entity.bo.DeviceBindAlgoBo;
import com.teldatro.paas.api.entity.bo.GetOrderDetailBo;
import com.teldatro.paas.api.entity.bo.GetOrderListBo;
import com.teldatro.paas.api.entity.bo.ManualConfirmReceiptBo;
import com.teldatro.paas.api.entity.bo.OlucWechatOrderStatusBo;
import com.teldatro.paas.api.entity.bo.OlucWechatPayBo;
import com.teldatro.paas.api.entity.bo.OrderSettleBo;
import com.teldatro.paas.api.entity.bo.PlaceOrderBo;
import com.teldatro.paas.api.entity.bo.SkuInfoEntity;
import com.teldatro.paas.api.entity.bo.UpdateAddressBo;
import com.teldatro.paas.api.entity.dao.AlgoModelInfoDao;
import com.teldatro.paas.api.entity.dao.AlgoVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.dao.UserAlgoDao;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetGoodsDetailVo;
import com.teldatro.paas.api.entity.vo.GetOrderDetailVo;
import com.teldatro.paas.api.entity.vo.GetOrderListVo;
import com.teldatro.paas.api.entity.vo.GetSelectDepByUserIdVo;
import com.teldatro.paas.api.entity.vo.GetSkuListVo;
import com.teldatro.paas.api.entity.vo.GetTokenByPhoneVo;
import com.teldatro.paas.api.entity.vo.OlucWechatOrderStatusVo;
import com.teldatro.paas.api.entity.vo.OlucWechatPayInfoVo;
import com.teldatro.paas.api.entity.vo.OlucWechatPayVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.api.entity.vo.PlaceOrderVo;
import com.teldatro.paas.core.service.AlgoService;
import com.teldatro.paas.core.service.CommonClientService;
import com.teldatro.paas.core.service.NewDeviceService;
import com.teldatro.paas.core.service.OrderService;
import com.teldatro.paas.core.utils.CommonUtil;
import com.teldatro.paas.core.utils.DateUtil;
import com.teldatro.paas.repository.paas.mapper.AlgoModelInfoMapper;
import com.teldatro.paas.repository.paas.mapper.AlgoVersionInfoMapper;
import com.teldatro.paas.repository.paas.mapper.DeviceAlgoRelationInfoMapper;
import com.teldatro.paas.repository.paas.mapper.UserAlgoMapper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 平台订单
 */
@Service
@RefreshScope
public class OrderServiceImpl implements OrderService {

    private static final Logger logger = LoggerFactory.getLogger(OrderServiceImpl.class);

    /**
     * Optional injection: when no bean exists the field stays null. Every order, address and
     * payment method below calls through it.
     */
    @Autowired(required = false)
    private OlucClient olucClient;

    @Autowired(required = false)
    private UserAlgoMapper userAlgoMapper;

    @Autowired
    private CommonUtil commonUtil;

    @Autowired
    private CommonClientService commonClientService;

    @Autowired(required = false)
    private DeviceAlgoRelationInfoMapper deviceAlgoRelationInfoMapper;

    @Autowired(required = false)
    private AlgoModelInfoMapper algoModelInfoMapper;

    @Value("${storeId}")
    private Integer storeId;

    /**
     * Configured price string copied into changeSkuRequest.price by placeOrder whenever the
     * request carries a changeSkuRequest skuList.
     */
    @Value("${packagePrice}")
    private String packagePrice;

    @Autowired(required = false)
    private NewDeviceService newDeviceService;

    @Autowired
    private DeviceClientService deviceClientService;

    @Autowired
    private AlgoVersionInfoMapper algoVersionInfoMapper;

    @Autowired
    private AlgoService algoService;

    @Autowired
    private DeviceClient deviceClient;


    /**
     * 接口：获取订单列表
     *
     * @param ticket  token
     * @param request 获取订单列表参数
     * @return
     */
    @Override
    public Response<GetOrderListVo> getOrderList(String ticket, GetOrderListBo request) {
        // The ticket is exchanged for the remote token; the same token is also passed to
        // getPaasDetailType for any goods-detail fallback lookups.
        String token = commonUtil.getToken(ticket);
        HttpResponseEntity<GetOrderListVo> response = olucClient.getOrderList(token, request);
        // Shared error pattern: code 1003 with the remote message if it is non-empty, else the
        // fixed text; a null response is handled before any getter is called.
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1003, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "获取订单失败").build();
        }
        GetOrderListVo result = response.getData();
        // A null page or a page with no records is returned as success unchanged, skipping the
        // model lookup.
        if (result == null || CollectionUtils.isEmpty(result.getRecords())) {
            return Response.Builder.call().success(result).build();
        }
        List<OrderInfoEntity> records = result.getRecords();
        // 获取商品id
        List<Integer> goodIds = new ArrayList<>();
        // Collects the goods ids of every order into one list, parsing each with Integer.valueOf,
        // so each enterpriseGoodsId must be a decimal integer string.
        records.stream().filter(m -> CollectionUtils.isNotEmpty(m.getOrderGoodsDTOList())).forEach(m -> m.getOrderGoodsDTOList().forEach(n -> goodIds.add(Integer.valueOf(n.getEnterpriseGoodsId()))));
        // 获取算法模型详情
        List<ModelDetailEntity> modelList = commonClientService.getModelDetail(goodIds, null, null, 0);
        for (OrderInfoEntity orderInfo : records) {
            List<OrderGoodsDTOListEntity> orderGoodsDTOList = orderInfo.getOrderGoodsDTOList();
            if (CollectionUtils.isNotEmpty(orderGoodsDTOList)) {
                // 只按第一个商品确定订单类型
                for (OrderGoodsDTOListEntity item : orderGoodsDTOList) {
                    OrderPriceEntity priceInfo = new OrderPriceEntity();
                    priceInfo.setGoodsId(item.getEnterpriseGoodsId());
                    priceInfo.setTotalPrice(item.getTotalPrice());
                    priceInfo.setUnitPrice(item.getUnitPrice());
                    priceInfo.setQuantity(item.getQuantity());
                    // Classifies the goods from the price arithmetic when it matches a model,
                    // otherwise from a remote goods-detail call; the result fields are copied onto
                    // the order, not onto the goods item.
                    GetPaasDetailTypeEntity typeInfo = getPaasDetailType(modelList, priceInfo, token);
                    orderInfo.setPaasDetailType(typeInfo.getPaasDetailType());
                    orderInfo.setDeviceType(typeInfo.getDeviceType());
                    orderInfo.setBackgroundImg(typeInfo.getBackgroundImg());
                    // Leaves the inner loop after the first goods, so later goods of the same
                    // order never trigger a classification or a remote lookup.
                    break;
                }
            }
        }
        return Response.Builder.call().success(result).build();
    }

    /**
     * 接口：获取订单详情
     *
     * @param ticket  token
     * @param request 获取订单详情参数
     * @return
     */
    @Override
    public Response<GetOrderListVo> getOrderDetail(String ticket, GetOrderDetailBo request) {
        // Same flow as getOrderList, but the sale type is written onto every goods item of the
        // single order rather than onto the order.
        String token = commonUtil.getToken(ticket);
        HttpResponseEntity<GetOrderDetailVo> response = olucClient.getOrderDetail(token, request);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1004, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "获取订单详情失败").build();
        }
        GetOrderDetailVo result = response.getData();
        // Unlike the list call, a 200 reply with no data counts as a failure and returns 1004.
        if (result == null) {
            return Response.Builder.call().error(1004, "获取订单详情失败").build();
        }
        if (CollectionUtils.isNotEmpty(result.getOrderGoodsDTOList())) {
            // 获取商品id
            List<Integer> goodIds = new ArrayList<>();
            // Each goods id is parsed with Integer.valueOf before the single batch model lookup
            // below.
            result.getOrderGoodsDTOList().forEach(m -> goodIds.add(Integer.valueOf(m.getEnterpriseGoodsId())));
            // 获取算法模型详情
            List<ModelDetailEntity> modelList = commonClientService.getModelDetail(goodIds, null, null, 0);
            for (OrderGoodsDTOListEntity item : result.getOrderGoodsDTOList()) {
                OrderPriceEntity priceInfo = new OrderPriceEntity();
                priceInfo.setGoodsId(item.getEnterpriseGoodsId());
                priceInfo.setTotalPrice(item.getTotalPrice());
                priceInfo.setUnitPrice(item.getUnitPrice());
                priceInfo.setQuantity(item.getQuantity());
                // Each item is classified independently, so an order mixing model goods and device
                // goods gets a different type per item.
                GetPaasDetailTypeEntity typeInfo = getPaasDetailType(modelList, priceInfo, token);
                item.setPaasDetailType(typeInfo.getPaasDetailType());
                item.setDeviceType(typeInfo.getDeviceType());
                item.setBackgroundImg(typeInfo.getBackgroundImg());
            }
        }
        return Response.Builder.call().success(result).build();
    }

    /**
     * @param list            自己算法列表
     * @param orderGoodsInfo  商品信息
     * @param token           token
     * @return 商品信息
     * @Description paas详情售卖类型
     */
    private GetPaasDetailTypeEntity getPaasDetailType(List<ModelDetailEntity> list, OrderPriceEntity orderGoodsInfo, String token) {
        // When nothing matches and the goods detail cannot be loaded, the result keeps
        // PaasDetailTypeEnum.UnKnow and no background image or device type.
        GetPaasDetailTypeEntity result = new GetPaasDetailTypeEntity();
        Integer type = PaasDetailTypeEnum.UnKnow.getCode();
        if (CollectionUtils.isNotEmpty(list)) {
            // Keeps the models whose goodsId equals the parsed goods id of this order line; the
            // list comes from the caller's batch lookup.
            List<ModelDetailEntity> infos = list.stream().filter(m -> m.getGoodsId().compareTo(Integer.valueOf (orderGoodsInfo.getGoodsId())) == 0).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(infos)) {
                // A model match is AI when unitPrice × quantity, rounded half-up to 2 places,
                // equals totalPrice, else AIPackage. Example: 10.00 × 3 = 30.00; a total of 30.00
                // gives AI, a total of 25.00 gives AIPackage. compareTo ignores scale, so 30.00
                // and 30 compare equal.
                type = orderGoodsInfo.getUnitPrice().multiply(new BigDecimal(orderGoodsInfo.getQuantity())).setScale(2, BigDecimal.ROUND_HALF_UP).compareTo(orderGoodsInfo.getTotalPrice()) == 0 ? PaasDetailTypeEnum.AI.getCode() : PaasDetailTypeEnum.AIPackage.getCode();
                result.setPaasDetailType(type);
                // The background image comes from the first matching model; deviceType is left
                // unset on this path.
                result.setBackgroundImg(infos.get(0).getBackgroundImg());
                return result;
            }
        }
        // Fallback for goods without a model: one remote goods-detail call per item, using the
        // caller's token.
        GetGoodsDetailVo goodsDetail = commonClientService.getGoodsDetail(token, orderGoodsInfo.getGoodsId());
        if (goodsDetail != null && goodsDetail.getGoodsId() != null) {
            // An isDevice value of 1 marks device goods and carries their deviceType; any other
            // value is treated as an AI goods without a device type.
            if (goodsDetail.getIsDevice().compareTo(1) == 0) {
                type = PaasDetailTypeEnum.Device.getCode();
                result.setDeviceType(goodsDetail.getDeviceType());
            } else {
                type = PaasDetailTypeEnum.AI.getCode();
            }
        }
        result.setPaasDetailType(type);
        return result;
    }

    /**
     * 接口：手动确认收货接口
     *
     * @param ticket  token
     * @param request 手动确认收货接口参数
     * @return 手动确认收货接口
     */
    @Override
    public Response<Object> manualConfirmReceipt(String ticket, ManualConfirmReceiptBo request) {
        String token = commonUtil.getToken(ticket);
        // Forwards the request unchanged; on success the remote data is returned as is, on failure
        // code 1001 with the remote or fixed message.
        HttpResponseEntity<Object> response = olucClient.manualConfirmReceipt(token, request);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1001, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "确认收货失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 接口：添加收货人地址
     *
     * @param ticket  token
     * @param request 添加收货人地址参数
     * @return
     */
    @Override
    public Response<Object> addAddress(String ticket, AddAddressBo request) {
        String token = commonUtil.getToken(ticket);
        // Plain pass-through to the remote address service, using the same error mapping with code
        // 1001.
        HttpResponseEntity<Object> response = olucClient.addAddress(token, request);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1001, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "添加收货人地址失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 接口：更新地址
     *
     * @param ticket  token
     * @param request 更新地址参数
     * @return
     */
    @Override
    public Response<Object> updateAddress(String ticket, UpdateAddressBo request) {
        String token = commonUtil.getToken(ticket);
        // Plain pass-through to the remote address update, using the same error mapping with code
        // 1001.
        HttpResponseEntity<Object> response = olucClient.updateAddress(token, request);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1001, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "更新地址失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 接口：获取收货地址列表
     *
     * @param ticket token
     * @return 获取收货地址列表
     */
    @Override
    public Response<Object> getAddressList(String ticket) {
        String token = commonUtil.getToken(ticket);
        // Only the token is sent; the remote list is returned without transformation.
        HttpResponseEntity<Object> response = olucClient.getAddressList(token);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1001, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "获取收货地址列表失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 接口：订单结算
     *
     * @param ticket  token
     * @param request 订单结算参数
     * @return
     */
    @Override
    public Response<Object> orderSettle(String ticket, OrderSettleBo request) {
        // Mutates the caller's request so the configured store id always replaces whatever storeId
        // the client supplied.
        request.setStoreId(storeId);
        String token = commonUtil.getToken(ticket);
        HttpResponseEntity<Object> response = olucClient.orderSettle(token, request);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1001, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "下单结算失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 接口：下单
     *
     * @param ticket  token
     * @param request 下单参数
     * @return
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public Response<PlaceOrderVo> placeOrder(String ticket, PlaceOrderBo request) {
        // A null body is reported as a deserialization failure, before any remote call is made.
        if (request == null) {
            return Response.Builder.call().error(1003, "请求参数反序列化失败").build();
        }
        // This rejects an empty skuIdList only when changeSkuRequest is present; the list is
        // rebuilt from skuList further down, so this check sees the client's original value.
        if (request.getChangeSkuRequest() != null && CollectionUtils.isEmpty(request.getChangeSkuRequest().getSkuIdList())) {
            return Response.Builder.call().error(1004, "缺少商品信息").build();
        }
        // User info is resolved from the ticket itself rather than from a converted token; a null
        // groupId is treated as a super-admin account and refused.
        TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
        if (userInfo == null) {
            return Response.Builder.call().error(1005, "获取用户信息失败").build();
        }
        if (userInfo.getGroupId() == null) {
            return Response.Builder.call().error(1006, "不支持超管下单").build();
        }
        // supportAlgoSet, devInfo, deviceInfo and version are filled only when isPersonal is 0;
        // for other values they stay empty or null and the device checks below are skipped.
        Set<Integer> supportAlgoSet = new HashSet<>();
        DeviceStatusPojo devInfo = null;
        SetDeviceInfoEntity deviceInfo = null;
        AlgoVersionInfoDao version = null;
        if (request.getIsPersonal() == 0) {
            if (request.getDeviceInfo() == null) {
                return Response.Builder.call().error(1006, "个人下单，需要有设备信息").build();
            }
            deviceInfo = request.getDeviceInfo();
            // The device service reports success with code 0, unlike olucClient, which uses 200; a
            // missing device or empty data yields 1014.
            RealGG<DeviceStatusPojo> devResponse = deviceClientService.getDeviceByMac(ticket, deviceInfo.getMac(), 1);
            if (devResponse == null || devResponse.getCode() != 0 || devResponse.getData() == null) {
                return Response.Builder.call().error(1014, "未能查询到该设备信息").build();
            }
            devInfo = devResponse.getData();
            // The supported model ids of the device are put into a set, and each ordered model is
            // checked against it inside the SKU loop.
            List<Integer> modelIds = commonClientService.getDeviceSupportModelIds(ticket, deviceInfo.getDevId());
            if (CollectionUtils.isEmpty(modelIds)) {
                return Response.Builder.call().error(1014, "该设备支持的算法为空").build();
            }
            supportAlgoSet = modelIds.stream().collect(Collectors.toSet());
            if (CollectionUtils.isEmpty(supportAlgoSet)) {
                return Response.Builder.call().error(1014, "该设备支持的算法为空").build();
            }
        }
        GetOLUCTokenEntity tokenRequest = new GetOLUCTokenEntity();
        tokenRequest.setUserId(userInfo.getId());
        tokenRequest.setUserName(userInfo.getUserName());
        tokenRequest.setPhone(userInfo.getMobilePhone());
        // This token is built from the user's id, name and phone, not from the ticket; it is used
        // for the SKU, category and order-detail lookups and for the remote placeOrder.
        String token = commonUtil.getOLUCToken(tokenRequest);
        request.setStoreId(storeId);
        // 把商品转换为skuList
        if (request.getChangeSkuRequest() != null && CollectionUtils.isNotEmpty(request.getChangeSkuRequest().getSkuList())) {
            request.setSkuList(request.getChangeSkuRequest().getSkuList());
            List<Integer> goodsIdList = request.getChangeSkuRequest().getSkuList().stream().map(m -> m.getGoodId()).collect(Collectors.toList());
            List<Integer> skuIdList = request.getChangeSkuRequest().getSkuList().stream().map(m -> m.getSkuId()).collect(Collectors.toList());
            request.getChangeSkuRequest().setGoodsIdList(goodsIdList);
            request.getChangeSkuRequest().setSkuIdList(skuIdList);
            // 设置金额
            request.getChangeSkuRequest().setPrice(packagePrice);
        }
        // 检查权限
        if (CollectionUtils.isNotEmpty(request.getSkuList())) {
            List<Integer> goodsIds = request.getSkuList().stream().map(m -> m.getGoodId()).collect(Collectors.toList());
            List<ModelDetailEntity> modelList = commonClientService.getModelDetail(goodsIds, null, null, 0);
            List<Integer> idList = modelList.stream().map(m -> m.getId()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(modelList)) {
                if (request.getIsPersonal() == 1) {
                    boolean rightResult = commonClientService.closeRightRecord(userInfo.getGroupId(), idList);
                    if (rightResult) {
                        return Response.Builder.call().error(1007, "权限被关闭，请联系管理员处理").build();
                    }
                } else {
                    boolean rightResult = commonClientService.closeUserRightRecord(userInfo.getId(), idList);
                    if (rightResult) {
                        return Response.Builder.call().error(1007, "个人权限被关闭，请联系管理员处理").build();
                    }
                }
            }
        }
        // algoOrderList collects the rows to upsert and bindList the binding rows; model and
        // oldOrder are reassigned on each SKU iteration.
        List<UserAlgoDao> algoOrderList = new ArrayList<>();
        UserAlgoDao model = new UserAlgoDao();
        List<DeviceAlgoRelationInfoDao> bindList = new ArrayList<>();
        UserAlgoDao oldOrder = new UserAlgoDao();
        // 获取商品详情
        for (SkuInfoEntity skuInfo : request.getSkuList()) {
            // Every SKU must carry skuId, goodId and num; one incomplete entry fails the whole
            // order.
            if (skuInfo == null || skuInfo.getSkuId() == null || skuInfo.getGoodId() == null || skuInfo.getNum() == null) {
                return Response.Builder.call().error(1009, "缺少商品信息").build();
            }
            List<GetSkuListVo> skuList = commonClientService.getSkuList(token, skuInfo.getGoodId());
            if (CollectionUtils.isEmpty(skuList)) {
                return Response.Builder.call().error(1011, "未能查询到该商品信息").build();
            }
            // The requested skuId is compared with each remote goodsSkuId parsed as an Integer;
            // the first match is used, and no match is reported as delisted (1012).
            List<GetSkuListVo> skus = skuList.stream().filter(m -> skuInfo.getSkuId().compareTo(Integer.valueOf(m.getGoodsSkuId())) == 0).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(skus)) {
                return Response.Builder.call().error(1012, "该商品已下架").build();
            }
            GetSkuListVo skuDetail = skus.get(0);
            // SKUs outside algorithm categories create no local rows, but they are still sent to
            // the remote service because the whole request is forwarded.
            if (!commonClientService.isAlgoOrder(token, skuDetail.getCategoryId())) {
                continue;
            }

            // Right days must be positive; a SKU with 0 or fewer days is rejected because it would
            // give no usable expiry.
            if (skuDetail.getDays() == 0 || skuDetail.getDays().compareTo(0) <= 0) {
                return Response.Builder.call().error(1013, "未能获取到商品权益信息").build();
            }
            // 获取算法模型详情
            LambdaQueryWrapper<AlgoModelInfoDao> modelWrapper = new LambdaQueryWrapper<>();
            modelWrapper.eq(AlgoModelInfoDao::getIsGoods, 1);
            modelWrapper.eq(AlgoModelInfoDao::getGoodsId, String.valueOf(skuDetail.getGoodsId()));
            modelWrapper.eq(AlgoModelInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            AlgoModelInfoDao algoModelInfo = algoModelInfoMapper.selectOne(modelWrapper);
            if (algoModelInfo == null) {
                return Response.Builder.call().error(1014, "未能查询到算法模型信息").build();
            }
            // For device orders the model must be one the device reported as supported.
            if (request.getIsPersonal() == 0 && !supportAlgoSet.contains(algoModelInfo.getId())) {
                return Response.Builder.call().error(1014, "该设备不支持该算法模型").build();
            }
            // 获取15分钟内未支付的订单
            Date date = new Date();
            // The cutoff is now minus 15 minutes (15 × 60 × 1000 = 900000 ms); for example, at
            // 10:30:00 it finds pending rows for this model and group created since 10:15:00.
            date.setTime(date.getTime() - 15 * 60 * 1000);
            LambdaQueryWrapper<UserAlgoDao> infoWrapper = new LambdaQueryWrapper<>();
            infoWrapper.eq(UserAlgoDao::getModelId, algoModelInfo.getId());
            infoWrapper.eq(UserAlgoDao::getGroupId, userInfo.getGroupId());
            infoWrapper.ge(UserAlgoDao::getCreateTime, date);
            infoWrapper.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Invalid.getCode());
            List<UserAlgoDao> infoList = userAlgoMapper.selectList(infoWrapper);
            // The pending-order block applies only when isRightBusinessType matches the model's
            // business type to BusinessTypeEnum.bird; other types may place new orders even with
            // recent pending rows.
            if (CollectionUtils.isNotEmpty(infoList) && commonUtil.isRightBusinessType(algoModelInfo.getBusinessType(), BusinessTypeEnum.bird.getCode(), null)) {
                if (algoModelInfo.getIsGoods().compareTo(1) != 0) {
                    // 其他算法的还有未付款记录，暂不允许下单
                    return Response.Builder.call().error(1014, "存在未支付订单信息，请支付或取消后重新下单").build();
                } else {
                    // Looks up the remote status of the first pending row's order; only status 1
                    // blocks the new order, while any other status lets it continue.
                    GetOrderDetailBo params = new GetOrderDetailBo();
                    params.setId(infoList.get(0).getOrderId().toString());
                    HttpResponseEntity<GetOrderDetailVo> response = olucClient.getOrderDetail(token, params);
                    if (response == null || response.getCode() != 200 || response.getData() == null || response.getData().getOrderDTO() == null) {
                        return Response.Builder.call().error(1004, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "获取订单详情失败").build();
                    }
                    GetOrderDetailVo result = response.getData();
                    if (result.getOrderDTO().getOrderStatus() == 1) {
                        // 非待付款的才允许下单
                        return Response.Builder.call().error(1015, "存在未支付订单信息，请支付或取消后重新下单").build();
                    }
                }
            }
            // 存在老订单
            DeviceAlgoRelationInfoDao oldInfo = null;
            LambdaQueryWrapper<UserAlgoDao> orderWrapper = new LambdaQueryWrapper<>();
            // Reset so a previous SKU's old order never carries over; a fresh UserAlgoDao has a
            // null id and a null isRenew.
            oldOrder = new UserAlgoDao();
            // Renewal of a device binding: with a positive bindInfoId and a model that is not
            // bird, the binding row gives the old order id, and the row for that order and model
            // becomes the old order, which may be null.
            if (request.getBindInfoId() != null && request.getBindInfoId().compareTo(0) > 0 && !commonUtil.isRightBusinessType(algoModelInfo.getBusinessType(), BusinessTypeEnum.bird.getCode(), null)) {
                oldInfo = deviceAlgoRelationInfoMapper.selectById(request.getBindInfoId());
                if (oldInfo == null || oldInfo.getId() == null) {
                    return Response.Builder.call().error(1015, "查询历史订单失败").build();
                }
                orderWrapper.eq(UserAlgoDao::getOrderId, oldInfo.getOrderId());
                orderWrapper.eq(UserAlgoDao::getModelId, algoModelInfo.getId());
                oldOrder = userAlgoMapper.selectOne(orderWrapper);
            } else if (commonUtil.isRightBusinessType(algoModelInfo.getBusinessType(), BusinessTypeEnum.bird.getCode(), null)) {
                orderWrapper.eq(UserAlgoDao::getModelId, algoModelInfo.getId());
                orderWrapper.eq(UserAlgoDao::getGroupId, userInfo.getGroupId());
                orderWrapper.ge(UserAlgoDao::getExpire, DateUtil.shortFormat(new Date()));
                orderWrapper.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
                orderWrapper.orderByDesc(UserAlgoDao::getId);
                List<UserAlgoDao> oldList = userAlgoMapper.selectList(orderWrapper);
                if (CollectionUtils.isNotEmpty(oldList)) {
                    oldList = oldList.stream().filter(m -> m.getRowStatus().compareTo(RowStatusEnum.Valid.getCode()) == 0).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(oldList)) {
                        oldOrder = oldList.get(0);
                        oldOrder.setIsRenew(0);
                        oldOrder.setServiceId(0);
                        oldOrder.setNewOrderId(0);
                    }
                }
            }
            // Any old order found becomes a renewal with isRenew 1. serviceId records the binding
            // id when the order came from a binding, else 0, and newOrderId is 0 until the remote
            // order id is known.
            if (oldOrder != null && oldOrder.getId() != null && oldInfo != null) {
                oldOrder.setIsRenew(1);
                oldOrder.setServiceId(oldInfo.getId());
                oldOrder.setNewOrderId(0);
            } else if (oldOrder != null && oldOrder.getId() != null) {
                oldOrder.setIsRenew(1);
                oldOrder.setServiceId(0);
                oldOrder.setNewOrderId(0);
            }
            // The new pending row starts with orderId 0 and orderSn empty; this pair later marks
            // it for stamping with the remote order id and number.
            model = new UserAlgoDao();
            model.setAlgoId(String.valueOf(skuDetail.getGoodsId()));
            model.setSkuId(skuDetail.getGoodsSkuId());
            model.setNums(skuInfo.getNum());
            model.setGroupId(userInfo.getGroupId());
            model.setRowStatus(RowStatusEnum.Invalid.getCode());
            model.setCreateBy(userInfo.getUserName());
            model.setRightFrom(0);
            model.setOrderType(OrderTypeEnum.Alone.getCode());
            model.setIsRenew(0);
            model.setServiceId(0);
            model.setNewOrderId(0);
            // 初始提供数据
            model.setModelId(0);
            model.setAlgoType(0);
            model.setOrderId(0);
            model.setOrderSn("");
            model.setIsPersonal(request.getIsPersonal());
            // Days: a businessCode of "5" uses OlucConstant.packageRightDays; bird models multiply
            // quantity by SKU days (for example 3 × 30 = 90); all others use the SKU days alone,
            // whatever the quantity.
            model.setDays(request.getBusinessCode().equals("5") ? OlucConstant.packageRightDays : commonUtil.isRightBusinessType(algoModelInfo.getBusinessType(), BusinessTypeEnum.bird.getCode(), null) ? skuInfo.getNum() * skuDetail.getDays() : skuDetail.getDays());
            model.setUserId(userInfo.getId().toString());
            model.setPhone(StringUtils.isEmpty(userInfo.getMobilePhone()) ? "" : userInfo.getMobilePhone());
            model.setUpdateBy(userInfo.getUserName());
            model.setModelId(algoModelInfo.getId());
            // The algorithm type is Hardware only when the model's checkType equals the Hardware
            // check code; every other check type maps to Soft.
            model.setAlgoType(algoModelInfo.getCheckType().compareTo(CheckTypeEnum.Hardware.getCode()) == 0 ? AlgoTypeEnum.Hardware.getCode() : AlgoTypeEnum.Soft.getCode());
            if (request.getIsPersonal() == 0) {
                // Device orders get their expiry at order time as now plus the computed days;
                // other rows leave it to the payment callback.
                model.setExpire(DateUtil.addTime(new Date(), model.getDays()));
                logger.info("个人下单需要处理过期时间{}和标志{}", model.getExpire());
            }
            if (request.getIsPersonal() == 0) {
                // Picks the newest version of the model that is online, valid and has a non-empty
                // algoCode (sorted by status, then id, descending); the version then goes onto the
                // binding rows.
                LambdaQueryWrapper<AlgoVersionInfoDao> versionWrapper = new LambdaQueryWrapper<>();
                versionWrapper.in(AlgoVersionInfoDao::getModelId, algoModelInfo.getId());
                versionWrapper.eq(AlgoVersionInfoDao::getStatus, OnlineStatusEnum.On.getCode());
                versionWrapper.eq(AlgoVersionInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
                versionWrapper.ne(AlgoVersionInfoDao::getAlgoCode,"");
                versionWrapper.orderByDesc(AlgoVersionInfoDao::getStatus, AlgoVersionInfoDao::getId);
                List<AlgoVersionInfoDao> versionInfos = algoVersionInfoMapper.selectList(versionWrapper);
                if (versionInfos == null || versionInfos.size() == 0) {
                    return Response.Builder.call().error(1008, "该算法模型并没有版本信息").build();
                }
                version = versionInfos.get(0);
            }
            // Binding rows are created only for models that are not bird and are not renewals, one
            // per unit of quantity; for example, nums 2 produces two Invalid binding rows for the
            // same model.
            if (!commonUtil.isRightBusinessType(algoModelInfo.getBusinessType(), BusinessTypeEnum.bird.getCode(), null) && (oldOrder == null || oldOrder.getIsRenew() == null || oldOrder.getIsRenew().compareTo(0) == 0)) {
                for (int i = 0; i < model.getNums(); i++) {
                    DeviceAlgoRelationInfoDao bindModel = commonClientService.getDeviceAlgoRelationInfoDao(userInfo, model, algoModelInfo.getId(), algoModelInfo.getBusinessType(), RowStatusEnum.Invalid.getCode());
                    if (bindModel != null) {
                        // Binding rows with isPersonal 0 are filled with the user's first
                        // department from deviceClient (success is code 0) and with the device and
                        // version found earlier; this department call runs once for each unit.
                        if (bindModel.getIsPersonal() == 0) {
                            HttpResponseEntity<List<GetSelectDepByUserIdVo>> response = deviceClient.getSelectDepByUserId(ticket, userInfo.getGroupId(), userInfo.getId(), null);
                            if (response == null || response.getCode() != 0 || CollectionUtils.isEmpty(response.getData())) {
                                String msg = response != null && StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "获取门店失败";
                                return Response.Builder.call().error(1002, msg).build();
                            }
                            List<GetSelectDepByUserIdVo> depList = response.getData();
                            GetSelectDepByUserIdVo dep = depList.get(0);
                            bindModel.setDepId(dep.getId());
                            bindModel.setDepName(dep.getName());
                            bindModel.setDeviceId(deviceInfo.getDevId());
                            bindModel.setDeviceName(deviceInfo.getName());
                            bindModel.setMac(deviceInfo.getMac());
                            bindModel.setImg(deviceInfo.getImg());
                            bindModel.setDType(devInfo.getDType());
                            bindModel.setDeviceType(devInfo.getDeviceType());
                            if (version != null) {
                                bindModel.setAlgoVersion(version.getVersion());
                                bindModel.setVersionId(version.getId());
                            }
                        }
                        bindList.add(bindModel);
                    }
                }
            }
            // Only an old order that was found has isRenew set, so the empty placeholder is
            // skipped; the renewal row goes in just before the new row.
            if (oldOrder != null && oldOrder.getIsRenew() != null) {
                algoOrderList.add(oldOrder);
            }
            algoOrderList.add(model);
        }
        // Empty when the SKU list is empty or every SKU was outside algorithm categories; then no
        // remote order is placed.
        if (CollectionUtils.isEmpty(algoOrderList)) {
            return Response.Builder.call().error(1014, "未能获取到订单商品，请重新下单").build();
        }
        // The remote order is placed only after all validation succeeds; local rows are written
        // only if it returns 200 with data.
        HttpResponseEntity<PlaceOrderVo> httpResponseEntity = olucClient.placeOrder(token, request);
        if (httpResponseEntity == null || httpResponseEntity.getCode() != 200 || httpResponseEntity.getData() == null) {
            String msg = httpResponseEntity != null && StringUtils.isNotEmpty(httpResponseEntity.getMessage()) ? httpResponseEntity.getMessage() : "下单失败，请重新下单";
            return Response.Builder.call().error(1008, msg).build();
        }
        for (UserAlgoDao item : algoOrderList) {
            // New rows, identified by orderId 0 and an empty orderSn, take the remote id and
            // number, while renewal rows keep their own orderId.
            if (item.getOrderId().compareTo(0) == 0 && StringUtils.isEmpty(item.getOrderSn())) {
                item.setOrderId(httpResponseEntity.getData().getId());
                item.setOrderSn(httpResponseEntity.getData().getOrderSn());
            }
            // Renewal rows point at the new order through newOrderId; setUserAlgoInfo finds them
            // by querying newOrderId against the paid order's id.
            if (item.getIsRenew().compareTo(1) == 0 && item.getNewOrderId().compareTo(0) == 0) {
                item.setNewOrderId(httpResponseEntity.getData().getId());
            }
        }
        int row = userAlgoMapper.upsertBatch(algoOrderList);
        // Binding rows are written only when the order rows affected at least one row, and each
        // gets the new remote order id before the upsert.
        if (row > 0 && CollectionUtils.isNotEmpty(bindList)) {
            bindList.forEach(m -> m.setOrderId(httpResponseEntity.getData().getId()));
            int bindRow = deviceAlgoRelationInfoMapper.upsert(bindList);
            if (bindRow < 0) {
                return Response.Builder.call().error(1015, "生成绑定记录失败，请重新下单").build();
            }
        }
        return Response.Builder.call().success(httpResponseEntity.getData()).build();
    }

    /**
     * 接口：配送信息
     *
     * @param ticket token
     * @return
     */
    @Override
    public Response<Object> getDeliveryMode(String ticket) {
        String token = commonUtil.getToken(ticket);
        // The delivery modes are requested for the configured store, not a client-supplied one.
        HttpResponseEntity<Object> response = olucClient.getDeliveryMode(token, storeId);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1001, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "配送信息获取失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 接口：支付回调 接口
     *
     * @param orderSn 订单号
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Response<Boolean> setUserAlgoInfo(String orderSn) {
        if (StringUtils.isEmpty(orderSn)) {
            return Response.Builder.call().error(1003, "未能获取到订单号").build();
        }
        logger.info("支付回调订单号为: " + orderSn);
        LambdaUpdateWrapper<UserAlgoDao> orderWrapper = new LambdaUpdateWrapper();
        // Flips the rows for this order number from Invalid to Valid in one conditional update;
        // paidRows counts how many actually changed, which is 0 on a repeated callback.
        orderWrapper.eq(UserAlgoDao::getOrderSn, orderSn).eq(UserAlgoDao::getRowStatus, RowStatusEnum.Invalid.getCode()).set(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        int paidRows = userAlgoMapper.update(null, orderWrapper);

        LambdaUpdateWrapper<UserAlgoDao> wrapper = new LambdaUpdateWrapper();
        wrapper.eq(UserAlgoDao::getOrderSn, orderSn);
        // Reads every row for the order number after the flip, using an update wrapper only for
        // its conditions.
        List<UserAlgoDao> orderList = userAlgoMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(orderList)) {
            return Response.Builder.call().error(1005, "查无订单").build();
        }
        orderList = orderList.stream().filter(m -> m.getRowStatus().compareTo(RowStatusEnum.Valid.getCode()) == 0).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(orderList)) {
            return Response.Builder.call().error(1010, "查无有效订单").build();
        }
        // 重复回调：订单已处理过
        if (paidRows == 0) {
            return Response.Builder.call().success(true).build();
        }
        LambdaUpdateWrapper<UserAlgoDao> queryWrapper = new LambdaUpdateWrapper();
        // Every row of one order number was stamped with the same remote id in placeOrder, so the
        // first row's orderId finds all renewal rows linked through newOrderId.
        queryWrapper.eq(UserAlgoDao::getNewOrderId, orderList.get(0).getOrderId());
        List<UserAlgoDao> oldList = userAlgoMapper.selectList(queryWrapper);
        UserAlgoDao model = orderList.get(0);
        GetOLUCTokenEntity userInfo = new GetOLUCTokenEntity();
        // The first row supplies the user for the remote token; its userId string must parse as an
        // Integer.
        userInfo.setUserId(Integer.valueOf(model.getUserId()));
        userInfo.setUserName(model.getCreateBy());
        userInfo.setPhone(model.getPhone());
        String token = commonUtil.getOLUCToken(userInfo);
        List<Integer> modelIds = orderList.stream().map(m -> m.getModelId()).collect(Collectors.toList());
        // Models are batch-loaded once so that each item can read its business type without a
        // further query.
        List<AlgoModelInfoDao> modelList = algoModelInfoMapper.selectBatchIds(modelIds);
        Set<Integer> orderIdsToBind = new HashSet<>();
        List<AlgoModelInfoDao> modelInfos = new ArrayList<>();
        for (UserAlgoDao item : orderList) {
            LambdaUpdateWrapper<DeviceAlgoRelationInfoDao> updateWrapper = new LambdaUpdateWrapper();
            // Activates this order's pending binding rows; later items of the same order find none
            // left Invalid, so the update is a no-op for them.
            updateWrapper.eq(DeviceAlgoRelationInfoDao::getOrderId, item.getOrderId()).eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Invalid.getCode()).set(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            deviceAlgoRelationInfoMapper.update(null, updateWrapper);
            // algoId holds the goods id, which is parsed back to an Integer; the matched SKU
            // supplies the days used when extending an Alone binding.
            List<GetSkuListVo> skuList = commonClientService.getSkuList(token, Integer.valueOf(item.getAlgoId()));
            if (CollectionUtils.isEmpty(skuList)) {
                return Response.Builder.call().error(1008, "商品信息查询失败").build();
            }
            skuList = skuList.stream().filter(m -> m.getGoodsSkuId() == item.getSkuId().intValue()).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(skuList)) {
                return Response.Builder.call().error(1009, "商品信息查询失败").build();
            }
            modelInfos = modelList.stream().filter(m -> m.getId().compareTo(item.getModelId()) == 0).collect(Collectors.toList());
            Integer businessType = null;
            if (CollectionUtils.isNotEmpty(modelInfos)) {
                businessType = modelInfos.get(0).getBusinessType();
            }
            // Set when an existing binding was extended, so that the item is not bound to a device
            // again below.
            boolean algoIssued = false;
            if (CollectionUtils.isNotEmpty(oldList)) {
                List<UserAlgoDao> itemOldOrder = oldList.stream().filter(m -> m.getModelId().compareTo(item.getModelId()) == 0).collect(Collectors.toList());
                // Binding renewal for models that are not bird: the binding moves to the new order
                // and is extended from the later of its expiry and now. For example, 10 days left
                // plus a 30-day SKU gives 40 days from now, and an expired binding gives now + 30;
                // non-Alone bindings add packageRightDays instead.
                if (CollectionUtils.isNotEmpty(itemOldOrder) && !commonUtil.isRightBusinessType(businessType, BusinessTypeEnum.bird.getCode(), null)) {
                    DeviceAlgoRelationInfoDao oldInfo = deviceAlgoRelationInfoMapper.selectById(itemOldOrder.get(0).getServiceId());
                    oldInfo.setOrderId(item.getOrderId());
                    Date newTime = oldInfo.getExpire().getTime() > new Date().getTime() ? oldInfo.getExpire() : new Date();
                    if (oldInfo.getOrderType().compareTo(OrderTypeEnum.Alone.getCode()) == 0) {
                        oldInfo.setExpire(DateUtil.addTime(newTime, skuList.get(0).getDays()));
                    } else {
                        //高额权益类
                        oldInfo.setExpire(DateUtil.addTime(newTime, OlucConstant.packageRightDays));
                    }
                    oldInfo.setUpdateBy(item.getCreateBy());
                    oldInfo.setUpdateTime(new Date());
                    deviceAlgoRelationInfoMapper.updateById(oldInfo);
                    // Only bindings with a positive deviceId get a config update queued.
                    if (oldInfo.getDeviceId() > 0) {
                        TeldatroUserInfoEntity userModelInfo = new TeldatroUserInfoEntity();
                        userModelInfo.setUserName(item.getCreateBy());
                        newDeviceService.insertUpdateAlgoConfigQueue(oldInfo.getId(), null, userModelInfo, "");
                    }
                    algoIssued = true;
                } else if (CollectionUtils.isNotEmpty(itemOldOrder)) {
                    // Bird renewal: the new row's expiry starts from the old row's expiry if that
                    // is still in the future, else from now, and adds the new row's days.
                    Date newTime = itemOldOrder.get(0).getExpire() != null && itemOldOrder.get(0).getExpire().getTime() > new Date().getTime() ? itemOldOrder.get(0).getExpire() : new Date();
                    item.setExpire(DateUtil.addTime(newTime, item.getDays()));
                    userAlgoMapper.updateById(item);
                }
            } else {
                // A bird order with no renewal gets its expiry at payment time as now plus its
                // days.
                if (commonUtil.isRightBusinessType(businessType, BusinessTypeEnum.bird.getCode(), null) ) {
                    item.setExpire(DateUtil.addTime(new Date(), item.getDays()));
                    userAlgoMapper.updateById(item);
                }
            }
            // Rights are granted for every item, renewal or not, using the item's group, model,
            // updater, isPersonal flag and user id.
            commonClientService.addAlgoRightInfo(item.getGroupId(), item.getModelId(), item.getUpdateBy(), item.getIsPersonal(), item.getUserId());
            // Device orders that were not handled as renewals are collected by order id for the
            // device binding step.
            if (item.getIsPersonal() == 0 && !algoIssued) {
                orderIdsToBind.add(item.getOrderId());
            }
        }
        // Failures to complete the remote order are only logged, so the local activation and the
        // binding still proceed.
        try {
            CompleteOrderBo request = new CompleteOrderBo();
            request.setOrderId(model.getOrderId().toString());
            olucClient.completeOrder(token, request);
        } catch (Exception exception) {
            logger.error("支付回调--星河算法订单完成接口调用出错了，error:{}", exception.toString());
        }
        // Each binding row of the collected orders is bound to its single device with isPackage 0,
        // using a device token fetched for the order's user; afterwards the row's start time is
        // set in yyyy-MM-dd HH:mm:ss.
        if (orderIdsToBind.size() > 0) {
            for (Integer orderId : orderIdsToBind) {
                List<DeviceAlgoRelationInfoDao> deviceAlgoRelationInfo = deviceAlgoRelationInfoMapper.selectList(new LambdaQueryWrapper<DeviceAlgoRelationInfoDao>()
                        .eq(DeviceAlgoRelationInfoDao::getOrderId, orderId));
                if (deviceAlgoRelationInfo.size() == 0) {
                    logger.error("orderSn--{},下发算法阶段，订单标识{}获取设备算法相关信息失败", orderSn, orderId);
                    // Returning an error here throws no exception, so under @Transactional the row
                    // updates made above still commit.
                    return Response.Builder.call().error(1008, "订单已经完成，下发算法出现异常，协调工作人员").build();
                }
                for (DeviceAlgoRelationInfoDao deviceAlgoRelation : deviceAlgoRelationInfo) {
                    DeviceBindAlgoBo deviceBindAlgoBo = new DeviceBindAlgoBo();
                    deviceBindAlgoBo.setId(deviceAlgoRelation.getId());
                    deviceBindAlgoBo.setIsPackage(0);
                    deviceBindAlgoBo.setGroupId(deviceAlgoRelation.getGroupId());
                    SetDeviceInfoEntity deviceInfos = new SetDeviceInfoEntity();
                    deviceInfos.setDevId(deviceAlgoRelation.getDeviceId());
                    deviceInfos.setMac(deviceAlgoRelation.getMac());
                    deviceInfos.setName(deviceAlgoRelation.getDeviceName());
                    deviceInfos.setImg(deviceAlgoRelation.getImg());
                    deviceBindAlgoBo.setDeviceInfos(ListUtil.toList(deviceInfos));
                    GetTokenByPhoneVo tokenInfo = commonUtil.getDeviceTokenByUserId(Integer.valueOf(model.getUserId()));
                    algoService.bindDevice(tokenInfo.getToken(), deviceBindAlgoBo);
                    // 设置startTime
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    deviceAlgoRelationInfoMapper.updateStartTime(deviceAlgoRelation.getId(), simpleDateFormat.format(new Date()));
                }
            }
        }
        return Response.Builder.call().success(true).build();
    }

    /**
     * 接口：获取微信支付链接
     *
     * @param ticket  token
     * @param orderSn 订单号
     * @return
     */
    @Override
    public Response<OlucWechatPayInfoVo> olucWechatPay(String ticket, String orderSn) {
        if (StringUtils.isEmpty(orderSn)) {
            return Response.Builder.call().error(1003, "未能获取到订单号").build();
        }
        String token = commonUtil.getToken(ticket);
        OlucWechatPayBo params = new OlucWechatPayBo();
        params.setOrderNo(orderSn);
        // The configured store id and a fixed payType of 8 are sent with the order number.
        params.setStoreId(storeId);
        params.setPayType(8);
        HttpResponseEntity<OlucWechatPayVo> response = olucClient.olucWechatPay(token, params);
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            return Response.Builder.call().error(1005, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "支付失败，请重试").build();
        }
        // Besides a 200 reply with data, the pay result code must equal "SUCCESS"; only the code
        // URL is returned to the caller.
        if (StringUtils.isEmpty(response.getData().getResultCode()) || !response.getData().getResultCode().equals("SUCCESS")) {
            return Response.Builder.call().error(1006, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "支付失败，请重试").build();
        }
        OlucWechatPayInfoVo result = new OlucWechatPayInfoVo();
        result.setCodeUrl(response.getData().getCodeUrl());
        return Response.Builder.call().success(result).build();
    }

    /**
     * 接口：微信支付订单状态
     *
     * @param ticket  token
     * @param orderSn 订单号
     * @return
     */
    @Override
    public Response<OlucWechatOrderStatusVo> olucWechatOrderStatus(String ticket, String orderSn) {
        if (StringUtils.isEmpty(orderSn)) {
            return Response.Builder.call().error(1003, "未能获取到订单号").build();
        }
        String token = commonUtil.getToken(ticket);
        OlucWechatOrderStatusBo params = new OlucWechatOrderStatusBo();
        params.setOrderNo(orderSn);
        // Only the order number is forwarded; a 200 reply without data is treated as a failure
        // (1005).
        HttpResponseEntity<OlucWechatOrderStatusVo> response = olucClient.olucWechatOrderStatus(token, params);
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            return Response.Builder.call().error(1005, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "获取订单状态失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 物流详情
     *
     * @param ticket  token
     * @param orderId 订单ID
     * @return
     */
    @Override
    public Response<Object> getLogisticsDetail(String ticket, Integer orderId) {
        // A null order id is refused before any token exchange or remote call.
        if (orderId == null) {
            return Response.Builder.call().error(1003, "未能获取到订单号").build();
        }
        String token = commonUtil.getToken(ticket);
        HttpResponseEntity<Object> response = olucClient.getLogisticsDetail(token, orderId);
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            return Response.Builder.call().error(1005, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "获取物流信息失败").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    /**
     * 取消订单接口
     *
     * @param ticket  token
     * @param request 取消订单参数
     * @return
     */
    @Override
    public Response<Object> cancelOrderForUser(String ticket, CancelOrderForUserBo request) {

        // A missing body or an empty order id is refused locally with 1003; otherwise the request
        // is forwarded unchanged.
        if (request == null || StringUtils.isEmpty(request.getId())) {
            return Response.Builder.call().error(1003, "未能获取到订单号").build();
        }
        String token = commonUtil.getToken(ticket);
        HttpResponseEntity<Object> response = olucClient.cancelOrderForUser(token, request);
        if (response == null || response.getCode() != 200) {
            return Response.Builder.call().error(1005, (response != null && !StringUtils.isEmpty(response.getMessage())) ? response.getMessage() : "取消失败，请重试").build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

}
