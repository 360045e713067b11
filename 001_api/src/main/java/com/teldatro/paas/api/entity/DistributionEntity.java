/*
 * Groups the gender and age distribution lists into one data object with Lombok-generated
 * accessors.
 */
package com.teldatro.paas.api.entity;

import java.util.List;

import lombok.Data;

@Data
public class DistributionEntity {
    /**
     * 性别
     */
    private List<GenderDistributionEntity> genderDistribution;
    /**
     * 年龄
     */
    private List<AgeDistributionEntity> ageDistribution;
}
