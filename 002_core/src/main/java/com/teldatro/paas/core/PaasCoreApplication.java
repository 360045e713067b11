/*
 * Starts the Spring Boot application. It scans components under com.teldatro and registers MyBatis
 * mapper interfaces from packages matching com.teldatro.paas.repository.*.mapper.
 */
package com.teldatro.paas.core;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类：扫描com.teldatro下的服务、配置、工具类、持久化服务与远程客户端，以及仓储模块的mapper
 */
@SpringBootApplication(scanBasePackages = "com.teldatro")
@MapperScan("com.teldatro.paas.repository.*.mapper")
public class PaasCoreApplication {

    /**
     * The wildcard stands for exactly one package name, so
     * com.teldatro.paas.repository.user.mapper is scanned but
     * com.teldatro.paas.repository.a.b.mapper is not.
     */
    public static void main(String[] args) {
        SpringApplication.run(PaasCoreApplication.class, args);
    }
}
