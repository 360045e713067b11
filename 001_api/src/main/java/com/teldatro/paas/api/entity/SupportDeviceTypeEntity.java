/*
 * Holds a check-type code plus two lists of device-type strings, one for supported types and one
 * for unsupported types, as a mutable value object. Each getter and setter reads or writes its
 * field directly. Equals, hashCode and toString are written out by hand over all three fields.
 * Lombok's @Data does not generate a method that is already declared, so these hand-written
 * versions are the ones that run.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

import java.util.List;
import java.util.Objects;

@Data
public class SupportDeviceTypeEntity {

    /**
     * Boxed Integer, so it can be null; equals and hashCode treat null as a distinct value rather
     * than failing.
     */
    private Integer checkType;

    /**
     * Stored exactly as the caller passes it, so later changes to the caller's list show through
     * this object and through its equals and hashCode.
     */
    private List<String> supportDeviceTypes;

    private List<String> noSupportDeviceTypes;

    public Integer getCheckType() {
        return checkType;
    }

    public List<String> getSupportDeviceTypes() {
        return supportDeviceTypes;
    }

    public List<String> getNoSupportDeviceTypes() {
        return noSupportDeviceTypes;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public void setSupportDeviceTypes(List<String> supportDeviceTypes) {
        this.supportDeviceTypes = supportDeviceTypes;
    }

    public void setNoSupportDeviceTypes(List<String> noSupportDeviceTypes) {
        this.noSupportDeviceTypes = noSupportDeviceTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SupportDeviceTypeEntity)) return false;
        final SupportDeviceTypeEntity other = (SupportDeviceTypeEntity) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to refuse comparison with this base type.
        if (!other.canEqual(this)) return false;
        final Object this$checkType = this.getCheckType();
        final Object other$checkType = other.getCheckType();
        if (!Objects.equals(this$checkType, other$checkType)) return false;
        final Object this$supportDeviceTypes = this.getSupportDeviceTypes();
        final Object other$supportDeviceTypes = other.getSupportDeviceTypes();
        // List.equals needs the same elements in the same order, so ["a","b"] and ["b","a"]
        // differ, and a null list never equals an empty one.
        if (!Objects.equals(this$supportDeviceTypes, other$supportDeviceTypes))
            return false;
        final Object this$noSupportDeviceTypes = this.getNoSupportDeviceTypes();
        final Object other$noSupportDeviceTypes = other.getNoSupportDeviceTypes();
        if (!Objects.equals(this$noSupportDeviceTypes, other$noSupportDeviceTypes))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SupportDeviceTypeEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $checkType = this.getCheckType();
        // With all fields null the result is 1*59+43=102, then 102*59+43=6061, then
        // 6061*59+43=357642; with checkType 2 the first step gives 61 instead.
        result = result * PRIME + ($checkType == null ? 43 : $checkType.hashCode());
        final Object $supportDeviceTypes = this.getSupportDeviceTypes();
        result = result * PRIME + ($supportDeviceTypes == null ? 43 : $supportDeviceTypes.hashCode());
        final Object $noSupportDeviceTypes = this.getNoSupportDeviceTypes();
        result = result * PRIME + ($noSupportDeviceTypes == null ? 43 : $noSupportDeviceTypes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SupportDeviceTypeEntity(checkType=" + this.getCheckType() + ", supportDeviceTypes=" + this.getSupportDeviceTypes() + ", noSupportDeviceTypes=" + this.getNoSupportDeviceTypes() + ")";
    }
}
