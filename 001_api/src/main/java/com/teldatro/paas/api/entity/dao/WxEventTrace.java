/*
 * MyBatis-Plus entity for the wx_event_trace table. It has Lombok accessors, a no-argument
 * constructor, and an all-arguments constructor whose parameters follow the field order.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

import javax.validation.constraints.NotNull;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@TableName("wx_event_trace")
@NotNull
public class WxEventTrace {

    @TableId(type = IdType.AUTO,value = "id")
    private Integer id;

    private String openId;

    private String eventLocation;

    private Date eventTime;

    private String eventType;

    private String eventTraceId;

    private Long eventDuration;

    private Integer userId;

    /**
     * Static instance built through that constructor with id 0, empty strings, a null eventTime,
     * duration 0L and userId 0.
     */
    public static WxEventTrace EMPTY = new WxEventTrace(0, "", "", null, "", "",0l,0);

}
