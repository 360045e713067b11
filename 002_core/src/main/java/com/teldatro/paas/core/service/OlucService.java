package com.teldatro.paas.core.service;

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

import java.util.List;

/**
 * <p>
 * olucMall远程访问服务接口
 * </p>
 *
 */
public interface OlucService{

    /***
     * 获取算法列表
     * @param user
     * @param pageNum
     * @param pageSize
     */
    public Response<IPage<GetAlgoListVo>> getAlgoList(String user, Integer pageNum, Integer pageSize);

    /***
     * 根据包含所有权限的算法 获取算法列表
     * @param token
     * @param pageNum
     * @param pageSize
     */
    public Response<GetAlgoListVoWithPackage> getAlgoListWithPackage(String token, Integer pageNum, Integer pageSize);
    /**
     * 获取算法详情
     * @param user
     * @param goodsId
     */
    public Response<GetAlgoDetailVo> getAlgoDetail(String user, Integer goodsId);
    /**
     * 获取其他算法
     * @param user
     * @param goodsId
     */
    public Response<List<GetOtherAlgoVo>> getOtherAlgo(String user, Integer goodsId);

    /**
     * Deprecated. New code should use getDeviceList, which pages the device goods and filters them
     * by device type. This method instead matches by goods id and device type.
     */
    @Deprecated
    public Response<List<GetAlgoDevVo>> getAlgoDev(String user, Integer goodId, String deviceType);

    /**
     * 获取设备列表
     * @param user
     * @param pageNumber
     * @param pageSize
     * @param deviceTypes
     */
    public Response<IPage<GetDeviceListVo>> getDeviceList(String user, Integer pageNumber, Integer pageSize, List<String> deviceTypes);
    /**
     * 获取设备详情
     * @param user
     * @param goodId
     */
    public Response<GetDeviceDetailVo> getDeviceDetail(String user, Integer goodId);
    /**
     * 点赞.取消点赞
     * @param user
     * @param isLikeGoodVo
     */
    public Response<Boolean> isLikeGood(String user, IsLikeGoodVo isLikeGoodVo);
}
