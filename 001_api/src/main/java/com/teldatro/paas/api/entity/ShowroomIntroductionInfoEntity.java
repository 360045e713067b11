package com.teldatro.paas.api.entity;

import lombok.Data;

/**
 * 展厅介绍信息
 */
@Data
public class ShowroomIntroductionInfoEntity {
}
