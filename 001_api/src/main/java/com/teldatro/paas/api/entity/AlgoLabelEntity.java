package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 算法标签
 */
@Data
public class AlgoLabelEntity {
    /**
     * 标签名称
     */
    private String name;
}
