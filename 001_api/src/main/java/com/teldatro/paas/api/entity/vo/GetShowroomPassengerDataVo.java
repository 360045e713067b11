/*
 * Holds showroom passenger figures, entry rate and a distribution, with Lombok accessors.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.DistributionEntity;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class GetShowroomPassengerDataVo {

    private Integer passengerFLow;

    private Integer passPassengerFLow;

    /**
     * BigDecimal keeps the rate exact instead of rounding through binary floating point.
     */
    private BigDecimal inShopRate;

    private DistributionEntity distribution;

}
