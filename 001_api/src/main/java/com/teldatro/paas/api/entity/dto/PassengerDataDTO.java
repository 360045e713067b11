package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * 大屏的客流数据
 */
@Data
public class PassengerDataDTO {
}
