/*
 * Groups a department id and name with three device counters and the list of SyncDeviceCheckEntity
 * records checked for it. Each field is read and written through a direct accessor. The
 * hand-written equals and hashCode cover the four Integers, then the name, then the list. The list
 * comparison delegates to SyncDeviceCheckEntity's own equals and hashCode, so two results match
 * only if every listed device matches too.
 */
package com.teldatro.paas.api.entity;

import lombok.Data;

import java.util.List;
import java.util.Objects;

@Data
public class SyncServiceListInfoCheckEntity {
    private Integer depId;
    private String depName;
    /**
     * devCount, devDiffCount and devActualCount are set separately. No method here derives them
     * from devList or from each other, so a caller must keep them consistent.
     */
    private Integer devCount;
    private Integer devDiffCount;
    private Integer devActualCount;
    /**
     * The list reference is stored and returned as is, with no copy, so callers share and can
     * change the same list.
     */
    private List<SyncDeviceCheckEntity> devList;

    public Integer getDepId() {
        return this.depId;
    }

    public String getDepName() {
        return this.depName;
    }

    public Integer getDevCount() {
        return this.devCount;
    }

    public Integer getDevDiffCount() {
        return this.devDiffCount;
    }

    public Integer getDevActualCount() {
        return this.devActualCount;
    }

    public List<SyncDeviceCheckEntity> getDevList() {
        return this.devList;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setDevCount(Integer devCount) {
        this.devCount = devCount;
    }

    public void setDevDiffCount(Integer devDiffCount) {
        this.devDiffCount = devDiffCount;
    }

    public void setDevActualCount(Integer devActualCount) {
        this.devActualCount = devActualCount;
    }

    public void setDevList(List<SyncDeviceCheckEntity> devList) {
        this.devList = devList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SyncServiceListInfoCheckEntity)) return false;
        final SyncServiceListInfoCheckEntity other = (SyncServiceListInfoCheckEntity) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass narrows what
        // it may be compared with.
        if (!other.canEqual(this)) return false;
        final Object this$depId = this.getDepId();
        final Object other$depId = other.getDepId();
        if (!Objects.equals(this$depId, other$depId)) return false;
        final Object this$devCount = this.getDevCount();
        final Object other$devCount = other.getDevCount();
        if (!Objects.equals(this$devCount, other$devCount)) return false;
        final Object this$devDiffCount = this.getDevDiffCount();
        final Object other$devDiffCount = other.getDevDiffCount();
        if (!Objects.equals(this$devDiffCount, other$devDiffCount)) return false;
        final Object this$devActualCount = this.getDevActualCount();
        final Object other$devActualCount = other.getDevActualCount();
        if (!Objects.equals(this$devActualCount, other$devActualCount)) return false;
        final Object this$depName = this.getDepName();
        final Object other$depName = other.getDepName();
        if (!Objects.equals(this$depName, other$depName)) return false;
        final Object this$devList = this.getDevList();
        final Object other$devList = other.getDevList();
        // List.equals walks both lists in order and calls SyncDeviceCheckEntity.equals on each
        // pair. The same devices in a different order compare unequal, and a null list differs
        // from an empty one.
        if (!Objects.equals(this$devList, other$devList)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SyncServiceListInfoCheckEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $depId = this.getDepId();
        result = result * PRIME + ($depId == null ? 43 : $depId.hashCode());
        final Object $devCount = this.getDevCount();
        result = result * PRIME + ($devCount == null ? 43 : $devCount.hashCode());
        final Object $devDiffCount = this.getDevDiffCount();
        result = result * PRIME + ($devDiffCount == null ? 43 : $devDiffCount.hashCode());
        final Object $devActualCount = this.getDevActualCount();
        result = result * PRIME + ($devActualCount == null ? 43 : $devActualCount.hashCode());
        final Object $depName = this.getDepName();
        result = result * PRIME + ($depName == null ? 43 : $depName.hashCode());
        final Object $devList = this.getDevList();
        // The list hash folds in every device's hashCode, so its cost grows with list length.
        // Changing a listed device after this object is placed in a hash-based collection changes
        // its hash and can make the object hard to find.
        result = result * PRIME + ($devList == null ? 43 : $devList.hashCode());
        return result;
    }

    public String toString() {
        // Printing devList calls List.toString, which in turn prints every device through its own
        // toString, so output length grows with the list.
        return "SyncServiceListInfoCheckEntity(depId=" + this.getDepId() + ", depName=" + this.getDepName() + ", devCount=" + this.getDevCount() + ", devDiffCount=" + this.getDevDiffCount() + ", devActualCount=" + this.getDevActualCount() + ", devList=" + this.getDevList() + ")";
    }
}
