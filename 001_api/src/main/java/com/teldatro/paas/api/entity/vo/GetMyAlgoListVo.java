package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 我的算法列表项
 */
@Data
public class GetMyAlgoListVo {
}
