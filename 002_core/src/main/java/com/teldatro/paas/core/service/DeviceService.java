package com.teldatro.paas.core.service;

import com.teldatro.paas.api.entity.DeviceRequest;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.OutLineDeviceBo;
import com.teldatro.paas.api.entity.bo.SetFlipDirectionBo;
import com.teldatro.paas.api.entity.vo.GetDeviceVideoRvcVo;
import com.teldatro.paas.api.entity.vo.GetFlipDirectionInfoVo;
import com.teldatro.paas.api.entity.vo.SearchDeviceVo;

import java.util.Map;

/**
 * <p>
 * 设备服务
 * </p>
 *
 */
public interface DeviceService {

    /**
     * @description get user departname by deviceid
     *
     * @deprecated get user departname by deviceid
     */
    @Deprecated
    Response<String> getDepartName(DeviceRequest deviceRequest, String user);

    /***
     *@param [deviceRequest, user]
     *@return com.teldatro.paas.api.entity.Response<java.util.Map>
     *@description  获取企业已有设备数与最大设备数|  | get enterprise count of device
     */
    @Deprecated
    Response<Map> getMaxAndCurrentDeviceCount(DeviceRequest deviceRequest,String user);

    /***
     *@param [deviceRequest, user]
     *@return com.teldatro.paas.api.entity.Response<com.teldatro.paas.api.entity.vo.SearchDeviceVo>
     *@description 按 IP/SN/MAC 匹配设备 | match device by ip/sn/mac
     */
    Response<SearchDeviceVo> searchDevice(DeviceRequest deviceRequest, String user);


    /***
     *@param [outLineDeviceBo, user]
     *@return com.teldatro.paas.api.entity.Response<java.lang.Object>
     *@description 用于离线 MQ 设备 业务
     */
    Response<Object> outLineDevice(OutLineDeviceBo outLineDeviceBo, String user);

    /***
     *@param [deviceRequest, user]
     *@return com.teldatro.paas.api.entity.Response<java.lang.Object>
     *@description 设备注册
     */
    Response<Object> registDevice(DeviceRequest deviceRequest, String user);

    /***
     *@param [user, deviceStatusId]
     *@return com.teldatro.paas.api.entity.Response<com.teldatro.paas.api.entity.vo.GetFlipDirectionInfoVo>
     *@description 获取摄像头翻转
     */
    Response<GetFlipDirectionInfoVo> getFlipDirection(String user, Integer deviceStatusId);

    /***
     *@param [user, setFlipDirectionBo]
     *@return com.teldatro.paas.api.entity.Response
     *@description 设置摄像头翻转
     */
    Response setFlipDirection(String user, SetFlipDirectionBo setFlipDirectionBo);

    /**
     * Gets video recording information for one device video. It takes the user token first and
     * the device video id second, the same order as getFlipDirection.
     */
    Response<GetDeviceVideoRvcVo> getDeviceVideoRvc(String user, Integer devicesVideoId);

}
