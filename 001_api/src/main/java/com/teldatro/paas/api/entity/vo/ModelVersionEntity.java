package com.teldatro.paas.api.entity.vo;

import lombok.Data;

/**
 * 算法模型版本
 */
@Data
public class ModelVersionEntity {
}
