/*
 * Records one tracked WeChat-side event for a user: where and when it happened, its type, an
 * optional trace id and how long it lasted. Location and type must be non-blank and at most 100
 * characters, and time, duration and userId must be present.
 */
package com.teldatro.paas.api.entity.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Setter
@ToString
public class WxEventTraceModel {

    @Getter
    private Integer id;

    /**
     * openId and id carry no constraints. eventTime is read and written as yyyy-MM-dd HH:mm:ss in
     * GMT+8, so a JSON time of 08:00:00 is midnight UTC.
     */
    @Getter
    private String openId;

    /**
     * 微信端事件对应地址
     */
    @Getter
    @NotBlank(message = "地址不能为空")
    @Length(max = 100, message = "地址最多100个字符")
    private String eventLocation;

    /**
     * 微信端事件发生时间
     */
    @Getter
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @NotNull(message = "时间不能为空")
    private Date eventTime;

    /**
     * 事件类型
     */
    @Getter
    @NotBlank(message = "事件类型不能为空")
    @Length(max = 100, message = "事件类型最多100个字符")
    private String eventType;

    /**
     * 事件追踪id
     */
    @Getter
    @Length(max = 100, message = "事件追踪id最多100个字符")
    private String eventTraceId;

    /**
     * 事件持续时长
     */
    @Getter
    @NotNull(message = "持续时间不能为空")
    private Long eventDuration;

    /**
     * 用户id
     */
    @Getter
    @NotNull(message = "用户id不能为空")
    private Integer userId;

}
