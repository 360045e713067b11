/*
 * Declares three beans. The first is a Redis template with string keys and values. The second is a
 * String-keyed Kafka template built on the injected producer factory. The third is a MyBatis-Plus
 * interceptor that makes selectPage issue paged queries.
 */
package com.teldatro.paas.core.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;

/**
 * 服务注入而Spring Boot不创建的Bean
 */
@Configuration
public class BeanConfiguration {

    /**
     * 缓存的值均为JSON字符串或计数
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        // With string serializers, keys and values are stored as plain text. A non-String value
        // fails to serialize, so callers must turn objects into JSON or numbers into strings
        // first. No hash serializers are set, so hash operations fall back to the template's
        // default serializer.
        template.setKeySerializer(RedisSerializer.string());
        template.setValueSerializer(RedisSerializer.string());
        return template;
    }

    /**
     * Shares the producer factory, so records are sent with String keys and String values.
     */
    @Bean
    public KafkaTemplate<String, String> commonKafkaTemplate(ProducerFactory<String, String> producerFactory) {
        return new KafkaTemplate<>(producerFactory);
    }

    /**
     * selectPage分页
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MARIADB dialect decides how the page limit and the count query are written. Without
        // this interceptor, selectPage would return every matching row.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
