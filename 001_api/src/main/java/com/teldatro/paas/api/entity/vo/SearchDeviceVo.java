/*
 * Lombok data holder describing one device returned by a search, covering network, identity,
 * firmware, channel and status fields.
 */
package com.teldatro.paas.api.entity.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class SearchDeviceVo {

    private String deviceType;
    private boolean mine;
    private String thumbnail;
    private String ipAddress;
    /**
     * Jackson reads and writes this field under the JSON key dType, not the dtype name derived
     * from its getter.
     */
    @JsonProperty("dType")
    private int dtype;
    private String mac;
    private String serialNo;
    private String password;
    private String puid;
    private String latestVersion;
    private String createTime;
    private String name;
    private String fwVersion;
    private int channelId;
    private int status;
}
