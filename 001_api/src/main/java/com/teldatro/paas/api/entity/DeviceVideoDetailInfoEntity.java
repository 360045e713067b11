/*
 * Holds one video device's detail record as a mutable bean, with getters, setters, equals,
 * hashCode and toString generated by Lombok from these fields.
 */
package com.teldatro.paas.api.entity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class DeviceVideoDetailInfoEntity {
    /**
     * Wrapper types mean unset numbers read as null, not zero.
     */
    private Long id;

    private String name;

    private String puid;

    /**
     * Typed as Object, so any value fits and readers must cast; the same holds for the other
     * Object fields.
     */
    private Object dtype;

    private Integer channelId;

    private Integer slaveChannelId;

    private Integer platformId;

    private String isDistributed;

    private Integer groupId;

    private Long deviceinfoId;

    private Date createTime;

    /**
     * Generated equals uses BigDecimal.equals, which checks scale, so 30.5 and 30.50 make
     * otherwise identical entities unequal.
     */
    private BigDecimal latitude;

    private BigDecimal longitude;

    private String locationDesc;

    /**
     * 设备密码
     */
    private String passwd;

    private Integer viewCount;

    private Object ptzStarttime;

    private Object ptzEndtime;

    private String phone;

    private Integer ptzStatus;

    private Integer depId;

    private Object positionx;

    private Object positiony;

    private Object urlIndex;

    private Object height;

    private Object width;

    private Integer isCanptz;

    private Integer audioEnable;

    private Object areaId;

    private Integer isSlave;

    private Integer views;

    private Integer isDelete;

    private Integer thirdpartType;

    /**
     * 第三方设备ID
     */
    private String thirdpartDevId;

    private Integer ptzWait;

    private Object syncTime;

    private Object isRealTimeVideo;

    private Object isHistoryVideo;

    private Object isVideoDownload;

    private Object isScreenshot;

    private Object isRemoteUpgrade;

    private Integer isZoom;

    private Object isPresetPosition;

    private String url;

    private Object urlSyncTime;

    private String thumbUrl;

    private Integer audioCallEnable;

}
