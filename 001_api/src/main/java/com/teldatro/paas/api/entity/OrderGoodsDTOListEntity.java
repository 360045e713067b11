/*
 * A Lombok data holder for one goods line within an order, carrying its ids, prices, quantities,
 * refund state, promotion flags and timestamps. Jackson writes and reads both Date fields as text
 * in the yyyy-MM-dd HH:mm:ss pattern in the GMT+8 zone. No field is validated, and unset primitive
 * fields stay at zero or false.
 */
package com.teldatro.paas.api.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class OrderGoodsDTOListEntity {


    /**
     * 已申请退款数量
     */
    private int refundNum;

    /**
     * 是否支持退款， 1-支持, 2-不支持
     */
    private int refundConfigure;

    /**
     * 商品主图
     */
    private String img;

    /**
     * 是否参与活动， true-参与，false-不参与
     */
    private boolean isParticipateActivity;

    /**
     * 订单id
     */
    private int orderId;

    /**
     * Held as BigDecimal, like unitPrice, so it keeps exact decimal digits. actualPrice,
     * activeDiscountPrice and goodsPrice are doubles, so mixing them needs an explicit conversion.
     */
    private BigDecimal totalPrice;

    private double actualPrice;

    /**
     * 商品使用的优惠券数量
     */
    private String couponCount;

    /**
     * 是否可以退款
     */
    private boolean canRefund;

    /**
     * 秒杀活动id
     */
    private int spikeActivityId;

    /**
     * 规格
     */
    private  String spec;

    /**
     * 是否预售商品， true-是，false-否
     */
    private boolean isPresell;

    /**
     * 商品id
     */
    private long storeGoodsId;

    /**
     * 序号id
     */
    private int id;

    /**
     * 预售活动id
     */
    private int presellActivityId;

    /**
     * 商品编码
     */
    private  String enterpriseGoodsNo;

    /**
     * 直播场次id
     */
    private int liveThemesId;

    /**
     * 规格id
     */
    private int enterpriseSkuId;

    /**
     * 购买时的规格单价
     */
    private BigDecimal unitPrice;

    /**
     * 是否分销商品  0非分销商，1分销商
     */
    private int isDistributor;

    /**
     * 商品数量
     */
    private int quantity;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 是否为赠品  false-非赠品，true-赠品
     */
    private boolean giftFlag;

    /**
     * 实际参与的商品优惠 - 拼团/会员价折扣之和
     */
    private double activeDiscountPrice;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 是否多规格
     */
    private int isSku;

    /**
     * 商品类型
     */
    private int goodsType;

    /**
     * 自定义优惠扣减金额
     */
    private int preferentialDeductionPrice;

    /**
     * 创建时间
     */
    @JsonFormat(timezone = "GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * 是否发起了退款
     */
    private boolean isRefund;

    private double goodsPrice;

    /**
     * 商品名称
     */
    private String name;

    /**
     * 是否秒杀商品
     */
    private boolean isSeckill;

    private String activityIds;

    /**
     * 联盟商品表id
     */
    private int enterpriseGoodsId;

    /**
     * 用户所属租户
     */
    private int enterpriseId;

    /**
     * 是否删除（0:未删除；-1:已删除）
     */
    private int isDel;

    /**
     * 时间戳
     */
    @JsonFormat(timezone = "GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    private Date ts;

    /**
     * paas详情类型 (1:公告详情,2:app页面,3:h5页面,4:文章详情,5:商品详情)
     */
    private Integer paasDetailType;

    private String deviceType;

    /**
     * 直播间封面图
     */
    private String backgroundImg;
}
