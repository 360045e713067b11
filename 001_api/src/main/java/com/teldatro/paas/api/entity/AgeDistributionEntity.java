package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 年龄分布（仅作为 DistributionEntity 的字段类型）
 */
@Data
public class AgeDistributionEntity {
}
