package com.teldatro.paas.repository;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Every method a mapper interface declares itself has a statement, so no caller meets "Invalid bound statement".
 */
@SpringBootTest
class MapperStatementsTest {

    @Autowired private SqlSessionFactory sqlSessionFactory;

    @Test
    void everyDeclaredMapperMethodIsBound() {
        var configuration = sqlSessionFactory.getConfiguration();
        var mappers = configuration.getMapperRegistry().getMappers();
        assertThat(mappers).hasSizeGreaterThanOrEqualTo(38);
        assertThat(mappers.stream().flatMap(m -> Arrays.stream(m.getDeclaredMethods()))
                .filter(m -> !m.isDefault() && !m.isSynthetic())
                .map(m -> m.getDeclaringClass().getName() + "." + m.getName())
                .filter(id -> !configuration.hasStatement(id))
                .collect(Collectors.toList())).isEmpty();
    }
}
