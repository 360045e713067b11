/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString here; the class
 * just carries token, expiry, result and user fields.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class GetTokenByPhoneVo {
    private String token;

    private Long tokenExpirationTimestamp;

    private Long refreshExpirationTimestamp;

    private Long tokenExpirationSurplusTimestamp;

    private Long refreshExpirationSurplusTimestamp;

    private String version;

    private String result;

    private String errordescription;

    private String signUsersId;

    private Integer groupId;

    private Integer enterpriseId;

    /**
     * registFlag is a primitive int, so it defaults to 0 instead of null, unlike the boxed fields.
     */
    private int registFlag;

    private Long canLoginTimestamp;

    private Integer userId;

    private String phone;

    private String userName;

    private String mobilePhone;

    private Integer needSms;
}
