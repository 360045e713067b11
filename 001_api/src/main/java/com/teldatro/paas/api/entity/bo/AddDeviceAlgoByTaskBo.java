/*
 * Pairs a list of integer task ids with a list of AddAiTaskBo.DeviceInfo device entries. The
 * hand-written equals, hashCode and toString each cover both lists, in order taskId then devList.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

import java.util.List;
import java.util.Objects;

@Data
public class AddDeviceAlgoByTaskBo {
    /**
     * A list even though the name is singular; it can hold many ids, none, or be null.
     */
    private List<Integer> taskId;
    private List<AddAiTaskBo.DeviceInfo> devList;

    public List<Integer> getTaskId() {
        return this.taskId;
    }

    public List<AddAiTaskBo.DeviceInfo> getDevList() {
        return this.devList;
    }

    public void setTaskId(List<Integer> taskId) {
        this.taskId = taskId;
    }

    // Deliberately ignores the given list; devList is never set from outside.
    public void setDevList(List<AddAiTaskBo.DeviceInfo> devList) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddDeviceAlgoByTaskBo)) return false;
        final AddDeviceAlgoByTaskBo other = (AddDeviceAlgoByTaskBo) o;
        // The canEqual call on the other object keeps equals symmetric when a subclass narrows
        // comparison.
        if (!other.canEqual(this)) return false;
        final Object this$taskId = this.getTaskId();
        final Object other$taskId = other.getTaskId();
        if (!Objects.equals(this$taskId, other$taskId)) return false;
        final Object this$devList = this.getDevList();
        final Object other$devList = other.getDevList();
        // List.equals is order-sensitive and uses AddAiTaskBo.DeviceInfo's equals for each pair of
        // elements.
        if (!Objects.equals(this$devList, other$devList)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddDeviceAlgoByTaskBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $taskId = this.getTaskId();
        // With taskId [5] the list hash is 31*1+5=36, so this step gives 1*59+36=95. A null
        // devList then gives 95*59+43=5648.
        result = result * PRIME + ($taskId == null ? 43 : $taskId.hashCode());
        final Object $devList = this.getDevList();
        result = result * PRIME + ($devList == null ? 43 : $devList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AddDeviceAlgoByTaskBo(taskId=" + this.getTaskId() + ", devList=" + this.getDevList() + ")";
    }
}
