/*
 * Holds a device's recording, playback, access, time-zone and online attributes, plus a nested
 * video detail record, as a plain data object. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, so the class has no logic and no required call order.
 */
package com.teldatro.paas.api.entity;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DeviceRvcInfoEntity {
    private String nvrMac;
    private Integer supportPlayRate;
    private Boolean suportrec;
    private Boolean supportStreamDownload;
    private String mac;
    private Integer accessType;
    /**
     * 是否为旧设备
     */
    private Object isold;
    private Integer supportModify;
    private String platIp;
    private Integer platId;
    private String url;
    private String slaveUrl;
    /**
     * urlMap, slaveUrlMap and videoViewCount are typed Object, so they accept any value and
     * callers must cast after reading them.
     */
    private Object urlMap;
    private Object slaveUrlMap;
    private Integer depId;
    private String depName;

    private Integer isSummerTime;
    private Integer timeZone;
    private Date realSummerTimeStart;

    private Date realSummerTimeEnd;
    private Object videoViewCount;
    private Boolean hasPrivilege;
    private Integer thirdPartType;
    private Boolean supportLive;
    private String username;
    private String showName;
    private Long userId;
    private String mediaAddress;
    private Integer mediaPort;
    private Integer slaveFlag;
    private Integer onlineFlag;
    private Integer pollingFlag;
    private Integer supportFlip;
    private List<Integer> playRateList;
    private DeviceVideoDetailInfoEntity device;
}
