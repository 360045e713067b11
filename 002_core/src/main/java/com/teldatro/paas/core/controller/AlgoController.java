/*
 * Exposes the caller's algorithm endpoints under /paas/algo: paged and per-device listings of
 * owned algorithms, binding and unbinding devices, and service and relation lookups. Each handler
 * reads the caller's token from RequestContext, which must already hold it for the current thread.
 * It passes the token, with the query parameters or JSON body, straight to AlgoService and returns
 * that service's Response unchanged. No handler checks or transforms its input, so paging,
 * filtering and permission rules all sit in the service. Every handler carries @RequestLog.
 */
package com.teldatro.paas.core.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.AlgoManageBo;
import com.teldatro.paas.api.entity.bo.DeviceBindAlgoBo;
import com.teldatro.paas.api.entity.bo.GetAllAlgoServiceListBo;
import com.teldatro.paas.api.entity.bo.GetDeviceAlgoRelationInfoBo;
import com.teldatro.paas.api.entity.bo.UnbindingDeviceBo;
import com.teldatro.paas.api.entity.vo.BindResultInfoVo;
import com.teldatro.paas.api.entity.vo.GetAlgoServiceVo;
import com.teldatro.paas.api.entity.vo.GetAllAlgoServiceListVo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoRelationInfoVo;
import com.teldatro.paas.api.entity.vo.GetMyAlgoByDeviceListVo;
import com.teldatro.paas.api.entity.vo.MyAlgoListVo;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.config.requestLog.RequestLog;
import com.teldatro.paas.core.service.AlgoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 我的算法
 */
@RestController
@RequestMapping("/paas/algo")
public class AlgoController {

    /**
     * Field-injected, and the only collaborator: every endpoint here delegates to it.
     */
    @Autowired
    private AlgoService algoService;

    /**
     * GET parameters bind by name from the query string and stay null when absent, so the service
     * can see null groupId, name, pageNumber or pageSize rather than defaults.
     */
    @RequestLog
    @GetMapping("/newGetMyAlgoList")
    public Response<IPage<MyAlgoListVo>> newGetMyAlgoList(Integer groupId, String name, Integer pageNumber, Integer pageSize) {
        return algoService.newGetMyAlgoList(RequestContext.getCurrentContext().getToken(), groupId, name, pageNumber, pageSize);
    }

    @RequestLog
    @GetMapping("/newGetMyAlgoByDeviceList")
    public Response<List<GetMyAlgoByDeviceListVo>> newGetMyAlgoByDeviceList(Integer groupId, Integer deviceStatusId, Integer algoType, Integer isAll) {
        // isAll and the other filters are forwarded as nullable Integers; this handler gives them
        // no meaning.
        return algoService.newGetMyAlgoByDeviceList(RequestContext.getCurrentContext().getToken(), groupId, deviceStatusId, algoType, isAll);
    }

    @RequestLog
    @PostMapping("/bindDevice")
    public Response<List<BindResultInfoVo>> bindDevice(@RequestBody DeviceBindAlgoBo request) {
        // The body is read as JSON through @RequestBody. The token is looked up on each call and
        // never cached, so each request uses its own.
        return algoService.bindDevice(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/getAlgoService")
    public Response<GetAlgoServiceVo> getAlgoService(@RequestBody AlgoManageBo request) {
        return algoService.getAlgoService(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/getDeviceAlgoRelationInfo")
    public Response<IPage<GetDeviceAlgoRelationInfoVo>> getDeviceAlgoRelationInfo(@RequestBody GetDeviceAlgoRelationInfoBo request) {
        return algoService.getDeviceAlgoRelationInfo(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/getAllAlgoServiceList")
    public Response<List<GetAllAlgoServiceListVo>> getAllAlgoServiceList(@RequestBody GetAllAlgoServiceListBo request) {
        return algoService.getAllAlgoServiceList(RequestContext.getCurrentContext().getToken(), request);
    }

    @RequestLog
    @PostMapping("/unbindingDevice")
    public Response unbindingDevice(@RequestBody UnbindingDeviceBo request) {
        // Raw Response type, so the payload type is left entirely to the service.
        return algoService.unbindingDevice(RequestContext.getCurrentContext().getToken(), request);
    }
}
