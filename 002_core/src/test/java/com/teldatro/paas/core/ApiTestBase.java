/*
 * Base class for API tests: subclasses call get or post with a URL and one of the token constants,
 * and receive the response body parsed as a Jackson tree. Before each test, resetStandIns empties
 * the current Redis database. It then restores StubState's devices and grants from stubs-data.json
 * and clears its orders, addresses and tasks, so each test starts from the same data.
 */
package com.teldatro.paas.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.open.StubState;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The whole program on the test database (paas_test), Redis database 1, the embedded Kafka broker and
 * the stand-ins. Before each test: the tables are emptied and seeded with seed.sql (models, versions
 * and rights matching the stand-ins' data), the cache is emptied and the stand-ins' state reloaded; after
 * each test the tables are emptied again.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@EmbeddedKafka(partitions = 1, topics = "ai-device-del")
@Sql({"/clean.sql", "/seed.sql"})
@Sql(scripts = "/clean.sql", executionPhase = Sql.ExecutionPhase.AFTER_TEST_METHOD)
public abstract class ApiTestBase {

    // Values sent in the Ovo-Authorization header to act as the test users; call with null instead
    // to send no header.
    protected static final String ALICE = "token-alice";
    protected static final String BOB = "token-bob";
    protected static final String ADMIN = "token-admin";
    // Algorithm codes shared by the tests. Both are 21 characters long, the length
    // CommonUtil.getCodeInfo keeps.
    protected static final String HELMET = "A002HELMETDETECT00001";
    protected static final String CROWD = "A002CROWDCOUNT0000002";

    // One shared mapper for all tests; reading trees does not change its configuration.
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected StubState state;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @BeforeEach
    void resetStandIns() throws Exception {
        // flushDb empties only the database this connection uses, not every database on the
        // server.
        redisTemplate.getConnectionFactory().getConnection().serverCommands().flushDb();
        // A fresh StubState is loaded from the classpath file and its lists are copied into the
        // injected bean, because the application context and that bean are reused across tests.
        StubState fresh = new StubState(new ClassPathResource("stubs-data.json"));
        state.setDevices(fresh.getDevices());
        state.setGrants(fresh.getGrants());
        // Orders, addresses and tasks are cleared rather than reloaded, so every test starts with
        // none.
        state.getOrders().clear();
        state.getAddresses().clear();
        state.getTasks().clear();
    }

    protected JsonNode get(String url, String token) throws Exception {
        return call(MockMvcRequestBuilders.get(url), token);
    }

    protected JsonNode post(String url, String token, String body) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(body), token);
    }

    private JsonNode call(MockHttpServletRequestBuilder request, String token) throws Exception {
        // A null token sends the request without the auth header, for calls made as nobody.
        if (token != null) {
            request.header("Ovo-Authorization", token);
        }
        // The body is decoded as UTF-8 so Chinese messages read correctly. The status code is not
        // checked here, so tests assert on the parsed body.
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.readTree(body);
    }
}
