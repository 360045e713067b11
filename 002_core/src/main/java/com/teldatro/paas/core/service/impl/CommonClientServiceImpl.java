/*
 * Links the local algorithm tables (models, versions, rights, device bindings, upgrade records,
 * user orders) with remote device, user-centre, algorithm and AI services, and with Redis and
 * Kafka. Device lookups fan out one async task per device on a shared pool and join the results in
 * input order. Goods listings come from the remote store, get model and version data from the
 * local tables, and are cached in Redis for an hour under MD5 keys that include storeId.
 * Permission checks compare requested ids or codes with active right rows. Unbinding resets
 * relation rows to an unbound placeholder, sends expired activation configs to the device and
 * removes AI video tasks, while activation extends lifetimes and may poll the device until the
 * codes report active.
 */
package com.teldatro.paas.core.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.open.feign.DeviceAlgoFeignClient;
import com.teldatro.open.paasclient.AiOpenClient;
import com.teldatro.open.paasclient.AlgoClient;
import com.teldatro.open.paasclient.DeviceClient;
import com.teldatro.open.paasclient.OlucClient;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.constant.AlgoTypeEnum;
import com.teldatro.paas.api.constant.BusinessTypeEnum;
import com.teldatro.paas.api.constant.CategoryNameEnum;
import com.teldatro.paas.api.constant.CheckTypeEnum;
import com.teldatro.paas.api.constant.DeviceConstant;
import com.teldatro.paas.api.constant.OnlineStatusEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.AlgoCustomParamsEntity;
import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import com.teldatro.paas.api.entity.AlgoLabelEntity;
import com.teldatro.paas.api.entity.AlgoStatusEntity;
import com.teldatro.paas.api.entity.DetectTimeListEntity;
import com.teldatro.paas.api.entity.DeviceAlgoConfigEntity;
import com.teldatro.paas.api.entity.DeviceCustomParamsEntity;
import com.teldatro.paas.api.entity.EnterpriseGroupEntity;
import com.teldatro.paas.api.entity.GetCodeListEntity;
import com.teldatro.paas.api.entity.GetSupportModelListEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.ModelSupportInfoEntity;
import com.teldatro.paas.api.entity.ModelVersionDetailEntity;
import com.teldatro.paas.api.entity.OlucPage;
import com.teldatro.paas.api.entity.PaasModelInfoEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.TimerListEntity;
import com.teldatro.paas.api.entity.bo.AddAlgoTaskBo;
import com.teldatro.paas.api.entity.bo.AddServeEnterpriseBo;
import com.teldatro.paas.api.entity.bo.GetDeviceSupportAlgoCodeListBo;
import com.teldatro.paas.api.entity.bo.GetGoodsListBo;
import com.teldatro.paas.api.entity.bo.ServeEnterpriseAcEntity;
import com.teldatro.paas.api.entity.bo.SetAlgoAlgoActivBo;
import com.teldatro.paas.api.entity.dao.AlgoModelInfoDao;
import com.teldatro.paas.api.entity.dao.AlgoRightInfoDao;
import com.teldatro.paas.api.entity.dao.AlgoRightVersionInfoDao;
import com.teldatro.paas.api.entity.dao.AlgoVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.dao.UpgradeRecordDao;
import com.teldatro.paas.api.entity.dao.UserAlgoDao;
import com.teldatro.paas.api.entity.dto.AlgoSnapshotDTO;
import com.teldatro.paas.api.entity.dto.GetDeviceStatusPaasOpenVoByIdDTO;
import com.teldatro.paas.api.entity.model.AlgoAlgoActiveModel;
import com.teldatro.paas.api.entity.model.AlgoCodeModel;
import com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQuery;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQueryBatch;
import com.teldatro.paas.api.entity.vo.GetAlgoAlgoConfigVo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.api.entity.vo.GetDeviceSupportAlgoCodeListVo;
import com.teldatro.paas.api.entity.vo.GetGoodsDetailVo;
import com.teldatro.paas.api.entity.vo.GetGoodsListVo;
import com.teldatro.paas.api.entity.vo.GetSkuListVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.api.entity.vo.PaasDeviceTaskVO;
import com.teldatro.paas.api.exception.OpenPaasException;
import com.teldatro.paas.core.service.CommonClientService;
import com.teldatro.paas.core.utils.CommonUtil;
import com.teldatro.paas.core.utils.DateUtil;
import com.teldatro.paas.core.utils.MessageUtils;
import com.teldatro.paas.core.utils.ThreadPoolTaskUtils;
import com.teldatro.paas.repository.paas.mapper.AlgoModelInfoMapper;
import com.teldatro.paas.repository.paas.mapper.AlgoRightInfoMapper;
import com.teldatro.paas.repository.paas.mapper.AlgoRightVersionInfoMapper;
import com.teldatro.paas.repository.paas.mapper.AlgoVersionInfoMapper;
import com.teldatro.paas.repository.paas.mapper.DeviceAlgoRelationInfoMapper;
import com.teldatro.paas.repository.paas.mapper.UpgradeRecordMapper;
import com.teldatro.paas.repository.paas.mapper.UserAlgoMapper;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StopWatch;

@Service
@RefreshScope
public class CommonClientServiceImpl implements CommonClientService {
    private static final Logger logger = LoggerFactory.getLogger(CommonClientServiceImpl.class);

    /**
     * 注入redis模板
     */
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;
    /**
     * 注入用户中心客户端
     */
    @Autowired(required = false)
    private OlucClient olucClient;
    /**
     * 注入设备客户端
     */
    @Autowired
    private DeviceClientService deviceClientService;
    /**
     * 注入设备算法客户端
     */
    @Autowired
    private DeviceAlgoFeignClient deviceAlgoFeignClient;
    /**
     * 注入设备客户端
     */
    @Autowired(required = false)
    private DeviceClient deviceClient;
    /**
     * 注入算法客户端
     */
    @Autowired(required = false)
    private AlgoClient algoClient;
    /**
     * 注入常用工具类
     */
    @Autowired
    private CommonUtil commonUtil;
    /**
     * 算法商品表
     */
    @Autowired(required = false)
    private AlgoModelInfoMapper algoModelInfoMapper;
    /**
     * 算法版本表
     */
    @Autowired(required = false)
    private AlgoVersionInfoMapper algoVersionInfoMapper;
    /**
     * 注入算法权益表
     */
    @Autowired(required = false)
    private AlgoRightInfoMapper algoRightInfoMapper;
    /**
     * 注入设备与算法绑定关系表
     */
    @Autowired(required = false)
    private DeviceAlgoRelationInfoMapper deviceAlgoRelationInfoMapper;
    /**
     * 注入升级记录日志表
     */
    @Autowired(required = false)
    private UpgradeRecordMapper upgradeRecordMapper;
    /**
     * 注入用户算法订单mapper
     */
    @Autowired(required = false)
    private UserAlgoMapper userAlgoMapper;
    /**
     * 注入线程池工具类
     */
    @Autowired
    private ThreadPoolTaskUtils threadPoolTaskUtils;

    /**
     * 注入kafka模板
     */
    @Autowired
    private KafkaTemplate<String, String> commonKafkaTemplate;
    /**
     * 门店编号
     */
    @Value("${storeId}")
    private Integer storeId;
    /**
     * 算法解绑推送ai的topic
     */
    @Value("${aiDeviceDelTopic}")
    private String aiTopic;
    /**
     * 注入AI客户端
     */
    @Autowired
    private AiOpenClient aiOpenClient;
    /**
     * 算法授权版本信息表
     */
    @Autowired
    private AlgoRightVersionInfoMapper algoRightVersionInfoMapper;


    // region 算法

    /**
     * @param token   请求token
     * @param request 请求参数
     * @return {@Link List<GetSupportModelListEntity>}
     * @title getSupportModelList
     */
    @Override
    public List<GetSupportModelListEntity> getSupportModelList(String token, GetDeviceSupportAlgoCodeListBo request) {
        // A null request or an empty device list returns an empty list before any remote call is
        // made.
        if (request == null || CollectionUtils.isEmpty(request.getDeviceStatusIdList())) {
            return new ArrayList<>();
        }

        // This fans out two remote calls per device (support list and detail config) on the thread
        // pool. Only the device id and each entry's model id and name are copied from its result.
        List<GetDeviceAlgoStatusFromDevModel> result = getDeviceAlgoStatusFromDev(token, request.getDeviceStatusIdList());

        // 无返回,直接返回空列表
        if (CollectionUtils.isEmpty(result)) {
            return new ArrayList<>();
        }

        // These placeholders are replaced inside the loops. Each device gets a fresh entity and a
        // fresh list, so no two response entries share a list.
        List<GetSupportModelListEntity> response = new ArrayList<>();
        GetSupportModelListEntity model = new GetSupportModelListEntity();
        List<ModelSupportInfoEntity> modelSupportList = new ArrayList<>();
        ModelSupportInfoEntity supportModel = new ModelSupportInfoEntity();
        for (GetDeviceAlgoStatusFromDevModel item : result) {
            model = new GetSupportModelListEntity();
            modelSupportList = new ArrayList<>();
            model.setDeviceStatusId(item.getDeviceStatusId());
            model.setModelSupportList(modelSupportList);
            for (AlgoStatusEntity info : item.getAlgoStatusList()) {
                supportModel = new ModelSupportInfoEntity();
                supportModel.setModelId(info.getModelId());
                // In the status path, algoName holds the algorithm code returned by the device
                // service, so the output algoCode is that code.
                supportModel.setAlgoCode(info.getAlgoName());

                modelSupportList.add(supportModel);
            }
            model.setModelSupportList(modelSupportList);
            response.add(model);
        }
        return response;
    }

    /**
     * @param token           请求token
     * @param deviceStatusIdList 设备状态编号
     * @return {@Link GetDeviceAlgoStatusFromDevModel}
     * @title getDeviceAlgoFromDMS
     */
    @Override
    public List<GetDeviceAlgoStatusFromDevModel> getDeviceAlgoFromDMS(String token, List<Integer> deviceStatusIdList) {
        // All device ids go into one batch request to the device-algorithm service, unlike
        // getDeviceAlgoStatusFromDev, which makes per-device calls.
        GetDeviceSupportAlgoCodeListBo params = new GetDeviceSupportAlgoCodeListBo();
        params.setDeviceStatusIdList(deviceStatusIdList);
        HttpResponseEntity<List<GetDeviceSupportAlgoCodeListVo>> res = deviceAlgoFeignClient
                .getDeviceSupportAlgoCodeList(token, params);
        // A null response, a non-zero code or an empty data list all give an empty list, so
        // callers cannot tell a failed call from a device with nothing supported.
        if (res == null
                || res.getCode() != 0
                || CollectionUtils.isEmpty(res.getData())) {
            return new ArrayList<>();
        }

        List<GetDeviceAlgoStatusFromDevModel> result = new ArrayList<>();
        GetDeviceAlgoStatusFromDevModel model = new GetDeviceAlgoStatusFromDevModel();
        List<AlgoStatusEntity> algoStatusList = new ArrayList<>();
        AlgoStatusEntity info = new AlgoStatusEntity();
        for (GetDeviceSupportAlgoCodeListVo item : res.getData()) {
            algoStatusList = new ArrayList<>();
            // 返回的是算法编码，填充的时候应该填充算法名称
            for (String code : item.getAlgoCodeSupportList()) {
                // Name and code both get the raw code string. For example, an entry "X" becomes an
                // AlgoStatusEntity with name "X" and code "X". No download or run status is set on
                // this path.
                info = new AlgoStatusEntity();
                info.setAlgoName(code);
                info.setAlgoCode(code);

                algoStatusList.add(info);
            }

            model = new GetDeviceAlgoStatusFromDevModel();
            model.setDeviceStatusId(item.getDeviceStatusId());
            model.setAlgoStatusList(algoStatusList);
            result.add(model);
        }

        return result;
    }

