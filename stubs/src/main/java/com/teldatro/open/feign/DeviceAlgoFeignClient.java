package com.teldatro.open.feign;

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
public class DeviceAlgoFeignClient {
    public HttpResponseEntity<SearchDeviceVo> searchDevice(String ticket, String mac) {
        return null;
    }

    public HttpResponseEntity<String> registDevice(String ticket, DeviceRequest request) {
        return null;
    }

    public HttpResponseEntity<String> outLineDevice(String ticket, OutLineDeviceBo request) {
        return null;
    }

    public RealGG<NewGetDeviceListVo> newGetDeviceList(String ticket, Integer depId, int pageNumber, int pageSize) {
        return null;
    }

    public HttpResponseEntity<DeviceStatusDTO> findById(Integer id) {
        return null;
    }

    public HttpResponseEntity<Fr3GetFlipStatusVo> fr3GetFlipStatus(String token, Integer deviceStatusId) {
        return null;
    }

    public HttpResponseEntity fr3SetFlipStatus(String token, Fr3GetFlipStatusVo request) {
        return null;
    }

    public HttpResponseEntity<DeviceRvcInfoEntity> getRvc(String token, Integer videoId) {
        return null;
    }

    public HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> getDeviceAlgoSupportList(String token, Integer deviceStatusId) {
        return null;
    }

    public HttpResponseEntity<GetAlgoAlgoConfigVo> getAlgoDetailConfig(String token, Integer deviceStatusId) {
        return null;
    }

    public HttpResponseEntity<SetAlgoDetailConfigVo> setAlgoDetailConfig(String token, SetAlgoDetailConfigEntityBo request) {
        return null;
    }

    public HttpResponseEntity<List<GetDeviceSupportAlgoCodeListVo>> getDeviceSupportAlgoCodeList(String token, GetDeviceSupportAlgoCodeListBo request) {
        return null;
    }

    public HttpResponseEntity<List<GetDepartmentListByDeviceStatusIdsVo>> getDepartmentListByDeviceStatusIds(String ticket, GetDepartmentListByDeviceStatusIdsBo request) {
        return null;
    }

    public HttpResponseEntity<GetDeviceStatusPaasOpenVoByIdDTO> getDeviceStatusPaasOpenVoById(String token, Integer deviceId) {
        return null;
    }
}
