package com.teldatro.paas.core.service;

import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.GetDepartmentListByAlgoBo;
import com.teldatro.paas.api.entity.bo.NewGetDeviceByMacBo;
import com.teldatro.paas.api.entity.bo.NewGetDeviceListBo;
import com.teldatro.paas.api.entity.bo.SetAlgoListBo;
import com.teldatro.paas.api.entity.bo.SwitchingDeviceAlgoStatusBo;
import com.teldatro.paas.api.entity.bo.UpgradeDeviceVo;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.vo.GetDepartmentListByDeviceStatusIdsVo;
import com.teldatro.paas.api.entity.vo.GetDepartmentsVo;
import com.teldatro.paas.api.entity.vo.GetEnterpriseListVo;
import com.teldatro.paas.api.entity.vo.NewGetMyInfoVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 摄像头易用-设备控制台接口服务
 * </p>
 *
 */
public interface NewDeviceService {
    /***
     *@param [user]
     *@return com.teldatro.paas.api.entity.Response<com.teldatro.paas.api.entity.vo.NewGetMyInfoVo>
     *@description 我的信息-根据当前登录人员返回信息
     */
    Response<NewGetMyInfoVo> getMyInfo(String user);

    /**
     * @param [user]
     * @return com.teldatro.paas.api.entity.Response<java.util.List < com.teldatro.paas.api.entity.vo.GetEnterpriseListVo>>
     * @description 获取企业列表
     **/
    Response<List<GetEnterpriseListVo>> getEnterpriseList(String user);

    /**
     * @param [user, enterpriseId, depName]
     * @return com.teldatro.paas.api.entity.Response<com.teldatro.paas.api.entity.vo.GetDepartmentsVo>
     * @description 获取部门列表
     **/
    Response<GetDepartmentsVo> getDepartments(String user, Integer enterpriseId, String depName);

    /**
     * @param [user, newGetDeviceListBo]
     * @return com.teldatro.paas.api.entity.Response<java.util.Map>
     * @description 获取设备列表-拼接算法信息|算法已覆盖：覆盖数量>=1该处的设备<已覆盖>，算法未覆盖：算法已覆盖=0。
     **/
    Response<Map> newGetDeviceList(String user, NewGetDeviceListBo newGetDeviceListBo);

    /***
     *@param [user, newGetDeviceByMacBo]
     *@return com.teldatro.paas.api.entity.Response<java.util.Map>
     *@description MAC-SN搜索设备
     */
    Response<Map> newGetDeviceByMac(String user, NewGetDeviceByMacBo newGetDeviceByMacBo);


    /***
     *@param [user, setAlgoListBo]
     *@return com.teldatro.paas.api.entity.Response<java.lang.String>
     *@description 新：设备绑定算法
     */
    Response<String> newSetAlgoList(String user, SetAlgoListBo setAlgoListBo);


    /***
     *@param [user, upgradeDeviceBo]
     *@return com.teldatro.paas.api.entity.Response<java.lang.Integer>
     *@description 摄像头升级
     */
    Response<Integer> upgradeDevice(String user, UpgradeDeviceVo upgradeDeviceBo);

    /**
     * Queues an algorithm configuration update for one device relation, given as the relation or
     * by its service id, and gives the outcome as a String response.
     */
    Response<String> insertUpdateAlgoConfigQueue(Integer serviceId, DeviceAlgoRelationInfoDao relationInfo, TeldatroUserInfoEntity userInfo, String token);

    /**
     * Lists departments filtered by algorithm. The result type is named after device status ids,
     * and the exact filter comes from the request object.
     */
    Response<List<GetDepartmentListByDeviceStatusIdsVo>> getDepartmentListByAlgo(String user, GetDepartmentListByAlgoBo getDepartmentListByAlgoBo);

    /***
     *@param [switchingDeviceAlgoStatusBo]
     *@description 开启/禁用设备算法状态
     */
    Response switchingDeviceAlgoStatus(SwitchingDeviceAlgoStatusBo switchingDeviceAlgoStatusBo);

}
