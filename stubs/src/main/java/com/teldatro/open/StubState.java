/*
 * Stand-in: the shared in-memory state behind the stand-ins for the maker's remote-client library
 * com.teldatro.open.* (sign-in and device-management platform, OLUC mall with its WeChat payment,
 * AI platform). Loaded at start from the JSON file named by the setting stubs.data; the calls that
 * change things change it.
 */
package com.teldatro.open;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.paas.api.entity.AlgoDeviceConfigEntity;
import com.teldatro.paas.api.entity.Carousels;
import com.teldatro.paas.api.entity.EnterpriseGroupEntity;
import com.teldatro.paas.api.entity.GoodsDetails;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.OrderInfoEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.bo.AddAlgoTaskBo;
import com.teldatro.paas.api.entity.bo.UpdateAddressBo;
import com.teldatro.paas.api.entity.dto.AlgoSnapshotDTO;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.api.entity.vo.GetSkuListVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
@Getter
@Setter
public class StubState {

    private List<User> users = new ArrayList<>();
    private List<EnterpriseGroupEntity> enterprises = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    private List<Device> devices = new ArrayList<>();
    private List<JSONObject> stores = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    private List<Goods> goods = new ArrayList<>();
    private List<AlgoSnapshotDTO> snapshots = new ArrayList<>();
    private List<OrderInfoEntity> orders = new ArrayList<>();
    private Map<Integer, List<UpdateAddressBo>> addresses = new HashMap<>();
    private Map<Integer, Set<String>> grants = new HashMap<>();
    private List<AddAlgoTaskBo> tasks = new ArrayList<>();
    private Map<String, Integer> mallTokens = new HashMap<>();
    private AtomicInteger sequence = new AtomicInteger(100000);

    public StubState() {
    }

    @Autowired
    public StubState(@Value("${stubs.data}") Resource data) throws IOException {
        try (InputStream in = data.getInputStream()) {
            StubState loaded = JSON.parseObject(in, StubState.class);
            users = loaded.users;
            enterprises = loaded.enterprises;
            departments = loaded.departments;
            devices = loaded.devices;
            stores = loaded.stores;
            categories = loaded.categories;
            goods = loaded.goods;
            snapshots = loaded.snapshots;
            grants = loaded.grants;
        }
    }

    public int nextId() {
        return sequence.incrementAndGet();
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : users.stream().filter(m -> token.equals(m.getToken())).findFirst().orElse(null);
    }

    public synchronized Device device(Integer id) {
        return devices.stream().filter(m -> Objects.equals(m.getId(), id)).findFirst().orElse(null);
    }

    public synchronized Device deviceByMac(String mac) {
        return mac == null ? null : devices.stream().filter(m -> mac.equalsIgnoreCase(m.getMac()) || mac.equalsIgnoreCase(m.getSerialNo())).findFirst().orElse(null);
    }

    public synchronized Department department(Integer id) {
        return departments.stream().filter(m -> Objects.equals(m.getId(), id)).findFirst().orElse(null);
    }

    public synchronized Goods goods(Integer goodsId) {
        return goods.stream().filter(m -> Objects.equals(m.getGoodsId(), goodsId)).findFirst().orElse(null);
    }

    public synchronized Category category(Integer id) {
        return categories.stream().filter(m -> Objects.equals(m.getId(), id)).findFirst().orElse(null);
    }

    public static <T> RealGG<T> real(T data) {
        RealGG<T> result = new RealGG<>();
        result.setCode(0);
        result.setCodename("成功");
        result.setMessage("成功");
        result.setIsError(false);
        result.setData(data);
        return result;
    }

    public static <T> RealGG<T> realError(String message) {
        RealGG<T> result = new RealGG<>();
        result.setCode(1);
        result.setCodename(message);
        result.setMessage(message);
        result.setIsError(true);
        return result;
    }

    public static <T> HttpResponseEntity<T> ok(int code, T data) {
        HttpResponseEntity<T> result = new HttpResponseEntity<>();
        result.setCode(code);
        result.setMessage("成功");
        result.setIsError(false);
        result.setData(data);
        return result;
    }

    public static <T> HttpResponseEntity<T> fail(int code, String message) {
        HttpResponseEntity<T> result = new HttpResponseEntity<>();
        result.setCode(code);
        result.setMessage(message);
        result.setIsError(true);
        return result;
    }

    /**
     * 平台用户：令牌、是否超管
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class User extends TeldatroUserInfoEntity {
        private String token;
        private Integer isSuper;
    }

    @Data
    public static class Department {
        private Integer id;
        private Integer groupId;
        private String name;
    }

    /**
     * 设备：groupId为空的尚未入网，parentId为NVR通道的所属设备
     */
    @Data
    public static class Device {
        private Integer id;
        private Integer openId;
        private Integer parentId;
        private Integer groupId;
        private Integer depId;
        private String mac;
        private String serialNo;
        private String name;
        private String deviceType;
        private Integer dType;
        private Integer online;
        private String version;
        private String latestVersion;
        private String extendCapacity;
        private Integer direction;
        private Integer flipStatus;
        private Integer supportFlip;
        private List<GetDeviceAlgoSupportListVo> supportAlgos = new ArrayList<>();
        private AlgoDeviceConfigEntity config;
    }

    @Data
    public static class Category {
        private Integer id;
        private Integer storeId;
        private String name;
    }

    @Data
    public static class Goods {
        private Integer goodsId;
        private Integer storeId;
        private Integer categoryId;
        private Integer enterpriseId;
        private String goodsName;
        private String img;
        private String description;
        private String video;
        private String remarks;
        private List<Carousels> carousels;
        private List<GoodsDetails> goodsDetails;
        private List<GetSkuListVo> skus = new ArrayList<>();

        public BigDecimal price() {
            return skus.isEmpty() ? BigDecimal.ZERO : skus.get(0).getPrice();
        }
    }

    public synchronized Set<String> grantsOf(Integer enterpriseId) {
        return grants.computeIfAbsent(enterpriseId, k -> new HashSet<>());
    }
}
