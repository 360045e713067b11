package com.teldatro.paas.api.entity.dto;

import lombok.Data;

/**
 * 云视图保存的 Kafka 消息
 */
@Data
public class PaasKafkaMessageDTO {
}
