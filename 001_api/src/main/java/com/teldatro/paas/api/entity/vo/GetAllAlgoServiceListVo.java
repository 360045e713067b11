package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 算法服务列表
 */
@Data
public class GetAllAlgoServiceListVo {
    //模型id
    private Integer modelId;

    //算法包id
    private Integer serviceId;

    //算法包名称
    private String serviceName;

    //区分多帧算法
    private Integer checkType;

    //模型类型
    private Integer modelType;

    //算法类型
    private Integer modelAlgoType;

    //算法图片
    private String imageUrl;

    //算法图标
    private String iconUrl;
}
