/*
 * Stand-in for the maker's com.teldatro.open.service.DeviceClientService: the sign-in and
 * device-management platform (users behind tokens, devices, flip direction, algorithm activation).
 * A plain in-memory replacement working on StubState; a token the state does not know gets no user.
 */
package com.teldatro.open.service;

import com.teldatro.open.StubState;
import com.teldatro.open.StubState.Device;
import com.teldatro.open.StubState.User;
import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import com.teldatro.paas.api.entity.AlgoDeviceConfigEntity;
import com.teldatro.paas.api.entity.DetectTimeListEntity;
import com.teldatro.paas.api.entity.DeviceAlgoConfigEntity;
import com.teldatro.paas.api.entity.DeviceAlgoStatusEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.SetAlgoAlgoActivBo;
import com.teldatro.paas.api.entity.bo.UpgradeDeviceVo;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.api.entity.vo.GetMyInfoVo;
import com.teldatro.paas.api.entity.vo.GetTokenByPhoneVo;
import com.teldatro.paas.api.entity.vo.NewGetDeviceListVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeviceClientService {

    @Autowired
    private StubState state;

    public RealGG<GetMyInfoVo> getMyInfo(String token) {
        User user = state.userByToken(token);
        if (user == null) {
            return StubState.realError("token无效，请重新登录");
        }
        TeldatroUserInfoEntity info = new TeldatroUserInfoEntity();
        BeanUtils.copyProperties(user, info);
        GetMyInfoVo result = new GetMyInfoVo();
        result.setIsSuper(user.getIsSuper());
        result.setData(info);
        return StubState.real(result);
    }

    public RealGG<GetTokenByPhoneVo> getTokenByUserId(Integer userId) {
        User user = state.getUsers().stream().filter(m -> Objects.equals(m.getId(), userId)).findFirst().orElse(null);
        if (user == null) {
            return StubState.realError("用户不存在");
        }
        GetTokenByPhoneVo result = new GetTokenByPhoneVo();
        result.setToken(user.getToken());
        result.setUserId(user.getId());
        result.setGroupId(user.getGroupId());
        result.setUserName(user.getUserName());
        result.setMobilePhone(user.getMobilePhone());
        return StubState.real(result);
    }

    public RealGG<NewGetDeviceListVo> newGetDeviceList(String ticket, Integer depId) {
        User user = state.userByToken(ticket);
        if (user == null) {
            return StubState.realError("token无效，请重新登录");
        }
        NewGetDeviceListVo result = new NewGetDeviceListVo();
        result.setData(departmentDevices(depId));
        return StubState.real(result);
    }

    /**
     * 部门下的顶层设备，NVR带其通道
     */
    public List<DeviceStatusPojo> departmentDevices(Integer depId) {
        synchronized (state) {
            return state.getDevices().stream()
                    .filter(m -> m.getGroupId() != null && Objects.equals(m.getDepId(), depId) && m.getParentId() == null)
                    .map(this::toPojo).collect(Collectors.toList());
        }
    }

    public DeviceStatusPojo toPojo(Device device) {
        DeviceStatusPojo pojo = new DeviceStatusPojo();
        BeanUtils.copyProperties(device, pojo);
        StubState.Department department = state.department(device.getDepId());
        if (department != null) {
            pojo.setDepName(department.getName());
        }
        pojo.setDeviceStatusList(state.getDevices().stream()
                .filter(m -> Objects.equals(m.getParentId(), device.getId())).map(this::toPojo).collect(Collectors.toList()));
        pojo.setDeviceAlgorithmStatusList(algorithmStatus(device));
        return pojo;
    }

    /**
     * 设备上报的算法状态：已激活的算法已下载（2），检测配置启用且当前在检测时段内为运行中（1）
     */
    private List<DeviceAlgoStatusEntity> algorithmStatus(Device device) {
        String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        return device.getSupportAlgos().stream().filter(m -> Objects.equals(m.getActivateFlag(), 1)).map(m -> {
            DeviceAlgoStatusEntity status = new DeviceAlgoStatusEntity();
            status.setAlgoName(m.getAlgoName());
            status.setAlgoCode(m.getAlgoName());
            status.setDownloadStatus(2);
            boolean running = device.getConfig() != null && device.getConfig().getAlgoConfigs().stream()
                    .filter(c -> c.getAlgoName().equals(m.getAlgoName())).findFirst()
                    .filter(c -> Objects.equals(c.getEnable(), 1) && c.getDetectTimeList() != null)
                    .filter(c -> c.getDetectTimeList().stream().anyMatch(t -> t.getStartTime().compareTo(time) <= 0 && time.compareTo(t.getEndTime()) <= 0))
                    .isPresent();
            status.setStatus(running ? 1 : 0);
            return status;
        }).collect(Collectors.toList());
    }

    public RealGG<DeviceStatusPojo> getDeviceByMac(String ticket, String mac, Integer parentFlag) {
        if (state.userByToken(ticket) == null) {
            return StubState.realError("token无效，请重新登录");
        }
        Device device = state.deviceByMac(mac);
        boolean isParent = device != null && device.getParentId() == null;
        if (device == null || device.getGroupId() == null || isParent != Objects.equals(parentFlag, 1)) {
            return StubState.realError("未查询到该设备");
        }
        return StubState.real(toPojo(device));
    }

    public Integer upgradeDevice(String token, UpgradeDeviceVo request) {
        Device device = state.device(request.getDeviceinfoId());
        if (state.userByToken(token) == null || device == null || Objects.equals(device.getVersion(), device.getLatestVersion())) {
            return 0;
        }
        device.setVersion(device.getLatestVersion());
        return 1;
    }

    public HttpResponseEntity<Integer> getFlipDirection(String token, Integer deviceStatusId) {
        Device device = state.device(deviceStatusId);
        if (device == null) {
            return StubState.fail(1, "设备不存在");
        }
        return StubState.ok(0, device.getDirection());
    }

    public HttpResponseEntity setFlipDirection(String token, Integer deviceStatusId, Integer direction) {
        Device device = state.device(deviceStatusId);
        if (device == null || direction == null) {
            return StubState.fail(1, "设置画面翻转失败");
        }
        device.setDirection(direction);
        return StubState.ok(0, direction);
    }

    /**
     * 按有效期激活或停用设备上的算法：有效期未过的激活（支持列表与检测配置），已过的停用
     */
    public Response asyncSetAlgoAlgoActive(SetAlgoAlgoActivBo request, boolean async) {
        Device device = state.device(request.getDeviceStatusId());
        if (device == null || device.getGroupId() == null || !Objects.equals(device.getOnline(), 1)) {
            return Response.Builder.call().error(1, "设备不在线").build();
        }
        long now = System.currentTimeMillis() / 1000;
        List<String> failed = new ArrayList<>();
        synchronized (state) {
            if (device.getConfig() == null) {
                device.setConfig(new AlgoDeviceConfigEntity());
                device.getConfig().setDrawEnable(0);
                device.getConfig().setAlgoConfigs(new ArrayList<>());
            }
            for (DeviceAlgoConfigEntity item : request.getConfigList()) {
                GetDeviceAlgoSupportListVo support = device.getSupportAlgos().stream()
                        .filter(m -> m.getAlgoName().equals(item.getAlgoName()) && Objects.equals(m.getCanUseFlag(), 1)).findFirst().orElse(null);
                if (support == null) {
                    failed.add(item.getAlgoName());
                    continue;
                }
                boolean active = item.getUsefulLife() != null && item.getUsefulLife() > now;
                support.setActivateFlag(active ? 1 : 0);
                support.setUsefulLife(item.getUsefulLife());
                AlgoDetailConfigsEntity config = device.getConfig().getAlgoConfigs().stream()
                        .filter(m -> m.getAlgoName().equals(item.getAlgoName())).findFirst().orElse(null);
                if (active && config == null) {
                    config = new AlgoDetailConfigsEntity();
                    config.setAlgoName(item.getAlgoName());
                    device.getConfig().getAlgoConfigs().add(config);
                }
                if (config != null) {
                    config.setEnable(active ? 1 : 0);
                    config.setDetectTimeList(item.getDetectTimeList() != null && !item.getDetectTimeList().isEmpty()
                            ? item.getDetectTimeList() : Collections.singletonList(allDay()));
                }
            }
        }
        if (!failed.isEmpty()) {
            return Response.Builder.call().error(1, "设备不支持算法：" + String.join(",", failed)).build();
        }
        return Response.Builder.call().success().build();
    }

    private static DetectTimeListEntity allDay() {
        DetectTimeListEntity time = new DetectTimeListEntity();
        time.setStartTime("00:00:00");
        time.setEndTime("23:59:59");
        return time;
    }
}
