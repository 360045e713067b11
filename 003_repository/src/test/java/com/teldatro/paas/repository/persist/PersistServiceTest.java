/*
 * Checks that PersistService hands out a working service object for each entity and that the
 * custom queries of those services behave: saving and reading back rows, finding a user by openid,
 * writing a callback result onto one pay order, and summing a user's orders. The @Transactional
 * class lets Spring's test support roll each test back.
 */
package com.teldatro.paas.repository.persist;

import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.dao.*;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.util.Date;
import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@Transactional
class PersistServiceTest {

    @Autowired private PersistService persistService;

    @Test
    void everyGetterGivesAWorkingService() {
        assertThat(persistService.getWxPaasUser()).isNotNull();
        assertThat(persistService.getPayOrder()).isNotNull();
        assertThat(persistService.getUserAlgo()).isNotNull();
        // count() only has to run, so any non-negative value passes.
        assertThat(persistService.getDeliveryAddress().count()).isNotNegative();

        // The null id lets save assign one, which getById then uses to read the duration back.
        WxEventTrace trace = new WxEventTrace(null, "openid-trace", "home", new Date(), "view", "trace-1", 12L, 3);
        assertThat(persistService.getWxEventTrace().save(trace)).isTrue();
        assertThat(persistService.getWxEventTrace().getById(trace.getId()).getEventDuration()).isEqualTo(12L);

        OperateLog log = new OperateLog();
        log.setOperateType("pay");
        log.setOperateTime(new Date());
        log.setTimeConsume("15ms");
        assertThat(persistService.getOperateLog().save(log)).isTrue();
        assertThat(persistService.getOperateLog().getById(log.getId()).getOperateType()).isEqualTo("pay");
    }

    @Test
    void userIsFoundByOpenid() {
        WxPaasUser user = new WxPaasUser();
        user.setOpenid("openid-960001");
        persistService.getWxPaasUser().save(user);

        assertThat(persistService.getWxPaasUser().getUserByOpenid("openid-960001").getId()).isEqualTo(user.getId());
        // An openid with no row is expected to give null rather than throw.
        assertThat(persistService.getWxPaasUser().getUserByOpenid("openid-unknown")).isNull();
    }

    @Test
    void callbackResultIsWrittenOnlyToItsOrder() {
        PayOrder order = new PayOrder();
        order.setAppid("test-app");
        order.setOuterTradeNo("cb-1");
        order.setTradeState("SUCCESS");
        order.setThirdPartyCallbackSuccess(false);
        persistService.getPayOrder().save(order);

        // Arguments are the success flag, the result text and the order id.
        persistService.getPayOrder().updateCallbackResult(true, "{\"code\":0}", order.getId());
        PayOrder saved = persistService.getPayOrder().getById(order.getId());
        assertThat(saved.getThirdPartyCallbackSuccess()).isTrue();
        assertThat(saved.getThirdPartyCallbackResult()).isEqualTo("{\"code\":0}");
        // The trade state should stay as saved, so only the callback fields are expected to
        // change.
        assertThat(saved.getTradeState()).isEqualTo("SUCCESS");
    }

    @Test
    void summaryOfAUsersOrders() {
        UserAlgoDao paid = new UserAlgoDao();
        paid.setUserId("960002");
        paid.setNums(3);
        paid.setRowStatus(RowStatusEnum.Valid.getCode());
        UserAlgoDao unpaid = new UserAlgoDao();
        unpaid.setUserId("960002");
        unpaid.setNums(5);
        unpaid.setRowStatus(RowStatusEnum.Invalid.getCode());
        persistService.getUserAlgo().save(paid);
        persistService.getUserAlgo().save(unpaid);

        List<ExcelOrderSummary> summary = persistService.getUserAlgo()
                .getSummary(960002, new Date(System.currentTimeMillis() - 3_600_000L), null);
        assertThat(summary).singleElement().satisfies(s -> assertThat(s.getTotal()).isEqualTo(3));
    }
}
