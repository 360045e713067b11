/*
 * Describes a user's algorithm right at one version. It holds the counts, years, deployment and
 * channel data, plus the owner and AI topic.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 算法权益版本链信息（由 AlgoRightVersionChainBuilder 组装）
 */
@Data
public class AlgoRightVersionChainVO {

    /**
     * 数量
     */
    private Integer num;
    /**
     * 年限
     */
    private Integer years;
    /**
     * rowStatus and status are separate integer flags; their values are not defined in this class.
     */
    private Integer rowStatus;
    private Integer status;
    /**
     * 版本号
     */
    private String version;
    /**
     * 算法类型
     */
    private Integer algoType;
    /**
     * 部署类型
     */
    private Integer deployType;
    /**
     * 更新渠道
     */
    private Integer channel;
    /**
     * 更新时间（版本的部署时间）
     */
    private String updateTime;
    /**
     * A Long here, while the DAOs store userId as a String or an Integer, so conversions are
     * needed when matching.
     */
    private Long userId;
    /**
     * Carried with userId so the owner can be shown without another lookup.
     */
    private String phone;
    private String createBy;
    private String updateBy;
    /**
     * AI 消息 topic
     */
    private String aiTopic;
    /**
     * 算法编码
     */
    private String algoCode;
    /**
     * 企业id
     */
    private Long enterpriseId;
}
