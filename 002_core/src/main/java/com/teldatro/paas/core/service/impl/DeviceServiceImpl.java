/*
 * Implements device operations by forwarding each request to a remote device client and turning
 * the reply into a Response with a numeric error code. Most methods check their arguments first,
 * then make a single remote call, and treat a null reply or a nonzero code as failure. The flip
 * methods first look up the device by id, then use DeviceClientService for the Dolphin1-A type and
 * the fr3 calls on the algorithm client for every other type. The count method builds on the
 * private device-list helper, and the class keeps no state between calls.
 */
package com.teldatro.paas.core.service.impl;

import com.teldatro.open.feign.DeviceAlgoFeignClient;
import com.teldatro.open.paasclient.DeviceClient;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.entity.DeviceRequest;
import com.teldatro.paas.api.entity.DeviceRvcInfoEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.OutLineDeviceBo;
import com.teldatro.paas.api.entity.bo.SetFlipDirectionBo;
import com.teldatro.paas.api.entity.dto.DeviceStatusDTO;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.Fr3GetFlipStatusVo;
import com.teldatro.paas.api.entity.vo.GetDeviceVideoRvcVo;
import com.teldatro.paas.api.entity.vo.GetFlipDirectionInfoVo;
import com.teldatro.paas.api.entity.vo.NewGetDeviceListVo;
import com.teldatro.paas.api.entity.vo.SearchDeviceVo;
import com.teldatro.paas.core.service.DeviceService;
import com.teldatro.paas.core.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class DeviceServiceImpl implements DeviceService {

    /**
     * Injected with required=false, so the application context can start without a DeviceClient
     * bean; only getDepartName uses this field.
     */
    @Autowired(required = false)
    private DeviceClient deviceClient;

    @Autowired
    private DeviceAlgoFeignClient deviceAlgoFeignClient;

    @Autowired
    private DeviceClientService deviceClientService;

    @Autowired
    private CommonUtil commonUtil;

    @Override
    public Response<String> getDepartName(DeviceRequest deviceRequest, String ticket) {
        // The group id is resolved from the ticket alone and prefixed with "G_" to form the group
        // key, so group 42 is sent as "G_42".
        Integer groupId = commonUtil.getGroupId(ticket, null, null);
        String response = deviceClient.getDepartName(ticket, "G_" + groupId, deviceRequest.getDeptName());
        // A null string is the only failure signal here; any non-null result, even an empty
        // string, is returned as success.
        if (response == null) {
            return Response.Builder.call().error(1004, "获取门店信息失败").build();
        }
        return Response.Builder.call().success((Object) response).build();
    }

    @Override
    public Response<Map> getMaxAndCurrentDeviceCount(DeviceRequest deviceRequest, String ticket) {
        List<DeviceStatusPojo> deviceListVo = getDeviceListVoByDepId(deviceRequest, ticket);
        Map map = new HashMap(16);
        // When the list is null or empty, the map gets no keys at all, so callers receive an empty
        // map rather than zero counts. For example, three devices with online values 1, 0 and 1
        // give ipcCurrentCount 2 and ipcCountLimit 3.
        if (!CollectionUtils.isEmpty(deviceListVo)) {
            // count() yields a long while size() yields an int, so the two map values have
            // different boxed types.
            map.put("ipcCurrentCount", deviceListVo.stream().filter(deviceStatusPojo -> deviceStatusPojo.getOnline() == 1).count());
            map.put("ipcCountLimit", deviceListVo.size());
        }
        return Response.Builder.call().success(map).build();
    }

    @Override
    public Response<SearchDeviceVo> searchDevice(DeviceRequest deviceRequest, String ticket) {
        HttpResponseEntity<SearchDeviceVo> response = deviceAlgoFeignClient.searchDevice(ticket, deviceRequest.getMac());
        // Success needs all three conditions: a non-null reply, code 0 and non-null data. The
        // remote message is used as the error text and is replaced by the fixed text only when it
        // is null or empty.
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            String msg = response != null && StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "查询设备失败";
            return Response.Builder.call().error(1003, msg).build();
        }
        return Response.Builder.call().success(response.getData()).build();
    }

    @Override
    public Response<Object> outLineDevice(OutLineDeviceBo deviceRequest, String ticket) {
        HttpResponseEntity<String> result = deviceAlgoFeignClient.outLineDevice(ticket, deviceRequest);
        // Unlike searchDevice, a null data field still counts as success here; the remote data
        // string is passed through as the result.
        if (result == null || result.getCode() != 0) {
            String msg = result != null && StringUtils.isNotEmpty(result.getMessage()) ? result.getMessage() : "设备退网失败";
            return Response.Builder.call().error(1003, msg).build();
        }
        return Response.Builder.call().success((Object) result.getData()).build();
    }

    @Override
    public Response<Object> registDevice(DeviceRequest deviceRequest, String ticket) {
        HttpResponseEntity<String> response = deviceAlgoFeignClient.registDevice(ticket, deviceRequest);
        // Same handling as outLineDevice, except that the whole DeviceRequest is forwarded to the
        // remote call.
        if (response == null || response.getCode() != 0) {
            String msg = response != null && StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "设备入网失败";
            return Response.Builder.call().error(1003, msg).build();
        }
        return Response.Builder.call().success((Object) response.getData()).build();
    }

    private List<DeviceStatusPojo> getDeviceListVoByDepId(DeviceRequest deviceRequest, String ticket) {
        // A missing reply or missing data gives an empty list, but the inner list can still be
        // null; getMaxAndCurrentDeviceCount tolerates that through CollectionUtils.isEmpty.
        RealGG<NewGetDeviceListVo> response = deviceAlgoFeignClient.newGetDeviceList(ticket, deviceRequest.getDepId(), 0, 0);
        if (response == null || response.getData() == null) {
            return new ArrayList<>();
        }
        return response.getData().getData();
    }

    @Override
    public Response<GetFlipDirectionInfoVo> getFlipDirection(String token, Integer deviceStatusId) {
        // The token and the id are validated before any remote call, giving codes 1001 and 1002.
        if (StringUtils.isEmpty(token)) {
            return Response.Builder.call().error(1001, "获取token失败").build();
        }
        if (deviceStatusId == null) {
            return Response.Builder.call().error(1002, "请确认需要设置的设备信息").build();
        }
        // findById takes only the id, not the token; the device type it returns decides which
        // backend handles the flip.
        HttpResponseEntity<DeviceStatusDTO> deviceInfo = deviceAlgoFeignClient.findById(deviceStatusId);
        if (deviceInfo == null || deviceInfo.getCode() != 0 || deviceInfo.getData() == null) {
            return Response.Builder.call().error(1003, "获取设备型号失败").build();
        }
        DeviceStatusDTO device = deviceInfo.getData();
        GetFlipDirectionInfoVo response = new GetFlipDirectionInfoVo();
        // 这里是dolphin1-a
        if (device.getDeviceType().equals("Dolphin1-A")) {
            HttpResponseEntity<Integer> result = deviceClientService.getFlipDirection(token, deviceStatusId);
            if (result == null || result.getCode() != 0 || result.getData() == null) {
                // The remote message is passed through as is, so the error text may be null.
                return Response.Builder.call().error(1004, result != null ? result.getMessage() : null).build();
            }
            // Only one of direction or flipStatus is set on the result, depending on the branch;
            // the other keeps its default.
            response.setDirection(result.getData());
            // 这里是FR3
        } else {
            HttpResponseEntity<Fr3GetFlipStatusVo> result = deviceAlgoFeignClient.fr3GetFlipStatus(token, deviceStatusId);
            if (result == null || result.getCode() != 0 || result.getData() == null) {
                return Response.Builder.call().error(1005, result != null ? result.getMessage() : null).build();
            }
            response.setFlipStatus(result.getData().getFlipStatus());
        }
        return Response.Builder.call().success(response).build();
    }

    @Override
    public Response setFlipDirection(String token, SetFlipDirectionBo request) {
        if (StringUtils.isEmpty(token)) {
            return Response.Builder.call().error(1001, "获取token失败").build();
        }
        if (request == null) {
            return Response.Builder.call().error(1005, "获取token失败").build();
        }
        if (request.getDeviceStatusId() == null) {
            return Response.Builder.call().error(1002, "请确认需要设置的设备信息").build();
        }
        // This check passes when either field is present; each branch below reads only its own
        // field.
        if (request.getDirection() == null && request.getFlipStatus() == null) {
            return Response.Builder.call().error(1003, "请确认需要设置的画面翻转状态").build();
        }
        // Same lookup as getFlipDirection, with code 1003 also used when the lookup fails.
        HttpResponseEntity<DeviceStatusDTO> deviceInfo = deviceAlgoFeignClient.findById(request.getDeviceStatusId());
        if (deviceInfo == null || deviceInfo.getCode() != 0 || deviceInfo.getData() == null) {
            return Response.Builder.call().error(1003, "获取设备型号失败").build();
        }
        DeviceStatusDTO device = deviceInfo.getData();
        //这里是dolphin1-a
        if (device.getDeviceType().equals("Dolphin1-A")) {
            // Only the reply code is checked here; the reply data is ignored.
            HttpResponseEntity result = deviceClientService.setFlipDirection(token, request.getDeviceStatusId(), request.getDirection());
            if (result == null || result.getCode() != 0) {
                return Response.Builder.call().error(1004, "设置画面翻转状态失败").build();
            }
        } else {
            // The fr3 call receives a Fr3GetFlipStatusVo built from the id and flipStatus only;
            // direction is not sent.
            Fr3GetFlipStatusVo param = new Fr3GetFlipStatusVo();
            param.setDeviceStatusId(request.getDeviceStatusId());
            param.setFlipStatus(request.getFlipStatus());
            HttpResponseEntity result = deviceAlgoFeignClient.fr3SetFlipStatus(token, param);
            if (result == null || result.getCode() != 0) {
                return Response.Builder.call().error(1004, "设置画面翻转状态失败").build();
            }
        }
        // Success carries no payload, because the caller only needs to know whether the change was
        // accepted.
        return Response.Builder.call().success().build();
    }

    @Override
    public Response<GetDeviceVideoRvcVo> getDeviceVideoRvc(String token, Integer devicesVideoId) {
        if (StringUtils.isEmpty(token)) {
            return Response.Builder.call().error(1001, "获取token失败").build();
        }
        if (devicesVideoId == null) {
            return Response.Builder.call().error(1002, "缺少视频id").build();
        }
        // The token is forwarded with the video id. Of the returned DeviceRvcInfoEntity, only
        // supportFlip is copied into the result, and the other fields are dropped.
        HttpResponseEntity<DeviceRvcInfoEntity> response = deviceAlgoFeignClient.getRvc(token, devicesVideoId);
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            return Response.Builder.call().error(1003, "获取实时视频信息失败").build();
        }
        GetDeviceVideoRvcVo result = new GetDeviceVideoRvcVo();
        result.setSupportFlip(response.getData().getSupportFlip());
        return Response.Builder.call().success(result).build();
    }
}
