/*
 * Integration tests for the order endpoints, driven over HTTP through the `post`/`get` helpers of
 * `ApiTestBase`. They check results in three places: JSON replies, the `user_algo` and
 * `device_algo_relation_info` tables read through `jdbc`, and the stubbed mall/platform `state`.
 * Most tests first place an order for ALICE with `placed`, optionally seed an older bound order
 * with `oldBoundOrder`, and then drive the payment callback through `paid` or
 * `olucClient.markPaid`. Expiry checks compare against `day(n)`, so they depend on the code
 * storing start-of-day timestamps.
 */
package com.teldatro.paas.core.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.teldatro.open.paasclient.OlucClient;
import com.teldatro.paas.api.entity.OrderInfoEntity;
import com.teldatro.paas.core.ApiTestBase;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class OrderControllerTest extends ApiTestBase {

    /**
     * Algorithm code used for the custom model (model 3, goods 2003); the tests compare it with
     * stub device configs and support lists.
     */
    private static final String SMOKE = "A002SMOKEDETECT000003";
    /**
     * SKU JSON fragments for `skuList`: goods 2001/sku 3001 (model 1), 2002/3002 (model 2), and
     * 2003/3003 (model 3), with the unit count in `num`.
     */
    private static final String HELMET_2 = "{\"goodId\":2001,\"skuId\":3001,\"num\":2}";
    private static final String HELMET_1 = "{\"goodId\":2001,\"skuId\":3001,\"num\":1}";
    private static final String CROWD_1 = "{\"goodId\":2002,\"skuId\":3002,\"num\":1}";
    private static final String SMOKE_1 = "{\"goodId\":2003,\"skuId\":3003,\"num\":1}";
    /**
     * Fragment spliced into the order body before `skuList`, so it must end with a comma; tests
     * derive the unknown-MAC and second-device variants from it with string replaces.
     */
    private static final String DEVICE_1 = "\"isPersonal\":0,\"deviceInfo\":{\"devId\":1,\"mac\":\"AA:BB:CC:00:00:01\",\"name\":\"前台摄像头\",\"deviceType\":\"FR3\"},";

    @Autowired
    private OlucClient olucClient;

    /**
     * Builds the order body as `businessCode`, then `extra` verbatim, then the joined SKU
     * fragments; an `extra` that isn't empty needs its own trailing comma or the JSON breaks.
     */
    private JsonNode place(String token, String extra, String... skus) throws Exception {
        return post("/paas/order/placeOrder", token, "{\"businessCode\":\"1\"," + extra + "\"skuList\":[" + String.join(",", skus) + "]}");
    }

    /**
     * Always orders as ALICE and fails the test unless `code` is 0, printing the whole reply, so
     * callers get only the `data` node, which carries `id` and `orderSn`.
     */
    private JsonNode placed(String extra, String... skus) throws Exception {
        JsonNode answer = place(ALICE, extra, skus);
        assertThat(answer.get("code").asInt()).as(answer.toString()).isZero();
        return answer.get("data");
    }

    /**
     * Calls the payment callback with a null token and an empty body, passing the order number
     * only in the query string.
     */
    private JsonNode paid(String orderSn) throws Exception {
        return post("/paas/order/setUserAlgoInfo?orderSn=" + orderSn, null, "");
    }

    /**
     * Reads the order from the stubbed mall state; `orElseThrow` fails the test when the id was
     * never created.
     */
    private OrderInfoEntity mallOrder(int id) {
        return state.getOrders().stream().filter(m -> m.getId() == id).findFirst().orElseThrow();
    }

    private List<Map<String, Object>> rows(String sql, Object... args) {
        return jdbc.queryForList(sql, args);
    }

    /**
     * Midnight of today plus `plusDays`, e.g. day(10) is the start of the tenth day from now;
     * expiry assertions compare exact values against it.
     */
    private static LocalDateTime day(int plusDays) {
        return LocalDate.now().plusDays(plusDays).atStartOfDay();
    }

    /** A paid order 900 of the given algorithm, bound to device 1 as relation row relId, expiring in 10 days. */
    private void oldBoundOrder(int modelId, int goodsId, int skuId, String code, int relId) {
        // Seeds an active (`row_status` 1), not-yet-renewed `user_algo` row for order 900 with 365
        // days; the goods id is stored as text in `algo_id`.
        jdbc.update("INSERT INTO user_algo (user_id, group_id, is_personal, algo_id, algo_code, model_id, algo_type, sku_id, nums, days, order_id, order_sn,"
                + " order_type, right_from, is_renew, service_id, new_order_id, row_status, create_by, update_by)"
                + " VALUES ('1001', 1, 1, ?, ?, ?, 1, ?, 1, 365, 900, 'SN900', 0, 0, 0, 0, 0, 1, 'alice', 'alice')", String.valueOf(goodsId), code, modelId, skuId);
        // Seeds the matching binding with the caller's id `relId` on device 1 (dep 11), active,
        // with `expire` at day(10).
        jdbc.update("INSERT INTO device_algo_relation_info (id, user_id, group_id, is_personal, algo_id, algo_code, model_id, algo_type, order_id, order_type, sku_id,"
                + " right_from, device_id, device_name, mac, dep_id, expire, row_status) VALUES (?, '1001', 1, 1, ?, ?, ?, 1, 900, 0, ?, 0, 1, '前台摄像头',"
                + " 'AA:BB:CC:00:00:01', 11, ?, 1)", relId, String.valueOf(goodsId), code, modelId, skuId, day(10));
    }

    private LocalDateTime expireOf(int relId) {
        return jdbc.queryForObject("SELECT expire FROM device_algo_relation_info WHERE id = ?", LocalDateTime.class, relId);
    }

    @Test
    void orderListShowsTheUsersOrdersWithTheirAlgorithmType() throws Exception {
        // Two helmets plus one custom unit, so the total is 2 × 199.0 + 29.9 = 427.9, where 199.0
        // is the price shown in the settle test.
        JsonNode order = placed("", HELMET_2, SMOKE_1);

        JsonNode data = post("/paas/order/getOrderList", ALICE, "{\"pageNumber\":1,\"pageSize\":10}").get("data");

        assertThat(data.get("total").asInt()).isEqualTo(1);
        JsonNode record = data.get("records").get(0);
        assertThat(record.get("orderSn").asText()).isEqualTo(order.get("orderSn").asText());
        assertThat(record.get("totalPrice").asDouble()).isEqualTo(427.9);
        assertThat(record.get("paasDetailType").asInt()).isEqualTo(1);
        assertThat(record.get("backgroundImg").asText()).isEqualTo("https://img.example/helmet-bg.png");
        assertThat(record.get("orderGoodsDTOList").findValuesAsText("enterpriseGoodsId")).containsExactly("2001", "2003");
        // BOB sees none of ALICE's orders, so the list is filtered by the caller.
        assertThat(post("/paas/order/getOrderList", BOB, "{\"pageNumber\":1,\"pageSize\":10}").get("data").get("total").asInt()).isZero();
    }

    @Test
    void orderDetailTypesEachItem() throws Exception {
        JsonNode order = placed("", HELMET_2, SMOKE_1);

        JsonNode data = post("/paas/order/getOrderDetail", ALICE, "{\"id\":\"" + order.get("id").asText() + "\"}").get("data");

        assertThat(data.get("orderDTO").get("orderStatus").asInt()).isEqualTo(1);
        assertThat(data.get("orderGoodsDTOList").findValuesAsText("paasDetailType")).containsExactly("1", "1");
        assertThat(data.get("orderGoodsDTOList").findValuesAsText("backgroundImg"))
                .containsExactly("https://img.example/helmet-bg.png", "https://img.example/smoke-bg.png");
        // Another user asking for ALICE's order id gets code 1004 rather than the data.
        assertThat(post("/paas/order/getOrderDetail", BOB, "{\"id\":\"" + order.get("id").asText() + "\"}").get("code").asInt()).isEqualTo(1004);
    }

    @Test
    void confirmReceiptCompletesAPaidOrderOnly() throws Exception {
        JsonNode order = placed("", HELMET_1, CROWD_1);
        String body = "{\"id\":\"" + order.get("id").asText() + "\"}";

        // Confirming before payment is refused with 1001; `markPaid` flips the mall order, and the
        // second attempt succeeds and sets status 4.
        assertThat(post("/paas/order/manualConfirmReceipt", ALICE, body).get("code").asInt()).isEqualTo(1001);
        olucClient.markPaid(order.get("orderSn").asText());
        assertThat(post("/paas/order/manualConfirmReceipt", ALICE, body).get("code").asInt()).isZero();

        assertThat(mallOrder(order.get("id").asInt()).getOrderStatus()).isEqualTo(4);
    }

    @Test
    void addAddressStoresItForTheUser() throws Exception {
        JsonNode answer = post("/paas/order/addAddress", ALICE, "{\"receiverName\":\"张三\",\"receiverMobile\":\"13900000000\",\"region\":\"上海\",\"detailAddress\":\"一号路\",\"isDefault\":1}");

        assertThat(answer.get("code").asInt()).isZero();
        // Addresses are keyed by user id 1001, and the reply's `data` is the new address id.
        assertThat(state.getAddresses().get(1001)).singleElement().satisfies(m -> {
            assertThat(m.getId()).isEqualTo(answer.get("data").asInt());
            assertThat(m.getDetailAddress()).isEqualTo("一号路");
        });
    }

    @Test
    void updateAddressChangesOnlyTheUsersOwnAddress() throws Exception {
        int id = post("/paas/order/addAddress", ALICE, "{\"receiverName\":\"张三\",\"region\":\"上海\"}").get("data").asInt();

        assertThat(post("/paas/order/updateAddress", ALICE, "{\"id\":" + id + ",\"receiverName\":\"李四\",\"region\":\"北京\"}").get("code").asInt()).isZero();
        // BOB's update of ALICE's address returns 1001 and leaves the earlier update by ALICE in
        // place.
        assertThat(post("/paas/order/updateAddress", BOB, "{\"id\":" + id + ",\"receiverName\":\"王五\"}").get("code").asInt()).isEqualTo(1001);

        assertThat(state.getAddresses().get(1001).get(0).getReceiverName()).isEqualTo("李四");
        assertThat(state.getAddresses().get(1001).get(0).getRegion()).isEqualTo("北京");
    }

    @Test
    void addressListHasTheUsersAddresses() throws Exception {
        post("/paas/order/addAddress", ALICE, "{\"receiverName\":\"张三\"}");
        post("/paas/order/addAddress", ALICE, "{\"receiverName\":\"李四\"}");
        post("/paas/order/addAddress", BOB, "{\"receiverName\":\"王五\"}");

        // BOB's address is absent, and ALICE's come back in insertion order.
        assertThat(get("/paas/order/getAddressList", ALICE).get("data").findValuesAsText("receiverName")).containsExactly("张三", "李四");
    }

    @Test
    void settlePricesEachSkuAndTheTotal() throws Exception {
        JsonNode data = post("/paas/order/orderSettle", ALICE, "{\"skuList\":[{\"skuId\":3001,\"num\":2},{\"skuId\":3002,\"num\":1}]}").get("data");

        // Per-SKU prices are unit prices; the total multiplies by `num`: 199.0 × 2 + 99.0 × 1 =
        // 497.0.
        assertThat(data.get("skuList").findValuesAsText("price")).containsExactly("199.0", "99.0");
        assertThat(data.get("totalPrice").asDouble()).isEqualTo(497.0);
    }

    @Test
    void placeOrderWritesPendingRowsAndTheMallOrder() throws Exception {
        JsonNode order = placed("", HELMET_2, SMOKE_1);
        int id = order.get("id").asInt();

        // One pending (`row_status` 0) `user_algo` row per SKU, not per unit; `nums` holds the
        // count, and the days come from the SKU (365 for sku 3001, 30 for 3003).
        assertThat(rows("SELECT model_id, nums, days, row_status, order_id, order_sn FROM user_algo ORDER BY id")).containsExactly(
                Map.of("model_id", 1, "nums", 2, "days", 365, "row_status", 0, "order_id", id, "order_sn", order.get("orderSn").asText()),
                Map.of("model_id", 3, "nums", 1, "days", 30, "row_status", 0, "order_id", id, "order_sn", order.get("orderSn").asText()));
        // the custom algorithm gets no service rows; the shop one gets one unbound row per unit
        assertThat(rows("SELECT model_id, device_id, row_status, order_id FROM device_algo_relation_info")).containsExactly(
                Map.of("model_id", 1, "device_id", 0, "row_status", 0, "order_id", id),
                Map.of("model_id", 1, "device_id", 0, "row_status", 0, "order_id", id));
        // The mall order starts at status 1 with the same 427.9 total as the order list.
        assertThat(mallOrder(id).getOrderStatus()).isEqualTo(1);
        assertThat(mallOrder(id).getTotalPrice()).isEqualTo(427.9);
    }

    @Test
    void personalOrderBindsTheRowsToTheDeviceByMac() throws Exception {
        int id = placed(DEVICE_1, HELMET_1, CROWD_1).get("id").asInt();

        // `is_personal` is stored as the request's 0, and expiry is already set at placing time,
        // 365 days out, for both SKUs.
        assertThat(rows("SELECT is_personal, expire FROM user_algo")).hasSize(2)
                .allMatch(m -> m.get("is_personal").equals(0) && m.get("expire").toString().startsWith(day(365).toLocalDate().toString()));
        // With device info, each row is bound to device 1 by MAC and gets a department name and an
        // algorithm version per model, while the order is still pending.
        assertThat(rows("SELECT model_id, device_id, mac, dep_name, version_id, algo_version, row_status, order_id FROM device_algo_relation_info ORDER BY id"))
                .containsExactly(
                        Map.of("model_id", 1, "device_id", 1, "mac", "AA:BB:CC:00:00:01", "dep_name", "总部", "version_id", 2, "algo_version", "1.1.0", "row_status", 0, "order_id", id),
                        Map.of("model_id", 2, "device_id", 1, "mac", "AA:BB:CC:00:00:01", "dep_name", "总部", "version_id", 3, "algo_version", "2.0.0", "row_status", 0, "order_id", id));
    }

    @Test
    void renewalOrderMarksTheOldRowAndAddsServiceRowsOnlyForNewAlgorithms() throws Exception {
        // Existing binding 50 for helmet; the new order names it through `bindInfoId`.
        oldBoundOrder(1, 2001, 3001, HELMET, 50);

        int id = placed("\"bindInfoId\":50,", HELMET_1, CROWD_1).get("id").asInt();

        // The old order's row records the renewal: `is_renew` 1, the bound service 50, and the new
        // order id.
        assertThat(rows("SELECT is_renew, service_id, new_order_id FROM user_algo WHERE order_id = 900"))
                .containsExactly(Map.of("is_renew", 1, "service_id", 50, "new_order_id", id));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_algo WHERE order_id = ? AND row_status = 0", Integer.class, id)).isEqualTo(2);
        // The helmet renewal reuses binding 50, so the new order adds only the crowd model's
        // unbound row.
        assertThat(rows("SELECT model_id, device_id FROM device_algo_relation_info WHERE order_id = ?", id))
                .containsExactly(Map.of("model_id", 2, "device_id", 0));
    }

    @Test
    void deliveryModesComeFromTheStore() throws Exception {
        JsonNode data = get("/paas/order/getDeliveryMode", ALICE).get("data");

        assertThat(data.findValuesAsText("name")).containsExactly("自提", "快递配送");
    }

    @Test
    void paymentCallbackActivatesGrantsAndCompletesTheOrder() throws Exception {
        // Three SKUs give three `user_algo` rows and three bindings (two helmet units and one
        // crowd unit, none for the custom one).
        JsonNode order = placed("", HELMET_2, CROWD_1, SMOKE_1);

        // The callback replies with `data` true on success.
        assertThat(paid(order.get("orderSn").asText()).get("data").asBoolean()).isTrue();

        assertThat(rows("SELECT row_status FROM user_algo")).hasSize(3).allMatch(m -> m.get("row_status").equals(1));
        assertThat(rows("SELECT row_status FROM device_algo_relation_info")).hasSize(3).allMatch(m -> m.get("row_status").equals(1));
        // The custom model's expiry is 30 days from today's midnight.
        assertThat(jdbc.queryForObject("SELECT expire FROM user_algo WHERE model_id = 3", LocalDateTime.class)).isEqualTo(day(30));
        // One active right per bought model is written at group level for group 1.
        assertThat(rows("SELECT group_id, model_id, row_status FROM algo_right_info ORDER BY model_id")).containsExactly(
                Map.of("group_id", 1, "model_id", 1, "row_status", 1), Map.of("group_id", 1, "model_id", 2, "row_status", 1),
                Map.of("group_id", 1, "model_id", 3, "row_status", 1));
        // only shop algorithms are granted on the AI platform
        assertThat(state.grantsOf(1)).containsExactlyInAnyOrder(HELMET, CROWD);
        // Payment completes the mall order straight to status 4.
        assertThat(mallOrder(order.get("id").asInt()).getOrderStatus()).isEqualTo(4);

        // the bound services can be switched on the device
        assertThat(post("/paas/algo/bindDevice", ALICE, "{\"algoCode\":\"" + HELMET + "\",\"algoIdList\":[2003],\"deviceInfos\":[{\"devId\":1,"
                + "\"mac\":\"AA:BB:CC:00:00:01\",\"name\":\"前台摄像头\",\"deviceType\":\"FR3\"}]}").get("data")).isEmpty();
        // Switching model 3 on device status 1 turns the custom algorithm on while helmet stays
        // off in the device config.
        assertThat(post("/paas/newDevice/switchingDeviceAlgoStatus", ALICE, "{\"deviceStatusId\":1,\"modelId\":3}").get("code").asInt()).isZero();
        assertThat(state.device(1).getConfig().getAlgoConfigs()).extracting(m -> m.getAlgoName() + "=" + m.getEnable())
                .containsExactlyInAnyOrder(HELMET + "=0", SMOKE + "=1");
    }

    @Test
    void paymentCallbackExtendsOnlyTheRenewedAlgorithmsOldRow() throws Exception {
        oldBoundOrder(1, 2001, 3001, HELMET, 50);
        int id = placed("\"bindInfoId\":50,", HELMET_1, CROWD_1).get("id").asInt();

        // The first callback extends the old binding; the second call must still succeed without
        // extending again.
        paid(mallOrder(id).getOrderSn());
        // the payment platform repeats its callback
        assertThat(paid(mallOrder(id).getOrderSn()).get("data").asBoolean()).isTrue();

        // 10 days left plus 365 renewed gives day(375); a second extension would push it to
        // day(740).
        assertThat(expireOf(50)).isEqualTo(day(10 + 365));
        // Binding 50 moves to the new order and keeps its version `1.1.0`.
        assertThat(rows("SELECT order_id, algo_version FROM device_algo_relation_info WHERE id = 50")).containsExactly(Map.of("order_id", id, "algo_version", "1.1.0"));
        assertThat(rows("SELECT model_id, device_id, row_status FROM device_algo_relation_info WHERE id <> 50"))
                .containsExactly(Map.of("model_id", 2, "device_id", 0, "row_status", 1));
    }

    @Test
    void paymentCallbackExtendsACustomAlgorithmFromItsUnexpiredOrder() throws Exception {
        // A still-running custom order 800 expiring at day(5), which the new custom purchase
        // should extend.
        jdbc.update("INSERT INTO user_algo (user_id, group_id, is_personal, algo_id, model_id, algo_type, sku_id, nums, days, order_id, order_sn, order_type,"
                + " right_from, is_renew, service_id, new_order_id, expire, row_status) VALUES ('1001', 1, 1, '2003', 3, 1, 3003, 1, 30, 800, 'SN800', 0, 0, 0, 0, 0, ?, 1)", day(5));
        JsonNode order = placed("", "{\"goodId\":2003,\"skuId\":3003,\"num\":2}", HELMET_1);

        paid(order.get("orderSn").asText());

        // Two units of a 30-day SKU add 60 days to the unexpired day(5), giving day(65) rather
        // than counting from today.
        assertThat(jdbc.queryForObject("SELECT expire FROM user_algo WHERE order_id = ? AND model_id = 3", LocalDateTime.class, order.get("id").asInt()))
                .isEqualTo(day(5 + 60));
        // The helmet row in the same order gets no `expire`, unlike the personal-order case where
        // it is set when the order is placed.
        assertThat(jdbc.queryForObject("SELECT expire FROM user_algo WHERE order_id = ? AND model_id = 1", LocalDateTime.class, order.get("id").asInt())).isNull();
    }

    @Test
    void paymentCallbackBindsAPersonalOrderToItsDevice() throws Exception {
        JsonNode order = placed(DEVICE_1, HELMET_1, CROWD_1);

        paid(order.get("orderSn").asText());

        // Rights for a device order are written with the user id instead of only the group.
        assertThat(rows("SELECT user_id, model_id FROM algo_right_info ORDER BY model_id"))
                .containsExactly(Map.of("user_id", "1001", "model_id", 1), Map.of("user_id", "1001", "model_id", 2));
        assertThat(rows("SELECT row_status, start_time FROM device_algo_relation_info WHERE model_id = 1"))
                .singleElement().satisfies(m -> assertThat(m).containsEntry("row_status", 1).extractingByKey("start_time").isNotNull());
        // The bound device's support list marks helmet activated (flag 1).
        assertThat(state.device(1).getSupportAlgos()).filteredOn(m -> m.getAlgoName().equals(HELMET))
                .singleElement().satisfies(m -> assertThat(m.getActivateFlag()).isEqualTo(1));
    }

    @Test
    void wechatPayGivesACodeForAPendingOrderOnly() throws Exception {
        String sn = placed("", HELMET_1, CROWD_1).get("orderSn").asText();

        // The stub's code URL embeds the order number; BOB paying ALICE's order gets 1005, and a
        // paid order gets 1006.
        assertThat(get("/paas/order/olucWechatPay?orderNo=" + sn, ALICE).get("data").get("codeUrl").asText()).isEqualTo("weixin://wxpay/bizpayurl?pr=" + sn);
        assertThat(get("/paas/order/olucWechatPay?orderNo=" + sn, BOB).get("code").asInt()).isEqualTo(1005);
        olucClient.markPaid(sn);
        assertThat(get("/paas/order/olucWechatPay?orderNo=" + sn, ALICE).get("code").asInt()).isEqualTo(1006);
    }

    @Test
    void wechatStatusStaysUnpaidUntilPaid() throws Exception {
        String sn = placed("", HELMET_1, CROWD_1).get("orderSn").asText();
        String url = "/paas/order/olucWechatOrderStatus?orderNo=" + sn;

        get("/paas/order/olucWechatPay?orderNo=" + sn, ALICE);
        // The trade state reads `NOTPAY` after a pay code is issued and `SUCCESS` once the order
        // is marked paid.
        assertThat(get(url, ALICE).get("data").get("tradeState").asText()).isEqualTo("NOTPAY");
        olucClient.markPaid(sn);
        assertThat(get(url, ALICE).get("data").get("tradeState").asText()).isEqualTo("SUCCESS");
    }

    @Test
    void logisticsFollowTheOrdersSteps() throws Exception {
        JsonNode order = placed("", HELMET_1, CROWD_1);
        olucClient.markPaid(order.get("orderSn").asText());
        post("/paas/order/manualConfirmReceipt", ALICE, "{\"id\":\"" + order.get("id").asText() + "\"}");

        JsonNode data = get("/paas/order/getLogisticsDetail?orderId=" + order.get("id").asText(), ALICE).get("data");

        assertThat(data.get("orderStatus").asInt()).isEqualTo(4);
        // One trace entry per step taken: submitted, paid, completed.
        assertThat(data.get("traces").findValuesAsText("info")).containsExactly("订单已提交", "订单已付款", "订单已完成");
    }

    @Test
    void cancelClosesAPendingOrderOnce() throws Exception {
        int id = placed("", HELMET_1, CROWD_1).get("id").asInt();
        String body = "{\"id\":\"" + id + "\"}";

        // Cancelling sets status 5; a second cancel returns 1005, and payment is then refused with
        // 1006 and its message.
        assertThat(post("/paas/order/cancelOrderForUser", ALICE, body).get("code").asInt()).isZero();
        assertThat(mallOrder(id).getOrderStatus()).isEqualTo(5);
        assertThat(post("/paas/order/cancelOrderForUser", ALICE, body).get("code").asInt()).isEqualTo(1005);
        JsonNode pay = get("/paas/order/olucWechatPay?orderNo=" + mallOrder(id).getOrderSn(), ALICE);
        assertThat(pay.get("code").asInt()).isEqualTo(1006);
        assertThat(pay.get("codename").asText()).isEqualTo("订单状态不允许支付");
    }

    @Test
    void placeOrderRefusesUnknownUsersAdminsAndBadSkus() throws Exception {
        // The expected codes: 1005 for an unknown token, 1006 for the admin, 1009 for a missing
        // `skuId`, 1011 for unknown goods 2999, and 1012 for a SKU of other goods.
        assertThat(place("token-unknown", "", HELMET_1).get("code").asInt()).isEqualTo(1005);
        assertThat(place(ADMIN, "", HELMET_1).get("code").asInt()).isEqualTo(1006);
        assertThat(place(ALICE, "", CROWD_1, "{\"goodId\":2001,\"num\":1}").get("code").asInt()).isEqualTo(1009);
        assertThat(place(ALICE, "", CROWD_1, "{\"goodId\":2999,\"skuId\":3001,\"num\":1}").get("code").asInt()).isEqualTo(1011);
        assertThat(place(ALICE, "", CROWD_1, "{\"goodId\":2001,\"skuId\":3002,\"num\":1}").get("code").asInt()).isEqualTo(1012);

        // None of the refused calls leave `user_algo` rows or mall orders behind.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_algo", Integer.class)).isZero();
        assertThat(state.getOrders()).isEmpty();
    }

    @Test
    void placeOrderRefusesClosedRightsAndDevicesItCannotUse() throws Exception {
        // Closed (`status` 0) model-2 rights, one at group level and one for user 1001, so any
        // order containing crowd is refused.
        jdbc.update("INSERT INTO algo_right_info (group_id, model_id, status, row_status) VALUES (1, 2, 0, 0)");
        jdbc.update("INSERT INTO algo_right_info (user_id, group_id, model_id, status, row_status) VALUES ('1001', 1, 2, 0, 0)");

        assertThat(place(ALICE, "", HELMET_1, CROWD_1).get("codename").asText()).isEqualTo("权限被关闭，请联系管理员处理");
        // Adding device info to the same order gets a different message than the plain order.
        assertThat(place(ALICE, DEVICE_1, HELMET_1, CROWD_1).get("codename").asText()).isEqualTo("个人权限被关闭，请联系管理员处理");
        JsonNode unknownMac = place(ALICE, DEVICE_1.replace("AA:BB:CC:00:00:01", "FF:FF:FF:00:00:01"), HELMET_1);
        assertThat(unknownMac.get("code").asInt()).isEqualTo(1014);
        assertThat(unknownMac.get("codename").asText()).isEqualTo("未能查询到该设备信息");
        // Device 2 with MAC `...:02` is known but cannot run the custom model, so the order is
        // refused.
        JsonNode unsupported = place(ALICE, DEVICE_1.replace("\"devId\":1,", "\"devId\":2,").replace(":01", ":02"), HELMET_1, SMOKE_1);
        assertThat(unsupported.get("codename").asText()).isEqualTo("该设备不支持该算法模型");

        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_algo", Integer.class)).isZero();
        assertThat(state.getOrders()).isEmpty();
    }

    @Test
    void customAlgorithmWaitsForItsUnpaidRecentOrder() throws Exception {
        int id = placed("", SMOKE_1, HELMET_1).get("id").asInt();

        // A second order containing the custom SKU while the first is unpaid returns 1015 and
        // creates no mall order.
        JsonNode again = place(ALICE, "", HELMET_1, SMOKE_1);
        assertThat(again.get("code").asInt()).isEqualTo(1015);
        assertThat(state.getOrders()).hasSize(1);
        // a shop algorithm alone is not held back, and cancelling frees the custom one
        assertThat(place(ALICE, "", HELMET_1).get("code").asInt()).isZero();
        post("/paas/order/cancelOrderForUser", ALICE, "{\"id\":\"" + id + "\"}");
        assertThat(place(ALICE, "", SMOKE_1).get("code").asInt()).isZero();
    }

    @Test
    void paymentCallbackRefusesAMissingOrUnknownOrder() throws Exception {
        // With no `orderSn` parameter the callback returns 1003; an unknown number returns 1005.
        assertThat(post("/paas/order/setUserAlgoInfo", null, "").get("code").asInt()).isEqualTo(1003);
        assertThat(paid("NO-SUCH-ORDER").get("code").asInt()).isEqualTo(1005);
    }

    @Test
    void paymentCallbackBindsEveryAlgorithmOfAPersonalOrder() throws Exception {
        paid(placed(DEVICE_1, HELMET_1, CROWD_1).get("orderSn").asText());

        // Every binding of a paid personal order gets a start time, not just the first
        // algorithm's.
        assertThat(rows("SELECT start_time FROM device_algo_relation_info")).hasSize(2).allMatch(m -> m.get("start_time") != null);
    }
}
