/*
 * Holds yes/no flags for which marketing strategies may run and which activities or membership
 * apply; Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * Every field is a Boolean wrapper, so a flag left unset reads as null rather than false, and
 * callers must check for null before unboxing.
 */
@Data
public class MarketingStrategyMarkerVo {
	
	/**能否运行全场尊享营销而、策略*/
	private Boolean canRunFullEnjoyMarketingStrategy;
	
	/**能否运行全场满增营销而、策略*/
	private Boolean canRunFullGiftMarketingStrategy;
	
	/**是否可以运行会员营销策略*/
	private Boolean canRunMemberMarketingStrategy;
	
	/**是否可以运行优惠券营销策略*/
	private Boolean canRunCouponMarketingStrategy;
	
	/**是否参与套餐活动*/
	private Boolean joinedPackageActivity;
	
	/**是否参与直接打折活动*/
	private Boolean joinedLimitDiscountActivity;
	
	/**是否参与限时秒杀活动*/
	private Boolean joinedFlashSaleDiscountActivity;
	
	/**是否参与特惠团活动*/
	private Boolean joinedPresaleActivity;
	
	/**是否参与团购活动*/
	private Boolean joinedJoinGroupActivity;
	
	/**是否参与全场尊享活动*/
	private Boolean joinedFullEnjoyActivity;
	
	/**是否参与全场满增活动*/
	private Boolean joinedFullGiftActivity;
	
	/**用户是否是会员*/
	private Boolean joinedMember;
	
}
