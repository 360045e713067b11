package com.teldatro.paas.core.service;

import com.teldatro.paas.api.entity.GetSupportModelListEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.OlucPage;
import com.teldatro.paas.api.entity.PaasModelInfoEntity;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.TimerListEntity;
import com.teldatro.paas.api.entity.bo.GetDeviceSupportAlgoCodeListBo;
import com.teldatro.paas.api.entity.bo.GetGoodsListBo;
import com.teldatro.paas.api.entity.bo.SetAlgoAlgoActivBo;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.dao.UserAlgoDao;
import com.teldatro.paas.api.entity.model.AlgoAlgoActiveModel;
import com.teldatro.paas.api.entity.model.AlgoCodeModel;
import com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQueryBatch;
import com.teldatro.paas.api.entity.vo.GetGoodsDetailVo;
import com.teldatro.paas.api.entity.vo.GetGoodsListVo;
import com.teldatro.paas.api.entity.vo.GetSkuListVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * COMMON调用接口服务
 * </p>
 *
 */
public interface CommonClientService {
    /***
     *@param [user, getDeviceSupportAlgoCodeListBo]
     *@return java.util.List<com.teldatro.paas.api.entity.GetSupportModelListEntity>
     *@description 算法bid批量获取支持模型
     */
    List<GetSupportModelListEntity> getSupportModelList(String user, GetDeviceSupportAlgoCodeListBo getDeviceSupportAlgoCodeListBo);


    /***
     * @description 设备ID批量获取设备绑定的算法相关信息
     * @param user
     * @param deviceIds: 查询的设备ID
     * @return java.util.List<com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel>:查询的设备算法状态
     */
    List<GetDeviceAlgoStatusFromDevModel> getDeviceAlgoStatusFromDev(String user, List<Integer> deviceIds);

    /***
     * @description 从设备管理服务获取设备绑定算法
     * @param user
     * @param deviceIds
     * @return java.util.List<com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel>
     */
    List<GetDeviceAlgoStatusFromDevModel> getDeviceAlgoFromDMS(String user, List<Integer> deviceIds);

    /***
     * @description 设备ID获取设备支持的算法
     * @param user
     * @param deviceId
     */
    List<Integer> getDeviceSupportModelIds(String user, Integer deviceId);

    /**
     * @description 通过设备ID获取支持模型CODE
     * @param deviceId
     * @return java.util.List<java.lang.String>
     **/
    List<String> getDeviceSupportModelCode(String token,Integer deviceId);

    /***
     * @description 判断设备是否支持算法
     * @param user
     * @param algoId
     * @param devId
     * @return java.lang.Boolean
     */
    Boolean isSupportAlgoOrDev(String user, Integer algoId, Integer devId);

    /***
     * @description 获取用户是不是有算法权限
     * @param userId
     * @param algoBid
     * @return java.lang.Boolean
     */
    Boolean isHavePermission(Integer userId, String algoBid);

    /***
     * @description 判断用户是否有算法编码权限
     * @param userId
     * @param algoCode
     */
    Boolean isHaveAlgoCodePermission(Integer userId, String algoCode);

    /***
     * @description 获取用户是不是有算法权限
     * @param user
     * @param algoBid
     * @return java.lang.Boolean
     */
    Boolean isHavePermission(String user, String algoBid);

    /***
     * @description 算法超市列表
     * @param user
     * @param getGoodsListBo
     * @return com.teldatro.paas.api.entity.HttpResponseEntity<com.teldatro.paas.api.entity.OlucPage<com.teldatro.paas.api.entity.vo.GetGoodsListVo>>
     */
    HttpResponseEntity<OlucPage<GetGoodsListVo>> getGoodsDetailList(String user, GetGoodsListBo getGoodsListBo);

    /***
     * @description 算法详情
     * @param user
     * @param goodsId
     */
    GetGoodsDetailVo getGoodsDetail(String user, Integer goodsId);

    /***
     * @description SKU列表
     * @param user
     * @param goodsId
     */
    List<GetSkuListVo> getSkuList(String user, Integer goodsId);

    /**
     * Returns algorithm codes resolved from one device and one algorithm id. Both ids are boxed
     * Integers, so a caller may pass null, and how null is handled lives in the implementation.
     */
    List<String> getAlgoCodeByOther(Integer deviceId, Integer algoId);

