/*
 * Turns each Kafka record value from JSON bytes into a PaasKafkaMessageDTO with fastjson, ignoring
 * the topic, so one consumer can read these messages as objects.
 */
package com.teldatro.paas.core.task.kafka;

import com.alibaba.fastjson.JSON;
import com.teldatro.paas.api.entity.dto.PaasKafkaMessageDTO;

import org.apache.kafka.common.serialization.Deserializer;

/**
 * @description: 云视图保存反序列化
 */
public class CloudKafkaMessageDeserializer implements Deserializer<PaasKafkaMessageDTO> {

	@Override
	public PaasKafkaMessageDTO deserialize(String topic, byte[] data) {
		return JSON.parseObject(data, PaasKafkaMessageDTO.class);
	}
}
