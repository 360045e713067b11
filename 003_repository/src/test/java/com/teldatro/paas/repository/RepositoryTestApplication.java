package com.teldatro.paas.repository;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The repository library on its own for its tests: the mappers and the persist services.
 */
@SpringBootApplication(scanBasePackages = "com.teldatro.paas.repository.persist")
@MapperScan("com.teldatro.paas.repository.*.mapper")
public class RepositoryTestApplication {
}
