package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * 大屏的热区数据
 */
@Data
public class HotspotZoneDTO {
}
