/*
 * Bundles two serializable lists of algorithm entries, exposed through Lombok-generated getters
 * and setters.
 */
package com.teldatro.paas.api.entity.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DeviceAlgoListVo implements Serializable {
    private static final long serialVersionUID = 1L;
    List<AlgoListVo> algoList;
    List<SupportAlgoListVo> supportAlgoList;
}
