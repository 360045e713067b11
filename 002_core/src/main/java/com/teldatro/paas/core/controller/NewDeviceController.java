/*
 * Backs the device console under /paas/newDevice: the caller's own info, enterprise and department
 * lists, device listing and lookup by MAC, setting a device's algorithm list, upgrades, and
 * switching an algorithm's status on a device. Handlers read the token from RequestContext for the
 * current thread. They forward it, with query parameters or a JSON body, to NewDeviceService and
 * return its Response unchanged. getMyInfo and getEnterpriseList take no input besides the token,
 * so their results depend only on who calls.
 */
package com.teldatro.paas.core.controller;

import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.GetDepartmentListByAlgoBo;
import com.teldatro.paas.api.entity.bo.NewGetDeviceByMacBo;
import com.teldatro.paas.api.entity.bo.NewGetDeviceListBo;
import com.teldatro.paas.api.entity.bo.SetAlgoListBo;
import com.teldatro.paas.api.entity.bo.SwitchingDeviceAlgoStatusBo;
import com.teldatro.paas.api.entity.bo.UpgradeDeviceVo;
import com.teldatro.paas.api.entity.vo.GetDepartmentListByDeviceStatusIdsVo;
import com.teldatro.paas.api.entity.vo.GetDepartmentsVo;
import com.teldatro.paas.api.entity.vo.GetEnterpriseListVo;
import com.teldatro.paas.api.entity.vo.NewGetMyInfoVo;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.config.requestLog.RequestLog;
import com.teldatro.paas.core.service.NewDeviceService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备控制台
 */
@RestController
@RequestMapping("/paas/newDevice")
public class NewDeviceController {

    /**
     * Sole collaborator; all handlers here delegate to it.
     */
    @Autowired
    private NewDeviceService newDeviceService;

    @RequestLog
    @GetMapping("/getMyInfo")
    public Response<NewGetMyInfoVo> getMyInfo() {
        // No parameters: the token alone selects whose info comes back.
        return newDeviceService.getMyInfo(RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @GetMapping("/getEnterpriseList")
    public Response<List<GetEnterpriseListVo>> getEnterpriseList() {
        return newDeviceService.getEnterpriseList(RequestContext.getCurrentContext().getToken());
    }

    @RequestLog
    @GetMapping("/getDepartments")
    public Response<GetDepartmentsVo> getDepartments(Integer enterpriseId, String depName) {
        // enterpriseId and depName are optional query parameters and are null when absent; any
        // filtering on them happens in the service.
        return newDeviceService.getDepartments(RequestContext.getCurrentContext().getToken(), enterpriseId, depName);
    }

    @RequestLog
    @PostMapping("/newGetDeviceList")
    public Response<Map> newGetDeviceList(@RequestBody NewGetDeviceListBo request) {
        // The listing result comes back as a raw Map built by the service.
        return newDeviceService.newGetDeviceList(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/newGetDeviceByMac")
    public Response<Map> newGetDeviceByMac(@RequestBody NewGetDeviceByMacBo request) {
        return newDeviceService.newGetDeviceByMac(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/newSetAlgoList")
    public Response<String> newSetAlgoList(@RequestBody SetAlgoListBo request) {
        return newDeviceService.newSetAlgoList(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/upgradeDevice")
    public Response<Integer> upgradeDevice(@RequestBody UpgradeDeviceVo request) {
        // The service answers the upgrade request with an Integer payload, passed through
        // untouched.
        return newDeviceService.upgradeDevice(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/getDepartmentListByAlgo")
    public Response<List<GetDepartmentListByDeviceStatusIdsVo>> getDepartmentListByAlgo(@RequestBody GetDepartmentListByAlgoBo request) {
        // The body selects departments by algorithm, and the result reuses the list type named for
        // device status ids.
        return newDeviceService.getDepartmentListByAlgo(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/switchingDeviceAlgoStatus")
    public Response switchingDeviceAlgoStatus(@RequestBody SwitchingDeviceAlgoStatusBo request) {
        // Only the body is passed, with no token, so the service gets nothing from this handler to
        // identify the caller.
        return newDeviceService.switchingDeviceAlgoStatus(request);
    }
}
