package com.teldatro.paas.api.entity.bo;

import lombok.Data;

/**
 * 添加收货人地址bo（原样转发给商城）
 */
@Data
public class AddAddressBo {

    /**
     * 收货人
     */
    private String receiverName;

    /**
     * 收货人电话
     */
    private String receiverMobile;

    /**
     * 所在地区（省市区）
     */
    private String region;

    /**
     * 详细地址
     */
    private String detailAddress;

    /**
     * 是否默认地址（0否，1是）
     */
    private Integer isDefault;
}
