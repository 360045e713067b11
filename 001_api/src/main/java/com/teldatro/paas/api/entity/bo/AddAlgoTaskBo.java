/*
 * Carries the inputs for an algorithm task: enterprise, department and device ids, a model
 * identifier string, two Integer settings and a list of TimerListEntity schedules. Every field is
 * a boxed or reference type, so any of them can be null. Accessors read and write fields directly.
 * The hand-written equals and hashCode cover the same seven fields in the same order, so equal
 * objects always hash alike.
 */
package com.teldatro.paas.api.entity.bo;

import com.teldatro.paas.api.entity.TimerListEntity;
import lombok.Data;

import java.util.List;
import java.util.Objects;

@Data
public class AddAlgoTaskBo {

    private Integer enterpriseId;
    private String modelIdentifier;
    private Integer depId;
    private Integer deviceId;
    /**
     * warningConf and uploadType are plain Integers; nothing in this class limits their range, so
     * any value or null is accepted.
     */
    private Integer warningConf;
    private Integer uploadType;
    /**
     * Equality and hashing of this list rely on TimerListEntity's own equals and hashCode, applied
     * element by element in list order.
     */
    private List<TimerListEntity> timerList;

    public Integer getEnterpriseId() {
        return this.enterpriseId;
    }

    public String getModelIdentifier() {
        return this.modelIdentifier;
    }

    public Integer getDepId() {
        return this.depId;
    }

    public Integer getDeviceId() {
        return this.deviceId;
    }

    public Integer getWarningConf() {
        return this.warningConf;
    }

    public Integer getUploadType() {
        return this.uploadType;
    }

    public List<TimerListEntity> getTimerList() {
        return this.timerList;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setModelIdentifier(String modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setWarningConf(Integer warningConf) {
        this.warningConf = warningConf;
    }

    public void setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Keeps the caller's list itself, with no copy, so later edits to that list change this
     * object's equals and hashCode results.
     */
    public void setTimerList(List<TimerListEntity> timerList) {
        this.timerList = timerList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddAlgoTaskBo)) return false;
        final AddAlgoTaskBo other = (AddAlgoTaskBo) o;
        // Checking other.canEqual(this) keeps equals symmetric if a subclass overrides canEqual to
        // exclude this base type.
        if (!other.canEqual(this)) return false;
        // The five Integer fields are compared first, then the String, then the list. A mismatch
        // in a cheap field returns false before the list is walked.
        final Object this$enterpriseId = this.getEnterpriseId();
        final Object other$enterpriseId = other.getEnterpriseId();
        if (!Objects.equals(this$enterpriseId, other$enterpriseId)) return false;
        final Object this$depId = this.getDepId();
        final Object other$depId = other.getDepId();
        if (!Objects.equals(this$depId, other$depId)) return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (!Objects.equals(this$deviceId, other$deviceId)) return false;
        final Object this$warningConf = this.getWarningConf();
        final Object other$warningConf = other.getWarningConf();
        if (!Objects.equals(this$warningConf, other$warningConf)) return false;
        final Object this$uploadType = this.getUploadType();
        final Object other$uploadType = other.getUploadType();
        if (!Objects.equals(this$uploadType, other$uploadType)) return false;
        final Object this$modelIdentifier = this.getModelIdentifier();
        final Object other$modelIdentifier = other.getModelIdentifier();
        // Compared with String.equals, which is case-sensitive, so identifiers that differ only in
        // letter case are not equal.
        if (!Objects.equals(this$modelIdentifier, other$modelIdentifier))
            return false;
        final Object this$timerList = this.getTimerList();
        final Object other$timerList = other.getTimerList();
        if (!Objects.equals(this$timerList, other$timerList)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddAlgoTaskBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $enterpriseId = this.getEnterpriseId();
        // With enterpriseId 1 and everything else null, this gives 1*59+1=60, then 60*59+43=3583,
        // then 3583*59+43=211440, and the pattern continues for the remaining fields.
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        final Object $depId = this.getDepId();
        result = result * PRIME + ($depId == null ? 43 : $depId.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $warningConf = this.getWarningConf();
        result = result * PRIME + ($warningConf == null ? 43 : $warningConf.hashCode());
        final Object $uploadType = this.getUploadType();
        result = result * PRIME + ($uploadType == null ? 43 : $uploadType.hashCode());
        final Object $modelIdentifier = this.getModelIdentifier();
        result = result * PRIME + ($modelIdentifier == null ? 43 : $modelIdentifier.hashCode());
        final Object $timerList = this.getTimerList();
        result = result * PRIME + ($timerList == null ? 43 : $timerList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, including the whole timer list through List.toString; null
        // values show as "null".
        return "AddAlgoTaskBo(enterpriseId=" + this.getEnterpriseId() + ", modelIdentifier=" + this.getModelIdentifier() + ", depId=" + this.getDepId() + ", deviceId=" + this.getDeviceId() + ", warningConf=" + this.getWarningConf() + ", uploadType=" + this.getUploadType() + ", timerList=" + this.getTimerList() + ")";
    }
}
