/*
 * Holds one enterprise record as a mutable bean, and Lombok's @Data generates getters, setters,
 * equals, hashCode and toString from the instance fields only. Static constants sit beside the
 * fields but never take part in those generated methods. Several flag and counter fields start at
 * 0, and nationalCode starts at 1, so a new instance reports those values rather than null until a
 * setter changes them. The other wrapper fields begin as null.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

import java.util.Date;

/**
 * 企业信息实体类
 */
@Data
public class EnterpriseGroupEntity {
    /**
     * Being static, this field is left out of the Lombok-generated methods, and it shows up in no
     * accessor or toString output.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The string value spells out the constant's own name exactly.
     */
    public static final String ORGANIZE_ENTERPRISE_SAVE = "ORGANIZE_ENTERPRISE_SAVE";

    /**
     * Fixed named int constants, all static and final, so they never appear among the instance's
     * getters, setters, equals or toString.
     */
    public static final int WANDIANZHANG = 211;
    public static final int TEST = 1084;
    public static final int FORMAL_TEST = 1567;
    public static final int XINIU = 1060;
    public static final int LAOBAIXING = 44;
    public static final int RENBEN = 84;
    public static final int BOSIDENG = 123;
    public static final int KELE = 3478;

    /**
     * 新开发部门：开发外限制部门数量
     */
    public static final int NEW_DEPT_COUNT_LIMIT = 16;

    /**
     * 主键
     */
    private Integer id;

    /**
     * 企业名称
     */
    private String name;

    /**
     * 企业号码
     */
    private String code;

    /**
     * 系统名称
     */
    private String systemName;

    /**
     * 公版logo
     */
    private String logoPath;

    /**
     * 企业icon
     */
    private String iconPath;

    /**
     * 拼音
     */
    private String pyName;

    /**
     * 简拼
     */
    private String shortName;

    /**
     * 0无图  1有
     */
    private Integer hasLogo = 0;


    /**
     * 0未审核 1供应商 2.v+企业 3正式企业
     */
    private Integer isPass;


    /**
     * 企业简介
     */
    private String content;

    /**
     * 行业id
     */
    private Integer industryId;

    /**
     * 企业电话
     */
    private String phone;

    /**
     * 保险电话
     */
    private String insurancePhone;

    /**
     * 开始工作时间
     */
    private String startWorkTime;

    /**
     * 结束工作时间
     */
    private String endWorkTime;


    /**
     * 部门上限
     */
    private Integer depCountLimit;

    /**
     * 密码过期天数
     */
    private Integer passwordExpireDays;

    /**
     * 创建人信息
     */
    private Integer createrId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 联系人
     *
     */
    private String contact;


    /**
     * 冗余作用commpany_id
     */
    private Long tenantId;

    /**
     * Starts at 0 so a fresh instance reports a non-null value; unlike its neighbouring flags it
     * carries no comment listing what its codes mean.
     */
    private Integer isManager = 0;

    /**
     * 0 不展示   1 展示
     */
    private Integer isForShow = 0;


    /**
     * 到期时间
     */
    private Date validateDate;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 国际码 86 国家码
     */
    private Integer nationalCode = 1;

    /**
     * 是否需要短信验证登录
     */
    private Integer needSms;

    /**
     * 客户ID
     */
    private Integer customerId;

    /**
     * 企业消息总数
     */
    private Integer messageCount = 0;

    /**
     * 0:关闭， 1：开启
     */
    private Integer wanjiEnable = 0;

    /**
     * 域名后缀
     */
    private String suffix;

    /**
     * 0:未填写,1:已填写
     */
    private Integer isRegistry = 0;

}
