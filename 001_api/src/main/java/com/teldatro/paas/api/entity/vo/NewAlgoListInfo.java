/*
 * Lombok data holder pairing an algorithm list with a supported-algorithm list.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class NewAlgoListInfo {
    private List<NewAlgoInfo> algoList;
    private List<NewSupportAlgoInfo> supportAlgoList;

}
