package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * 大屏的任务日志
 */
@Data
public class GetTaskLogListDTO {
}
