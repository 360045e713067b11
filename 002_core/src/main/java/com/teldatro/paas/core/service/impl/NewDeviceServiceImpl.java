/*
 * Serves the device-management endpoints. User, enterprise and department lookups call remote
 * clients and wrap their replies in Response objects. The device list paths fetch devices
 * remotely, join them with local device–algo bindings, model details and per-device algo status
 * through getDevAlgoInfo and getDeviceAlgoDetail, and then page the result. newSetAlgoList
 * resolves a binding and hands it to insertUpdateAlgoConfigQueue, which pushes the newest
 * permitted algo version to a hardware device, records a pending upgrade row when that push fails,
 * and stores the new version on the binding. switchingDeviceAlgoStatus rewrites a device's algo
 * config so that exactly one algo is enabled.
 */
package com.teldatro.paas.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.open.feign.DeviceAlgoFeignClient;
import com.teldatro.open.paasclient.DeviceAlgoClient;
import com.teldatro.open.paasclient.DeviceClient;
import com.teldatro.open.paasclient.WdzWechatClient;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.constant.AlgoTypeEnum;
import com.teldatro.paas.api.constant.CheckTypeEnum;
import com.teldatro.paas.api.constant.ModelTypeEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import com.teldatro.paas.api.entity.AlgoStatusEntity;
import com.teldatro.paas.api.entity.DeviceAlgoConfigEntity;
import com.teldatro.paas.api.entity.DeviceAlgoStatusEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.ModelVersionDetailEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.GetDepartmentListByAlgoBo;
import com.teldatro.paas.api.entity.bo.GetDepartmentListByDeviceStatusIdsBo;
import com.teldatro.paas.api.entity.bo.NewGetDeviceByMacBo;
import com.teldatro.paas.api.entity.bo.NewGetDeviceListBo;
import com.teldatro.paas.api.entity.bo.SetAlgoAlgoActivBo;
import com.teldatro.paas.api.entity.bo.SetAlgoDetailConfigEntityBo;
import com.teldatro.paas.api.entity.bo.SetAlgoListBo;
import com.teldatro.paas.api.entity.bo.SwitchingDeviceAlgoStatusBo;
import com.teldatro.paas.api.entity.bo.UpgradeDeviceVo;
import com.teldatro.paas.api.entity.dao.AlgoVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.dao.UpgradeRecordDao;
import com.teldatro.paas.api.entity.model.AlgoCodeModel;
import com.teldatro.paas.api.entity.model.GetDeviceAlgoStatusFromDevModel;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQuery;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQueryBatch;
import com.teldatro.paas.api.entity.vo.AlgoListEntity;
import com.teldatro.paas.api.entity.vo.DepartmentsInfoVo;
import com.teldatro.paas.api.entity.vo.DeviceStatusInfoEntity;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetAlgoAlgoConfigVo;
import com.teldatro.paas.api.entity.vo.GetDepartmentListByDeviceStatusIdsVo;
import com.teldatro.paas.api.entity.vo.GetDepartmentsVo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import com.teldatro.paas.api.entity.vo.GetEnterpriseListVo;
import com.teldatro.paas.api.entity.vo.GetMyInfoVo;
import com.teldatro.paas.api.entity.vo.GetSelectDepByUserIdVo;
import com.teldatro.paas.api.entity.vo.NewGetDeviceListVo;
import com.teldatro.paas.api.entity.vo.NewGetMyInfoVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.api.entity.vo.SetAlgoDetailConfigVo;
import com.teldatro.paas.api.exception.OpenPaasException;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.service.CommonClientService;
import com.teldatro.paas.core.service.NewDeviceService;
import com.teldatro.paas.core.utils.CommonUtil;
import com.teldatro.paas.core.utils.DateUtil;
import com.teldatro.paas.core.utils.MessageUtils;
import com.teldatro.paas.core.utils.PageUtils;
import com.teldatro.paas.repository.paas.mapper.AlgoVersionInfoMapper;
import com.teldatro.paas.repository.paas.mapper.DeviceAlgoRelationInfoMapper;
import com.teldatro.paas.repository.paas.mapper.UpgradeRecordMapper;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Desc new device management service implementation
 */

@Service
public class NewDeviceServiceImpl implements NewDeviceService {

    private static final Logger logger = LoggerFactory.getLogger(NewDeviceServiceImpl.class);

    @Autowired
    private DeviceClientService deviceClientService;

    @Autowired
    private CommonUtil commonUtil;

    @Autowired(required = false)
    private WdzWechatClient wdzWechatClient;

    /**
     * Like the other required = false fields, this stays null when the Spring context has no such
     * bean, so every method here that queries bindings needs that repository bean to be present.
     */
    @Autowired(required = false)
    private DeviceAlgoRelationInfoMapper deviceAlgoRelationInfoMapper;

    @Autowired
    private CommonClientService commonClientService;

    @Autowired(required = false)
    private DeviceClient deviceClient;

    @Autowired(required = false)
    private UpgradeRecordMapper upgradeRecordMapper;

    @Autowired(required = false)
    private AlgoVersionInfoMapper algoVersionInfoMapper;

    @Autowired(required = false)
    private DeviceAlgoClient deviceAlgoClient;

    @Autowired
    private DeviceAlgoFeignClient deviceAlgoFeignClient;