    // 获取设备上算法的下载状态及运行状态
    @Override
    public List<GetDeviceAlgoStatusFromDevModel> getDeviceAlgoStatusFromDev(String token, List<Integer> deviceStatusIdList) {
        // The StopWatch covers both submitting and joining the tasks. The elapsed time is logged
        // at warn level with the device list so slow batches can be spotted.
        StopWatch sw = new StopWatch("getDeviceAlgoStatusFromDev");
        sw.start();
        List<GetDeviceAlgoStatusFromDevModel> res = new ArrayList<>();

        List<CompletableFuture<GetDeviceAlgoStatusFromDevModel>> taskList = new ArrayList<>();
        // Each device id gets its own CompletableFuture on the executor from ThreadPoolTaskUtils.
        // The loop only submits tasks and does not wait, so the remote calls for different devices
        // run at the same time.
        for (Integer id : deviceStatusIdList) {
            CompletableFuture<GetDeviceAlgoStatusFromDevModel> task = CompletableFuture.supplyAsync(() -> {
                try {

                    /* 获取支持算法列表信息 */
                    HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> result = deviceAlgoFeignClient
                            .getDeviceAlgoSupportList(token, id);

                    // A failed or empty support-list call makes this task yield null. The join
                    // loop drops that device, so it is missing from the result instead of showing
                    // up with an empty list.
                    if (result == null
                            || result.getCode() != 0
                            || CollectionUtils.isEmpty(result.getData())) {
                        return null;
                    }

                    GetDeviceAlgoStatusFromDevModel model = new GetDeviceAlgoStatusFromDevModel();
                    List<AlgoStatusEntity> algoStatusList = new ArrayList<>();
                    AlgoStatusEntity info = new AlgoStatusEntity();
                    for (GetDeviceAlgoSupportListVo item : result.getData()) {
                        info = new AlgoStatusEntity();
                        // 返回的是算法编码，填充的时候应该填充算法名称
                        info.setAlgoName(item.getAlgoName());
                        info.setAlgoCode(item.getAlgoName());
                        // An activateFlag of 1 maps to downloadStatus 2 and any other value maps
                        // to 0. The run status starts at 0 and is raised to 1 below only when a
                        // config window matches.
                        info.setDownloadStatus(item.getActivateFlag() == 1
                                ? 2
                                : 0);
                        info.setStatus(0);

                        algoStatusList.add(info);
                    }

                    model.setDeviceStatusId(id);
                    model.setAlgoStatusList(algoStatusList);


                    /* 获取算法详细信息 也就是框图 */
                    HttpResponseEntity<GetAlgoAlgoConfigVo> algoDetailResult = deviceAlgoFeignClient
                            .getAlgoDetailConfig(token, id);

                    // When the detail config is missing or empty, the device is still returned,
                    // with every algorithm marked not running.
                    if (algoDetailResult == null
                            || algoDetailResult.getData() == null
                            || algoDetailResult.getData().getConfig() == null
                            || CollectionUtils.isEmpty(algoDetailResult.getData().getConfig().getAlgoConfigs())) {
                        return model;
                    }

                    List<AlgoDetailConfigsEntity> algoConfigs = algoDetailResult.getData().getConfig().getAlgoConfigs();
                    // 获取算法状态
                    List<AlgoDetailConfigsEntity> configs;
                    AlgoDetailConfigsEntity config;

                    // 判断当前算法是否运行
                    for (AlgoStatusEntity item : algoStatusList) {
                        // Configs are matched to statuses by equal algoName. Only the first match
                        // counts. An algorithm with no config keeps status 0.
                        configs = algoConfigs.stream().filter(m -> m.getAlgoName().equals(item.getAlgoName())).collect(Collectors.toList());

                        if (CollectionUtils.isEmpty(configs)) {
                            continue;
                        }

                        config = configs.get(0);
                        // An algorithm counts as running only when its config has enable 1 and the
                        // current local time of day falls inside at least one detect window.
                        // Fixed-width "HH:mm:ss" strings sort like times, and both ends are
                        // inclusive. For example, "09:30:00" against start "08:00:00" and end
                        // "20:00:00" matches, so the status becomes 1.
                        if (config.getEnable() == 1 && CollectionUtils.isNotEmpty(config.getDetectTimeList())) {
                            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                            List<DetectTimeListEntity> detectTimeList = config
                                    .getDetectTimeList()
                                    .stream()
                                    .filter(m -> m.getStartTime().compareTo(time) <= 0
                                            && time.compareTo(m.getEndTime()) <= 0)
                                    .collect(Collectors.toList());

                            if (CollectionUtils.isNotEmpty(detectTimeList)) {
                                item.setStatus(1);
                            }
                        }
                    }

                    model.setAlgoStatusList(algoStatusList);
                    return model;
                } catch (Exception ex) {
                    // Any exception in this task is logged here and the task returns null. One bad
                    // device therefore never fails the whole batch, and join below does not throw
                    // for it.
                    logger.error(String.format("category：CommonClientServiceImpl ### subCategory：getDeviceAlgoStatusFromDev ### 错误信息：%s ### 错误栈：%s",
                            ex.getMessage(),
                            ex.getStackTrace()));
                }
                return null;
            }, threadPoolTaskUtils.getThreadPoolTaskExecutor());

            taskList.add(task);
        }

        // Futures are joined in the order they were submitted, so the result follows the order of
        // the input ids, with failed devices left out.
        for (CompletableFuture<GetDeviceAlgoStatusFromDevModel> item : taskList) {
            GetDeviceAlgoStatusFromDevModel info = item.join();
            if (info == null) {
                continue;
            }

            res.add(info);
        }

        sw.stop();
        logger.warn(String.format("getDeviceAlgoStatusFromDev耗时 ### 请求设备：%s ### 接口耗时：%s ",
                JSONObject.toJSONString(deviceStatusIdList),
                sw.getLastTaskTimeMillis()));
        return res;
    }

    /**
     * @param token          请求token
     * @param deviceStatusId 设备编号
     * @return {@Link List<Integer>}
     * @title getDeviceSupportModelIds
     */
    @Override
    public List<Integer> getDeviceSupportModelIds(String token, Integer deviceStatusId) {
        // An empty token or null device returns an empty list, but remote or lookup failures below
        // return null. Callers must handle both.
        if (StringUtils.isEmpty(token)
                || deviceStatusId == null) {
            return new ArrayList<>();
        }

        HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> result = deviceAlgoFeignClient
                .getDeviceAlgoSupportList(token, deviceStatusId);
        if (result == null
                || result.getCode() != 0
                || CollectionUtils.isEmpty(result.getData())) {
            return null;
        }
        // The device reports algorithm codes in the algoName field. These codes are mapped to
        // model ids through the version table's code lookup.
        List<String> codeList = result.getData().stream().map(m -> m.getAlgoName()).collect(Collectors.toList());

        List<GetCodeListEntity> modelIdList = algoVersionInfoMapper.getCodeList(codeList);

        if (CollectionUtils.isEmpty(modelIdList)) {
            return null;
        }

        List<Integer> resIds = new ArrayList<>();
        List<GetCodeListEntity> modelIds;

        // The output follows the device's support order. Each code takes the model id of its first
        // matching lookup row, and codes with no row are skipped. Two codes that map to the same
        // model give that model id twice.
        for (GetDeviceAlgoSupportListVo item : result.getData()) {
            modelIds = modelIdList.stream().filter(m -> m.getAlgoCode().equals(item.getAlgoName())).collect(Collectors.toList());

            if (CollectionUtils.isEmpty(modelIds)) {
                continue;
            }

            resIds.add(modelIds.get(0).getModelId());
        }

        return resIds;
    }

    /**
     * This uses the same remote call as getDeviceSupportModelIds but returns the raw codes with no
     * table lookup. Bad arguments give an empty list and a failed call gives null.
     */
    @Override
    public List<String> getDeviceSupportModelCode(String token, Integer deviceStatusId) {
        if (StringUtils.isEmpty(token)
                || deviceStatusId == null) {
            return new ArrayList<>();
        }

        HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> result = deviceAlgoFeignClient
                .getDeviceAlgoSupportList(token, deviceStatusId);
        if (result == null
                || result.getCode() != 0
                || CollectionUtils.isEmpty(result.getData())) {
            return null;
        }
        return result.getData().stream().map(GetDeviceAlgoSupportListVo::getAlgoName).collect(Collectors.toList());
    }

    /**
     * @param token          请求token
     * @param modelId        模板编号
     * @param deviceStatusId 设备编号
     * @return {@Link Boolean}
     * @description 判断是否支持算法
     */
    @Override
    public Boolean isSupportAlgoOrDev(String token, Integer modelId, Integer deviceStatusId) {
        // Any missing argument means not supported.
        if (StringUtils.isEmpty(token)
                || modelId == null
                || deviceStatusId == null) {
            return false;
        }

        // Both the null and the empty result from getDeviceSupportModelIds count as not supported,
        // because CollectionUtils.isEmpty treats null as empty.
        List<Integer> modelIds = getDeviceSupportModelIds(token, deviceStatusId);

        if (CollectionUtils.isEmpty(modelIds)) {
            return false;
        }

        return modelIds.contains(modelId);
    }

