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
     *@param [token, request]
     *@return java.util.List<com.teldatro.paas.api.entity.GetSupportModelListEntity>
     *@description 算法bid批量获取支持模型
     */
    List<GetSupportModelListEntity> getSupportModelList(String token, GetDeviceSupportAlgoCodeListBo request);


    /***
     * @description 设备ID批量获取设备绑定的算法相关信息
     * @param token
     * @param deviceStatusIdList: 查询的设备ID
     * @return java.util.List<com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel>:查询的设备算法状态
     */
    List<GetDeviceAlgoStatusFromDevModel> getDeviceAlgoStatusFromDev(String token, List<Integer> deviceStatusIdList);

    /***
     * @description 从设备管理服务获取设备绑定算法
     * @param token
     * @param deviceStatusIdList
     * @return java.util.List<com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel>
     */
    List<GetDeviceAlgoStatusFromDevModel> getDeviceAlgoFromDMS(String token, List<Integer> deviceStatusIdList);

    /***
     * @description 设备ID获取设备支持的算法
     * @param token
     * @param deviceStatusId
     */
    List<Integer> getDeviceSupportModelIds(String token, Integer deviceStatusId);

    /**
     * @description 通过设备ID获取支持模型CODE
     * @param deviceStatusId
     * @return java.util.List<java.lang.String>
     **/
    List<String> getDeviceSupportModelCode(String token,Integer deviceStatusId);

    /***
     * @description 判断设备是否支持算法
     * @param token
     * @param modelId
     * @param deviceStatusId
     * @return java.lang.Boolean
     */
    Boolean isSupportAlgoOrDev(String token, Integer modelId, Integer deviceStatusId);

    /***
     * @description 获取用户是不是有算法权限
     * @param groupId
     * @param algoId
     * @return java.lang.Boolean
     */
    Boolean isHavePermission(Integer groupId, String algoId);

    /***
     * @description 判断用户是否有算法编码权限
     * @param groupId
     * @param algoCode
     */
    Boolean isHaveAlgoCodePermission(Integer groupId, String algoCode);

    /***
     * @description 获取用户是不是有算法权限
     * @param userId
     * @param algoId
     * @return java.lang.Boolean
     */
    Boolean isHavePermission(String userId, String algoId);

    /***
     * @description 算法超市列表
     * @param token
     * @param request
     * @return com.teldatro.paas.api.entity.HttpResponseEntity<com.teldatro.paas.api.entity.OlucPage<com.teldatro.paas.api.entity.vo.GetGoodsListVo>>
     */
    HttpResponseEntity<OlucPage<GetGoodsListVo>> getGoodsDetailList(String token, GetGoodsListBo request);

    /***
     * @description 算法详情
     * @param token
     * @param goodsId
     */
    GetGoodsDetailVo getGoodsDetail(String token, Integer goodsId);

    /***
     * @description SKU列表
     * @param token
     * @param goodsId
     */
    List<GetSkuListVo> getSkuList(String token, Integer goodsId);

    /**
     * Returns algorithm codes resolved from one goods id and one model id. Both ids are boxed
     * Integers, so a caller may pass null, and how null is handled lives in the implementation.
     */
    List<String> getAlgoCodeByOther(Integer goodsId, Integer modelId);

    /**
     * Batch form of the single-id lookup. The list overload and the single-id overload share a
     * name, so a call with raw nulls is ambiguous and needs a cast to pick one.
     */
    List<String> getAlgoCodeByOther(List<Integer> goodsIds, List<Integer> modelIds);


    /**
     * @description 模型远程访问调用
     */
    List<ModelDetailEntity> getModelDetail(List<Integer> goodsIds, List<Integer> modelIds, List<String> englishNames, Integer isGetVersion);

    /**
     * Returns model info keyed by algorithm code. A code that is asked for may have no entry, so
     * callers should check for a missing key rather than assume every code is present.
     */
    Map<String,PaasModelInfoEntity> getPaasModelInfoByCode(List<String> codeList);

    /**
     * Looks up model details for a whole snapshot query in one call, where getModelDetail takes
     * separate goods, model and name lists.
     */
    List<ModelDetailEntity> getModelDetailByAlgoCode(SnapshotAlgoQueryBatch queryBatchList);

    /**
     * Records a right for an enterprise, or for one user in it, on one model. The Boolean result
     * reports whether the record was written; being boxed, it may also be null.
     */
    Boolean addAlgoRightInfo(Integer groupId, Integer modelId, String userName, Integer isPersonal, String userId);

    /**
     * Tells whether the enterprise holds a closed (invalid) right record for any model in the list.
     */
    Boolean closeRightRecord(Integer groupId, List<Integer> modelIds);

    /**
     * Tells whether the user holds a closed (invalid) right record of their own for any model in
     * the list.
     */
    Boolean closeUserRightRecord(Integer userId, List<Integer> modelIds);

    /**
     * Tells whether goods of the category are algorithms, that is, the category is not the device
     * category. The result is a boxed Boolean, so unbox it with care.
     */
    Boolean isAlgoOrder(String token, Integer categoryId);

    /**
     * Removes the algorithm with the given id from a device, or every algorithm when algoId is
     * null. With sendSev 1 the new configs are also sent to the device.
     */
    Boolean removeAlgoFromDev(Integer devId, Integer algoId, TeldatroUserInfoEntity userInfo, Integer sendSev);

    /**
     * Removes a single algorithm, chosen by code, from a device.
     */
    Boolean removeAlgoFromDevByCode(Integer devId, String algoCode, TeldatroUserInfoEntity userInfo, Integer sendSev);

    /**
     * @description 下发算法配置timer
     *
     */
    Response addAlgoTask(DeviceAlgoRelationInfoDao param, List<TimerListEntity> timerList, Integer warningConf, Integer uploadType, Integer businessType);

    /**
     * @description 插入下发列表
     *
     */
    void insertUpgradeRecord(List<DeviceAlgoRelationInfoDao> relationInfo, Integer operationType, TeldatroUserInfoEntity userInfo);

    /**
     * Builds the device-algorithm relation for a model id. The companion method below builds
     * it for an algorithm code instead.
     */
    DeviceAlgoRelationInfoDao getDeviceAlgoRelationInfoDao(TeldatroUserInfoEntity userInfo, UserAlgoDao userOrder, Integer modelId, Integer businessType, Integer rowStatus);

    /**
     * Builds the device-algorithm relation keyed by algorithm code.
     */
    DeviceAlgoRelationInfoDao getDeviceAlgoCodeRelationInfoDao(TeldatroUserInfoEntity userInfo, UserAlgoDao userOrder, String algoCode, Integer businessType, Integer rowStatus);

    /**
     * Batch overload, returning one active model per entry in the input list.
     */
    Response<List<AlgoAlgoActiveModel>> setAlgoAlgoActive(String token, List<SetAlgoAlgoActivBo> request);

    /**
     * Single-request overload. Its return type differs from the batch form: it yields a list of
     * AlgoCodeModel.
     */
    Response<List<AlgoCodeModel>> setAlgoAlgoActive(String token, SetAlgoAlgoActivBo request);

    /**
     * Returns the newest version permitted by the enterprise's right on the given algorithm code.
     */
    String getNewVersionByRight(Integer groupId, String algoCode);
}
