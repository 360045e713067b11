/*
 * Carries one boxed Integer flag for flip support, which stays null unless set.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class GetDeviceVideoRvcVo {

    /**
     * 是否支持翻转
     */
    private Integer supportFlip;
}
