/*
 * Value object pairing a task id with device MAC addresses, plus its inherited fields.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.IsCanUseAlgoEntity;
import lombok.Data;

import java.util.List;

@Data
public class AddAiTaskVo extends IsCanUseAlgoEntity {
    private Integer id;
    private List<String> macList;
}
