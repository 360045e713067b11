/*
 * Associates one enterprise id with a list of ServeEnterpriseAcEntity records, with direct
 * accessors for both fields. The hand-written equals and hashCode both use the id and then the
 * list. The list compares and hashes element by element through ServeEnterpriseAcEntity's own
 * methods.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

import java.util.List;
import java.util.Objects;

@Data
public class AddServeEnterpriseBo {

    /**
     * Boxed Integer, so it can be null; equals and hashCode treat null as a value of its own.
     */
    private Integer enterpriseId;
    /**
     * Stored by reference with no copy, so the caller and this object share one list.
     */
    private List<ServeEnterpriseAcEntity> serveEnterpriseAcVOS;

    public Integer getEnterpriseId() {
        return this.enterpriseId;
    }

    public List<ServeEnterpriseAcEntity> getServeEnterpriseAcVOS() {
        return this.serveEnterpriseAcVOS;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setServeEnterpriseAcVOS(List<ServeEnterpriseAcEntity> serveEnterpriseAcVOS) {
        this.serveEnterpriseAcVOS = serveEnterpriseAcVOS;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddServeEnterpriseBo)) return false;
        final AddServeEnterpriseBo other = (AddServeEnterpriseBo) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$enterpriseId = this.getEnterpriseId();
        final Object other$enterpriseId = other.getEnterpriseId();
        if (!Objects.equals(this$enterpriseId, other$enterpriseId)) return false;
        final Object this$serveEnterpriseAcVOS = this.getServeEnterpriseAcVOS();
        final Object other$serveEnterpriseAcVOS = other.getServeEnterpriseAcVOS();
        // List.equals needs the same elements in the same order, and an empty list never equals a
        // null one.
        if (!Objects.equals(this$serveEnterpriseAcVOS, other$serveEnterpriseAcVOS))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddServeEnterpriseBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $enterpriseId = this.getEnterpriseId();
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        final Object $serveEnterpriseAcVOS = this.getServeEnterpriseAcVOS();
        // With enterpriseId 3 and a null list, the result is 1*59+3=62 and then 62*59+43=3701.
        result = result * PRIME + ($serveEnterpriseAcVOS == null ? 43 : $serveEnterpriseAcVOS.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, which calls each element's toString, so the
        // output grows with the list.
        return "AddServeEnterpriseBo(enterpriseId=" + this.getEnterpriseId() + ", serveEnterpriseAcVOS=" + this.getServeEnterpriseAcVOS() + ")";
    }
}
