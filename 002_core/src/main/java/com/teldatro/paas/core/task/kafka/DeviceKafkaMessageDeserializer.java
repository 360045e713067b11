/*
 * Turns each Kafka record value from JSON bytes into an AlgoDeviceDTO with fastjson; the topic
 * name plays no part in the result.
 */
package com.teldatro.paas.core.task.kafka;

import com.alibaba.fastjson.JSON;
import com.teldatro.paas.api.entity.dto.AlgoDeviceDTO;

import org.apache.kafka.common.serialization.Deserializer;

/**
 * @description: 云设备刷新 反序列化类
 */
public class DeviceKafkaMessageDeserializer implements Deserializer<AlgoDeviceDTO> {

	@Override
	public AlgoDeviceDTO deserialize(String topic, byte[] data) {
		return JSON.parseObject(data, AlgoDeviceDTO.class);
	}
}
