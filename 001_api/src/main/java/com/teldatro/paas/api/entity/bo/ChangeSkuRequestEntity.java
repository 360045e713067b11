/*
 * Lombok data holder carrying goods and SKU id lists, a count, price text and SKU entries.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

import java.util.List;

@Data
public class ChangeSkuRequestEntity {
	private List<Integer> goodsIdList;
	private List<Integer> skuIdList;
	private int num;
	private String price;
	List<SkuInfoEntity> skuList; 
}
