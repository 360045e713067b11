package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * AI平台：按名称筛选的算法快照
 */
@Data
public class OpenAiFilterSnapshotVersionVO {

    /**
     * 算法编码
     */
    private String algoCode;
}
