/*
 * Maps the three-character platform mark found inside an algorithm code to a display name;
 * getByCode scans the constants in declaration order and returns the first match.
 */
package com.teldatro.paas.api.constant;

/**
 * 算法编码中的平台标识（编码第 2-4 位）与平台名
 */
public enum AlgoMarkEnum {

    Dolphin("001", "Dolphin"),
    Fr3("002", "FR3"),
    ;

    private final String code;
    private final String name;

    AlgoMarkEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 平台标识对应的平台名，未知标识为空串
     */
    public static String getByCode(String code) {
        for (AlgoMarkEnum item : values()) {
            if (item.getCode().equals(code)) {
                return item.getName();
            }
        }
        // Any mark not listed, null included, yields an empty string rather than null, so callers
        // never get null here.
        return "";
    }
}
