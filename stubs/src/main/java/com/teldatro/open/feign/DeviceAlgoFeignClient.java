/*
 * Stand-in for the maker's com.teldatro.open.feign.DeviceAlgoFeignClient: the device-management
 * platform's device, flip, video and algorithm-configuration calls, answered from StubState.
 */
package com.teldatro.open.feign;

import com.alibaba.fastjson.JSON;
import com.teldatro.open.StubState;
import com.teldatro.open.StubState.Device;
import com.teldatro.open.StubState.User;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import com.teldatro.paas.api.entity.AlgoDeviceConfigEntity;
import com.teldatro.paas.api.entity.DeviceRequest;
import com.teldatro.paas.api.entity.DeviceRvcInfoEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.bo.GetDepartmentListByDeviceStatusIdsBo;
import com.teldatro.paas.api.entity.bo.GetDeviceSupportAlgoCodeListBo;
import com.teldatro.paas.api.entity.bo.OutLineDeviceBo;
import com.teldatro.paas.api.entity.bo.SetAlgoDetailConfigEntityBo;
import com.teldatro.paas.api.entity.dto.DeviceStatusDTO;
import com.teldatro.paas.api.entity.dto.GetDeviceStatusPaasOpenVoByIdDTO;
import com.teldatro.paas.api.entity.vo.DeviceStatusInfoEntity;
import com.teldatro.paas.api.entity.vo.Fr3GetFlipStatusVo;
import com.teldatro.paas.api.entity.vo.GetAlgoAlgoConfigVo;
import com.teldatro.paas.api.entity.vo.GetDepartmentListByDeviceStatusIdsVo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.api.entity.vo.GetDeviceSupportAlgoCodeListVo;
import com.teldatro.paas.api.entity.vo.NewGetDeviceListVo;
import com.teldatro.paas.api.entity.vo.SearchDeviceVo;
import com.teldatro.paas.api.entity.vo.SetAlgoDetailConfigVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeviceAlgoFeignClient {

    @Autowired
    private StubState state;

    @Autowired
    private DeviceClientService deviceClientService;

    /**
     * 已入网设备按MAC/SN查询，mine表示属于当前用户的企业
     */
    public HttpResponseEntity<SearchDeviceVo> searchDevice(String ticket, String mac) {
        User user = state.userByToken(ticket);
        Device device = state.deviceByMac(mac);
        if (user == null || device == null || device.getGroupId() == null) {
            return StubState.fail(1, "未查询到该设备");
        }
        SearchDeviceVo result = new SearchDeviceVo();
        result.setMac(device.getMac());
        result.setSerialNo(device.getSerialNo());
        result.setName(device.getName());
        result.setDeviceType(device.getDeviceType());
        result.setDtype(device.getDType() == null ? 0 : device.getDType());
        result.setFwVersion(device.getVersion());
        result.setLatestVersion(device.getLatestVersion());
        result.setStatus(device.getOnline() == null ? 0 : device.getOnline());
        result.setMine(Objects.equals(device.getGroupId(), user.getGroupId()));
        return StubState.ok(0, result);
    }

    /**
     * 设备入网到当前用户企业的部门；已入网的设备拒绝
     */
    public HttpResponseEntity<String> registDevice(String ticket, DeviceRequest request) {
        User user = state.userByToken(ticket);
        Device device = state.deviceByMac(request.getMac());
        if (user == null || user.getGroupId() == null) {
            return StubState.fail(1, "未能获取到企业信息");
        }
        if (device == null) {
            return StubState.fail(2, "设备不存在");
        }
        StubState.Department department = state.department(request.getDepId());
        if (department == null || !Objects.equals(department.getGroupId(), user.getGroupId())) {
            return StubState.fail(3, "门店不存在");
        }
        synchronized (state) {
            if (device.getGroupId() != null) {
                return StubState.fail(4, "设备已入网");
            }
            device.setGroupId(user.getGroupId());
            device.setDepId(department.getId());
            device.setOnline(1);
        }
        return StubState.ok(0, device.getMac());
    }

    /**
     * 设备退网
     */
    public HttpResponseEntity<String> outLineDevice(String ticket, OutLineDeviceBo request) {
        User user = state.userByToken(ticket);
        Device device = state.device(request.getDeviceinfoId());
        if (user == null || device == null || device.getGroupId() == null
                || (user.getGroupId() != null && !Objects.equals(user.getGroupId(), device.getGroupId()))) {
            return StubState.fail(1, "设备不存在");
        }
        synchronized (state) {
            device.setGroupId(null);
            device.setDepId(null);
            device.setOnline(0);
        }
        return StubState.ok(0, device.getMac());
    }

    public RealGG<NewGetDeviceListVo> newGetDeviceList(String ticket, Integer depId, int pageNumber, int pageSize) {
        return deviceClientService.newGetDeviceList(ticket, depId);
    }

    public HttpResponseEntity<DeviceStatusDTO> findById(Integer id) {
        Device device = state.device(id);
        if (device == null) {
            return StubState.fail(1, "设备不存在");
        }
        DeviceStatusDTO result = new DeviceStatusDTO();
        result.setDeviceType(device.getDeviceType());
        return StubState.ok(0, result);
    }

    public HttpResponseEntity<Fr3GetFlipStatusVo> fr3GetFlipStatus(String token, Integer deviceStatusId) {
        Device device = state.device(deviceStatusId);
        if (device == null) {
            return StubState.fail(1, "设备不存在");
        }
        Fr3GetFlipStatusVo result = new Fr3GetFlipStatusVo();
        result.setDeviceStatusId(device.getId());
        result.setFlipStatus(device.getFlipStatus());
        return StubState.ok(0, result);
    }

    public HttpResponseEntity fr3SetFlipStatus(String token, Fr3GetFlipStatusVo request) {
        Device device = state.device(request.getDeviceStatusId());
        if (device == null || request.getFlipStatus() == null) {
            return StubState.fail(1, "设置画面翻转失败");
        }
        device.setFlipStatus(request.getFlipStatus());
        return StubState.ok(0, request);
    }

    public HttpResponseEntity<DeviceRvcInfoEntity> getRvc(String token, Integer videoId) {
        Device device = state.device(videoId);
        if (device == null) {
            return StubState.fail(1, "设备不存在");
        }
        DeviceRvcInfoEntity result = new DeviceRvcInfoEntity();
        result.setMac(device.getMac());
        result.setDepId(device.getDepId());
        result.setSupportFlip(device.getSupportFlip());
        return StubState.ok(0, result);
    }

    public HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> getDeviceAlgoSupportList(String token, Integer deviceStatusId) {
        Device device = state.device(deviceStatusId);
        if (device == null) {
            return StubState.fail(1, "设备不存在");
        }
        synchronized (state) {
            return StubState.ok(0, JSON.parseArray(JSON.toJSONString(device.getSupportAlgos()), GetDeviceAlgoSupportListVo.class));
        }
    }

    public HttpResponseEntity<GetAlgoAlgoConfigVo> getAlgoDetailConfig(String token, Integer deviceStatusId) {
        Device device = state.device(deviceStatusId);
        if (device == null) {
            return StubState.fail(1, "设备不存在");
        }
        GetAlgoAlgoConfigVo result = new GetAlgoAlgoConfigVo();
        result.setDeviceStatusId(device.getId());
        synchronized (state) {
            result.setConfig(device.getConfig() == null ? null : JSON.parseObject(JSON.toJSONString(device.getConfig()), AlgoDeviceConfigEntity.class));
        }
        return StubState.ok(0, result);
    }

    public HttpResponseEntity<SetAlgoDetailConfigVo> setAlgoDetailConfig(String token, SetAlgoDetailConfigEntityBo request) {
        Device device = state.device(request.getDeviceStatusId());
        SetAlgoDetailConfigVo result = new SetAlgoDetailConfigVo();
        if (device == null || request.getConfig() == null) {
            result.setErrno("400001");
            result.setMsg("设备不存在或缺少配置");
            return StubState.ok(0, result);
        }
        AlgoDeviceConfigEntity config = new AlgoDeviceConfigEntity();
        config.setDrawEnable(request.getConfig().getDrawEnable());
        config.setAlgoConfigs(request.getConfig().getAlgoConfigs());
        synchronized (state) {
            device.setConfig(config);
        }
        result.setErrno("200000");
        result.setMsg("success");
        return StubState.ok(0, result);
    }

    /**
     * 设备可用的算法编码
     */
    public HttpResponseEntity<List<GetDeviceSupportAlgoCodeListVo>> getDeviceSupportAlgoCodeList(String token, GetDeviceSupportAlgoCodeListBo request) {
        List<GetDeviceSupportAlgoCodeListVo> result = new ArrayList<>();
        synchronized (state) {
            for (Integer id : request.getDeviceStatusIdList()) {
                Device device = state.device(id);
                if (device == null) {
                    continue;
                }
                GetDeviceSupportAlgoCodeListVo item = new GetDeviceSupportAlgoCodeListVo();
                item.setDeviceStatusId(id);
                item.setAlgoCodeSupportList(device.getSupportAlgos().stream().filter(m -> Objects.equals(m.getCanUseFlag(), 1))
                        .map(GetDeviceAlgoSupportListVo::getAlgoName).collect(Collectors.toList()));
                result.add(item);
            }
        }
        return StubState.ok(0, result);
    }

    /**
     * 企业内给定设备按部门分组，带已激活的算法编码与已开启的算法
     */
    public HttpResponseEntity<List<GetDepartmentListByDeviceStatusIdsVo>> getDepartmentListByDeviceStatusIds(String ticket, GetDepartmentListByDeviceStatusIdsBo request) {
        if (state.userByToken(ticket) == null) {
            return StubState.fail(1, "token无效，请重新登录");
        }
        Map<Integer, GetDepartmentListByDeviceStatusIdsVo> result = new LinkedHashMap<>();
        synchronized (state) {
            for (Device device : state.getDevices()) {
                if (!Objects.equals(device.getGroupId(), request.getGroupId()) || !request.getDeviceStatusIdList().contains(device.getId())) {
                    continue;
                }
                Device owner = device.getParentId() == null ? device : state.device(device.getParentId());
                GetDepartmentListByDeviceStatusIdsVo department = result.computeIfAbsent(owner.getDepId(), id -> {
                    GetDepartmentListByDeviceStatusIdsVo vo = new GetDepartmentListByDeviceStatusIdsVo();
                    vo.setId(id);
                    StubState.Department found = state.department(id);
                    vo.setName(found == null ? "" : found.getName());
                    vo.setDeviceStatusList(new ArrayList<>());
                    return vo;
                });
                DeviceStatusInfoEntity info = new DeviceStatusInfoEntity();
                info.setId(device.getId());
                info.setMac(device.getMac());
                info.setName(device.getName());
                info.setAlgoCodeList(device.getSupportAlgos().stream().filter(m -> Objects.equals(m.getActivateFlag(), 1))
                        .map(GetDeviceAlgoSupportListVo::getAlgoName).collect(Collectors.toList()));
                if (device.getConfig() != null && device.getConfig().getAlgoConfigs() != null) {
                    info.setAlgoName(device.getConfig().getAlgoConfigs().stream().filter(m -> Objects.equals(m.getEnable(), 1))
                            .map(AlgoDetailConfigsEntity::getAlgoName).findFirst().orElse(null));
                }
                department.getDeviceStatusList().add(info);
            }
        }
        return StubState.ok(0, new ArrayList<>(result.values()));
    }

    public HttpResponseEntity<GetDeviceStatusPaasOpenVoByIdDTO> getDeviceStatusPaasOpenVoById(String token, Integer deviceId) {
        Device device = state.device(deviceId);
        GetDeviceStatusPaasOpenVoByIdDTO result = new GetDeviceStatusPaasOpenVoByIdDTO();
        result.setId(device == null ? null : device.getOpenId());
        return StubState.ok(0, result);
    }
}
