/*
 * Filters snapshot versions by name, deploy type and model property, each held in a nullable
 * wrapper or string field.
 */
package com.teldatro.paas.api.entity.query;

import java.io.Serializable;

import lombok.Data;

@Data
public class OpenAiFilterSnapshotVersionQuery implements Serializable {

    private static final long serialVersionUID = -4356520310976148881L;

    private String name;

    private Integer deployType;

    private Integer modelProperty;

}
