package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 设备坐标，经纬度，时区
 */
@Data
public class AttributesEntity {

    /**
     * 区域级别(0国家,1省份,2城市,3区县,4商区,5门店,6部门,7员工)
     */
    private int level;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 时区
     */
    private int timeZone;

    /**
     * 经度
     */
    private double longitude;
}
