/*
 * Holds a device status id, a direction and a flip status as boxed Integers for one flip-setting
 * request, filled through setters after the no-arg constructor. equals, hashCode and toString each
 * cover all three fields in the same order, and no value is range-checked.
 */
package com.teldatro.paas.api.entity.bo;

public class SetFlipDirectionBo {

    private Integer deviceStatusId;

    private Integer direction;

    private Integer flipStatus;
    /**
     * Leaves all three fields null until their setters are called.
     */
    public SetFlipDirectionBo() {
    }
    public Integer getDeviceStatusId() {
        return this.deviceStatusId;
    }

    public Integer getDirection() {
        return this.direction;
    }

    public Integer getFlipStatus() {
        return this.flipStatus;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public void setFlipStatus(Integer flipStatus) {
        this.flipStatus = flipStatus;
    }

    /**
     * A null field matches only a null field; other values go through Integer.equals, so boxed
     * values are compared by value, not by identity.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SetFlipDirectionBo)) return false;
        final SetFlipDirectionBo other = (SetFlipDirectionBo) o;
        // Calling canEqual on the other object keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$deviceStatusId = this.getDeviceStatusId();
        final Object other$deviceStatusId = other.getDeviceStatusId();
        if (this$deviceStatusId == null ? other$deviceStatusId != null : !this$deviceStatusId.equals(other$deviceStatusId))
            return false;
        final Object this$direction = this.getDirection();
        final Object other$direction = other.getDirection();
        if (this$direction == null ? other$direction != null : !this$direction.equals(other$direction)) return false;
        final Object this$flipStatus = this.getFlipStatus();
        final Object other$flipStatus = other.getFlipStatus();
        if (this$flipStatus == null ? other$flipStatus != null : !this$flipStatus.equals(other$flipStatus))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SetFlipDirectionBo;
    }

    /**
     * Starts from 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 when it
     * is null. With all three fields null the result runs 102, 6061, then 6061*59+43 = 357642.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $deviceStatusId = this.getDeviceStatusId();
        result = result * PRIME + ($deviceStatusId == null ? 43 : $deviceStatusId.hashCode());
        final Object $direction = this.getDirection();
        result = result * PRIME + ($direction == null ? 43 : $direction.hashCode());
        final Object $flipStatus = this.getFlipStatus();
        result = result * PRIME + ($flipStatus == null ? 43 : $flipStatus.hashCode());
        return result;
    }

    public String toString() {
        return "SetFlipDirectionBo(deviceStatusId=" + this.getDeviceStatusId() + ", direction=" + this.getDirection() + ", flipStatus=" + this.getFlipStatus() + ")";
    }
}
