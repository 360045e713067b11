/*
 * Serves device endpoints under /paas/device: department name and device count lookups, search,
 * registration and offline requests, getting and setting the flip direction, and a video lookup.
 * Each handler fetches the current thread's token from RequestContext and hands it, with the JSON
 * body or a query parameter, to DeviceService. The service's Response is returned as is, with no
 * checks here. The argument order of the service calls is not uniform, which matters when editing
 * a call.
 */
package com.teldatro.paas.core.controller;

import com.teldatro.paas.api.entity.DeviceRequest;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.OutLineDeviceBo;
import com.teldatro.paas.api.entity.bo.SetFlipDirectionBo;
import com.teldatro.paas.api.entity.vo.GetDeviceVideoRvcVo;
import com.teldatro.paas.api.entity.vo.GetFlipDirectionInfoVo;
import com.teldatro.paas.api.entity.vo.SearchDeviceVo;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.config.requestLog.RequestLog;
import com.teldatro.paas.core.service.DeviceService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备
 */
@RestController
@RequestMapping("/paas/device")
public class DeviceController {

    /**
     * Field-injected service behind every handler in this controller.
     */
    @Autowired
    private DeviceService deviceService;

    @RequestLog
    @PostMapping("/getDepartName")
    public Response<String> getDepartName(@RequestBody DeviceRequest request) {
        // The first five service calls pass the request before the token, and the last three pass
        // the token first. Keep each call's order matching its service signature, because both
        // arguments can be mistaken for each other only when their types allow it.
        return deviceService.getDepartName(request, RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @PostMapping("/getMaxAndCurrentDeviceCount")
    public Response<Map> getMaxAndCurrentDeviceCount(@RequestBody DeviceRequest request) {
        // Raw Map payload: the keys and values are whatever the service puts in.
        return deviceService.getMaxAndCurrentDeviceCount(request, RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @PostMapping("/searchDevice")
    public Response<SearchDeviceVo> searchDevice(@RequestBody DeviceRequest request) {
        return deviceService.searchDevice(request, RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @PostMapping("/outLineDevice")
    public Response<Object> outLineDevice(@RequestBody OutLineDeviceBo request) {
        // OutLineDeviceBo is the only body type here other than DeviceRequest.
        return deviceService.outLineDevice(request, RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @PostMapping("/registDevice")
    public Response<Object> registDevice(@RequestBody DeviceRequest request) {
        return deviceService.registDevice(request, RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @GetMapping("/getFlipDirection")
    public Response<GetFlipDirectionInfoVo> getFlipDirection(Integer deviceId) {
        // deviceId comes from the query string and is null if omitted; nothing here checks it
        // before the call.
        return deviceService.getFlipDirection(RequestContext.getCurrentContext().getToken(), deviceId);
    }

    @RequestLog
    @PostMapping("/setFlipDirection")
    public Response setFlipDirection(@RequestBody SetFlipDirectionBo request) {
        return deviceService.setFlipDirection(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @GetMapping("/getDeviceVideoRvc")
    public Response<GetDeviceVideoRvcVo> getDeviceVideoRvc(Integer deviceId) {
        return deviceService.getDeviceVideoRvc(RequestContext.getCurrentContext().getToken(), deviceId);
    }
}