    /**
     * Batch form of the single-id lookup. The list overload and the single-id overload share a
     * name, so a call with raw nulls is ambiguous and needs a cast to pick one.
     */
    List<String> getAlgoCodeByOther(List<Integer> deviceIds, List<Integer> algoIds);


    /**
     * @description 模型远程访问调用
     */
    List<ModelDetailEntity> getModelDetail(List<Integer> deviceId, List<Integer> algoId, List<String> algoCode, Integer orgId);

    /**
     * Returns model info keyed by algorithm code. A code that is asked for may have no entry, so
     * callers should check for a missing key rather than assume every code is present.
     */
    Map<String,PaasModelInfoEntity> getPaasModelInfoByCode(List<String> algoCodes);

    /**
     * Looks up model details for a whole snapshot query in one call, where getModelDetail takes
     * separate device, algorithm and code lists.
     */
    List<ModelDetailEntity> getModelDetailByAlgoCode(SnapshotAlgoQueryBatch snapshotAlgoQueryBatch);

    /**
     * Records a right for an enterprise and user on one algorithm code. The Boolean result reports
     * whether the record was written; being boxed, it may also be null.
     */
    Boolean addAlgoRightInfo(Integer enterpriseId, Integer userId, String algoCode, Integer buyFrom, String algoLimit);

    /**
     * The first argument is an Integer user id, unlike the String user token most methods here
     * take. It closes right records for every enterprise in the list.
     */
    Boolean closeRightRecord(Integer user, List<Integer> enterpriseId);

    /**
     * Takes the same arguments as closeRightRecord but acts on user-level right records. Keep the
     * two apart when changing either one.
     */
    Boolean closeUserRightRecord(Integer user, List<Integer> enterpriseId);

    /**
     * Tells whether the enterprise has an algorithm order. The result is a boxed Boolean, so unbox
     * it with care.
     */
    Boolean isAlgoOrder(String user, Integer enterpriseId);

    /**
     * Removes algorithms from a device within one enterprise. The caller supplies both the user
     * entity and a separate user id.
     */
    Boolean removeAlgoFromDev(Integer deviceId, Integer enterpriseId, TeldatroUserInfoEntity user, Integer userId);

    /**
     * Removes a single algorithm, chosen by code, from a device. Unlike removeAlgoFromDev, no
     * enterprise id is passed.
     */
    Boolean removeAlgoFromDevByCode(Integer deviceId, String algoCode, TeldatroUserInfoEntity user, Integer userId);

    /**
     * @description 下发算法配置timer
     *
     */
    Response addAlgoTask(DeviceAlgoRelationInfoDao deviceAlgoRelationInfoDao, List<TimerListEntity> timerListEntities, Integer algoId, Integer modelId, Integer userId);

    /**
     * @description 插入下发列表
     *
     */
    void insertUpgradeRecord(List<DeviceAlgoRelationInfoDao> queueList, Integer id, TeldatroUserInfoEntity userInfo);

    /**
     * Builds the device-algorithm relation for an algorithm id. The companion method below builds
     * it for an algorithm code instead.
     */
    DeviceAlgoRelationInfoDao getDeviceAlgoRelationInfoDao(TeldatroUserInfoEntity userInfo, UserAlgoDao algoInfo, Integer deviceId, Integer algoId, Integer enterpriseId);

    /**
     * Builds the device-algorithm relation keyed by algorithm code. Note that the parameter order
     * differs from the id-based method.
     */
    DeviceAlgoRelationInfoDao getDeviceAlgoCodeRelationInfoDao(TeldatroUserInfoEntity userInfo, UserAlgoDao algoInfo, String algoCode, Integer deviceId, Integer enterpriseId);

    /**
     * Batch overload, returning one active model per entry in the input list.
     */
    Response<List<AlgoAlgoActiveModel>> setAlgoAlgoActive(String user, List<SetAlgoAlgoActivBo> setAlgoActivBoList);

    /**
     * Single-request overload. Its return type differs from the batch form: it yields a list of
     * AlgoCodeModel.
     */
    Response<List<AlgoCodeModel>> setAlgoAlgoActive(String user, SetAlgoAlgoActivBo setAlgoActivBo);

    /**
     * Returns the newest version permitted by the enterprise's right on the given algorithm code.
     */
    String getNewVersionByRight(Integer enterpriseId, String paasAlgoCode);
}
