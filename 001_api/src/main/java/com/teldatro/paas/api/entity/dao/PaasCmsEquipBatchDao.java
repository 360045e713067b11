/*
 * Holds a list type and an integer position with hand-written accessors. @Validated is its only
 * annotation, and no field has a constraint.
 */
package com.teldatro.paas.api.entity.dao;

import org.springframework.validation.annotation.Validated;

@Validated
public class PaasCmsEquipBatchDao {

    private String equipType;

    private Integer equipSite;


    public String getEquipType() {
        return equipType;
    }

    public Integer getEquipSite() {
        return equipSite;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public void setEquipSite(Integer equipSite) {
        this.equipSite = equipSite;
    }
}
