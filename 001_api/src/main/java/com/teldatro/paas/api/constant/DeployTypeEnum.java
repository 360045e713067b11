/*
 * Links each device model string to the platform mark of the algorithms it can deploy. The marks
 * reuse AlgoMarkEnum codes, so getMarkByDevice followed by AlgoMarkEnum.getByCode turns a device
 * model into a platform name.
 */
package com.teldatro.paas.api.constant;

/**
 * 设备型号与其可部署算法的平台标识（见 AlgoMarkEnum）
 */
public enum DeployTypeEnum {

    Dolphin("Dolphin1-A", "001"),
    Fr3("FR3", "002"),
    ;

    private final String device;
    private final String mark;

    DeployTypeEnum(String device, String mark) {
        this.device = device;
        this.mark = mark;
    }

    public String getDevice() {
        return device;
    }

    public String getMark() {
        return mark;
    }

    /**
     * 设备型号对应的平台标识，未知型号为 null
     */
    public static String getMarkByDevice(String deviceType) {
        for (DeployTypeEnum item : values()) {
            // The match is exact and case-sensitive: "fr3" finds nothing.
            if (item.getDevice().equals(deviceType)) {
                return item.getMark();
            }
        }
        // An unknown model gives null here, while AlgoMarkEnum gives an empty string.
        return null;
    }
}
