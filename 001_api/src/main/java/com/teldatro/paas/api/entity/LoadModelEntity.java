/*
 * Lombok data holder carrying only a model id, null until set.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

@Data
public class LoadModelEntity {
    private Integer modelId;
}
