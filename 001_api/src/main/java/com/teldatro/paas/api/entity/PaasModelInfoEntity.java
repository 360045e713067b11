package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 算法编码对应的模型信息
 */
@Data
public class PaasModelInfoEntity {
    /**
     * 模型编号
     */
    private Integer id;
    /**
     * 模型英文名称
     */
    private String modelEnglishName;
}
