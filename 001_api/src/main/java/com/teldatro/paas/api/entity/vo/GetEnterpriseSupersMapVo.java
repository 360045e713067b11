/*
 * Holds one enterprise user record as a flat set of fields, with accessors, equality and text form
 * supplied by Lombok instead of being written here.
 */
package com.teldatro.paas.api.entity.vo;

import java.util.Date;

import lombok.Data;

@Data
public class GetEnterpriseSupersMapVo {

    /**
     * Boxed types such as Integer and Long leave an unset value as null rather than zero, so
     * callers that unbox them must check for null first.
     */
    private Integer id;
    private String userName;
    private String showName;
    private Integer groupId;
    private String password;
    private String deptIds;
    private String phone;
    private String mobilePhone;
    private String mail;
    private String localelan;
    private Integer unread;
    private Date validateDate;
    private String activateCode;
    /**
     * Lombok names this field's accessors getPId and setPId, which matters to any mapping that
     * refers to them by name.
     */
    private Long pId;
    private Long createrId;
    private String privileges;
    private Integer isRegisterUser;
    private String indicator;
    private Date createTime;
    private String passwdUpdateTime;
    private String userOrganId;
    private Integer isSingleSign;
    private Integer isPhoneActivate;
    private Integer isMailActivate;
    private String employeeNumber;
    private Integer isDel;
    private String pyName;
    private Integer isAssign;
    private Integer isAgency;
    private Integer hasThumb;
    private Long thumbUpdateTime;
    private Integer hasScoreConfig;
    private Integer exceptScoreRank;
    private String creater;
    private Integer isFrozen;
    private Date loginTime;
    private String dingdingUserId;
    private String nationalCode;
    private String thumbUrl;
    private String staffImageUrl;
    private Integer isSysAdmin;
    private Integer needSms;
    private String roleNames;
    private String roleIds;
    private Integer deptNum;
    


}
