/*
 * Holds the Chinese category names under which store goods are grouped: one for algorithms, one
 * for devices.
 */
package com.teldatro.paas.api.constant;

/**
 * 商城门店下的分类名
 */
public enum CategoryNameEnum {

    Algo("算法"),
    device("设备"),
    ;

    private final String name;

    CategoryNameEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
