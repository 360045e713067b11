package com.teldatro.paas.repository.cms.mapper;

import com.teldatro.paas.api.entity.dao.CmsDetailPayDao;
import com.teldatro.paas.api.entity.dao.CmsPayOrderDao;
import com.teldatro.paas.api.entity.dao.PayOrder;
import com.teldatro.paas.api.entity.dao.SetPayOrder;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * CMS 支付子系统积分订单
 */
@Mapper
public interface PaasCmsPayOrderMapper {
    /**
     * 积分订单（微信订单详情）
     * @param appid 微信subid(对应为公众号 APPname)
     * @param mchid 微信商户号
     * @param tradeState 订单状态 SUCCESS：支付成功 REFUND：转入退款 NOTPAY：未支付 CLOSED：已关闭
     * @param tradeType 交易类型 JSAPI 公众号支付、NATIVE 扫码支付、APP APP支付
     * @param tradePlatform 支付平台 wechat 微信 paypal 贝宝
     * @param thirdPartyCallbackSuccess true = 显示已上报微信 false = 显示未上报微信
     * @param payCurrency 交易币种 按照 ISO 4217 标准
     * @param currency 订单红币种 (MYR 马来西亚、EUR 欧元)
     * @param outerTradeNo 第三方订单号
     * @param transactionId 微信支付流水号
     * @param pageNumber 页码
     * @param pageSize 目前偏移
     * @return 列表
     */
    List<PayOrder> selectPayOrder(@Param("appid") String appid,
                                       @Param("mchid") String mchid,
                                       @Param("tradeState")String tradeState,
                                       @Param("tradeType") String tradeType,
                                       @Param("tradePlatform") String tradePlatform,
                                       @Param("thirdPartyCallbackSuccess") String thirdPartyCallbackSuccess,
                                       @Param("payCurrency") String payCurrency,
                                       @Param("currency") String currency,
                                       @Param("outerTradeNo") String outerTradeNo,
                                       @Param("transactionId") String transactionId,
                                       @Param("pageNumber") Integer pageNumber,
                                       @Param("pageSize")  Integer pageSize);

    /**
     * 获取全部数据
     * @param payOrder 请求参数
     * @return 列表
     */
    List<CmsPayOrderDao> selectAllPayOrder(@Param("payOrder") SetPayOrder payOrder);

    /**
     * 获取订单数据
     * @param payOrder 请求参数
     * @return 列表
     */
    List<CmsPayOrderDao> selectPayOrdersData(@Param("payOrder") SetPayOrder payOrder);

    /**
     * 点击详情 查询详情信息
     * @param id id
     * @return 详情信息
     */
    CmsDetailPayDao payOrderDetail(@Param("id") Integer id);
}
