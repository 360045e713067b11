/*
 * Describes one device in a check result with a model name, numeric id, MAC string, name, a
 * numeric dType and a device-type string, all nullable. Only direct accessors are provided. The
 * hand-written equals and hashCode both walk the fields in the same order: the two Integers first,
 * then the four Strings. Because the field set is the same in both methods, equal objects always
 * get equal hashes.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

import java.util.Objects;

@Data
public class SyncDeviceCheckEntity {

    private String modelName;
    /**
     * Boxed Integer, so it may be null; Objects.equals in equals treats two nulls as equal and a
     * null and a number as unequal.
     */
    private Integer devId;
    /**
     * Compared with String.equals, which is case-sensitive, so the same MAC written in upper and
     * lower case counts as two different values.
     */
    private String devMac;
    private String devName;
    /**
     * Its accessors are named getDType and setDType, so any property name derived from those
     * methods may differ from the field's own spelling.
     */
    private Integer dType;
    private String deviceType;

    public String getModelName() {
        return this.modelName;
    }

    public Integer getDevId() {
        return this.devId;
    }

    public String getDevMac() {
        return this.devMac;
    }

    public String getDevName() {
        return this.devName;
    }

    public Integer getDType() {
        return this.dType;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setDevId(Integer devId) {
        this.devId = devId;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDType(Integer dType) {
        this.dType = dType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SyncDeviceCheckEntity)) return false;
        final SyncDeviceCheckEntity other = (SyncDeviceCheckEntity) o;
        // The canEqual call on the other side lets a subclass that overrides canEqual decline the
        // comparison, keeping a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$devId = this.getDevId();
        final Object other$devId = other.getDevId();
        if (!Objects.equals(this$devId, other$devId)) return false;
        final Object this$dType = this.getDType();
        final Object other$dType = other.getDType();
        if (!Objects.equals(this$dType, other$dType)) return false;
        final Object this$modelName = this.getModelName();
        final Object other$modelName = other.getModelName();
        if (!Objects.equals(this$modelName, other$modelName)) return false;
        final Object this$devMac = this.getDevMac();
        final Object other$devMac = other.getDevMac();
        if (!Objects.equals(this$devMac, other$devMac)) return false;
        final Object this$devName = this.getDevName();
        final Object other$devName = other.getDevName();
        if (!Objects.equals(this$devName, other$devName)) return false;
        final Object this$deviceType = this.getDeviceType();
        final Object other$deviceType = other.getDeviceType();
        if (!Objects.equals(this$deviceType, other$deviceType)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SyncDeviceCheckEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $devId = this.getDevId();
        // With devId 7 this step gives 1*59+7=66. A null dType then makes 66*59+43=3937, and each
        // later field repeats the multiply-by-59-and-add pattern.
        result = result * PRIME + ($devId == null ? 43 : $devId.hashCode());
        final Object $dType = this.getDType();
        result = result * PRIME + ($dType == null ? 43 : $dType.hashCode());
        final Object $modelName = this.getModelName();
        result = result * PRIME + ($modelName == null ? 43 : $modelName.hashCode());
        final Object $devMac = this.getDevMac();
        result = result * PRIME + ($devMac == null ? 43 : $devMac.hashCode());
        final Object $devName = this.getDevName();
        result = result * PRIME + ($devName == null ? 43 : $devName.hashCode());
        final Object $deviceType = this.getDeviceType();
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        return result;
    }

    /**
     * Overrides Object.toString even without the annotation; null fields print as the text "null".
     */
    public String toString() {
        return "SyncDeviceCheckEntity(modelName=" + this.getModelName() + ", devId=" + this.getDevId() + ", devMac=" + this.getDevMac() + ", devName=" + this.getDevName() + ", dType=" + this.getDType() + ", deviceType=" + this.getDeviceType() + ")";
    }
}
