/*
 * Holds a version id and operation type with Lombok-generated accessors.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class UpdateStatusBo {
	private Integer versionId;
	private Integer operationType;
}
