/*
 * Subclass of LoadModelEntity that declares no fields of its own.
 */
package com.teldatro.paas.api.entity.bo;

import com.teldatro.paas.api.entity.LoadModelEntity;

import lombok.Data;

@Data
public class LoadModelBo extends LoadModelEntity {
}