    @Override
    public Response<NewGetMyInfoVo> getMyInfo(String authorization) {

        // Success needs code 0 plus both the outer payload and its nested data. On failure the
        // remote codename becomes the message when present; otherwise a fixed fallback text is
        // used, always under code 1002.
        RealGG<GetMyInfoVo> response = deviceClientService.getMyInfo(authorization);
        //check if the response is empty
        if (response == null || response.getCode() != 0 || response.getData() == null || response.getData().getData() == null) {
            String msg = response != null && StringUtils.isNotEmpty(response.getCodename()) ? response.getCodename() : "获取用户失败，请重新登录";
            return Response.Builder.call().error(1002, msg).build();
        }
        GetMyInfoVo userInfo = response.getData();
        NewGetMyInfoVo result = new NewGetMyInfoVo();
        //set the result
        result.setIsSuper(userInfo.getIsSuper());
        result.setEmail(userInfo.getData().getEmail());
        result.setGroupId(userInfo.getData().getGroupId());
        result.setGroupName(userInfo.getData().getGroupName());
        result.setMobilePhone(userInfo.getData().getMobilePhone());
        result.setNationalCode(userInfo.getData().getNationalCode());
        result.setShowName(userInfo.getData().getShowName());
        result.setUserName(userInfo.getData().getUserName());
        result.setUserId(userInfo.getData().getId());
        //return data
        return Response.Builder.call().success(result).build();
    }

    @Override
    public Response<List<GetEnterpriseListVo>> getEnterpriseList(String ticket) {
        //get enterprise list
        RealGG<List<GetEnterpriseListVo>> response = deviceClient.getEnterpriseList(ticket);
        // An empty enterprise list is treated as a failure, not as an empty success.
        if (response == null || response.getCode() != 0 || CollectionUtils.isEmpty(response.getData())) {
            String msg = response != null && StringUtils.isNotEmpty(response.getCodename()) ? response.getCodename() : "获取企业信息失败！";
            return Response.Builder.call().error(1002, msg).build();
        }
        List<GetEnterpriseListVo> list = response.getData();
        //return data
        return Response.Builder.call().success(list).build();
    }

    @Override
    public Response<GetDepartmentsVo> getDepartments(String ticket, Integer enterpriseId, String depName) {

        //get use info by token
        TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
        if (userInfo == null) {
            return Response.Builder.call().error(1002, "获取用户信息失败").build();
        }

        //get the departments the user can select
        HttpResponseEntity<List<GetSelectDepByUserIdVo>> response = deviceClient.getSelectDepByUserId(ticket, enterpriseId, userInfo.getId(), depName);
        if (response == null || response.getCode() != 0) {
            String msg = response != null && StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "获取门店失败";
            return Response.Builder.call().error(1002, msg).build();
        }

        //department  list
        GetDepartmentsVo result = new GetDepartmentsVo();
        // When the remote call succeeds with no departments, the result is still a success, but
        // its rows are left unset instead of set to an empty list.
        if (CollectionUtils.isNotEmpty(response.getData())) {
            List<DepartmentsInfoVo> list = new ArrayList<>();
            DepartmentsInfoVo model = new DepartmentsInfoVo();
            for (GetSelectDepByUserIdVo item : response.getData()) {
                model = new DepartmentsInfoVo();
                model.setId(item.getId());
                model.setName(item.getName());
                list.add(model);
            }
            result.setRows(list);
        }

        return Response.Builder.call().success(result).build();
    }

    @Override
    public Response<Map> newGetDeviceList(String ticket, NewGetDeviceListBo request) {

        // query the device list of the department
        RealGG<NewGetDeviceListVo> response = deviceClientService.newGetDeviceList(ticket, request.getDepId());
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            String msg = response != null && StringUtils.isNotEmpty(response.getCodename()) ? response.getCodename() : "获取设备信息失败，请重新刷新页面";
            return Response.Builder.call().error(1004, msg).build();
        }

        List<DeviceStatusPojo> list = new ArrayList<>();
        // An empty department returns a success with no data and skips the algo and paging steps,
        // so in that case the caller gets no page map.
        if (CollectionUtils.isEmpty(response.getData().getData())) {
            return Response.Builder.call().success().build();
        }

        //get algo code by params
        Integer algoId = CollectionUtils.isNotEmpty(request.getAlgoIds()) ? request.getAlgoIds().get(0) : null;
        Integer modelId = request.getModelId();
        List<String> algoCodeList = commonClientService.getAlgoCodeByOther(algoId, modelId);
        // The explicit algoCode is appended to the resolved codes; distinct below removes it again
        // if it was already present.
        if (StringUtils.isNotEmpty(request.getAlgoCode())) {
            algoCodeList.add(request.getAlgoCode());
        }
        //remove 000 algo
        algoCodeList = algoCodeList.stream().filter(m -> !commonUtil.getMarkInfo(m).equals("000")).distinct().collect(Collectors.toList());
        //circulate data
        for (DeviceStatusPojo item : response.getData().getData()) {
            //0 sub dev 1 parent dev
            item.setParentFlag(1);
            if (CollectionUtils.isNotEmpty(item.getDeviceStatusList())) {
                for (DeviceStatusPojo devInfo : item.getDeviceStatusList()) {
                    devInfo.setParentFlag(0);
                }
            }

            // Only the character at index 44 of extendCapacity is consulted; it is parsed with
            // Integer.valueOf and compared with 0 or 1.
            char[] abilityArrays = item.getExtendCapacity().toCharArray();
            //leveling: list the sub devices instead of the parent device
            if (CollectionUtils.isNotEmpty(item.getDeviceStatusList()) && request.getIsLeveling() != null && request.getIsLeveling().compareTo(1) == 0 &&
                    (abilityArrays.length < 45 || Integer.valueOf(String.valueOf(abilityArrays[44])).compareTo(0) == 0)) {
                // Leveling applies when isLeveling is 1, the device has children, and index 44 is
                // either absent (string shorter than 45) or 0. The parent is then dropped and only
                // its children go into the list, already marked parentFlag 0, and no needUpgrade
                // is computed for them here.
                for (DeviceStatusPojo devInfo : item.getDeviceStatusList()) {
                    list.add(devInfo);
                }
                continue;
            }

            //process the nvr and ipc data
            if (abilityArrays.length >= 45 && Integer.valueOf(String.valueOf(abilityArrays[44])).compareTo(1) == 0) {
                // When index 44 is 1 the children are cleared, so the parent is listed alone and
                // getDevAlgoInfo later collects no child ids for it.
                item.setDeviceStatusList(new ArrayList<>());
            }
            //device upgrade status
            if (item.getLatestVersion().equals(item.getVersion())) {
                item.setNeedUpgrade(false);
            } else {
                item.setNeedUpgrade(true);
            }
            list.add(item);
        }

