/*
 * Value object carrying only device MAC addresses beyond its inherited fields.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.IsCanUseAlgoEntity;
import lombok.Data;

import java.util.List;

@Data
public class AddDeviceAlgoByTaskVo extends IsCanUseAlgoEntity {
    private List<String> macList;
}
