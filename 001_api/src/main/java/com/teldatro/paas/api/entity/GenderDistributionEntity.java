package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 性别分布（仅作为 DistributionEntity 的字段类型）
 */
@Data
public class GenderDistributionEntity {
}
