package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class GetModelListVo {

    private Integer id;

    private String modelName;

    private String modelEnglishName;
    /**
     * 0 不校验 1需要校验
     */
    private Integer checkType;
    /**
     * 操作类型  1 ：开头尾 ，2：中间 3: 尾巴
     */
    private Integer operationType;
    /**
     * 是否加载按钮由算法配置 1 加载 0 不加载
     */
    private Integer loadButton;

    private List<ModelVersionEntity> versionList;

}
