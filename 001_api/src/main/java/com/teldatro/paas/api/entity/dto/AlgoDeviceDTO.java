/*
 * Serializable Lombok data holder describing one device's algorithms: supported and preset names
 * as plain string lists, activation entries pairing an algorithm name with a lifetime value, and
 * per-channel configurations each holding name and status pairs. Lombok @Data generates the
 * accessors, equals and hashCode for the outer class and each of the three nested classes.
 */
package com.teldatro.paas.api.entity.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 终端信息处理
 **/
@Data
public class AlgoDeviceDTO implements Serializable{
    private static final long serialVersionUID = 1966677521696146039L;
    /**
     * 设备MAC
     */
    private String deviceMac;

    /**
     * 设备算法支持列表
     */
    private List<String> algoSupportList;

    /**
     * 算法与过期时间列表
     */
    private List<AlgoActive> algoActiveList;

    /**
     * 算法预设列表
     */
    private List<String> algoPresetList;

    /**
     * 算法使能列表
     */
    private List<AlgoCnf> algoCnfList;

    /**
     * Name and status pair, listed per channel through AlgoCnf.algoList.
     */
    @Data
    public static class Algo implements Serializable{

        private static final long serialVersionUID = 7478055717983153421L;
        private String algoName;
        private Integer status;

    }

    /**
     * Settings for one channel: its id, its algorithm entries and a display string.
     */
    @Data
    public static class AlgoCnf implements Serializable{

        private static final long serialVersionUID = -6254694799289344796L;

        /**
         * 通道ID
         */
        private Integer channelId;

        /**
         * 算法状态
         */
        private List<Algo> algoList;

        private String algoDisplay;
    }

    @Data
    public static class AlgoActive implements Serializable{

        private static final long serialVersionUID = -501233548875526007L;
        private String algoName;
        private Long usefullife;

    }
}
