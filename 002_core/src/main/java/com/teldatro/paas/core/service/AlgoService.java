package com.teldatro.paas.core.service;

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

import java.util.List;

/**
 * <p>
 * 算法服务
 * </p>
 *
 */
public interface AlgoService{

    /***
     * @description 算法管理-我的算法-算法列表
     * @param user
     * @param groupId
     * @param name
     * @param pageNumber
     * @param pageSize
     * @return com.teldatro.paas.api.entity.Response<com.baomidou.mybatisplus.core.metadata.IPage<com.teldatro.paas.api.entity.vo.MyAlgoListVo>>
     */
    Response<IPage<MyAlgoListVo>> newGetMyAlgoList(String user, Integer groupId, String name, Integer pageNumber, Integer pageSize);

    /***
     * @description 我的算法-根据设备查绑定的算法列表
     * @param user
     * @param groupId
     * @param deviceStatusId
     * @param algoType
     * @param isAll
     * @return com.teldatro.paas.api.entity.Response<java.util.List<com.teldatro.paas.api.entity.vo.GetMyAlgoByDeviceListVo>>
     */
    Response<List<GetMyAlgoByDeviceListVo>> newGetMyAlgoByDeviceList(String user, Integer groupId, Integer deviceStatusId, Integer algoType, Integer isAll);


    /**
     * @description 设备绑定算法
     * @param user
     * @param deviceBindAlgoBo
     * @return com.teldatro.paas.api.entity.Response<java.util.List<com.teldatro.paas.api.entity.vo.BindResultInfoVo>>
     **/
    Response<List<BindResultInfoVo>> bindDevice(String user, DeviceBindAlgoBo deviceBindAlgoBo);

    /***
     * @description 【摄像头易用】点击算法获取算法服务信息
     * @param user
     * @param algoManageBo
     * @return com.teldatro.paas.api.entity.Response<GetAlgoServiceVo>
     */
    Response<GetAlgoServiceVo> getAlgoService(String user, AlgoManageBo algoManageBo);

    /***
     * @description 根据算法ID获取指定关联的设备,用于算法停用警告
     * @param user
     * @param getDeviceAlgoRelationInfoBo
     */
    Response<IPage<GetDeviceAlgoRelationInfoVo>> getDeviceAlgoRelationInfo(String user, GetDeviceAlgoRelationInfoBo getDeviceAlgoRelationInfoBo);

    /***
     * @description 只获取所有算法名称
     * @param user
     * @param getAllAlgoServiceListBo
     */
    Response<List<GetAllAlgoServiceListVo>> getAllAlgoServiceList(String user, GetAllAlgoServiceListBo getAllAlgoServiceListBo);

    /***
     * @description 绑定算法时解绑设备逻辑
     * @param user
     * @param unbindingDeviceBo
     */
    Response unbindingDevice(String user, UnbindingDeviceBo unbindingDeviceBo);


}
