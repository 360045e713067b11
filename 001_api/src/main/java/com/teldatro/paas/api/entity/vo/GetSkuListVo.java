/*
 * Carries the goods, price, stock, activity and distribution fields of one SKU list entry as a
 * plain data object. Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.teldatro.paas.api.entity.vo;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class GetSkuListVo {
	
	/**
	 * Fields typed Object accept any value, so readers must check or cast the runtime type.
	 */
	private Object enterpriseId;
	
	/**
	 * An int field left unset reads as 0, so a missing id cannot be told from zero.
	 */
	private int goodsId;
	
	private String goodsName;
	
	private int goodsType;
	
	/**
	 * BigDecimal keeps amounts exact, and an unset price stays null.
	 */
	private BigDecimal price;
	
	private String img;
	
	private String description;
	
	private Object labelId;
	
	private Object goodsLabel;
	
	private String categoryName;
	
	private int categoryId;
	
	private Object remarks;
	
	private Object isSku;
	
	private int goodsSkuId;
	
	private BigDecimal originalPrice;
	
	private int stock;
	
	private int activityOrder;
	
	private Object memberDiscount;
	
	private Object theoreticalRebate;
	
	private List<Object> activityList;
	
	private Object discountPackageDTOList;
	
	private MarketingStrategyMarkerVo marketingStrategyMarkerVO;
	
	private List<String> couponList;
	
	private int limitFlag;
	
	private Object isDistributor;
	
	private Object distributeFirst;
	
	private Object isDistributorSelf;
	
	private Object selfCommissionProperation;
	
	private Object goodsSkuIdList;
	
	private int allStock;
	
	/**
	 * Because this is a Boolean wrapper, Lombok names the accessors getIsGrounding and
	 * setIsGrounding, and the value may be null.
	 */
	private Boolean isGrounding;
	
	private String name;
	
	private String spec;
	
	/**
	 * Integer rather than int, so an unset value stays null instead of reading as 0.
	 */
	private Integer days;
	
	private Object specList;
	
	private Object storeSkuId;
	
	private Object joinedActivity;
	
	private Object activityId;
	
	private int stockFlag;
	
	private Boolean eisGrounding;

}