        //get all device algo data
        list = getDevAlgoInfo(ticket, list, algoCodeList, request.getDeviceTypes());

        // The whole filtered list is built in memory and then handed to PageUtils with the
        // requested page number and size.
        return Response.Builder.call().success(PageUtils.getDeviceListPage(request.getPageNumber(), request.getPageSize(), list)).build();
    }

    @Override
    public Response<Map> newGetDeviceByMac(String ticket, NewGetDeviceByMacBo request) {

        // get device by mac
        RealGG<DeviceStatusPojo> response = deviceClientService.getDeviceByMac(ticket, request.getMac(), request.getParentFlag());
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            String msg = response != null && StringUtils.isNotEmpty(response.getCodename()) ? response.getCodename() : "获取设备信息失败，请重新刷新页面";
            return Response.Builder.call().error(1004, msg).build();
        }

        List<DeviceStatusPojo> devList = Arrays.asList(response.getData());
        //get all device algo data
        devList = getDevAlgoInfo(ticket, devList, null, null);


        // A fixed page 1 of size 10 keeps the reply in the same paged shape as newGetDeviceList.
        return Response.Builder.call().success(PageUtils.getDeviceListPage(1, 10, devList)).build();
    }

    /**
     * Joins each listed device and its children with their valid algo bindings, the model details
     * of those bindings and the device-reported algo status, then drops devices that fail the
     * optional algo-code and device-type filters. It returns a new list, while the device objects
     * themselves are mutated by getDeviceAlgoDetail.
     */
    private List<DeviceStatusPojo> getDevAlgoInfo(String token, List<DeviceStatusPojo> list, List<String> algoCodes, List<String> deviceTypes) {

        // Empty input returns a fresh empty list, which also avoids building an IN clause with no
        // ids.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        //get the device Id List
        List<Integer> ids = list.stream().map(m -> m.getId()).collect(Collectors.toList());
        List<DeviceStatusPojo> sonList = list.stream().filter(m -> CollectionUtils.isNotEmpty(m.getDeviceStatusList())).collect(Collectors.toList());
        //check if have sonDev, if have, add it to the list
        if (CollectionUtils.isNotEmpty(sonList)) {
            List<DeviceStatusPojo> newSonList = new ArrayList<>();
            for (DeviceStatusPojo devInfo : sonList) {
                newSonList.addAll(devInfo.getDeviceStatusList());
            }
            if (CollectionUtils.isNotEmpty(newSonList)) {
                List<Integer> sonIds = newSonList.stream().map(m -> m.getId()).collect(Collectors.toList());
                ids.addAll(sonIds);
            }
        }

        //query the algo bindings of the devices
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> wrapper = new LambdaQueryWrapper<>();
        wrapper.in(DeviceAlgoRelationInfoDao::getDeviceId, ids);
        //only valid rows
        wrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        List<DeviceAlgoRelationInfoDao> allDevAlgoList = deviceAlgoRelationInfoMapper.selectList(wrapper);
        //get algo model info
        List<ModelDetailEntity> modelHasBind = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(allDevAlgoList)) {
            // One query is built per binding, using its group id as the enterprise id and the code
            // info of its algo code, so all model details come back in one batched call.
            SnapshotAlgoQueryBatch queryBatchList = new SnapshotAlgoQueryBatch();
            List<SnapshotAlgoQuery> algoQueryList = new ArrayList<>();
            for (DeviceAlgoRelationInfoDao deviceAlgoRelationInfoDao : allDevAlgoList) {
                SnapshotAlgoQuery query = new SnapshotAlgoQuery();
                query.setEnterpriseId((long) deviceAlgoRelationInfoDao.getGroupId());
                query.setAlgoCode(commonUtil.getCodeInfo(deviceAlgoRelationInfoDao.getAlgoCode()));
                algoQueryList.add(query);
            }
            queryBatchList.setList(algoQueryList);
            modelHasBind = commonClientService.getModelDetailByAlgoCode(queryBatchList);
        }
        //query the algo support and download status
        List<GetDeviceAlgoStatusFromDevModel> deviceModelSupportList = new ArrayList<>();
        // More than one id goes through the batched DMS lookup, and a single id asks the device
        // directly. The three ids above take the DMS path, while a lone childless device from
        // newGetDeviceByMac takes the per-device path.
        if (ids.size() > 1) {
            //query in batch from DMS
            deviceModelSupportList = commonClientService.getDeviceAlgoFromDMS(token, ids);
        } else {
            deviceModelSupportList = commonClientService.getDeviceAlgoStatusFromDev(token, ids);
        }
        List<DeviceStatusPojo> result = new ArrayList<>();
        //check algo code and device type the circulate is need or not
        for (DeviceStatusPojo item : list) {
            // The algo-code filter looks only at the parent's first status entry. The device is
            // dropped when it has no status entry, and it is kept when any reported code is also
            // in algoCodes. Children are not tested on their own.
            if (CollectionUtils.isNotEmpty(algoCodes)) {
                List<GetDeviceAlgoStatusFromDevModel> supportAlgoList = deviceModelSupportList.stream()
                        .filter(m -> m.getDeviceStatusId().compareTo(item.getId()) == 0)
                        .collect(Collectors.toList());
                if (CollectionUtils.isEmpty(supportAlgoList)) {
                    continue;
                }
                boolean flag = false;
                GetDeviceAlgoStatusFromDevModel supportAlgo = supportAlgoList.get(0);
                if (CollectionUtils.isNotEmpty(supportAlgo.getAlgoStatusList())) {
                    List<String> codes = supportAlgo.getAlgoStatusList().stream().map(m -> m.getAlgoCode()).collect(Collectors.toList());
                    // retainAll leaves the intersection: reported codes [A, B] against filter [B,
                    // C] leave [B], so the device passes.
                    codes.retainAll(algoCodes);
                    if (CollectionUtils.isNotEmpty(codes)) {
                        flag = true;
                    }
                }
                if (!flag) {
                    continue;
                }
            }
            // Device-type filtering checks only the parent's type; children follow their parent.
            if (CollectionUtils.isNotEmpty(deviceTypes) && !deviceTypes.contains(item.getDeviceType())) {
                continue;
            }
            //set parent device algo info
            getDeviceAlgoDetail(item, allDevAlgoList, modelHasBind, deviceModelSupportList);
            if (CollectionUtils.isEmpty(item.getDeviceStatusList())) {
                result.add(item);
                continue;
            }
            //handle the sonDev
            for (DeviceStatusPojo devInfo : item.getDeviceStatusList()) {
                getDeviceAlgoDetail(devInfo, allDevAlgoList, modelHasBind, deviceModelSupportList);
            }
            //result data
            result.add(item);
        }
        return result;
    }

    /**
     * Fills the algo list of the device with its bound algos and their run, download and upgrade status.
     */
    private void getDeviceAlgoDetail(DeviceStatusPojo deviceDetail, List<DeviceAlgoRelationInfoDao> allDevAlgoList, List<ModelDetailEntity> modelList, List<GetDeviceAlgoStatusFromDevModel> deviceModelSupportList) {
        // Every device gets the fixed end info and a bind count of 0, even when it has algos
        // bound; this method never updates bindCount afterwards.
        deviceDetail.setEndInfo("永久");
        deviceDetail.setBindCount(0);
        //list data
        List<AlgoListEntity> resultAlgoListVo = new ArrayList<>();
        if (CollectionUtils.isEmpty(allDevAlgoList)) {
            deviceDetail.setAlgoList(resultAlgoListVo);
            return;
        }
        // Bindings are matched by device id, so children pick their own rows out of the shared
        // list that getDevAlgoInfo fetched once.
        List<DeviceAlgoRelationInfoDao> devAlgoList = allDevAlgoList.stream().filter(m -> m.getDeviceId().compareTo(deviceDetail.getId()) == 0).collect(Collectors.toList());
        //no algo bound to this device
        if (CollectionUtils.isEmpty(devAlgoList)) {
            deviceDetail.setAlgoList(resultAlgoListVo);
            return;
        }

        //circulate algo data
        for (DeviceAlgoRelationInfoDao devAlgoInfo : devAlgoList) {

            // With no model details at all, every binding is skipped and the device ends with an
            // empty algo list.
            if (CollectionUtils.isEmpty(modelList)) {
                continue;
            }
            //keep only the first 21 chars of the algo code
            String algoCode = devAlgoInfo.getAlgoCode();
            // Model details are matched on at most the first 21 characters of the binding's code,
            // so a 25-character code is compared by its first 21. algoVo still reports the full
            // code.
            if (StringUtils.isNotEmpty(algoCode) && algoCode.length() > 21) {
                algoCode = algoCode.substring(0, 21);
            }
            String finalAlgoCode = algoCode;
            List<ModelDetailEntity> details = modelList.stream().filter(m -> m.getAlgoCode().equals(finalAlgoCode)).collect(Collectors.toList());
            // A binding whose code has no model detail is left out of the algo list.
            if (CollectionUtils.isEmpty(details)) {
                continue;
            }
            AlgoListEntity algoVo = new AlgoListEntity();
            ModelDetailEntity detail = details.get(0);
            //Generate the base algo info
            algoVo.setServiceId(devAlgoInfo.getId());
            algoVo.setAlgoCode(devAlgoInfo.getAlgoCode());
            algoVo.setIsPackage(devAlgoInfo.getOrderType());
            // Special models always report isGoods 0; every other model type copies the detail's
            // value.
            algoVo.setIsGoods(detail.getModelType().compareTo(ModelTypeEnum.Special.getCode()) == 0 ? 0 : detail.getIsGoods());
            algoVo.setAlgoPackageId(detail.getGoodsId());
            algoVo.setGoodsId(detail.getGoodsId());
            algoVo.setId(detail.getId());
            algoVo.setGoodsName(detail.getModelName());
            algoVo.setImg(detail.getImg());
            algoVo.setAlgoDescribe(detail.getRemark());
            algoVo.setRemark(detail.getRemark());
            algoVo.setAlgoVersion(devAlgoInfo.getAlgoVersion());
            algoVo.setSkuId(devAlgoInfo.getSkuId());
            algoVo.setAlgoName(detail.getModelEnglishName());
            algoVo.setNeedUpgrade(false);
            // A missing expiry is shown as an empty string instead of a formatted date.
            algoVo.setExpire(devAlgoInfo.getExpire() == null ? "" : DateUtil.shortFormat(devAlgoInfo.getExpire()));
            // The defaults are enabled, not running and not downloaded; the status branch below
            // may overwrite the run and download state.
            algoVo.setEnable(1);
            algoVo.setIsRun(0);
            algoVo.setDownloadStatus(0);
            // The newest version the group's rights allow is the default latest version; for
            // soft-checked models it is replaced by the first entry of the version list.
            algoVo.setLastAlgoVersion(commonClientService.getNewVersionByRight(devAlgoInfo.getGroupId(), finalAlgoCode));

            // Status and needUpgrade are computed only when the model has versions and some status
            // data exists; otherwise needUpgrade stays false.
            if (CollectionUtils.isNotEmpty(detail.getVersionList()) && CollectionUtils.isNotEmpty(deviceModelSupportList)) {
                List<GetDeviceAlgoStatusFromDevModel> deviceSupportList = deviceModelSupportList
                        .stream()
                        .filter(m -> m.getDeviceStatusId().compareTo(devAlgoInfo.getDeviceId()) == 0)
                        .collect(Collectors.toList());
                //check algo type
                if (detail.getCheckType().compareTo(CheckTypeEnum.Hardware.getCode()) == 0 && CollectionUtils.isNotEmpty(deviceSupportList)) {
                    // Run and download status come only for hardware-checked models that have a
                    // status entry for this device; that entry's algo list is searched with the
                    // truncated code.
                    GetDeviceAlgoStatusFromDevModel deviceSupport = deviceSupportList.get(0);
                    List<AlgoStatusEntity> modelSupportList = deviceSupport.getAlgoStatusList().stream().filter(m -> m.getAlgoCode().equals(finalAlgoCode)).collect(Collectors.toList());
                    //update run status and download status
                    if (CollectionUtils.isNotEmpty(modelSupportList)) {
                        // The reported entry is used only when both its status and its download
                        // status are set. Otherwise the device's own algorithm status list is
                        // searched for a code containing the truncated code, and the first match
                        // wins.
                        if (modelSupportList.get(0).getStatus() != null && modelSupportList.get(0).getDownloadStatus() != null) {
                            algoVo.setIsRun(modelSupportList.get(0).getStatus());
                            algoVo.setDownloadStatus(modelSupportList.get(0).getDownloadStatus());
                        } else if (deviceDetail.getDeviceAlgorithmStatusList() != null) {
                            List<DeviceAlgoStatusEntity> statusList = deviceDetail.getDeviceAlgorithmStatusList().stream().filter(m -> StringUtils.isNotEmpty(m.getAlgoCode()) && m.getAlgoCode().contains(finalAlgoCode)).collect(Collectors.toList());
                            if (CollectionUtils.isNotEmpty(statusList)) {
                                DeviceAlgoStatusEntity statusInfo = statusList.get(0);
                                algoVo.setIsRun(statusInfo.getStatus());
                                algoVo.setDownloadStatus(statusInfo.getDownloadStatus());
                            }
                        }
                    }
                } else if (detail.getCheckType().compareTo(CheckTypeEnum.Soft.getCode()) == 0) {
                    // For soft checks the first version in the detail's list is taken as latest,
                    // so the order of that list decides the upgrade target.
                    algoVo.setLastAlgoVersion(detail.getVersionList().get(0).getVersion());
                }
                //update the needUpgrade value
                algoVo.setNeedUpgrade(!algoVo.getAlgoVersion().equals(algoVo.getLastAlgoVersion()));
            }
            // needUpgrade is a plain string inequality, so version 2.0.1 against latest 2.0.3
            // gives true. Every binding with a matching model is added, whether or not any status
            // was found.
            resultAlgoListVo.add(algoVo);
        }
        deviceDetail.setAlgoList(resultAlgoListVo);
    }

    @Override
    public Response<String> newSetAlgoList(String ticket, SetAlgoListBo request) {
        try {
            //param valid
            if (request == null) {
                return Response.Builder.call().error(1003, MessageUtils.getMessage("code_param_des_fail"),
                        MessageUtils.getMessage("code_fail")).build();
            }

            // A binding is addressed either by serviceId alone or by deviceStatusId together with
            // algoEnglishName.
            if (request.getServiceId() == null && (request.getDeviceStatusId() == null || StringUtils.isEmpty(request.getAlgoEnglishName()))) {
                if (request.getServiceId() == null) {
                    return Response.Builder.call().error(1004, MessageUtils.getMessage("code_lack_device_algo"),
                            MessageUtils.getMessage("code_fail")).build();
                }
                return Response.Builder.call().error(1005, MessageUtils.getMessage("code_lack_device_or_algo"),
                        MessageUtils.getMessage("code_fail")).build();
            }
            //get device algo bind info
            LambdaQueryWrapper<DeviceAlgoRelationInfoDao> queryWrapper = new LambdaQueryWrapper<>();
            // serviceId takes precedence over the device-and-algo pair; in the pair,
            // algoEnglishName is matched against the binding's algo code column.
            if (request.getServiceId() != null) {
                queryWrapper.eq(DeviceAlgoRelationInfoDao::getId, request.getServiceId());
            } else {
                queryWrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, request.getDeviceStatusId());
                queryWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoCode, request.getAlgoEnglishName());
            }
            queryWrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            // Only a valid row counts; without one the method returns error 1008 before the user
            // is resolved.
            DeviceAlgoRelationInfoDao bindInfo = deviceAlgoRelationInfoMapper.selectOne(queryWrapper);
            if (bindInfo == null) {
                return Response.Builder.call().error(1008, MessageUtils.getMessage("code_device_algo_bind"),
                        MessageUtils.getMessage("code_fail")).build();
            }
            // The user is needed downstream for the audit names and for the phone stored on an
            // upgrade record.
            TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
            if (userInfo == null) {
                return Response.Builder.call().error(1002, MessageUtils.getMessage("code_token_invalid"),
                        MessageUtils.getMessage("code_fail")).build();
            }
            //insert or update the config queue status
            return insertUpdateAlgoConfigQueue(request.getServiceId(), bindInfo, userInfo, ticket);
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public Response<Integer> upgradeDevice(String token, UpgradeDeviceVo request) {

        //param valid
        if (request == null) {
            return Response.Builder.call().error(1002, "请求参数反序列化失败").build();
        }
        // Only deviceinfoId is checked here. The whole request is forwarded to the remote upgrade,
        // and its integer result is returned as a success without inspection.
        if (request.getDeviceinfoId() == null) {
            return Response.Builder.call().error(1003, "获取设备信息失败").build();
        }

        //start upgrade device
        Integer result = deviceClientService.upgradeDevice(token, request);
        return Response.Builder.call().success(result).build();
    }

    /**
     * Upgrades one binding to the newest version its group's rights allow. A supplied binding with
     * an id is used as is; otherwise the binding is reloaded by serviceId and must be a valid
     * hardware binding on a positive device id. For hardware bindings the version is first pushed
     * to the device, and the binding row is written at the end unless an earlier step returns or
     * throws.
     */
    @Override
    public Response<String> insertUpdateAlgoConfigQueue(Integer serviceId, DeviceAlgoRelationInfoDao relationInfo, TeldatroUserInfoEntity userInfo, String token) {

        DeviceAlgoRelationInfoDao bindInfo = relationInfo;
        //check the relation info and get from the DB
        if (bindInfo == null || bindInfo.getId() == null) {
            LambdaQueryWrapper<DeviceAlgoRelationInfoDao> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DeviceAlgoRelationInfoDao::getId, serviceId);
            wrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            bindInfo = deviceAlgoRelationInfoMapper.selectOne(wrapper);
            //only algo type 1 is handled, others are ignored
            if (bindInfo == null || bindInfo.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) != 0) {
                return Response.Builder.call().success(MessageUtils.getMessage("code_device_upgrade"), MessageUtils.getMessage("code_success")).build();
            }
            if (bindInfo.getDeviceId() == null || bindInfo.getDeviceId().compareTo(0) <= 0) {
                return Response.Builder.call().error(1010, MessageUtils.getMessage("code_get_device_info_fail"),
                        MessageUtils.getMessage("code_fail")).build();
            }
        }

        //check the device upgrade status
        LambdaQueryWrapper<UpgradeRecordDao> queryWrapper = new LambdaQueryWrapper<>();
        // Status-1 rows are the pending records this method inserts after a failed push, so one
        // failed push blocks further attempts for the same binding while that row keeps status 1.
        queryWrapper.eq(UpgradeRecordDao::getServiceId, bindInfo.getId());
        queryWrapper.eq(UpgradeRecordDao::getStatus, 1);
        queryWrapper.eq(UpgradeRecordDao::getRowStatus, RowStatusEnum.Valid.getCode());
        List<UpgradeRecordDao> list = upgradeRecordMapper.selectList(queryWrapper);
        //check if is in process in the upgrade device data
        if (CollectionUtils.isNotEmpty(list)) {
            return Response.Builder.call().success(MessageUtils.getMessage("code_upgrading_not_repeat"),
                    MessageUtils.getMessage("code_success")).build();
        }

        //check if the algo is permission
        if (!commonClientService.isHaveAlgoCodePermission(bindInfo.getGroupId(), bindInfo.getAlgoCode())) {
            return Response.Builder.call().error(1013, MessageUtils.getMessage("code_right_close"),
                    MessageUtils.getMessage("code_fail")).build();
        }

        //get algo info by algo code
        SnapshotAlgoQueryBatch queryBatch = new SnapshotAlgoQueryBatch();
        List<SnapshotAlgoQuery> queryList = new ArrayList<>();
        SnapshotAlgoQuery algoQuery = new SnapshotAlgoQuery();
        algoQuery.setAlgoCode(bindInfo.getAlgoCode());
        algoQuery.setEnterpriseId((long) bindInfo.getGroupId());
        queryList.add(algoQuery);
        queryBatch.setList(queryList);
        //get the model detail
        List<ModelDetailEntity> modelDetailEntityList = commonClientService.getModelDetailByAlgoCode(queryBatch);

        if (modelDetailEntityList == null || modelDetailEntityList.isEmpty()) {
            throw new OpenPaasException(MessageUtils.getMessage("code_get_new_algo_fail"));
        }

        //get new algo info
        String newVersion = commonClientService.getNewVersionByRight(bindInfo.getGroupId(), bindInfo.getAlgoCode());
        if (StringUtils.isEmpty(newVersion)) {
            throw new OpenPaasException(MessageUtils.getMessage("code_get_new_algo_fail"));
        }


        ModelDetailEntity modelDetail = modelDetailEntityList.get(0);

        List<ModelVersionDetailEntity> versionList = modelDetail.getVersionList()
                .stream()
                .filter(item -> item.getVersion().equals(newVersion))
                .collect(Collectors.toList());
        if (versionList.isEmpty()) {
            throw new OpenPaasException(MessageUtils.getMessage("code_get_new_algo_fail"));
        }
        ModelVersionDetailEntity newVersionFilter = versionList.get(0);


        //set the new version
        bindInfo.setAlgoVersion(newVersionFilter.getVersion());


        // Only hardware bindings are pushed to a device; other types go straight to the row
        // update.
        if (bindInfo.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) == 0) {

            SetAlgoAlgoActivBo param = new SetAlgoAlgoActivBo();
            param.setDeviceStatusId(bindInfo.getDeviceId());
            param.setDeviceType(bindInfo.getDeviceType());
            List<DeviceAlgoConfigEntity> configList = new ArrayList<>();
            DeviceAlgoConfigEntity configModel = new DeviceAlgoConfigEntity();
            configModel.setModelName(modelDetail.getModelName());
            // The pushed config carries the model name, the code info of the version's algo code,
            // the version number and its download address.
            configModel.setAlgoName(commonUtil.getCodeInfo(newVersionFilter.getAlgoCode()));
            configModel.setModelVersion(newVersionFilter.getVersion());
            configModel.setModelDownloadUrl(newVersionFilter.getAddress());
            // usefulLife is the absolute expiry time in epoch seconds, so 86,400,000 ms gives
            // 86,400; a missing expiry gives 0.
            Long usefulLife = bindInfo.getExpire() != null ? Long.valueOf(Math.abs(bindInfo.getExpire().getTime()) / 1000) : 0L;
            configModel.setUsefulLife(usefulLife);
            configList.add(configModel);
            param.setConfigList(configList);
            //send algo to device
            Response<List<AlgoCodeModel>> response = commonClientService.setAlgoAlgoActive("", param);
            //do not send success, add the device upgrade record to DB
            if (response == null || response.getCode() != 0) {
                //set records to the DB
                UpgradeRecordDao model = new UpgradeRecordDao();
                model.setServiceId(bindInfo.getId());
                model.setGroupId(bindInfo.getGroupId());
                model.setDeviceId(bindInfo.getDeviceId());
                model.setMac(bindInfo.getMac());
                model.setStatus(1);
                model.setMsg(MessageUtils.getMessage("code_to_upgrade"));
                model.setPhone(userInfo.getMobilePhone());
                model.setCreateBy(userInfo.getUserName());
                model.setUpdateBy(userInfo.getUserName());
                model.setIsPersonal(bindInfo.getIsPersonal());
                model.setUserId(bindInfo.getUserId());
                // A failed insert returns before the binding update, so in that case the new
                // version is not stored.
                int row = upgradeRecordMapper.insert(model);
                if (row < 1) {
                    return Response.Builder.call().success(MessageUtils.getMessage("code_config_algo_fail"),
                            MessageUtils.getMessage("code_success")).build();
                }
            }
        }

        // After a successful push, or after a failed push whose record was stored, the binding is
        // still updated with the new version and the user's name.
        bindInfo.setUpdateBy(userInfo.getUserName());
        int row = deviceAlgoRelationInfoMapper.updateById(bindInfo);
        // Zero updated rows uses the error form that takes only the two messages.
        if (row <= 0) {
            return Response.Builder.call().error(MessageUtils.getMessage("code_device_save_fail"),
                    MessageUtils.getMessage("code_fail")).build();
        }

        return Response.Builder.call().success(MessageUtils.getMessage("code_upgrading"),
                MessageUtils.getMessage("code_success")).build();
    }

    @Override
    public Response<List<GetDepartmentListByDeviceStatusIdsVo>> getDepartmentListByAlgo(String ticket, GetDepartmentListByAlgoBo request) {

        //param valid
        if (request == null) {
            return Response.Builder.call().error(1004, "请求参数反序列化失败").build();
        }
        if (StringUtils.isEmpty(request.getAlgoCode())) {
            return Response.Builder.call().error(1005, "缺少算法模型信息").build();
        }
        //get group id
        Integer groupId = commonUtil.getGroupId(ticket, null, request.getGroupId());
        if (groupId == null) {
            return Response.Builder.call().error(1006, "未能获取到企业信息").build();
        }
        //get the valid device bindings of the algo code
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> wrapper = new LambdaQueryWrapper<>();
        // Devices are selected from valid hardware bindings of this exact code in the group. Each
        // binding must sit on a real device (id not 0) and expire no earlier than today's
        // short-formatted date.
        wrapper.in(DeviceAlgoRelationInfoDao::getAlgoCode, request.getAlgoCode());
        wrapper.eq(DeviceAlgoRelationInfoDao::getGroupId, groupId);
        wrapper.eq(DeviceAlgoRelationInfoDao::getAlgoType, AlgoTypeEnum.Hardware.getCode());
        wrapper.ne(DeviceAlgoRelationInfoDao::getDeviceId, 0);
        wrapper.ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date()));
        wrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        List<DeviceAlgoRelationInfoDao> list = deviceAlgoRelationInfoMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(list)) {
            return Response.Builder.call().error(1008, "未能查到该算法配置信息，请核实").build();
        }

        // Device ids are sent as collected, so a device bound more than once appears more than
        // once; the child-list flag on the request is set to 1.
        List<Integer> ids = list.stream().map(m -> m.getDeviceId()).collect(Collectors.toList());
        GetDepartmentListByDeviceStatusIdsBo params = new GetDepartmentListByDeviceStatusIdsBo();
        params.setGroupId(groupId);
        params.setGetAiNvrChildListFlag(1);
        params.setDeviceStatusIdList(ids);
        HttpResponseEntity<List<GetDepartmentListByDeviceStatusIdsVo>> result = deviceAlgoFeignClient.getDepartmentListByDeviceStatusIds(ticket, params);
        if (result == null || result.getIsError() || result.getCode() != 0 || result.getData() == null) {
            String info = result != null && StringUtils.isNotEmpty(result.getMessage()) ? result.getMessage() : "获取门店及设备信息失败，请确认算法配置信息，再重试！";
            return Response.Builder.call().error(1009, info).build();
        }
        List<GetDepartmentListByDeviceStatusIdsVo> devlist = result.getData();
        //handle the device status data
        for (GetDepartmentListByDeviceStatusIdsVo item : devlist) {
            List<DeviceStatusInfoEntity> infos = new ArrayList<>();
            // A device is kept when its algoName equals the code exactly or its algoCodeList
            // contains it. The continue after the first test means a device is added at most once.
            for (DeviceStatusInfoEntity devItem : item.getDeviceStatusList()) {
                if (StringUtils.isNotEmpty(devItem.getAlgoName()) && request.getAlgoCode().equals(devItem.getAlgoName())) {
                    infos.add(devItem);
                    continue;
                }
                if (CollectionUtils.isNotEmpty(devItem.getAlgoCodeList()) && devItem.getAlgoCodeList().contains(request.getAlgoCode())) {
                    infos.add(devItem);
                }
            }
            // Each department's device list is replaced by its matches, and departments whose list
            // ends up empty are removed afterwards.
            item.setDeviceStatusList(infos);
        }
        //filter the data
        devlist = devlist.stream().filter(m -> CollectionUtils.isNotEmpty(m.getDeviceStatusList())).collect(Collectors.toList());
        return Response.Builder.call().success(devlist).build();
    }

    @Override
    public Response switchingDeviceAlgoStatus(SwitchingDeviceAlgoStatusBo request) {
        //param valid
        if (request == null) {
            return Response.Builder.call().error(1001, "请求参数反序列化失败").build();
        }
        if (request.getDeviceStatusId() == null) {
            return Response.Builder.call().error(1002, "请选择修改设备").build();
        }
        if (request.getModelId() == null) {
            return Response.Builder.call().error(1003, "请选择算法").build();
        }


        //切换设备算法状态
        String token = RequestContext.getCurrentContext().getToken();

        //check the permissions
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> query = new LambdaQueryWrapper<>();
        // The token comes from the current request context rather than a parameter. A binding for
        // this model on this device must be valid and not yet expired, and only the first match's
        // versionId is used.
        query.eq(DeviceAlgoRelationInfoDao::getModelId, request.getModelId());
        query.eq(DeviceAlgoRelationInfoDao::getDeviceId, request.getDeviceStatusId());
        query.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        query.ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date()));
        List<DeviceAlgoRelationInfoDao> relationList = deviceAlgoRelationInfoMapper.selectList(query);
        if (CollectionUtils.isEmpty(relationList)) {
            return Response.Builder.call().error(1004, "该设备没有该算法权益").build();
        }

        //get algo version info
        AlgoVersionInfoDao versionInfo = algoVersionInfoMapper.selectById(relationList.get(0).getVersionId());
        if (versionInfo == null) {
            return Response.Builder.call().error(1005, "查无该算法版本").build();
        }

        //get the algos supported by the device
        HttpResponseEntity<List<GetDeviceAlgoSupportListVo>> algoSupportResult = deviceAlgoFeignClient.getDeviceAlgoSupportList(token, request.getDeviceStatusId());
        if (algoSupportResult == null || algoSupportResult.getCode() != 0 || CollectionUtils.isEmpty(algoSupportResult.getData())) {
            return Response.Builder.call().error(1006, "该设备未能查询到支持的算法信息，请确认选择的设备").build();
        }

        // The local wall clock is read as UTC+8 and turned into epoch seconds, which are compared
        // directly with usefulLife below.
        Long nowTimestamp = LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8"));

        // The device must report the version's code info as usable and activated and not expired.
        // usefulLife equal to now still passes, because the test is >=.
        List<GetDeviceAlgoSupportListVo> supportList = algoSupportResult.getData().stream()
                .filter(m -> m.getAlgoName().equals(commonUtil.getCodeInfo(versionInfo.getAlgoCode()))
                        && m.getCanUseFlag().compareTo(1) == 0
                        && m.getActivateFlag().compareTo(1) == 0
                        && m.getUsefulLife().compareTo(nowTimestamp) >= 0)
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(supportList)) {
            return Response.Builder.call().error(1007, "该算法已过期").build();
        }
        //get device setting config list
        HttpResponseEntity<GetAlgoAlgoConfigVo> algoDetailResult = deviceAlgoFeignClient.getAlgoDetailConfig(token, request.getDeviceStatusId());
        if (algoDetailResult == null || algoDetailResult.getData() == null || algoDetailResult.getData().getConfig() == null) {
            return Response.Builder.call().error(1008, "获取设备配置文件失败").build();
        }

        //check if the algo model is in the model detail
        List<AlgoDetailConfigsEntity> algoConfigList = algoDetailResult.getData().getConfig().getAlgoConfigs();
        // The chosen code must already be in the device's config; it is not added when missing.
        Boolean isMatch = algoConfigList.stream().anyMatch(m -> m.getAlgoName().equals(commonUtil.getCodeInfo(versionInfo.getAlgoCode())));
        if (!isMatch) {
            return Response.Builder.call().error(1009, "该算法不存在于设备配置文件中").build();
        }
        //update config list
        for (AlgoDetailConfigsEntity item : algoConfigList) {
            // Exactly the chosen algo is enabled and every other config entry is disabled, so
            // switching is exclusive.
            if (item.getAlgoName().equals(commonUtil.getCodeInfo(versionInfo.getAlgoCode()))) {
                item.setEnable(1);
            } else {
                item.setEnable(0);
            }
        }
        //set algo detail config
        SetAlgoDetailConfigEntityBo param = new SetAlgoDetailConfigEntityBo();
        // The device id comes from the fetched config, and drawEnable is copied back unchanged, so
        // only the enable flags differ from what the device had.
        param.setDeviceStatusId(algoDetailResult.getData().getDeviceStatusId());
        SetAlgoDetailConfigEntityBo.ConfigInfo config = new SetAlgoDetailConfigEntityBo.ConfigInfo();
        config.setAlgoConfigs(algoConfigList);
        config.setDrawEnable(algoDetailResult.getData().getConfig().getDrawEnable());
        param.setConfig(config);
        //set algo detail config
        HttpResponseEntity<SetAlgoDetailConfigVo> result = deviceAlgoFeignClient.setAlgoDetailConfig("1", param);
        // Because && binds tighter than ||, success means code 0, data present, and either the
        // nested errno or the outer errno equal to "200000".
        if (result != null && result.getCode() == 0 && result.getData() != null &&
                (result.getData().getData() != null && result.getData().getData().getErrno().equals("200000")
                        || result.getData().getErrno().equals("200000"))) {
            return Response.Builder.call().success().build();
        }

        // On failure the outer errno is preferred over the nested one and parsed as an integer,
        // with 1010 as the fallback; the message follows the same order, ending in a fixed
        // fallback text.
        Integer code = result != null && result.getData() != null && StringUtils.isNotEmpty(result.getData().getErrno()) ? Integer.valueOf(result.getData().getErrno()) :
                result != null && result.getData() != null && result.getData().getData() != null && StringUtils.isNotEmpty(result.getData().getData().getErrno()) ? Integer.valueOf(result.getData().getData().getErrno()) : 1010;
        String msg = result != null && result.getData() != null && StringUtils.isNotEmpty(result.getData().getMsg()) ? result.getData().getMsg() :
                result != null && result.getData() != null && result.getData().getData() != null && StringUtils.isNotEmpty(result.getData().getData().getMsg()) ? result.getData().getData().getMsg() : "保存设备配置信息失败，请重试";

        return Response.Builder.call().error(code, msg).build();
    }

}
