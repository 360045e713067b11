/*
 * Holds a list of integer enterprise ids, with Lombok-generated accessors.
 */
package com.teldatro.paas.api.entity.bo;

import java.util.List;

import lombok.Data;

@Data
public class GetEnterpriseSupersMapBo {

    private List<Integer> enterpriseIds;

}
