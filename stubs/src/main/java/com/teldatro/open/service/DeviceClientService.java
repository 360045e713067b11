package com.teldatro.open.service;

import com.teldatro.paas.api.entity.*;
import com.teldatro.paas.api.entity.bo.*;
import com.teldatro.paas.api.entity.dto.*;
import com.teldatro.paas.api.entity.query.*;
import com.teldatro.paas.api.entity.vo.*;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

// SKELETON: signatures only; bodies are written in the stubs issue.
@Component
public class DeviceClientService {
    public RealGG<GetMyInfoVo> getMyInfo(String token) {
        return null;
    }

    public RealGG<NewGetDeviceListVo> newGetDeviceList(String ticket, Integer depId) {
        return null;
    }

    public RealGG<DeviceStatusPojo> getDeviceByMac(String ticket, String mac, Integer parentFlag) {
        return null;
    }

    public Integer upgradeDevice(String token, UpgradeDeviceVo request) {
        return null;
    }

    public HttpResponseEntity<Integer> getFlipDirection(String token, Integer deviceStatusId) {
        return null;
    }

    public HttpResponseEntity setFlipDirection(String token, Integer deviceStatusId, Integer direction) {
        return null;
    }

    public Response asyncSetAlgoAlgoActive(SetAlgoAlgoActivBo request, boolean async) {
        return null;
    }

    public RealGG<GetTokenByPhoneVo> getTokenByUserId(Integer userId) {
        return null;
    }
}
