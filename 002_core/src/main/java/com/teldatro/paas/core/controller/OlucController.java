/*
 * Serves the store catalogue under /paas/oluc: paged algorithm lists (plain and with packages),
 * algorithm and device detail, related algorithms, the devices an algorithm runs on, a device list
 * filtered by type, and a like toggle. Every handler takes the caller's token from RequestContext.
 * It passes the token, with paging values, a goods id or a JSON body, to OlucService and returns
 * its Response directly.
 */
package com.teldatro.paas.core.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.vo.GetAlgoDetailVo;
import com.teldatro.paas.api.entity.vo.GetAlgoDevVo;
import com.teldatro.paas.api.entity.vo.GetAlgoListVo;
import com.teldatro.paas.api.entity.vo.GetAlgoListVoWithPackage;
import com.teldatro.paas.api.entity.vo.GetDeviceDetailVo;
import com.teldatro.paas.api.entity.vo.GetDeviceListVo;
import com.teldatro.paas.api.entity.vo.GetOtherAlgoVo;
import com.teldatro.paas.api.entity.vo.IsLikeGoodVo;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.config.requestLog.RequestLog;
import com.teldatro.paas.core.service.OlucService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 算法超市
 */
@RestController
@RequestMapping("/paas/oluc")
public class OlucController {

    /**
     * Field-injected service that does all the work for these endpoints.
     */
    @Autowired
    private OlucService olucService;

    @RequestLog
    @GetMapping("/getAlgoList")
    public Response<IPage<GetAlgoListVo>> getAlgoList(Integer pageNumber, Integer pageSize) {
        // pageNumber and pageSize are passed as given, including null when left out of the query.
        return olucService.getAlgoList(RequestContext.getCurrentContext().getToken(), pageNumber, pageSize);
    }

    @RequestLog
    @GetMapping("/getAlgoListWithPackage")
    public Response<GetAlgoListVoWithPackage> getAlgoListWithPackage(Integer pageNumber, Integer pageSize) {
        // Same paging inputs as getAlgoList, but the result is a single wrapper object rather than
        // an IPage.
        return olucService.getAlgoListWithPackage(RequestContext.getCurrentContext().getToken(), pageNumber, pageSize);
    }

    @RequestLog
    @GetMapping("/getAlgoDetail")
    public Response<GetAlgoDetailVo> getAlgoDetail(Integer goodsId) {
        // goodsId names one catalogue item; the same parameter feeds getOtherAlgo, getAlgoDev and
        // getDeviceDetail.
        return olucService.getAlgoDetail(RequestContext.getCurrentContext().getToken(), goodsId);
    }

    @RequestLog
    @GetMapping("/getOtherAlgo")
    public Response<List<GetOtherAlgoVo>> getOtherAlgo(Integer goodsId) {
        return olucService.getOtherAlgo(RequestContext.getCurrentContext().getToken(), goodsId);
    }

    @RequestLog
    @GetMapping("/getAlgoDev")
    public Response<List<GetAlgoDevVo>> getAlgoDev(Integer goodsId, String deviceType) {
        // deviceType is an optional single string here, unlike the list taken by getDeviceList.
        return olucService.getAlgoDev(RequestContext.getCurrentContext().getToken(), goodsId, deviceType);
    }

    /**
     * deviceTypes is optional and binds as null when absent. Repeated deviceTypes parameters, or
     * one comma-separated value, both bind as separate list entries.
     */
    @RequestLog
    @GetMapping("/getDeviceList")
    public Response<IPage<GetDeviceListVo>> getDeviceList(Integer pageNumber, Integer pageSize, @RequestParam(required = false) List<String> deviceTypes) {
        return olucService.getDeviceList(RequestContext.getCurrentContext().getToken(), pageNumber, pageSize, deviceTypes);
    }

    @RequestLog
    @GetMapping("/getDeviceDetail")
    public Response<GetDeviceDetailVo> getDeviceDetail(Integer goodsId) {
        return olucService.getDeviceDetail(RequestContext.getCurrentContext().getToken(), goodsId);
    }

    @RequestLog
    @PostMapping("/isLikeGood")
    public Response<Boolean> isLikeGood(@RequestBody IsLikeGoodVo request) {
        // IsLikeGoodVo is read from the JSON body, and the service answers with a Boolean.
        return olucService.isLikeGood(RequestContext.getCurrentContext().getToken(), request);
    }
}
