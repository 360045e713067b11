package com.teldatro.paas.api.entity.bo;

import com.teldatro.paas.api.entity.SetDeviceInfoEntity;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 下单bo
 */
@NoArgsConstructor
@Data
public class PlaceOrderBo {

    /**
     * 下单类型：1-BaaS
     */
    private Integer placeOrderType;

    /**
     * 客户备注
     */
    private String remark;

    /**
     * 门店ID
     */
    private Integer storeId;

    /**
     * 收货地址ID
     */
    private Integer userAddressId;

    /**
     * 商品列表
     */
    private List<SkuInfoEntity> skuList;

    /**
     * 仅市场北果联：提货类型：0-自提；1-散件
     */
    private Integer ladingType;

    /**
     * 仅市场北果联：物流方式：1-快递；2-物流
     */
    private Integer deliveryType;

    /**
     * 支付方式：0-默认；1-对公；2-线下；3-分期,4-线下门店自提，5-线上自提，6-代卖,7微信,8-支付宝，9-免费 11-回退 12-打尾款审核不通过,13-BigPlus账户余额支付 14-内部购,15-弹窗，16-组合支付，17-国外商家
     */
    private Integer payType;

    /**
     * 业务编码
     * PAPER_BAGS-纸袋，SHOPPING_BAGS-手提袋
     */
    private String businessCode;

    /**
     * 套餐关系
     */
    private DiscountPackageRequestEntity discountPackageRequestList;

    /**
     * 满减活动ID
     */
    private String couponId;

    /**
     * 免邮券ID
     */
    private String freightCouponId;

    /**
     * 收货人
     */
    private String receiverName;

    /**
     * 收货人电话
     */
    private String receiverMobile;

    /**
     * 是否申请处方单
     */
    private String applyPrescriptionMo;

    /**
     * 调换货信息
     */
    private ChangeSkuRequestEntity changeSkuRequest;

    /**
     * 设备关系id（续费必填，来自getList接口的deviceInfo.id）
     */
    private Integer bindInfoId;

    /**
     * 是否续费（0否，1是）
     */
    private Integer isRenew;

    /**
     * 是否个人（0组织，1个人)
     */
    private Integer isPersonal = 1;

    /**
     * 设备
     */
    private SetDeviceInfoEntity deviceInfo;
}