    /**
     * @param groupId 企业编号
     * @param algoId  算法编号字符串
     * @return {@Link Boolean}
     * @title isHavePermission
     * @description 判断当前登录人是否有权限使用
     */
    @Override
    public Boolean isHavePermission(Integer groupId, String algoId) {
        // A blank id string or a null group is refused before any query runs.
        if (StringUtils.isEmpty(algoId)
                || groupId == null) {
            return false;
        }

        // The comma-separated goods ids are parsed and de-duplicated, so "3,5,3" becomes [3, 5].
        // Parts are not trimmed, so a part such as " 5" or "x" makes Integer.valueOf throw
        // NumberFormatException.
        List<Integer> ids = Arrays.asList(algoId.split(",")).stream().map(m -> Integer.valueOf(m)).distinct().collect(Collectors.toList());

        // Goods ids are first turned into valid model rows. If none of the goods maps to a model,
        // permission is refused without checking rights.
        LambdaQueryWrapper<AlgoModelInfoDao> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(AlgoModelInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        wrapper.in(AlgoModelInfoDao::getGoodsId, ids);

        List<AlgoModelInfoDao> list = algoModelInfoMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        List<Integer> modelIds = list.stream().map(m -> m.getId()).collect(Collectors.toList());

        // Only rights held by the group, with a valid row status and status 1, count toward
        // permission.
        LambdaQueryWrapper<AlgoRightInfoDao> rightWrapper = new LambdaQueryWrapper<>();
        rightWrapper.eq(AlgoRightInfoDao::getGroupId, groupId);
        rightWrapper.in(AlgoRightInfoDao::getModelId, modelIds);
        rightWrapper.eq(AlgoRightInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        rightWrapper.eq(AlgoRightInfoDao::getStatus, 1);
        List<AlgoRightInfoDao> rightList = algoRightInfoMapper.selectList(rightWrapper);

        // Permission requires an active right for as many distinct models as distinct requested ids.
        if (CollectionUtils.isEmpty(rightList) || ids.size() > rightList.stream().map(AlgoRightInfoDao::getModelId).distinct().count()) {
            // For example, ids [3, 5] with active rights on one distinct model give 2 > 1, so
            // permission is refused.
            return false;
        }

        return true;
    }

    /**
     * @param groupId  企业编号
     * @param algoCode 算法编号字符串
     * @return {@Link Boolean}
     * @title isHaveAlgoCodePermission
     * @description 判断当前登录人是否有权限使用
     */
    @Override
    public Boolean isHaveAlgoCodePermission(Integer groupId, String algoCode) {
        // A blank code string or a null group is refused before querying.
        if (StringUtils.isEmpty(algoCode)
                || groupId == null) {
            return false;
        }

        // Codes are split on commas and de-duplicated but not trimmed, so "a,b,a" becomes ["a",
        // "b"]. Rights are looked up by model code in the right-version table, not through the
        // model table.
        List<String> algoCodeList = Arrays.asList(algoCode.split(",")).stream().distinct().collect(Collectors.toList());

        LambdaQueryWrapper<AlgoRightVersionInfoDao> rightWrapper = new LambdaQueryWrapper<>();
        rightWrapper.eq(AlgoRightVersionInfoDao::getGroupId, groupId);
        rightWrapper.in(AlgoRightVersionInfoDao::getModelCode, algoCodeList);
        rightWrapper.eq(AlgoRightVersionInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        rightWrapper.eq(AlgoRightVersionInfoDao::getStatus, 1);
        List<AlgoRightVersionInfoDao> rightList = algoRightVersionInfoMapper.selectList(rightWrapper);

        // Duplicate right rows for one code count once. For example, codes ["a", "b"] with rights
        // only for "a" give 2 > 1, so permission is refused.
        if (CollectionUtils.isEmpty(rightList) || algoCodeList.size() > rightList.stream().map(AlgoRightVersionInfoDao::getModelCode).distinct().count()) {
            return false;
        }

        return true;
    }

    /**
     * This matches the group variant except that rights are filtered by user id. It also requires
     * the number of distinct right models to equal the number of distinct ids exactly, so having
     * more right models than ids is refused as well.
     */
    @Override
    public Boolean isHavePermission(String userId, String algoId) {
        if (StringUtils.isEmpty(algoId)
                || StringUtils.isEmpty(userId)) {
            return false;
        }

        // Parsing follows the same rules as the group variant: parts are split on commas, not
        // trimmed, and de-duplicated, and a non-numeric part throws NumberFormatException.
        List<Integer> ids = Arrays.asList(algoId.split(",")).stream().map(m -> Integer.valueOf(m)).distinct().collect(Collectors.toList());

        LambdaQueryWrapper<AlgoModelInfoDao> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(AlgoModelInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        wrapper.in(AlgoModelInfoDao::getGoodsId, ids);

        List<AlgoModelInfoDao> list = algoModelInfoMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        List<Integer> modelIds = list.stream().map(m -> m.getId()).collect(Collectors.toList());

        LambdaQueryWrapper<AlgoRightInfoDao> rightWrapper = new LambdaQueryWrapper<>();
        rightWrapper.eq(AlgoRightInfoDao::getUserId, userId);
        rightWrapper.in(AlgoRightInfoDao::getModelId, modelIds);
        rightWrapper.eq(AlgoRightInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        rightWrapper.eq(AlgoRightInfoDao::getStatus, 1);
        List<AlgoRightInfoDao> rightList = algoRightInfoMapper.selectList(rightWrapper);

        if (CollectionUtils.isEmpty(rightList) || ids.size() != rightList.stream().map(AlgoRightInfoDao::getModelId).distinct().count()) {
            return false;
        }

        return true;
    }

    /**
     * @param token   token
     * @param request 请求参数
     * @return {@Link OlucPage<GetGoodsListVo>}
     * @title getGoodsDetailList
     */
    @Override
    public HttpResponseEntity<OlucPage<GetGoodsListVo>> getGoodsDetailList(String token, GetGoodsListBo request) {
        // The category id is resolved from the request's category name within this store. When it
        // cannot be resolved, the method returns success with null data, not an error.
        Integer categoryId = commonUtil.getCategoryId(token, request.getCategoryName(), storeId);
        if (categoryId == null) {
            return HttpResponseEntity.Builder.call()
                    .success(null)
                    .build();
        }

        // The request is changed before the cache key is built, so the key includes the store and
        // category. The caller's request object keeps these values afterwards.
        request.setStoreId(storeId);
        request.setCategoryId(categoryId);

        // The key is an MD5 of a fixed prefix, the store and the whole request serialized as JSON.
        // Requests that differ in any field, such as the page, get separate cache entries.
        String key = commonUtil.toMd5(String.format("oluc_getGoodsList_%s_%s",
                storeId,
                JSONObject.toJSONString(request)));

        // A cache hit returns the response that was already enriched and cached earlier, skipping
        // both the remote call and the local table lookups.
        Object resultObj = redisTemplate.opsForValue().get(key);
        if (resultObj != null) {
            return JSONObject.parseObject(resultObj.toString(),
                    new TypeReference<HttpResponseEntity<OlucPage<GetGoodsListVo>>>() {
                    });
        }

        HttpResponseEntity<OlucPage<GetGoodsListVo>> response = olucClient.getGoodsList(token, request);
        // A null response or null data returns error 1001 and is not cached, so the next call
        // retries the remote service.
        if (response == null || response.getData() == null) {
            return HttpResponseEntity.Builder.call()
                    .error(1001, "查询商品列表失败，请重试")
                    .build();
        }

        // Enrichment runs only for a code-200 response with a positive total and non-empty
        // records. Any other response with data is still cached unchanged below.
        if (response != null
                && response.getData() != null
                && response.getData().getTotal() > 0
                && response.getCode() == 200
                && CollectionUtils.isNotEmpty(response.getData().getRecords())) {
            // All goods ids on the page are resolved in one getModelDetail call that asks for
            // versions. Versions are limited to online, valid rows with a code, newest id first.
            List<Integer> ids = response.getData().getRecords().stream().map(m -> m.getGoodsId()).collect(Collectors.toList());

            /* 查询已上架的最新版本的算法 */
            List<ModelDetailEntity> modelList = getModelDetail(ids, null, null, 1);
            List<ModelDetailEntity> modelBaseInfos;
            ModelDetailEntity modelBaseInfo;
            ModelVersionDetailEntity versionInfo;
            List<AlgoLabelEntity> labels;
            AlgoLabelEntity labelInfo;

            /* 商品渲染版本信息 */
            for (GetGoodsListVo item : response.getData().getRecords()) {

                // Records without a category are left unenriched but stay in the cached response.
                if (item == null || item.getCategoryId() == null) {
                    continue;
                }

                // Any non-empty category name other than the device name is treated as an
                // algorithm listing. An empty name falls through to the device branch.
                if (StringUtils.isNotEmpty(request.getCategoryName())
                        && !request.getCategoryName().equals(CategoryNameEnum.device.getName())) {
                    /* 算法 */

                    AlgoCustomParamsEntity customParams = algoCustomParams(item.getRemarks());
                    item.setScene(customParams.getScene());
                    item.setDays(customParams.getDays());

                    // The goods record is linked to the first model row with the same goods id.
                    // Goods without a model keep only the scene and days taken from their remarks.
                    modelBaseInfos = modelList.stream()
                            .filter(m -> m.getGoodsId().compareTo(item.getGoodsId()) == 0).collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(modelBaseInfos)) {
                        continue;
                    }

                    modelBaseInfo = modelBaseInfos.get(0);

                    item.setDeviceAlgoName(modelBaseInfo.getModelEnglishName());
                    item.setDeviceAlgoType(modelBaseInfo.getModelAlgoType());
                    item.setCheckType(modelBaseInfo.getCheckType());
                    labels = new ArrayList<>();
                    // The comma-separated label string becomes one label object per part, so "a,b"
                    // gives two labels. A blank label gives an empty list, never null.
                    if (StringUtils.isNotEmpty(modelBaseInfo.getLabel())) {
                        for (String info : modelBaseInfo.getLabel().split(",")) {
                            labelInfo = new AlgoLabelEntity();
                            labelInfo.setName(info);
                            labels.add(labelInfo);
                        }
                    }
                    item.setLabels(labels);

                    // 算法的版本信息
                    if (CollectionUtils.isNotEmpty(modelBaseInfo.getVersionList())) {
                        // The first version is the newest online one, because getModelDetail sorts
                        // versions by id in descending order. Its version, dates and address are
                        // shown on the listing.
                        versionInfo = modelBaseInfo.getVersionList().get(0);

                        item.setAlgoVersion(versionInfo.getVersion());
                        item.setReleaseTime(versionInfo.getReleaseTime());
                        item.setAlgoUpdateTime(versionInfo.getUpdateTime());
                        item.setModel(versionInfo.getAddress());
                    } else {
                        // With no online version, the release and update times come from the goods
                        // remarks JSON instead.
                        item.setReleaseTime(customParams.getReleaseTime());
                        item.setAlgoUpdateTime(customParams.getAlgoUpdateTime());
                    }

                } else {
                    /* 设备 */

                    DeviceCustomParamsEntity customParams = deviceCustomParams(item.getRemarks());
                    item.setDeviceType(customParams.getDeviceType());
                    item.setBaseInfo(customParams.getBaseInfo());
                    item.setVideoInfo(customParams.getVideoInfo());
                    item.setNetworkInfo(customParams.getNetworkInfo());
                    item.setSystemInfo(customParams.getSystemInfo());
                    item.setAiInfo(customParams.getAiInfo());
                    item.setApiInfo(customParams.getApiInfo());
                    item.setEnvInfo(customParams.getEnvInfo());
                    item.setPhysicalInfo(customParams.getPhysicalInfo());
                }
            }
        }


        // Successful and partly failed responses alike are cached for one hour under the
        // request-derived key.
        redisTemplate.opsForValue().set(key,
                JSONObject.toJSONString(response),
                Duration.ofSeconds(3600L));
        return response;
    }

    /**
     * @param token   token
     * @param goodsId 商品编号
     * @return {@Link GetGoodsDetailVo}
     * @title getGoodsDetail
     */
    @Override
    public GetGoodsDetailVo getGoodsDetail(String token,
                                           Integer goodsId) {
        // The detail cache key uses only the store and the goods id, so the token plays no part in
        // cache lookups.
        String key = commonUtil.toMd5(String.format("oluc_newGetGoodsDetail_%s_%s",
                storeId,
                goodsId));

        Object resultObj = redisTemplate.opsForValue().get(key);
        if (resultObj != null) {
            return JSONObject.parseObject(resultObj.toString(), GetGoodsDetailVo.class);
        }

        HttpResponseEntity<GetGoodsDetailVo> response = olucClient.getGoodsDetail(token, goodsId);
        // A failed lookup returns an empty detail object. It has no goods id, so it is never
        // cached below.
        if (response == null
                || response.getCode() != 200
                || response.getData() == null) {
            return new GetGoodsDetailVo();
        }
        GetGoodsDetailVo result = response.getData();

        // 处理默认信息
        Integer categoryId = commonUtil.getCategoryId(token, CategoryNameEnum.device.getName(), storeId);
        // If either category id is missing, neither branch runs and isDevice stays unset.
        if (result.getCategoryId() != null && categoryId != null) {
            // 设备相关信息
            if (result.getCategoryId().compareTo(categoryId) == 0) {
                DeviceCustomParamsEntity customParams = deviceCustomParams(result.getRemarks());
                result.setDeviceType(customParams.getDeviceType());
                result.setBaseInfo(customParams.getBaseInfo());
                result.setVideoInfo(customParams.getVideoInfo());
                result.setNetworkInfo(customParams.getNetworkInfo());
                result.setSystemInfo(customParams.getSystemInfo());
                result.setAiInfo(customParams.getAiInfo());
                result.setApiInfo(customParams.getApiInfo());
                result.setEnvInfo(customParams.getEnvInfo());
                result.setPhysicalInfo(customParams.getPhysicalInfo());
                result.setIsDevice(1);
            } else {
                // 算法相关信息
                AlgoCustomParamsEntity customParams = algoCustomParams(result.getRemarks());
                result.setScene(customParams.getScene());
                result.setIsDevice(0);
            }
        }

        // 防止缓存穿透
        if (result.getGoodsId() != null && result.getGoodsId().compareTo(0) > 0) {
            // Only details with a positive goods id are cached for an hour. A goods id of 0 or
            // null is never stored, so lookups for it always reach the remote service.
            redisTemplate.opsForValue().set(key,
                    JSONObject.toJSONString(result),
                    Duration.ofSeconds(3600L));
        }

        return result;
    }

    /**
     * @param token   token
     * @param goodsId 商品编号
     * @return {@Link List<GetSkuListVo>}
     * @title getSkuList
     */
    @Override
    public List<GetSkuListVo> getSkuList(String token,
                                         Integer goodsId) {

        // The SKU cache key combines the store and the goods id. The store id is also sent to the
        // remote call.
        String key = commonUtil.toMd5(String.format("oluc_getSkuList_%s_%s",
                storeId,
                goodsId));

        Object resultObj = redisTemplate.opsForValue().get(key);
        if (resultObj != null) {
            return JSONObject.parseArray(resultObj.toString(), GetSkuListVo.class);
        }

        HttpResponseEntity<List<GetSkuListVo>> result = olucClient.getSkuList(token, goodsId, storeId);
        // Failed or empty remote results return null and are not cached.
        if (result == null || result.getCode() != 200
                || CollectionUtils.isEmpty(result.getData())) {
            return null;
        }

        // Only SKUs with both grounding flags true are kept. Each kept SKU gets its days from the
        // number that commonUtil.getNum extracts from the spec. An empty filtered list is still
        // cached.
        List<GetSkuListVo> list = result.getData().stream()
                .filter(m -> m.getIsGrounding() && m.getEisGrounding())
                .peek(m -> m.setDays(commonUtil.getNum(m.getSpec()))).collect(Collectors.toList());

        redisTemplate.opsForValue().set(key,
                JSONObject.toJSONString(list),
                Duration.ofSeconds(3600L));
        return list;
    }

    /**
     * @param goodsId 商品编号
     * @param modelId 模型编号
     * @return {@Link List<String>}
     * @title getAlgoCodeByOther
     */
    @Override
    public List<String> getAlgoCodeByOther(Integer goodsId, Integer modelId) {
        // Exactly one of the two ids must be given. Giving neither or both returns an empty list.
        if (goodsId == null && modelId == null) {
            return new ArrayList<>();
        }

        if (goodsId != null && modelId != null) {
            return new ArrayList<>();
        }

        // The single id is wrapped as a one-element list and the other side becomes an empty list,
        // so the list overload's exactly-one rule is met.
        return getAlgoCodeByOther(goodsId == null ? new ArrayList<>() : Collections.singletonList(goodsId),
                modelId == null ? new ArrayList<>() : Collections.singletonList(modelId));
    }

    /**
     * @param goodsIds 商品编号列表
     * @param modelIds 模型编号列表
     * @return {@Link List<String>}
     * @title getAlgoCodeByOther
     */
    @Override
    public List<String> getAlgoCodeByOther(List<Integer> goodsIds, List<Integer> modelIds) {
        // Exactly one of the two lists must be non-empty. Giving neither or both returns an empty
        // list.
        if (CollectionUtils.isEmpty(goodsIds) && CollectionUtils.isEmpty(modelIds)) {
            return new ArrayList<>();
        }

        if (CollectionUtils.isNotEmpty(goodsIds) && CollectionUtils.isNotEmpty(modelIds)) {
            return new ArrayList<>();
        }

        List<AlgoModelInfoDao> list = new ArrayList<>();
        // The goods id path keeps only valid model rows. The model id path loads rows by primary
        // key through selectBatchIds, with no row-status filter.
        if (CollectionUtils.isNotEmpty(goodsIds)) {
            goodsIds = goodsIds.stream().distinct().collect(Collectors.toList());
            LambdaQueryWrapper<AlgoModelInfoDao> wrapper = new LambdaQueryWrapper<>();
            wrapper.in(AlgoModelInfoDao::getGoodsId, goodsIds);
            wrapper.eq(AlgoModelInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            list = algoModelInfoMapper.selectList(wrapper);
        } else {
            // 去重
            modelIds = modelIds.stream().distinct().collect(Collectors.toList());
            list = algoModelInfoMapper.selectBatchIds(modelIds);
        }

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }

        // The variable is reused for the resolved model ids, so the version query uses the ids of
        // rows that actually exist.
        modelIds = list.stream().map(m -> m.getId()).collect(Collectors.toList());

        // Only online, valid versions with a non-empty code are included. All of them share the
        // same status, so the sort works as newest id first.
        LambdaQueryWrapper<AlgoVersionInfoDao> versionWrapper = new LambdaQueryWrapper<>();
        versionWrapper.in(AlgoVersionInfoDao::getModelId, modelIds);
        versionWrapper.eq(AlgoVersionInfoDao::getStatus, OnlineStatusEnum.On.getCode());
        versionWrapper.eq(AlgoVersionInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        versionWrapper.ne(AlgoVersionInfoDao::getAlgoCode, "");
        versionWrapper.orderByDesc(AlgoVersionInfoDao::getStatus, AlgoVersionInfoDao::getId);
        List<AlgoVersionInfoDao> versionInfos = algoVersionInfoMapper.selectList(versionWrapper);

        List<String> result = new ArrayList<>();
        List<AlgoVersionInfoDao> itemVersions;
        for (AlgoModelInfoDao modelBaseInfo : list) {
            // With no versions at all, every model is skipped and the result is empty.
            if (CollectionUtils.isEmpty(versionInfos)) {
                continue;
            }

            itemVersions = versionInfos.stream().filter(m -> m.getModelId().compareTo(modelBaseInfo.getId()) == 0).collect(Collectors.toList());
            for (AlgoVersionInfoDao item : itemVersions) {
                // Each stored code passes through commonUtil.getCodeInfo before it is added. The
                // final distinct keeps the first occurrence, so the order is model order, then
                // newest version first.
                result.add(commonUtil.getCodeInfo(item.getAlgoCode()));
            }
        }

        return result.stream().distinct().collect(Collectors.toList());
    }

    /**
     * @param goodsIds     商品编号列表
     * @param modelIds     模型编号列表
     * @param isGetVersion 是否获取版本信息 1:获取版本 0：不获取版本
     * @return {@Link List<ModelDetailEntity>}
     * @title getModelDetail
     */
    @Override
    public List<ModelDetailEntity> getModelDetail(List<Integer> goodsIds,
                                                  List<Integer> modelIds,
                                                  List<String> englishNames,
                                                  Integer isGetVersion) {
        // At least one of goods ids, English names or model ids must be given. When several are
        // given, goods ids win over names, and names win over model ids.
        if (CollectionUtils.isEmpty(goodsIds)
                && CollectionUtils.isEmpty(modelIds)
                && CollectionUtils.isEmpty(englishNames)) {
            return new ArrayList<>();
        }

        List<AlgoModelInfoDao> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(goodsIds)) {
            goodsIds = goodsIds.stream().distinct().collect(Collectors.toList());
            LambdaQueryWrapper<AlgoModelInfoDao> wrapper = new LambdaQueryWrapper<>();
            wrapper.in(AlgoModelInfoDao::getGoodsId, goodsIds);
            wrapper.eq(AlgoModelInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            list = algoModelInfoMapper.selectList(wrapper);
        } else if (CollectionUtils.isNotEmpty(englishNames)) {
            // 去重
            englishNames = englishNames.stream().distinct().collect(Collectors.toList());
            LambdaQueryWrapper<AlgoModelInfoDao> wrapper = new LambdaQueryWrapper<>();
            wrapper.in(AlgoModelInfoDao::getModelEnglishName, englishNames);
            wrapper.eq(AlgoModelInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            list = algoModelInfoMapper.selectList(wrapper);
        } else {
            // 去重
            modelIds = modelIds.stream().distinct().collect(Collectors.toList());
            // The model id path loads rows by primary key with no row-status filter, unlike the
            // goods and name paths.
            list = algoModelInfoMapper.selectBatchIds(modelIds);
        }

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }

        modelIds = list.stream().map(m -> m.getId()).collect(Collectors.toList());

        List<AlgoVersionInfoDao> versionInfos = new ArrayList<>();
        // Versions are loaded only when isGetVersion is exactly 1. Otherwise the result entities
        // have no version list set at all.
        if (isGetVersion != null && isGetVersion.compareTo(1) == 0) {
            LambdaQueryWrapper<AlgoVersionInfoDao> versionWrapper = new LambdaQueryWrapper<>();
            versionWrapper.in(AlgoVersionInfoDao::getModelId, modelIds);
            versionWrapper.eq(AlgoVersionInfoDao::getStatus, OnlineStatusEnum.On.getCode());
            versionWrapper.eq(AlgoVersionInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            versionWrapper.ne(AlgoVersionInfoDao::getAlgoCode, "");
            versionWrapper.orderByDesc(AlgoVersionInfoDao::getStatus, AlgoVersionInfoDao::getId);
            versionInfos = algoVersionInfoMapper.selectList(versionWrapper);
        }

        List<ModelDetailEntity> resultList = new ArrayList<>();
        ModelDetailEntity resultModel = new ModelDetailEntity();
        List<AlgoVersionInfoDao> itemVersions;
        ModelVersionDetailEntity versionModel;
        List<ModelVersionDetailEntity> versionList;
        // Each model row becomes one detail entity in the order the rows were loaded. Device type
        // is always the shared constant.
        for (AlgoModelInfoDao modelBaseInfo : list) {
            resultModel = new ModelDetailEntity();
            resultModel.setId(modelBaseInfo.getId());
            resultModel.setModelName(modelBaseInfo.getModelName());
            resultModel.setModelEnglishName(modelBaseInfo.getModelEnglishName());
            resultModel.setCheckType(modelBaseInfo.getCheckType());
            resultModel.setModelAlgoType(modelBaseInfo.getModelAlgoType());
            resultModel.setLabel(modelBaseInfo.getLabel());
            resultModel.setModelType(modelBaseInfo.getModelType());
            resultModel.setIsGoods(modelBaseInfo.getIsGoods());
            resultModel.setGoodsId(modelBaseInfo.getGoodsId());
            resultModel.setStatus(modelBaseInfo.getStatus());
            resultModel.setRemark(modelBaseInfo.getRemark());
            resultModel.setImg(modelBaseInfo.getIcon());
            resultModel.setBackgroundImg(modelBaseInfo.getBackgroundImg());
            resultModel.setDeviceType(DeviceConstant.deviceType);
            resultModel.setBusinessType(modelBaseInfo.getBusinessType());
            resultModel.setSensitivity(modelBaseInfo.getSensitivity());

            // When versions were loaded, a model with no matching version gets an empty list. When
            // no versions were loaded, the list is left unset.
            if (CollectionUtils.isNotEmpty(versionInfos)) {
                itemVersions = versionInfos.stream().filter(m -> m.getModelId().compareTo(modelBaseInfo.getId()) == 0).collect(Collectors.toList());

                versionList = new ArrayList<>();
                versionModel = new ModelVersionDetailEntity();
                for (AlgoVersionInfoDao item : itemVersions) {
                    versionModel = new ModelVersionDetailEntity();
                    versionModel.setVersionId(item.getId());
                    versionModel.setVersion(item.getVersion());
                    versionModel.setAddress(item.getAddress());
                    versionModel.setReleaseTime(DateUtil.shortFormat(item.getCreateTime()));
                    versionModel.setUpdateTime(DateUtil.shortFormat(item.getUpdateTime()));
                    versionModel.setAlgoCode(item.getAlgoCode());
                    // Comma-separated type strings become integer lists, so "1,3" gives [1, 3] and
                    // a blank string gives an empty list. A non-numeric part throws
                    // NumberFormatException.
                    versionModel.setAlgoConfigTypes(StringUtils.isEmpty(item.getAlgoConfigType())
                            ? new ArrayList<>()
                            : Arrays.stream(item.getAlgoConfigType().split(",")).map(m -> Integer.valueOf(m)).collect(Collectors.toList()));
                    versionModel.setUploadDataTypes(StringUtils.isEmpty(item.getUploadDataType())
                            ? new ArrayList<>()
                            : Arrays.stream(item.getUploadDataType().split(",")).map(m -> Integer.valueOf(m)).collect(Collectors.toList()));

                    versionList.add(versionModel);
                }

                resultModel.setVersionList(versionList);
            }

            resultList.add(resultModel);
        }

        return resultList;
    }

    /**
     * @param codeList 算法编号列表
     * @return {@Link List<ModelDetailEntity>}
     * @title getPaasModelInfoByCode
     */
    @Override
    public Map<String, PaasModelInfoEntity> getPaasModelInfoByCode(List<String> codeList) {
        // An empty code list returns an empty map without querying.
        if (CollectionUtils.isEmpty(codeList)) {
            return new HashMap<>();
        }

        List<GetCodeListEntity> codeInfos = algoVersionInfoMapper.getCodeList(codeList);
        if (CollectionUtils.isEmpty(codeInfos)) {
            return new HashMap<>();
        }

        // Each code must appear only once among the lookup rows, since Collectors.toMap throws
        // IllegalStateException on a duplicate key.
        Map<String, Integer> codeMap = codeInfos.stream().collect(Collectors.toMap(GetCodeListEntity::getAlgoCode, v -> v.getModelId()));

        List<Integer> modelIds = codeInfos.stream().map(GetCodeListEntity::getModelId).collect(Collectors.toList());

        // Models are loaded by primary key with no row-status filter, and are then reduced to a
        // map from id to English name.
        List<AlgoModelInfoDao> list = algoModelInfoMapper.selectBatchIds(modelIds);
        if (CollectionUtils.isEmpty(list)) {
            return new HashMap<>();
        }

        Map<Integer, String> modelMap = list.stream().collect(Collectors.toMap(AlgoModelInfoDao::getId, v -> v.getModelEnglishName()));

        Map<String, PaasModelInfoEntity> result = new HashMap<>();
        PaasModelInfoEntity model = new PaasModelInfoEntity();
        // Codes whose model row was not found are left out of the map rather than mapped to null.
        for (String code : codeMap.keySet()) {
            Integer modelId = codeMap.get(code);

            if (modelMap.isEmpty() || !modelMap.containsKey(modelId)) {
                continue;
            }

            model = new PaasModelInfoEntity();
            model.setId(modelId);
            model.setModelEnglishName(modelMap.get(modelId));

            result.put(code, model);
        }

        return result;
    }

    /**
     * @param queryBatchList 算法编号列表
     * @return {@Link List<ModelDetailEntity>}
     * @title getModelDetailByAlgoCode
     * @description 算法详情
     */
    @Override
    public List<ModelDetailEntity> getModelDetailByAlgoCode(SnapshotAlgoQueryBatch queryBatchList) {

        // An empty query list returns an empty list without calling the AI service.
        if (CollectionUtils.isEmpty(queryBatchList.getList())) {
            return new ArrayList<>();
        }

        // All codes and enterprises go to the AI service in one batch call. An error flag is
        // logged and turned into OpenPaasException, which propagates to callers such as
        // removeAlgoFromDevByCode.
        RealGG<List<AlgoSnapshotDTO>> response = aiOpenClient.getSnapshotListBatch(queryBatchList);
        if (response.getIsError()) {
            logger.error("{}, AI接口调用失败", queryBatchList);
            throw new OpenPaasException("AI接口调用失败");
        }

        if (CollectionUtils.isEmpty(response.getData())) {
            return new ArrayList<>();
        }

        List<AlgoSnapshotDTO> modelData = response.getData();

        // Snapshots are grouped by algorithm code, and each group becomes one detail entity. The
        // grouping map is a hash map, so the output order is not guaranteed.
        Map<String, List<AlgoSnapshotDTO>> algoVersion = modelData.stream()
                .collect(Collectors.groupingBy(AlgoSnapshotDTO::getAlgoCode));


        List<ModelDetailEntity> resultList = new ArrayList<>();
        ModelDetailEntity resultModel;
        ModelVersionDetailEntity versionModel;
        List<ModelVersionDetailEntity> versionList;

        for (Map.Entry<String, List<AlgoSnapshotDTO>> entry : algoVersion.entrySet()) {
            resultModel = new ModelDetailEntity();
            // The first snapshot in each group supplies the base fields. Later snapshots add only
            // versions.
            AlgoSnapshotDTO modelBaseInfo = entry.getValue().get(0);

            resultModel.setId(modelBaseInfo.getId());
            resultModel.setModelName(modelBaseInfo.getName());
            resultModel.setAlgoCode(modelBaseInfo.getAlgoCode());
            resultModel.setModelType(modelBaseInfo.getModelType());
            resultModel.setIsGoods(0);
            resultModel.setRemark(modelBaseInfo.getRemark());
            resultModel.setImg(modelBaseInfo.getIcon());
            resultModel.setBackgroundImg(modelBaseInfo.getPicture());
            resultModel.setDeviceType(DeviceConstant.deviceType);
            // 设置业务类型
            resultModel.setBusinessType(modelBaseInfo.getChannel());

            // 设置灵敏度
            resultModel.setSensitivity(BigDecimal.valueOf(modelBaseInfo.getConfidence().doubleValue()));
            // A device-bound snapshot is given the hardware check type and any other the software
            // one.
            if (modelBaseInfo.getIsDevice()) {
                resultModel.setCheckType(CheckTypeEnum.Hardware.getCode());
            } else {
                resultModel.setCheckType(CheckTypeEnum.Soft.getCode());
            }


            versionList = new ArrayList<>();

            for (AlgoSnapshotDTO item : entry.getValue()) {
                versionModel = new ModelVersionDetailEntity();
                versionModel.setVersion(item.getVersion());
                versionModel.setAddress(item.getUrl());
                versionModel.setReleaseTime(item.getCreateTime());
                versionModel.setAlgoCode(item.getAlgoCode());
                versionModel.setAlgoConfigTypes(StringUtils.isEmpty(item.getConfigTypes())
                        ? new ArrayList<>()
                        : Arrays.stream(item.getConfigTypes().split(",")).map(m -> Integer.valueOf(m)).collect(Collectors.toList()));
                versionModel.setUploadDataTypes(StringUtils.isEmpty(item.getUploadDataTypes())
                        ? new ArrayList<>()
                        : Arrays.stream(item.getUploadDataTypes().split(",")).map(m -> Integer.valueOf(m)).collect(Collectors.toList()));

                versionList.add(versionModel);
            }

            // Versions are sorted by their version string in descending order. The comparison
            // works character by character, so "1.9" sorts ahead of "1.10".
            versionList = versionList.stream().sorted(Comparator.comparing(ModelVersionDetailEntity::getVersion).reversed()).collect(Collectors.toList());
            resultModel.setVersionList(versionList);
            resultList.add(resultModel);
        }

        return resultList;
    }

    /**
     * This grants or revives a model right for a group, or for a user within a group. It needs the
     * model row and at least one valid version, and returns false when either is missing.
     */
    @Override
    public Boolean addAlgoRightInfo(Integer groupId, Integer modelId, String userName, Integer isPersonal, String userId) {
        // 商品
        AlgoModelInfoDao modelInfo = algoModelInfoMapper.selectById(modelId);
        if (modelInfo == null) {
            return false;
        }

        // 获取最新的版本
        LambdaQueryWrapper<AlgoVersionInfoDao> versionWrapper = new LambdaQueryWrapper<>();
        versionWrapper.eq(AlgoVersionInfoDao::getModelId, modelInfo.getId());
        versionWrapper.eq(AlgoVersionInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        versionWrapper.orderByDesc(AlgoVersionInfoDao::getId);
        List<AlgoVersionInfoDao> versionList = algoVersionInfoMapper.selectList(versionWrapper);
        if (CollectionUtils.isEmpty(versionList)) {
            return false;
        }

        LambdaQueryWrapper<AlgoRightInfoDao> wrapper = new LambdaQueryWrapper<>();
        // An isPersonal value of 0 looks up the right by user and group. Any other value looks it
        // up by group alone.
        if (isPersonal == 0) {
            wrapper.eq(AlgoRightInfoDao::getUserId, userId);
            wrapper.eq(AlgoRightInfoDao::getGroupId, groupId);
        } else {
            wrapper.eq(AlgoRightInfoDao::getGroupId, groupId);
        }
        wrapper.eq(AlgoRightInfoDao::getModelId, modelId);
        List<AlgoRightInfoDao> rightList = algoRightInfoMapper.selectList(wrapper);

        int row = 0;
        AlgoRightInfoDao model = new AlgoRightInfoDao();
        // An existing row is reused. If it is already valid, the method returns true at once, with
        // no update and no AI sync. An invalid row is revived through updateById below.
        if (CollectionUtils.isNotEmpty(rightList)) {
            model = rightList.get(0);

            if (model.getRowStatus().compareTo(RowStatusEnum.Valid.getCode()) == 0) {
                return true;
            }
        }


        // 是否在盒智共建标记
        RealGG<EnterpriseGroupEntity> groupResult = deviceClient.getEnterpriseByGroupIdApi(groupId);
        if (groupResult != null
                && groupResult.getCode() == 0
                && groupResult.getData() != null) {
            model.setIsRegistry(groupResult.getData().getIsRegistry());
        }

        // Group-level grants set only the group id. A reused row therefore keeps any user id it
        // already had.
        if (isPersonal == 0) {
            model.setUserId(userId);
            model.setGroupId(groupId);
        } else {
            model.setGroupId(groupId);
        }
        model.setModelId(modelId);
        model.setStatus(1);
        model.setRowStatus(RowStatusEnum.Valid.getCode());
        model.setCreateBy(userName);
        model.setUpdateBy(userName);

        // A row without an id is new and is inserted. A reused row is updated.
        if (model.getId() == null) {
            row = algoRightInfoMapper.insert(model);
        } else {
            row = algoRightInfoMapper.updateById(model);
        }

        if (row <= 0) {
            return false;
        }

        // 商铺业务算法同步为AI侧企业授权
        if (commonUtil.isRightBusinessType(modelInfo.getBusinessType(), BusinessTypeEnum.shop.getCode(), null)) {
            AddServeEnterpriseBo params;
            List<ServeEnterpriseAcEntity> serveEnterpriseAcVOS;
            ServeEnterpriseAcEntity modelEntity;
            for (AlgoVersionInfoDao item : versionList) {
                if (StringUtils.isEmpty(item.getAlgoCode())) {
                    continue;
                }

                // 为企业算法授权
                params = new AddServeEnterpriseBo();
                serveEnterpriseAcVOS = new ArrayList<>();
                modelEntity = new ServeEnterpriseAcEntity();
                modelEntity.setModelIdentifier(commonUtil.getCodeInfo(item.getAlgoCode()));

                serveEnterpriseAcVOS.add(modelEntity);
                params.setEnterpriseId(groupId);
                params.setServeEnterpriseAcVOS(serveEnterpriseAcVOS);
                RealGG<Object> addResponse = algoClient.addServeEnterprise(params);
                if (addResponse == null
                        || addResponse.getCode() != 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * @param groupId  企业编号
     * @param modelIds 模型编号
     * @return {@Link Boolean}
     * @title closeRightRecord
     * @description 是否存在已失效的算法权益
     */
    @Override
    public Boolean closeRightRecord(Integer groupId,
                                    List<Integer> modelIds) {
        // This only reads rows and changes nothing. It returns true when the group holds at least
        // one invalid right row for any of the given models.
        LambdaQueryWrapper<AlgoRightInfoDao> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(AlgoRightInfoDao::getGroupId, groupId);
        wrapper.in(AlgoRightInfoDao::getModelId, modelIds);
        wrapper.eq(AlgoRightInfoDao::getRowStatus, RowStatusEnum.Invalid.getCode());

        List<AlgoRightInfoDao> rightList = algoRightInfoMapper.selectList(wrapper);
        if (CollectionUtils.isNotEmpty(rightList)) {
            return true;
        }

        return false;
    }

    /**
     * @param userId    个人编号
     * @param modelIds 模型编号
     * @return {@Link Boolean}
     */
    @Override
    public Boolean closeUserRightRecord(Integer userId, List<Integer> modelIds) {
        // Works like closeRightRecord, but the invalid right rows are filtered by user id instead
        // of group.
        LambdaQueryWrapper<AlgoRightInfoDao> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(AlgoRightInfoDao::getUserId, userId);
        wrapper.in(AlgoRightInfoDao::getModelId, modelIds);
        wrapper.eq(AlgoRightInfoDao::getRowStatus, RowStatusEnum.Invalid.getCode());

        List<AlgoRightInfoDao> rightList = algoRightInfoMapper.selectList(wrapper);
        if (CollectionUtils.isNotEmpty(rightList)) {
            return true;
        }

        return false;
    }

    /**
     * @param token      请求token
     * @param categoryId 分类编号
     * @return {@Link Boolean}
     * @title isAlgoOrder
     * @description 是否算法商品
     */
    @Override
    public Boolean isAlgoOrder(String token, Integer categoryId) {
        // A null category is never an algorithm.
        if (categoryId == null) {
            return false;
        }

        // Every category other than the store's device category counts as an algorithm. If the
        // device category cannot be resolved, the answer is false.
        Integer devCategoryId = commonUtil.getCategoryId(token, CategoryNameEnum.device.getName(), storeId);
        if (devCategoryId != null
                && categoryId.compareTo(devCategoryId) != 0) {
            return true;
        }

        return false;
    }

    /**
     * @param relationInfo  绑定数据
     * @param operationType 操作类型
     * @param userInfo      用户信息
     * @title insertUpgradeRecord
     * @description 插入升级日志
     */
    @Override
    public void insertUpgradeRecord(List<DeviceAlgoRelationInfoDao> relationInfo,
                                    Integer operationType,
                                    TeldatroUserInfoEntity userInfo) {
        // An empty binding list writes nothing.
        if (CollectionUtils.isEmpty(relationInfo)) {
            return;
        }

        List<UpgradeRecordDao> recordList = new ArrayList<>();
        UpgradeRecordDao recordModel = new UpgradeRecordDao();
        for (DeviceAlgoRelationInfoDao item : relationInfo) {
            recordModel = new UpgradeRecordDao();
            // Each record points at its binding row through serviceId and starts with status 1. A
            // missing phone is stored as an empty string.
            recordModel.setServiceId(item.getId());
            recordModel.setGroupId(item.getGroupId());
            recordModel.setDeviceId(item.getDeviceId());
            recordModel.setMac(item.getMac());
            recordModel.setOperationType(operationType);
            recordModel.setStatus(1);
            recordModel.setPhone(userInfo.getMobilePhone() == null ? "" : userInfo.getMobilePhone());
            recordModel.setCreateBy(userInfo.getUserName());
            recordModel.setUpdateBy(userInfo.getUserName());

            recordList.add(recordModel);
        }

        if (CollectionUtils.isNotEmpty(recordList)) {
            // All records are written in one batch insert.
            upgradeRecordMapper.insertBatch(recordList);
        }
    }

    /**
     * @param param      绑定参数
     * @param timerList  执行时间段
     * @param warningConf 阈值
     * @return {@Link Response}
     * @title addAlgoTask
     * @description 添加算法视频流任务
     */
    @Override
    public Response addAlgoTask(DeviceAlgoRelationInfoDao param, List<TimerListEntity> timerList, Integer warningConf, Integer uploadType, Integer businessType) {
        // Without a binding or a device id, the method fails with error 1003 before any remote
        // call.
        if (param == null || param.getDeviceId() == null) {
            return Response.Builder.call()
                    .error(1003, MessageUtils.getMessage("code_lack_model_id_sure"), MessageUtils.getMessage("code_fail"))
                    .build();
        }

        // Soft algorithms, the excluded device type and non-shop business types all return success
        // without creating an AI task, so callers cannot tell a skip from a real creation.
        if (param.getAlgoType().compareTo(AlgoTypeEnum.Soft.getCode()) == 0) {
            return Response.Builder.call()
                    .success(MessageUtils.getMessage("code_success"))
                    .build();
        }

        if (param.getDeviceType().equals("Dolphin1-A")) {
            return Response.Builder.call()
                    .success(MessageUtils.getMessage("code_success"))
                    .build();
        }

        // With no business type given, the shop check uses the binding's model id. Otherwise it
        // uses the given type.
        if (businessType == null) {
            if (!commonUtil.isRightBusinessType(null, BusinessTypeEnum.shop.getCode(), param.getModelId())) {
                return Response.Builder.call()
                        .success(MessageUtils.getMessage("code_success"))
                        .build();
            }
        } else {
            if (!commonUtil.isRightBusinessType(businessType, BusinessTypeEnum.shop.getCode(), null)) {
                return Response.Builder.call()
                        .success(MessageUtils.getMessage("code_success"))
                        .build();
            }
        }

        // A missing or empty timer list is replaced by one default window from 08:00:00 to
        // 20:00:00. A missing warning threshold defaults to 5.
        if (CollectionUtils.isEmpty(timerList)) {
            timerList = new ArrayList<>();
            TimerListEntity timerModel = new TimerListEntity();
            timerModel.setStarTime("08:00:00");
            timerModel.setEndTime("20:00:00");
            timerList.add(timerModel);
        }


        // 调用AI模块添加视频流任务
        AddAlgoTaskBo aiParams = new AddAlgoTaskBo();
        aiParams.setTimerList(timerList);
        aiParams.setWarningConf(warningConf == null ? 5 : warningConf);


        // The device status is looked up without a token. The AI task uses the id from that status
        // record, not the binding's device id, and a missing record fails with error 1010.
        HttpResponseEntity<GetDeviceStatusPaasOpenVoByIdDTO> macResponse =
                deviceAlgoFeignClient.getDeviceStatusPaasOpenVoById(null, param.getDeviceId());
        if (macResponse == null
                || macResponse.getData() == null
                || macResponse.getData().getId() == null) {

            return Response.Builder.call()
                    .error(1010, MessageUtils.getMessage("code_get_device_video_fail"), MessageUtils.getMessage("code_fail"))
                    .build();
        }

        aiParams.setEnterpriseId(param.getGroupId());
        aiParams.setDepId(param.getDepId());
        aiParams.setDeviceId(macResponse.getData().getId());
        // The binding's algorithm code is sent to the AI task unchanged. The removal paths pass
        // their codes through getCodeInfo first.
        aiParams.setModelIdentifier(param.getAlgoCode());
        aiParams.setUploadType(uploadType);

        // Any null or non-zero AI result fails with error 1009.
        RealGG result = algoClient.addAlgoTask(aiParams);
        if (result == null
                || result.getCode() != 0) {
            return Response.Builder.call()
                    .error(1009, MessageUtils.getMessage("code_create_ai_algo_fail"), MessageUtils.getMessage("code_fail"))
                    .build();
        }

        return Response.Builder.call()
                .success(MessageUtils.getMessage("code_success"))
                .build();
    }

    /**
     * @param devId    设备编号
     * @param algoId   算法主键编号
     * @param userInfo 用户信息
     * @param sendSev  是否下发服务 1:下发 0:不下发
     * @return {@Link Boolean}
     * @title removeAlgoFromDev
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean removeAlgoFromDev(Integer devId,
                                     Integer algoId,
                                     TeldatroUserInfoEntity userInfo,
                                     Integer sendSev) {
        // A device id of 0 is rejected, because 0 is the unbound marker that this method writes
        // into reset rows.
        if (devId == null || devId == 0) {
            return false;
        }

        /* 处理已绑定活动的算法信息 */
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> devWrapper = new LambdaQueryWrapper<>();
        devWrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, devId);
        if (algoId != null) {
            devWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoId, algoId);
        }
        List<DeviceAlgoRelationInfoDao> devRelationInfoList = deviceAlgoRelationInfoMapper.selectList(devWrapper);


        // A device with nothing bound counts as already removed.
        if (CollectionUtils.isEmpty(devRelationInfoList)) {
            return true;
        }

        /* 下发服务代码块 start */

        SetAlgoAlgoActivBo params = new SetAlgoAlgoActivBo();
        params.setDeviceStatusId(devId);
        List<DeviceAlgoConfigEntity> configList = new ArrayList<>();
        DeviceAlgoConfigEntity configModel = new DeviceAlgoConfigEntity();

        AlgoModelInfoDao algoModel;
        AlgoVersionInfoDao versionInfo;

        for (int index = 0; index < devRelationInfoList.size(); index++) {
            DeviceAlgoRelationInfoDao item = devRelationInfoList.get(index);

            /* 获取算法信息 */
            algoModel = algoModelInfoMapper.selectById(item.getModelId());
            if (algoModel == null) {
                return false;
            }

            // 定制算法时直接删除绑定关系
            if (commonUtil.isRightBusinessType(algoModel.getBusinessType(), BusinessTypeEnum.bird.getCode(), null)) {
                item.setRowStatus(RowStatusEnum.Invalid.getCode());
            }

            // Non-hardware algorithms and the excluded device type only have their device fields
            // reset. They get no device config and no AI task removal.
            if (item.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) != 0
                    || item.getDeviceType().equals("Dolphin1-A")) {
                // 算法服务解绑后当前绑定的无效编号修改为0
                item.setDeviceId(0);
                item.setDeviceName("");
                item.setMac("");
                item.setImg("");
                item.setDType(0);
                item.setDepId(0);
                item.setDepName("");
                item.setDeviceType("");
                item.setAlgoVersion("");
                item.setVersionId(0);
                item.setUpdateBy(userInfo == null || StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
                item.setUpdateTime(new Date());
                devRelationInfoList.set(index, item);
                continue;
            }

            // 仅商铺业务算法需要下发及删除视频流任务
            if (!commonUtil.isRightBusinessType(algoModel.getBusinessType(), BusinessTypeEnum.shop.getCode(), null)) {
                // 算法服务解绑后当前绑定的无效编号修改为0
                item.setDeviceId(0);
                item.setDeviceName("");
                item.setMac("");
                item.setImg("");
                item.setDType(0);
                item.setDepId(0);
                item.setDepName("");
                item.setDeviceType("");
                item.setAlgoVersion("");
                item.setVersionId(0);
                item.setUpdateBy(userInfo == null || StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
                item.setUpdateTime(new Date());
                devRelationInfoList.set(index, item);
                continue;
            }

            /* 获取算法版本 */
            versionInfo = algoVersionInfoMapper.selectById(item.getVersionId());
            if (versionInfo == null) {
                // 算法服务解绑后当前绑定的无效编号修改为0
                item.setDeviceId(0);
                item.setDeviceName("");
                item.setMac("");
                item.setImg("");
                item.setDType(0);
                item.setDepId(0);
                item.setDepName("");
                item.setDeviceType("");
                item.setAlgoVersion("");
                item.setVersionId(0);
                item.setUpdateBy(userInfo == null || StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
                item.setUpdateTime(new Date());
                devRelationInfoList.set(index, item);
                continue;
            }

            configModel = new DeviceAlgoConfigEntity();
            configModel.setAlgoName(commonUtil.getCodeInfo(versionInfo.getAlgoCode()));
            configModel.setModelVersion(versionInfo.getVersion());
            configModel.setModelDownloadUrl(versionInfo.getAddress());
            // An expiry one day in the past deactivates the algorithm on the device. For example,
            // now at 1,700,000,000 s gives 1,699,913,600.
            Long usefulLife = Math.abs(new Date().getTime()) / 1000 - 86400L;
            configModel.setUsefulLife(usefulLife);
            configList.add(configModel);

            // 查看设备和企业门店编号，然后删除ai视频流任务
            HttpResponseEntity<GetDeviceStatusPaasOpenVoByIdDTO> macResponse = deviceAlgoFeignClient.getDeviceStatusPaasOpenVoById(null, devId);
            if (macResponse == null || macResponse.getData() == null || macResponse.getData().getId() == null){
                return false;
            }
            // The AI task is deleted by the translated code and the device's status id. The row is
            // reset whatever that call returns.
            algoClient.delAlgoTask(commonUtil.getCodeInfo(versionInfo.getAlgoCode()), macResponse.getData().getId());

            // 算法服务解绑后当前绑定的无效编号修改为0
            item.setDeviceId(0);
            item.setDeviceName("");
            item.setMac("");
            item.setImg("");
            item.setDType(0);
            item.setDepId(0);
            item.setDepName("");
            item.setDeviceType("");
            item.setAlgoVersion("");
            item.setVersionId(0);
            item.setUpdateBy(userInfo == null || StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
            item.setUpdateTime(new Date());
            devRelationInfoList.set(index, item);
        }

        // The expired configs go to the device asynchronously only when sendSev is 1 and at least
        // one config was built. The upsert after this block writes back every reset row in one
        // call.
        if (sendSev != null && sendSev.compareTo(1) == 0 && CollectionUtils.isNotEmpty(configList)) {
            params.setConfigList(configList);
            deviceClientService.asyncSetAlgoAlgoActive(params, true);
        }

        /* 下发服务代码块 end */

        deviceAlgoRelationInfoMapper.upsert(devRelationInfoList);

        // True means the bindings were saved. It does not mean the device accepted the config.
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean removeAlgoFromDevByCode(Integer devId,
                                           String algoCode,
                                           TeldatroUserInfoEntity userInfo,
                                           Integer sendSev) {
        // A device id of 0 is rejected, because 0 is the unbound marker written into reset rows.
        if (devId == null || devId == 0) {
            return false;
        }

        /* 处理已绑定活动的算法信息 */
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> devWrapper = new LambdaQueryWrapper<>();
        devWrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, devId);
        if (StringUtils.isNotEmpty(algoCode)) {
            devWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoCode, algoCode);
        }
        List<DeviceAlgoRelationInfoDao> devRelationInfoList = deviceAlgoRelationInfoMapper.selectList(devWrapper);

        if (CollectionUtils.isEmpty(devRelationInfoList)) {
            return true;
        }

        /* 下发服务代码块 start */

        SetAlgoAlgoActivBo params = new SetAlgoAlgoActivBo();
        params.setDeviceStatusId(devId);
        List<DeviceAlgoConfigEntity> configList = new ArrayList<>();
        DeviceAlgoConfigEntity configModel = new DeviceAlgoConfigEntity();

        List<ModelDetailEntity> modelRes;
        SnapshotAlgoQueryBatch queryBatchList = new SnapshotAlgoQueryBatch();
        List<SnapshotAlgoQuery> algoQueryList = new ArrayList<>();
        // One snapshot query is built per binding, carrying its group as the enterprise id when
        // present. All of them are sent in a single batch.
        for (DeviceAlgoRelationInfoDao deviceAlgoRelationInfoDao : devRelationInfoList) {

            // 获取模型详情
            SnapshotAlgoQuery query = new SnapshotAlgoQuery();
            if (deviceAlgoRelationInfoDao.getGroupId() != null) {
                query.setEnterpriseId(deviceAlgoRelationInfoDao.getGroupId().longValue());
            }

            query.setAlgoCode(deviceAlgoRelationInfoDao.getAlgoCode());
            algoQueryList.add(query);
        }
        queryBatchList.setList(algoQueryList);
        // 获取模型详情
        modelRes = getModelDetailByAlgoCode(queryBatchList);

        // Snapshots were grouped by code, so each code appears once and toMap cannot hit a
        // duplicate key.
        Map<String, ModelDetailEntity> modelInfoMap = modelRes.stream().collect(Collectors.toMap(ModelDetailEntity::getAlgoCode, item -> item));


        for (DeviceAlgoRelationInfoDao item : devRelationInfoList) {

            // A binding whose code came back with no snapshot aborts with false before anything is
            // saved or sent.
            if (!modelInfoMap.containsKey(item.getAlgoCode())) {
                return false;
            }

            /* 获取算法信息 */
            ModelDetailEntity algoModel = modelInfoMap.get(item.getAlgoCode());

            // 定制算法时直接删除绑定关系
            if (commonUtil.isRightBusinessType(algoModel.getBusinessType(), BusinessTypeEnum.bird.getCode(), null)) {
                item.setRowStatus(RowStatusEnum.Invalid.getCode());
            }

            // Only shop algorithms on hardware, outside the excluded device type, get an expired
            // device config and an AI task removal. All other bindings are just reset.
            if (item.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) == 0
                    && !item.getDeviceType().equals("Dolphin1-A")
                    && commonUtil.isRightBusinessType(algoModel.getBusinessType(), BusinessTypeEnum.shop.getCode(), null)) {

                // The binding's version is matched exactly against the snapshot versions. With no
                // match, no config or message is produced, but the binding is still reset.
                List<ModelVersionDetailEntity> versionDetailEntity = algoModel.getVersionList()
                        .stream().filter(m -> m.getVersion().equals(item.getAlgoVersion())).collect(Collectors.toList());

                if (!versionDetailEntity.isEmpty()) {
                    ModelVersionDetailEntity entity = versionDetailEntity.get(0);
                    configModel = new DeviceAlgoConfigEntity();
                    configModel.setAlgoName(commonUtil.getCodeInfo(entity.getAlgoCode()));
                    configModel.setModelVersion(entity.getVersion());
                    configModel.setModelDownloadUrl(entity.getAddress());
                    // The expiry is set one day in the past, as in removeAlgoFromDev, so the
                    // device treats the algorithm as expired.
                    Long usefulLife = Math.abs(new Date().getTime()) / 1000 - 86400L;
                    configModel.setUsefulLife(usefulLife);
                    configList.add(configModel);

                    // 查看设备和企业门店编号，然后删除ai视频流任务
                    HttpResponseEntity<GetDeviceStatusPaasOpenVoByIdDTO> macResponse = deviceAlgoFeignClient.getDeviceStatusPaasOpenVoById(null, devId);
                    if (macResponse == null || macResponse.getData() == null || macResponse.getData().getId() == null) {
                        return false;
                    }

                    // Instead of calling the AI client directly, this path publishes a JSON
                    // message with the translated code, device status id and channel to the
                    // configured topic. The send is not awaited.
                    PaasDeviceTaskVO paasDeviceTaskVO = new PaasDeviceTaskVO();
                    paasDeviceTaskVO.setAlgoCode(commonUtil.getCodeInfo(entity.getAlgoCode()));
                    paasDeviceTaskVO.setDeviceId(macResponse.getData().getId());
                    paasDeviceTaskVO.setChannel(algoModel.getBusinessType());

                    commonKafkaTemplate.send(aiTopic, JSON.toJSONString(paasDeviceTaskVO));
                }
            }

            // Every processed binding ends up unbound: device id 0, empty strings and version id
            // 0, stamped with the operator name or an empty string.
            item.setDeviceId(0);
            item.setDeviceName("");
            item.setMac("");
            item.setImg("");
            item.setDType(0);
            item.setDepId(0);
            item.setDepName("");
            item.setDeviceType("");
            item.setAlgoVersion("");
            item.setVersionId(0);
            item.setUpdateBy(userInfo == null || StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
            item.setUpdateTime(new Date());
        }

        // Configs are pushed only when sendSev is 1 and at least one was built. All bindings are
        // then saved by the upsert that follows.
        if (sendSev != null && sendSev.compareTo(1) == 0 && CollectionUtils.isNotEmpty(configList)) {
            params.setConfigList(configList);
            deviceClientService.asyncSetAlgoAlgoActive(params, true);
        }

        /* 下发服务代码块 end */

        deviceAlgoRelationInfoMapper.upsert(devRelationInfoList);

        return true;
    }

    /**
     * @param remark 备注信息
     * @return {@Link AlgoCustomParamsEntity}
     * @title algoCustomParams
     * @description 反序列化商品自定义参数
     */
    @Deprecated
    private AlgoCustomParamsEntity algoCustomParams(String remark) {
        // The default result has an empty label list. A blank remark or a parse exception returns
        // it, and the exception is logged.
        AlgoCustomParamsEntity result = new AlgoCustomParamsEntity();
        result.setLabels(new ArrayList<>());
        try {
            if (StringUtils.isNotEmpty(remark)) {
                result = JSONObject.parseObject(remark, AlgoCustomParamsEntity.class);

                // A parsed result missing its labels gets an empty list, so callers never see null
                // labels.
                if (CollectionUtils.isEmpty(result.getLabels())) {
                    result.setLabels(new ArrayList<>());
                }
            }
        } catch (Exception ex) {
            logger.error(String.format("反序列化万集后台算法商品自定义参数失败。请求参数：%s；错误信息：%s；栈信息：%s",
                    remark,
                    ex.getMessage(),
                    JSONObject.toJSONString(ex.getStackTrace())));
        }

        return result;
    }

    /**
     * @param remark 备注信息
     * @return {@Link DeviceCustomParamsEntity}
     * @title deviceCustomParams
     * @description 反序列化商品自定义参数
     */
    @Deprecated
    private DeviceCustomParamsEntity deviceCustomParams(String remark) {
        // A blank remark or a parse failure returns an empty entity, so callers can read its
        // fields without a null check.
        DeviceCustomParamsEntity result = new DeviceCustomParamsEntity();
        try {
            if (StringUtils.isNotEmpty(remark)) {
                result = JSONObject.parseObject(remark, DeviceCustomParamsEntity.class);
            }
        } catch (Exception ex) {
            logger.error(String.format("反序列化万集后台设备商品自定义参数失败。请求参数：%s；错误信息：%s；栈信息：%s",
                    remark,
                    ex.getMessage(),
                    JSONObject.toJSONString(ex.getStackTrace())));
        }

        return result;
    }

    /**
     * @param userInfo 用户信息
     * @param userOrder 用户算法订单
     * @param modelId  模型编号
     * @return {@Link DeviceAlgoRelationInfoDao}
     * @title getDeviceAlgoRelationInfoDao
     */
    @Override
    public DeviceAlgoRelationInfoDao getDeviceAlgoRelationInfoDao(TeldatroUserInfoEntity userInfo,
                                                                  UserAlgoDao userOrder,
                                                                  Integer modelId,
                                                                  Integer businessType,
                                                                  Integer rowStatus) {
        // Without a user, no binding can be built.
        if (userInfo == null) {
            return null;
        }

        // 未传入订单且为定制算法时，查询未过期的有效订单
        if (userOrder == null && commonUtil.isRightBusinessType(businessType, BusinessTypeEnum.bird.getCode(), null)) {
            LambdaQueryWrapper<UserAlgoDao> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(UserAlgoDao::getGroupId, userInfo.getGroupId());
            wrapper.eq(UserAlgoDao::getModelId, modelId);
            wrapper.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            wrapper.ge(UserAlgoDao::getExpire, DateUtil.shortFormat(new Date()));
            wrapper.orderByDesc(UserAlgoDao::getId);
            wrapper.last(" limit 1 ");

            userOrder = userAlgoMapper.selectOne(wrapper);
        }

        // No order, whether passed in or found, means no binding.
        if (userOrder == null) {
            return null;
        }

        // The binding is built in memory as unbound (device id 0, empty strings, version 0) and is
        // not saved here. Order fields are copied so the binding can be tied to a device later.
        DeviceAlgoRelationInfoDao bindModel = new DeviceAlgoRelationInfoDao();
        bindModel.setAlgoId(userOrder.getAlgoId());
        bindModel.setAlgoType(userOrder.getAlgoType());
        bindModel.setGroupId(userOrder.getGroupId());
        bindModel.setOrderId(userOrder.getOrderId());
        bindModel.setOrderType(userOrder.getOrderType());
        bindModel.setDeviceId(0);
        bindModel.setIsPersonal(userOrder.getIsPersonal());
        bindModel.setUserId(userOrder.getUserId());
        bindModel.setDeviceName("");
        bindModel.setMac("");
        bindModel.setImg("");
        bindModel.setDType(0);
        bindModel.setDepId(0);
        bindModel.setDepName("");
        bindModel.setDeviceType("");
        bindModel.setAlgoVersion("");
        bindModel.setVersionId(0);
        // The start time is the order's creation time only when the order has an expiry. Otherwise
        // both start and expiry stay null. A null model id becomes 0.
        bindModel.setStartTime(userOrder.getExpire() == null ? null : userOrder.getCreateTime());
        bindModel.setExpire(userOrder.getExpire() == null ? null : userOrder.getExpire());
        bindModel.setRowStatus(rowStatus);
        bindModel.setCreateBy(userInfo.getUserName());
        bindModel.setUpdateBy(userInfo.getUserName());
        bindModel.setModelId(userOrder.getModelId() == null ? 0 : userOrder.getModelId());
        bindModel.setRightFrom(userOrder.getRightFrom());
        bindModel.setSkuId(userOrder.getSkuId());

        return bindModel;
    }

    @Override
    public DeviceAlgoRelationInfoDao getDeviceAlgoCodeRelationInfoDao(TeldatroUserInfoEntity userInfo, UserAlgoDao userOrder, String algoCode, Integer businessType, Integer rowStatus) {
        // Same as getDeviceAlgoRelationInfoDao, but the order lookup filters by algorithm code
        // instead of model id, and the code is copied onto the binding.
        if (userInfo == null) {
            return null;
        }

        // 未传入订单且为定制算法时，查询未过期的有效订单
        if (userOrder == null && commonUtil.isRightBusinessType(businessType, BusinessTypeEnum.bird.getCode(), null)) {
            LambdaQueryWrapper<UserAlgoDao> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(UserAlgoDao::getGroupId, userInfo.getGroupId());
            wrapper.eq(UserAlgoDao::getAlgoCode, algoCode);
            wrapper.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            wrapper.ge(UserAlgoDao::getExpire, DateUtil.shortFormat(new Date()));
            wrapper.orderByDesc(UserAlgoDao::getId);
            wrapper.last(" limit 1 ");

            userOrder = userAlgoMapper.selectOne(wrapper);
        }

        if (userOrder == null) {
            return null;
        }

        DeviceAlgoRelationInfoDao bindModel = new DeviceAlgoRelationInfoDao();
        bindModel.setAlgoId(userOrder.getAlgoId());
        bindModel.setAlgoType(userOrder.getAlgoType());
        bindModel.setGroupId(userOrder.getGroupId());
        bindModel.setOrderId(userOrder.getOrderId());
        bindModel.setOrderType(userOrder.getOrderType());
        bindModel.setDeviceId(0);
        bindModel.setIsPersonal(userOrder.getIsPersonal());
        bindModel.setUserId(userOrder.getUserId());
        bindModel.setDeviceName("");
        bindModel.setAlgoCode(userOrder.getAlgoCode());
        bindModel.setMac("");
        bindModel.setImg("");
        bindModel.setDType(0);
        bindModel.setDepId(0);
        bindModel.setDepName("");
        bindModel.setDeviceType("");
        bindModel.setAlgoVersion("");
        bindModel.setVersionId(0);
        bindModel.setStartTime(userOrder.getExpire() == null ? null : userOrder.getCreateTime());
        bindModel.setExpire(userOrder.getExpire() == null ? null : userOrder.getExpire());
        bindModel.setRowStatus(rowStatus);
        bindModel.setCreateBy(userInfo.getUserName());
        bindModel.setUpdateBy(userInfo.getUserName());
        bindModel.setModelId(userOrder.getModelId() == null ? 0 : userOrder.getModelId());
        bindModel.setRightFrom(userOrder.getRightFrom());
        bindModel.setSkuId(userOrder.getSkuId());

        return bindModel;
    }


    // endregion


    // region DMS

    @Override
    public Response<List<AlgoAlgoActiveModel>> setAlgoAlgoActive(String token, List<SetAlgoAlgoActivBo> request) {
        // An empty request list fails with error 101.
        if (CollectionUtils.isEmpty(request)) {
            return Response.Builder.call()
                    .error(101, "缺少激活信息")
                    .build();
        }

        List<AlgoAlgoActiveModel> activeList = new ArrayList<>();
        AlgoAlgoActiveModel info = new AlgoAlgoActiveModel();

        // Each device is handled by the single-device overload, in order, with its sleeps and
        // polling, so this loop can block for minutes.
        for (SetAlgoAlgoActivBo item : request) {
            Response<List<AlgoCodeModel>> res = setAlgoAlgoActive(token, item);
            // Successful results (code 0) are skipped. Failures that list codes have those codes
            // gathered, tagged with the device id.
            if (res == null
                    || res.getCode() == 0
                    || CollectionUtils.isEmpty(res.getData())) {
                continue;
            }

            for (AlgoCodeModel code : res.getData()) {
                info = new AlgoAlgoActiveModel();
                info.setDeviceStatusId(item.getDeviceStatusId());
                info.setModelName(code.getModelName());
                info.setAlgoCode(code.getAlgoCode());

                activeList.add(info);
            }
        }

        // Any gathered failure turns the whole result into error 102 with the list. Otherwise the
        // result is plain success.
        if (CollectionUtils.isNotEmpty(activeList)) {
            return Response.Builder.call()
                    .error(102, "部分算法激活失败", activeList)
                    .build();
        }

        return Response.Builder.call()
                .success()
                .build();
    }

    /**
     * @param token   token
     * @param request 请求参数
     * @return {@Link Response<List<AlgoCodeModel>>}
     * @title setAlgoAlgoActive
     */
    @Override
    public Response<List<AlgoCodeModel>> setAlgoAlgoActive(String token, SetAlgoAlgoActivBo request) {
        // Without config entries there is nothing to activate, so the method fails with error 101.
        if (request == null || CollectionUtils.isEmpty(request.getConfigList())) {
            return Response.Builder.call()
                    .error(101, "缺少激活信息")
                    .build();
        }

        List<AlgoCodeModel> codeList = new ArrayList<>();
        AlgoCodeModel model = new AlgoCodeModel();
        for (DeviceAlgoConfigEntity item : request.getConfigList()) {
            // 有效期延长一天减一秒
            Long seconds = item.getUsefulLife() + 86400L - 1;
            item.setUsefulLife(seconds);

            model = new AlgoCodeModel();
            model.setAlgoCode(item.getAlgoName());
            model.setModelId(item.getModelId());
            model.setModelName(item.getModelName());
            codeList.add(model);
        }

        // The configs go to the device service with the flag set to false, while the removal paths
        // pass true.
        Response response = deviceClientService.asyncSetAlgoAlgoActive(request, false);
        // A null reply reports every requested code as failed.
        if (response == null) {
            return Response.Builder.call().error(102, "部分算法激活失败", codeList).build();
        }
        // A non-zero reply is returned unchanged except that its data is replaced with the
        // requested codes.
        if (response.getCode() != 0) {
            response.setData(codeList);
            return response;
        }

        // Activation is checked only when a token is present and the device type is one of the two
        // listed types. For any other device, the push alone counts as success.
        if (StringUtils.isNotEmpty(token)
                && StringUtils.isNotEmpty(request.getDeviceType())
                && (request.getDeviceType().equals("A1")
                || request.getDeviceType().equals("A1-W"))) {

            List<GetDeviceAlgoSupportListVo> list = new ArrayList<>();

            // 重新查看激活信息
            for (int num = 1; num <= 6; num++) {
                try {
                    TimeUnit.SECONDS.sleep(5);
                    list = new ArrayList<>();
                    HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> algoSupportResult = deviceAlgoFeignClient
                            .getDeviceAlgoSupportList(token, request.getDeviceStatusId());

                    // A failed or empty support list waits the extra 15 s and retries.
                    if (algoSupportResult == null
                            || algoSupportResult.getCode() != 0
                            || CollectionUtils.isEmpty(algoSupportResult.getData())) {
                        TimeUnit.SECONDS.sleep(15);
                        continue;
                    }

                    List<String> finalCodeList = codeList.stream().map(m -> m.getAlgoCode()).collect(Collectors.toList());

                    // Only requested codes reported with activateFlag 1 count. Polling stops once
                    // their number equals the number of requested codes.
                    list = algoSupportResult.getData()
                            .stream()
                            .filter(m -> finalCodeList.contains(m.getAlgoName()) && m.getActivateFlag() == 1)
                            .collect(Collectors.toList());

                    if (CollectionUtils.isNotEmpty(list)
                            && list.size() == codeList.size()) {
                        break;
                    } else {
                        TimeUnit.SECONDS.sleep(15);
                    }

                } catch (Exception ex) {
                    // Exceptions, including an interrupted sleep, are logged and polling moves on
                    // to the next attempt.
                    logger.error(String.format("获取激活信息失败。请求参数：%s；错误信息：%s；栈信息：%s",
                            JSONObject.toJSONString(request),
                            ex.getMessage(),
                            JSONObject.toJSONString(ex.getStackTrace())));
                }
            }

            // The matches from the last attempt decide the outcome. With no matches, every
            // requested code counts as not activated.
            List<String> activeCodeList = CollectionUtils.isEmpty(list)
                    ? new ArrayList<>()
                    : list.stream().map(m -> m.getAlgoName()).collect(Collectors.toList());

            // 得到未激活的算法信息
            codeList = CollectionUtils.isEmpty(activeCodeList)
                    ? codeList
                    : codeList.stream()
                    .filter(m -> !activeCodeList.contains(m.getAlgoCode()))
                    .collect(Collectors.toList());
        } else {
            codeList = new ArrayList<>();
        }

        if (CollectionUtils.isNotEmpty(codeList)) {
            return Response.Builder.call()
                    .error(102, "部分算法激活失败", codeList)
                    .build();
        }

        return Response.Builder.call()
                .success()
                .build();
    }

    /**
     * 获取权益的最新版本
     */
    @Override
    public String getNewVersionByRight(Integer groupId, String algoCode) {
        // Looks up the group's right-version row for the code through the mapper and returns its
        // version. An empty string means there is no such right.
        AlgoRightVersionInfoDao algoRightVersionInfoDao = algoRightVersionInfoMapper.getNewVersion(algoCode, groupId);
        if (algoRightVersionInfoDao != null) {
            return algoRightVersionInfoDao.getVersion();
        }
        return "";
    }

    // endregion
}
