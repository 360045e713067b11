/*
 * Serves an enterprise group's algorithm services: it lists purchased services, lists the services
 * usable on a device, binds services to devices, pages the service records of one order, lists
 * soft services bound to devices, and unbinds a service. Most methods first turn the ticket into a
 * group id, then query the device-algorithm relation table and the user-algo, right-version,
 * version and model tables through MyBatis-Plus, and add model details fetched through
 * CommonClientService. Binding runs bindDevice, then getAlgoCode, then setDeviceAlgo. A relation
 * row whose device id is 0 is not bound to a device, and the listing and counting queries filter
 * on that value.
 */
package com.teldatro.paas.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.open.feign.AiOpenFeignClient;
import com.teldatro.open.paasclient.AiOpenClient;
import com.teldatro.open.paasclient.AlgoClient;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.constant.AlgoMarkEnum;
import com.teldatro.paas.api.constant.AlgoTypeEnum;
import com.teldatro.paas.api.constant.DeployTypeEnum;
import com.teldatro.paas.api.constant.ModelTypeEnum;
import com.teldatro.paas.api.constant.OrderTypeEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.DetectTimeListEntity;
import com.teldatro.paas.api.entity.DeviceAlgoConfigEntity;
import com.teldatro.paas.api.entity.GetAlgoServiceListEntity;
import com.teldatro.paas.api.entity.GetAlgoServiceModelListEntity;
import com.teldatro.paas.api.entity.GetCodeListEntity;
import com.teldatro.paas.api.entity.GetServiceInfoEntity;
import com.teldatro.paas.api.entity.GetSupportModelListEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.ModelSupportInfoEntity;
import com.teldatro.paas.api.entity.ModelVersionDetailEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.SetDeviceInfoEntity;
import com.teldatro.paas.api.entity.bo.AlgoManageBo;
import com.teldatro.paas.api.entity.bo.DeviceBindAlgoBo;
import com.teldatro.paas.api.entity.bo.GetAllAlgoServiceListBo;
import com.teldatro.paas.api.entity.bo.GetDeviceAlgoRelationInfoBo;
import com.teldatro.paas.api.entity.bo.GetDeviceSupportAlgoCodeListBo;
import com.teldatro.paas.api.entity.bo.OperateBo;
import com.teldatro.paas.api.entity.bo.SetAlgoAlgoActivBo;
import com.teldatro.paas.api.entity.bo.SetAlgoListBo;
import com.teldatro.paas.api.entity.bo.UnbindingDeviceBo;
import com.teldatro.paas.api.entity.dao.AlgoModelInfoDao;
import com.teldatro.paas.api.entity.dao.AlgoRightVersionInfoDao;
import com.teldatro.paas.api.entity.dao.AlgoVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.dao.UserAlgoDao;
import com.teldatro.paas.api.entity.model.AlgoCodeModel;
import com.teldatro.paas.api.entity.query.OpenAiFilterSnapshotVersionQuery;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQuery;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQueryBatch;
import com.teldatro.paas.api.entity.vo.BindResultInfoVo;
import com.teldatro.paas.api.entity.vo.DeviceAlgoEntity;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetAlgoServiceEntity;
import com.teldatro.paas.api.entity.vo.GetAlgoServiceVo;
import com.teldatro.paas.api.entity.vo.GetAllAlgoServiceListVo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoRelationInfoVo;
import com.teldatro.paas.api.entity.vo.GetMyAlgoByDeviceListVo;
import com.teldatro.paas.api.entity.vo.GetSkuListVo;
import com.teldatro.paas.api.entity.vo.MyAlgoListVo;
import com.teldatro.paas.api.entity.vo.OpenAiFilterSnapshotVersionVO;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.api.exception.OpenPaasException;
import com.teldatro.paas.core.service.AlgoService;
import com.teldatro.paas.core.service.CommonClientService;
import com.teldatro.paas.core.service.NewDeviceService;
import com.teldatro.paas.core.utils.CommonUtil;
import com.teldatro.paas.core.utils.DateUtil;
import com.teldatro.paas.core.utils.MessageUtils;
import com.teldatro.paas.repository.paas.mapper.AlgoModelInfoMapper;
import com.teldatro.paas.repository.paas.mapper.AlgoRightVersionInfoMapper;
import com.teldatro.paas.repository.paas.mapper.AlgoVersionInfoMapper;
import com.teldatro.paas.repository.paas.mapper.DeviceAlgoRelationInfoMapper;
import com.teldatro.paas.repository.paas.mapper.UserAlgoMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlgoServiceImpl implements AlgoService {

    private static final Logger log = LoggerFactory.getLogger(AlgoServiceImpl.class);

    /**
     * Optional injection, so Spring leaves this null when no mapper bean exists. It backs the
     * relation-row queries, inserts and updates used by nearly every method here.
     */
    @Autowired(required = false)
    private DeviceAlgoRelationInfoMapper deviceAlgoRelationInfoMapper;

    /**
     * Used only in setDeviceAlgo, to look up the current device record by MAC before binding.
     */
    @Autowired
    private DeviceClientService deviceClientService;

    /**
     * Turns the caller's ticket into a group id, a user record or a token. Callers treat a null
     * result as a failed lookup.
     */
    @Autowired
    private CommonUtil commonUtil;

    /**
     * Called only from operate.
     */
    @Autowired
    private AlgoClient algoClient;

    @Autowired
    private AiOpenClient aiOpenClient;

    /**
     * Supplies model details by algo code, permission checks, per-device support lists, activation
     * calls and removal of a code from a device.
     */
    @Autowired
    private CommonClientService commonClientService;

    /**
     * Optional injection. Its order rows supply the day count used to set the expiry of a newly
     * bound service, and the order looked up in getAlgoService.
     */
    @Autowired(required = false)
    private UserAlgoMapper userAlgoMapper;

    /**
     * Used by setDeviceAlgo after a failed activation for several devices, to retry each stored
     * service one by one.
     */
    @Autowired
    private NewDeviceService newDeviceService;

    /**
     * Maps goods ids to algo codes, and a version string plus a code to version rows.
     */
    @Autowired
    private AlgoVersionInfoMapper algoVersionInfoMapper;

    /**
     * Holds the group's entitled model codes and, through getNewVersion, the version the group may
     * deploy for a code.
     */
    @Autowired
    private AlgoRightVersionInfoMapper algoRightVersionInfoMapper;

    /**
     * Searches snapshot versions by name, so newGetMyAlgoList can narrow the list to matching algo
     * codes.
     */
    @Autowired
    private AiOpenFeignClient aiOpenFeignClient;

    /**
     * Optional injection; resolves a model id to its goods id, icon and name.
     */
    @Autowired(required = false)
    private AlgoModelInfoMapper algoModelInfoMapper;


    /**
     * Pages in memory, not in SQL: the mapper returns every service of the group, an optional name
     * search narrows them to matching codes, and skip/limit cuts one page. For example, pageNumber
     * 3 with pageSize 10 skips 20 services and keeps up to 10. The total is counted before the
     * cut.
     */
    @Override
    @SneakyThrows
    public Response<IPage<MyAlgoListVo>> newGetMyAlgoList(String ticket, Integer groupId, String name, Integer pageNumber, Integer pageSize) {
        List<MyAlgoListVo> resultList = new ArrayList<>();
        // Null paging arguments default to page 1 with 10 rows; other values are used as given.
        if (pageNumber == null) {
            pageNumber = 1;
        }

        if (pageSize == null) {
            pageSize = 10;
        }

        // The explicit groupId wins when given, otherwise it comes from the ticket. A null result
        // ends the call with error 1004 before any query runs.
        groupId = commonUtil.getGroupId(ticket, null, groupId);
        if (groupId == null) {
            return Response.Builder.call().error(1004, "未能获取到企业信息").build();
        }

        // Returned as is on every early exit, so an empty result has no records and a total of 0.
        IPage<MyAlgoListVo> result = new Page<>();

        // An empty set means no name filter. It becomes non-empty only when a name was given and
        // the search found codes.
        Set<String> algoCodeSet = new HashSet<>();
        if (StringUtils.isNotEmpty(name)) {
            OpenAiFilterSnapshotVersionQuery request = new OpenAiFilterSnapshotVersionQuery();
            request.setName(name);
            RealGG<List<OpenAiFilterSnapshotVersionVO>> realResponse = aiOpenFeignClient.filterSnapshotVersion(request);
            // A failed search is logged and thrown instead of being returned as an error response,
            // so the caller gets an exception.
            if (realResponse.getIsError()) {
                log.error("{}, AI接口调用失败", realResponse.getMessage());
                throw new OpenPaasException("AI接口调用失败");
            }

            algoCodeSet = realResponse.getData().stream().map(OpenAiFilterSnapshotVersionVO::getAlgoCode).collect(Collectors.toSet());
            // A name that matches no code gives an empty page at once, instead of falling through
            // and listing every service unfiltered.
            if (algoCodeSet.isEmpty()) {
                return Response.Builder.call().success(result).build();
            }
        }

        GetAlgoServiceListEntity params = new GetAlgoServiceListEntity();
        params.setGroupId(groupId);
        // Today goes through format and parse to drop the time of day, and the end of the window
        // is seven days ahead. getAlgoService uses the same seven-day window for its overdue
        // count.
        params.setNowTime(DateUtil.parse(DateUtil.shortFormat(new Date())));
        params.setEndTime(DateUtil.parse(DateUtil.addDays(7)));
        List<GetServiceInfoEntity> serviceList = deviceAlgoRelationInfoMapper.getAlgoServiceList(params);

        if (!algoCodeSet.isEmpty()) {
            // The lambda needs an effectively final variable, and algoCodeSet is reassigned above.
            Set<String> finalAlgoCodeSet = algoCodeSet;
            serviceList = serviceList.stream().filter(service -> finalAlgoCodeSet.contains(service.getAlgoCode())).collect(Collectors.toList());
        }

        int total = serviceList.size();

        // The skip is int arithmetic: page 1 skips 0 and page 2 with size 10 skips 10.
        serviceList = serviceList.stream().skip((pageNumber - 1) * pageSize).limit(pageSize).collect(Collectors.toList());

        // A page past the end returns the empty result, even though total may be greater than
        // zero.
        if (CollectionUtils.isEmpty(serviceList)) {
            return Response.Builder.call().success(result).build();
        }

        SnapshotAlgoQueryBatch queryBatchList = new SnapshotAlgoQueryBatch();
        List<SnapshotAlgoQuery> queryList = new ArrayList<>();
        for (GetServiceInfoEntity service : serviceList) {
            SnapshotAlgoQuery query = new SnapshotAlgoQuery();
            // The query sends each code after conversion by getCodeInfo, while the replies are
            // matched below on the raw code from the service row.
            query.setAlgoCode(commonUtil.getCodeInfo(service.getAlgoCode()));
            queryList.add(query);
        }

        queryBatchList.setList(queryList);
        List<ModelDetailEntity> modelDetailEntityList = commonClientService.getModelDetailByAlgoCode(queryBatchList);
        // When several details share a code, only the first in each group is used.
        Map<String, List<ModelDetailEntity>> algoCodeMap = modelDetailEntityList.stream().collect(Collectors.groupingBy(ModelDetailEntity::getAlgoCode));
        MyAlgoListVo model;
        for (GetServiceInfoEntity item : serviceList) {
            model = new MyAlgoListVo();
            // A service with no detail is dropped from the page without a gap. The page can then
            // hold fewer than pageSize records while total still counts it.
            if (!algoCodeMap.containsKey(item.getAlgoCode())) {
                continue;
            }

            ModelDetailEntity modelDetail = algoCodeMap.get(item.getAlgoCode()).get(0);

            model.setModelId(item.getModelId());
            model.setGoodsId(modelDetail.getGoodsId());
            // A model whose type equals the Special code always reports isGoods 0. Every other
            // model passes its own flag through.
            model.setIsGoods(modelDetail.getModelType().compareTo(ModelTypeEnum.Special.getCode()) == 0 ? 0 : modelDetail.getIsGoods());
            model.setImg(modelDetail.getImg());
            model.setDescription(modelDetail.getRemark());
            model.setBackgroundImg(modelDetail.getBackgroundImg());
            model.setTitle(modelDetail.getModelName());
            model.setOrderSns(item.getOrderId().toString());
            // Null counts from the mapper become 0 so the view always carries a number.
            model.setUnBingNum(item.getUnbindCount() == null ? 0 : item.getUnbindCount());
            model.setOverdueNum(item.getEndingCount() == null ? 0 : item.getEndingCount());
            model.setIsPackage(0);
            model.setDescription(modelDetail.getRemark());
            // Each row makes its own permission call, so one page of 10 makes 10 calls.
            model.setIsHavePermission(commonClientService.isHaveAlgoCodePermission(groupId, modelDetail.getAlgoCode()) ? 1 : 0);
            model.setAlgoCode(item.getAlgoCode());
            // The platform comes from the characters at positions 1 to 3 of the code. For "A123x"
            // the lookup key is "123", so a non-empty code must be at least four characters long.
            model.setPlatform(StringUtils.isEmpty(item.getAlgoCode()) ? "" : AlgoMarkEnum.getByCode(item.getAlgoCode().substring(1, 4)));
            resultList.add(model);
        }

        // Only size, total and records are filled; current page and page count keep the Page
        // defaults.
        result.setSize(pageSize);
        result.setTotal(total);
        result.setRecords(resultList);
        return Response.Builder.call().success(result).build();
    }

    /**
     * Builds one card per supported model code that has live relation rows. The earliest-expiring
     * row is the card, and the group's other rows for that code are nested in its service list, so
     * a client sees every service of one code together.
     */
    @Override
    @SneakyThrows
    public Response<List<GetMyAlgoByDeviceListVo>> newGetMyAlgoByDeviceList(String ticket, Integer groupId, Integer deviceStatusId, Integer algoType, Integer isAll) {
        groupId = commonUtil.getGroupId(ticket, null, groupId);
        if (groupId == null) {
            return Response.Builder.call().error(1004, "未能获取到企业信息").build();
        }

        List<GetMyAlgoByDeviceListVo> result = new ArrayList<>();

        // A null list ends with an empty success. A non-null list goes on and later decides which
        // details are fetched.
        List<String> supportModelCodes = commonClientService.getDeviceSupportModelCode(ticket, deviceStatusId);
        if (supportModelCodes == null) {
            return Response.Builder.call().success(result).build();
        }

        LambdaQueryWrapper<AlgoRightVersionInfoDao> rightQuery = new LambdaQueryWrapper<>();
        rightQuery.eq(AlgoRightVersionInfoDao::getGroupId, groupId);
        // Only hardware requests restrict the group's rights to the codes the device supports.
        // Other types list every right the group holds.
        if (algoType != null && algoType.compareTo(AlgoTypeEnum.Hardware.getCode()) == 0) {
            rightQuery.in(AlgoRightVersionInfoDao::getModelCode, supportModelCodes);
        }

        // Only rights with status 1 and a valid row status count. If none remain, the call reports
        // a missing right (error 1007) rather than an empty list.
        rightQuery.eq(AlgoRightVersionInfoDao::getStatus, 1);
        rightQuery.eq(AlgoRightVersionInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());

        List<AlgoRightVersionInfoDao> rightList = algoRightVersionInfoMapper.selectList(rightQuery);
        if (CollectionUtils.isEmpty(rightList)) {
            return Response.Builder.call().error(1007, "未能获取到任何算法服务权限，请联系管理员处理").build();
        }

        // The entitled model codes become the filter on the relation rows' algo code.
        List<String> modelCodeList = rightList.stream().map(m -> m.getModelCode()).collect(Collectors.toList());
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> query = new LambdaQueryWrapper<>();
        // A null algoType, or 0, applies no type filter.
        if (algoType != null && algoType.compareTo(0) != 0) {
            query.eq(DeviceAlgoRelationInfoDao::getAlgoType, algoType);
        }
        query.in(DeviceAlgoRelationInfoDao::getAlgoCode, modelCodeList);
        query.eq(DeviceAlgoRelationInfoDao::getGroupId, groupId);
        Date today = DateUtil.parse(DateUtil.shortFormat(new Date()));

        // Keeps rows expiring today or later at day precision, and rows with no expiry yet, which
        // have not started their term.
        query.and(m -> m.ge(DeviceAlgoRelationInfoDao::getExpire, today).or().isNull(DeviceAlgoRelationInfoDao::getExpire));

        // With isAll 1, rows bound to this device are listed along with unbound rows (device id
        // 0). Otherwise only unbound rows are listed.
        if (isAll != null && isAll == 1) {
            query.and(wrapper -> wrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, deviceStatusId).or().eq(DeviceAlgoRelationInfoDao::getDeviceId, 0));
        } else {
            query.eq(DeviceAlgoRelationInfoDao::getDeviceId, 0);
        }
        query.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());

        List<DeviceAlgoRelationInfoDao> list = deviceAlgoRelationInfoMapper.selectList(query);
        if (CollectionUtils.isEmpty(list)) {
            return Response.Builder.call().success(result).build();
        }

        SnapshotAlgoQueryBatch queryBatch = new SnapshotAlgoQueryBatch();
        List<SnapshotAlgoQuery> queryList = new ArrayList<>();
        // Details are requested for every supported code of the device with the enterprise id, not
        // only for the codes found in the relation rows.
        for (String code : supportModelCodes) {
            SnapshotAlgoQuery algoQuery = new SnapshotAlgoQuery();
            algoQuery.setAlgoCode(code);
            algoQuery.setEnterpriseId(groupId.longValue());
            queryList.add(algoQuery);
        }

        queryBatch.setList(queryList);
        List<ModelDetailEntity> modelDetailEntityList = commonClientService.getModelDetailByAlgoCode(queryBatch);

        GetMyAlgoByDeviceListVo resultModel = new GetMyAlgoByDeviceListVo();
        List<GetMyAlgoByDeviceListVo> algoServiceList = new ArrayList<>();
        Set<String> algoCodeSet = new HashSet<>(supportModelCodes);
        // Loops over details, not relation rows, so a code with rows but no returned detail is
        // never shown.
        for (ModelDetailEntity modelDetail : modelDetailEntityList) {
            algoServiceList = new ArrayList<>();
            String finalCode = modelDetail.getAlgoCode();
            List<DeviceAlgoRelationInfoDao> relationList = list.stream().filter(m -> finalCode.equals(m.getAlgoCode()) && m.getExpire() != null).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(relationList)) {
                relationList = new ArrayList<>();
            }

            // Rows with an expiry are sorted ascending, then rows with no expiry are appended. For
            // expiries in 5 days, 2 days and none, the order is 2-day, 5-day, none, and the 2-day
            // row becomes the card.
            relationList = relationList.stream().sorted(Comparator.comparing(DeviceAlgoRelationInfoDao::getExpire)).collect(Collectors.toList());
            List<DeviceAlgoRelationInfoDao> unRecordList = list.stream().filter(m -> finalCode.equals(m.getAlgoCode()) && m.getExpire() == null).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(unRecordList)) {
                relationList.addAll(unRecordList);
            }

            // Codes with no matching rows produce no card, which also keeps the get(0) below from
            // failing.
            if (relationList.isEmpty()) {
                continue;
            }

            for (DeviceAlgoRelationInfoDao item : relationList) {
                resultModel = new GetMyAlgoByDeviceListVo();
                resultModel.setId(item.getId());
                resultModel.setAlgoCode(modelDetail.getAlgoCode());
                resultModel.setModelId(item.getModelId());
                resultModel.setAlgoId(item.getAlgoId());
                resultModel.setImg(modelDetail.getImg());
                resultModel.setName(modelDetail.getModelName());
                resultModel.setDesc(modelDetail.getRemark());
                resultModel.setExpire(item.getExpire() == null ? "" : DateUtil.shortFormat(item.getExpire()));
                // A version is shown only for a bound row that carries a non-empty version.
                // Unbound rows always show an empty string.
                resultModel.setAlgoVersion(item.getDeviceId() == null || item.getDeviceId() == 0 || StringUtils.isEmpty(item.getAlgoVersion()) ? "" : item.getAlgoVersion());
                resultModel.setServiceList(new ArrayList<>());
                algoServiceList.add(resultModel);
            }

            // The first row is the card and the rest become its service list. The empty lists set
            // in the loop are replaced only on the head.
            resultModel = algoServiceList.get(0);
            resultModel.setServiceList(algoServiceList.stream().skip(1).collect(Collectors.toList()));
            result.add(resultModel);
        }

        // Cards are ordered by algo code, whatever order the details came in.
        result = result.stream().sorted(Comparator.comparing(GetMyAlgoByDeviceListVo::getAlgoCode)).collect(Collectors.toList());
        return Response.Builder.call().success(result).build();
    }

    /**
     * Checks the request, resolves the codes to bind, the user, the group and the permission, and
     * only then hands the devices to setDeviceAlgo. Each check failing returns its own error code,
     * from 1005 to 1013. The success response carries the per-device failures.
     */
    @Override
    @SneakyThrows
    public Response<List<BindResultInfoVo>> bindDevice(String ticket, DeviceBindAlgoBo request) {
        if (request == null) {
            return Response.Builder.call().error(1005, MessageUtils.getMessage("code_param_des_fail"), MessageUtils.getMessage("code_fail")).build();
        }

        // Left holds the distinct codes to bind. Right is the relation row named by
        // request.getId(), or null, and it fixes which row setDeviceAlgo binds.
        ImmutablePair<List<String>, DeviceAlgoRelationInfoDao> baseInfo = getAlgoCode(request.getModelId(), request.getAlgoId(), request.getAlgoIdList(), request.getAlgoCode(), request.getId());
        if (CollectionUtils.isEmpty(baseInfo.getLeft())) {
            return Response.Builder.call().error(1006, MessageUtils.getMessage("code_algo_lack"), MessageUtils.getMessage("code_fail")).build();
        }

        // Devices are checked after the codes, so a request lacking both reports the missing
        // algorithm first.
        if (CollectionUtils.isEmpty(request.getDeviceInfos())) {
            return Response.Builder.call().error(1007, MessageUtils.getMessage("code_device_lack"), MessageUtils.getMessage("code_fail")).build();
        }

        TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
        if (userInfo == null) {
            return Response.Builder.call().error(1008, MessageUtils.getMessage("code_token_invalid"), MessageUtils.getMessage("code_fail")).build();
        }

        // The resolved group id is written onto userInfo, because setDeviceAlgo reads the group
        // from userInfo for its queries and enterprise checks.
        userInfo.setGroupId(commonUtil.getGroupId(ticket, userInfo, request.getGroupId()));
        if (userInfo.getGroupId() == null) {
            return Response.Builder.call().error(1012, MessageUtils.getMessage("code_fail_enterprise_info"), MessageUtils.getMessage("code_fail")).build();
        }

        // One permission call covers all codes, joined with commas.
        if (!commonClientService.isHaveAlgoCodePermission(userInfo.getGroupId(), String.join(",", baseInfo.getLeft()))) {
            return Response.Builder.call().error(1013, MessageUtils.getMessage("code_right_close"), MessageUtils.getMessage("code_fail")).build();
        }

        List<BindResultInfoVo> infoList = setDeviceAlgo(ticket, userInfo, request.getDeviceInfos(), baseInfo.getRight(), baseInfo.getLeft(), request.getDetectTimeList(), request.getIsAsync());
        return Response.Builder.call().success(infoList, MessageUtils.getMessage("code_success")).build();
    }

    private ImmutablePair<List<Integer>, DeviceAlgoRelationInfoDao> getAlgoIds(Integer modelId, Integer algoId, List<Integer> algoIds, Integer serviceId) {
        List<Integer> ids = new ArrayList<>();
        DeviceAlgoRelationInfoDao relationInfo = null;
        if (modelId != null) {
            AlgoModelInfoDao model = algoModelInfoMapper.selectById(modelId);
            if (model != null) {
                ids.add(model.getGoodsId());
            }
        } else if (algoId != null) {
            ids.add(algoId);
        } else if (CollectionUtils.isNotEmpty(algoIds)) {
            ids.addAll(algoIds);
        }

        if (serviceId != null) {
            relationInfo = deviceAlgoRelationInfoMapper.selectById(serviceId);
            if (relationInfo != null) {
                if (StringUtils.isEmpty(relationInfo.getAlgoCode())) {
                    List<GetCodeListEntity> list = algoVersionInfoMapper.getModelByGoodId(Arrays.asList(Integer.valueOf(relationInfo.getAlgoId())));
                    if (list != null && !list.isEmpty()) {
                        relationInfo.setAlgoCode(list.get(0).getAlgoCode());
                    }
                }

                ids.add(Integer.valueOf(relationInfo.getAlgoId()));
            }
        }

        ids = ids.stream().distinct().collect(Collectors.toList());
        return ImmutablePair.of(ids, relationInfo);
    }

    /**
     * Merges codes from four sources: the direct code, algoId and the algoIds list, the goods id
     * of modelId, and the relation row serviceId. The collected ids are turned into codes in one
     * call, and duplicates are removed, keeping the first occurrence. The row is returned so
     * setDeviceAlgo binds that exact row.
     */
    private ImmutablePair<List<String>, DeviceAlgoRelationInfoDao> getAlgoCode(Integer modelId, Integer algoId, List<Integer> algoIds, String algoCode, Integer serviceId) {
        List<String> codes = new ArrayList<>();
        DeviceAlgoRelationInfoDao relationInfo = null;
        if (StringUtils.isNotEmpty(algoCode)) {
            codes.add(algoCode);
        }

        List<Integer> algoIdList = new ArrayList<>();
        if (algoId != null) {
            algoIdList.add(algoId);
        }

        // Unlike algoId, the list is added whenever it is non-null, and modelId is added on top of
        // both rather than instead of them.
        if (algoIds != null) {
            algoIdList.addAll(algoIds);
        }

        if (modelId != null) {
            AlgoModelInfoDao model = algoModelInfoMapper.selectById(modelId);
            if (model != null) {
                algoIdList.add(model.getGoodsId());
            }
        }

        if (!algoIdList.isEmpty()) {
            List<String> tempCode = commonClientService.getAlgoCodeByOther(algoIdList, null);
            codes.addAll(tempCode);
        }

        if (serviceId != null) {
            relationInfo = deviceAlgoRelationInfoMapper.selectById(serviceId);
            // A row stored without a code gets one looked up through the goods id in its algoId,
            // parsed as a single integer. The fill is in memory only and is saved only if
            // setDeviceAlgo later writes the row.
            if (relationInfo != null) {
                if (StringUtils.isEmpty(relationInfo.getAlgoCode())) {
                    List<GetCodeListEntity> list = algoVersionInfoMapper.getModelByGoodId(Arrays.asList(Integer.valueOf(relationInfo.getAlgoId())));
                    if (list != null && !list.isEmpty()) {
                        relationInfo.setAlgoCode(list.get(0).getAlgoCode());
                    }
                }

                codes.add(relationInfo.getAlgoCode());
            }
        }

        // distinct() keeps encounter order, so the direct code stays first.
        codes = codes.stream().distinct().collect(Collectors.toList());
        return ImmutablePair.of(codes, relationInfo);
    }

    /**
     * For each device it looks the device up by MAC. Then, for each code, it picks a relation row,
     * checks the enterprise and device support, moves the row onto the device, sets the expiry,
     * resolves the version and writes the row. Hardware codes also collect an activation config.
     * All configs of one device go out in one activation call, and a failure removes the new
     * bindings again. Only failures are recorded, so a device whose codes all pass leaves no entry
     * in the result.
     */
    @SneakyThrows
    private List<BindResultInfoVo> setDeviceAlgo(String ticket, TeldatroUserInfoEntity userInfo, List<SetDeviceInfoEntity> deviceInfoList,
                                                 DeviceAlgoRelationInfoDao relationInfo, List<String> algoCodeList, List<DetectTimeListEntity> detectTimeList,
                                                 Integer isAsync) {
        List<BindResultInfoVo> resultInfoList = new ArrayList<>();
        // Each device gets one msg object, added again on every failing code, so its error text
        // ends up as the last failure's.
        BindResultInfoVo msg = new BindResultInfoVo();
        List<DeviceAlgoConfigEntity> configList = new ArrayList<>();
        DeviceAlgoConfigEntity configModel = new DeviceAlgoConfigEntity();
        List<DeviceAlgoRelationInfoDao> serviceList = new ArrayList<>();
        GetDeviceSupportAlgoCodeListBo params = new GetDeviceSupportAlgoCodeListBo();
        params.setDeviceStatusIdList(deviceInfoList.stream().map(m -> m.getDevId()).collect(Collectors.toList()));

        SnapshotAlgoQueryBatch queryBatchList = new SnapshotAlgoQueryBatch();
        List<SnapshotAlgoQuery> algoQueryList = new ArrayList<>();

        // Each distinct device type maps to a deploy mark. Devices with no mark add nothing.
        List<String> deviceTypeList = deviceInfoList.stream().map(SetDeviceInfoEntity::getDeviceType).distinct().collect(Collectors.toList());
        Set<String> markCode = new HashSet<>();
        for (String type : deviceTypeList) {
            String mark = DeployTypeEnum.getMarkByDevice(type);
            if (StringUtils.isNotEmpty(mark)) {
                markCode.add(mark);
            }
        }

        // When any mark exists, only codes whose characters at positions 1 to 3 equal a mark are
        // bound. When no device type maps to a mark, every code is kept. The filtered list is what
        // the device loop uses.
        if (!markCode.isEmpty()) {
            algoCodeList = algoCodeList.stream().filter(item -> markCode.contains(item.substring(1, 4))).collect(Collectors.toList());
        }

        for (String code : algoCodeList) {
            SnapshotAlgoQuery query = new SnapshotAlgoQuery();
            if (userInfo != null && userInfo.getGroupId() != null) {
                query.setEnterpriseId(userInfo.getGroupId().longValue());
            }

            query.setAlgoCode(code);
            algoQueryList.add(query);
        }

        queryBatchList.setList(algoQueryList);
        List<ModelDetailEntity> modelList = commonClientService.getModelDetailByAlgoCode(queryBatchList);
        // Codes must be unique in the detail reply; toMap throws IllegalStateException on a
        // duplicate key.
        Map<String, ModelDetailEntity> modelMap = modelList.stream().collect(Collectors.toMap(ModelDetailEntity::getAlgoCode, item -> item));

        // Support lists for all devices come from one call and are split per device below by
        // device status id.
        List<GetSupportModelListEntity> deviceModelSupportList = commonClientService.getSupportModelList(ticket, params);
        for (SetDeviceInfoEntity deviceInfo : deviceInfoList) {
            msg = new BindResultInfoVo();
            msg.setIsSuccess(0);
            msg.setDevId(deviceInfo.getDevId());
            msg.setMac(deviceInfo.getMac());

            List<GetSupportModelListEntity> deviceSupportList = deviceModelSupportList.stream().filter(m -> m.getDeviceStatusId().compareTo(deviceInfo.getDevId()) == 0).collect(Collectors.toList());
            // The MAC lookup runs first with 1 as the last argument and, if that returns no data
            // or a non-zero code, again with 0. The device fails only when both lookups fail,
            // using the reply's codename or a default not-online message.
            RealGG<DeviceStatusPojo> devResponse = deviceClientService.getDeviceByMac(ticket, deviceInfo.getMac(), 1);
            if (devResponse == null || devResponse.getCode() != 0 || devResponse.getData() == null) {
                devResponse = deviceClientService.getDeviceByMac(ticket, deviceInfo.getMac(), 0);
                if (devResponse == null || devResponse.getCode() != 0 || devResponse.getData() == null) {
                    msg.setError((devResponse == null || StringUtils.isEmpty(devResponse.getCodename())) ? MessageUtils.getMessage("code_device_not_online") : devResponse.getCodename());
                    resultInfoList.add(msg);
                    continue;
                }
            }

            DeviceStatusPojo devInfo = devResponse.getData();
            log.info("绑定设备：{}", devInfo.toString());
            // Both lists are rebuilt per device, so one activation call carries only this device's
            // hardware configs.
            serviceList = new ArrayList<>();
            configList = new ArrayList<>();
            for (String algoCode : algoCodeList) {
                DeviceAlgoRelationInfoDao model = null;
                LambdaQueryWrapper<DeviceAlgoRelationInfoDao> queryWrapper = new LambdaQueryWrapper<>();
                // With no named row, take one unbound, valid, unexpired single-order row of the
                // group. The ordering puts rows with an expiry before rows without, then the
                // earliest expiry first, so a service already counting down is used before an
                // unstarted one. With a named row, that same row is used for every code.
                if (relationInfo == null) {
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoCode, algoCode);
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getOrderType, OrderTypeEnum.Alone.getCode());
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getGroupId, userInfo.getGroupId());
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, 0);
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
                    queryWrapper.and(wrapper -> wrapper.isNull(DeviceAlgoRelationInfoDao::getExpire).or().ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date())));
                    queryWrapper.last(" order by device_id desc,IF(ISNULL(expire),0,1) desc,expire asc limit 1");
                    model = deviceAlgoRelationInfoMapper.selectOne(queryWrapper);
                } else {
                    model = relationInfo;
                }

                List<ModelDetailEntity> models = modelList.stream().filter(m -> m.getAlgoCode().compareTo(algoCode) == 0).collect(Collectors.toList());
                // When the group has no free row, a row for this code and business type is
                // requested from commonClientService.
                if (model == null && CollectionUtils.isNotEmpty(models)) {
                    model = commonClientService.getDeviceAlgoCodeRelationInfoDao(userInfo, null, models.get(0).getAlgoCode(), models.get(0).getBusinessType(), RowStatusEnum.Valid.getCode());
                }

                // Last fallback: a row of this code already bound to this same device, so a rebind
                // reuses its own row instead of failing.
                if (model == null) {
                    queryWrapper = new LambdaQueryWrapper<>();
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoCode, algoCode);
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getOrderType, OrderTypeEnum.Alone.getCode());
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getGroupId, userInfo.getGroupId());
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, deviceInfo.getDevId());
                    queryWrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
                    queryWrapper.and(wrapper -> wrapper.isNull(DeviceAlgoRelationInfoDao::getExpire).or().ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date())));
                    queryWrapper.last(" limit 1 ");
                    model = deviceAlgoRelationInfoMapper.selectOne(queryWrapper);
                }

                if (model == null) {
                    msg.setError(MessageUtils.getMessage("code_algo_service_num_lack"));
                    resultInfoList.add(msg);
                    continue;
                }

                // The device fields are set before the checks below, but they reach the table only
                // through the insert or update further down.
                model.setDeviceId(deviceInfo.getDevId());
                model.setDeviceName(deviceInfo.getName());
                model.setMac(deviceInfo.getMac());
                model.setImg(deviceInfo.getImg());

                // The row's group must equal the group the device belongs to; otherwise this code
                // is skipped with an enterprise error.
                if (model.getGroupId().compareTo(devInfo.getGroupId()) != 0) {
                    msg.setError(MessageUtils.getMessage("code_enterprise_error"));
                    resultInfoList.add(msg);
                    continue;
                }

                final DeviceAlgoRelationInfoDao finalModel = model;
                List<ModelSupportInfoEntity> modelSupportList = new ArrayList<>();
                // A hardware service needs the device's support list. A soft service may bind to a
                // device that has none.
                if (CollectionUtils.isEmpty(deviceSupportList) && model.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) == 0) {
                    msg.setError(MessageUtils.getMessage("code_device_algo_blank"));
                    resultInfoList.add(msg);
                    continue;
                }

                //模型不属于设备支持模型
                if (CollectionUtils.isNotEmpty(deviceSupportList)) {
                    // Only the first support entry of the device is read, narrowed to entries
                    // whose code equals the row's code.
                    GetSupportModelListEntity deviceSupport = deviceSupportList.get(0);
                    modelSupportList = deviceSupport.getModelSupportList().stream().filter(m -> m.getAlgoCode().compareTo(finalModel.getAlgoCode()) == 0).collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(modelSupportList) && model.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) == 0) {
                        msg.setError(MessageUtils.getMessage("code_device_not_support_algo"));
                        resultInfoList.add(msg);
                        continue;
                    }
                }

                model.setDType(devInfo.getDType());
                model.setDeviceType(devInfo.getDeviceType());
                model.setDepId(devInfo.getDepId());
                model.setDepName(devInfo.getDepName());
                // Any existing binding of this code on the device is removed first, so the device
                // never holds the code twice. A failed removal skips the code before anything is
                // written.
                if (!commonClientService.removeAlgoFromDevByCode(deviceInfo.getDevId(), model.getAlgoCode(), userInfo, 0)) {
                    msg.setError(MessageUtils.getMessage("code_unbind_algo_fail"));
                    resultInfoList.add(msg);
                    continue;
                }

                if (model.getExpire() == null) {
                    //给设备绑定算法增加有效期
                    log.info("绑定设备，查询天数：{}", model);
                    // The order row for this code gives the day count. With 30 days the service
                    // starts now and expires 30 days ahead. A row that already has an expiry keeps
                    // it, so rebinding does not extend the term.
                    LambdaQueryWrapper<UserAlgoDao> wrapper = new LambdaQueryWrapper<>();
                    wrapper.eq(UserAlgoDao::getOrderId, model.getOrderId());
                    wrapper.eq(UserAlgoDao::getAlgoCode, model.getAlgoCode());
                    wrapper.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
                    wrapper.last(" limit 1 ");
                    UserAlgoDao orderInfo = userAlgoMapper.selectOne(wrapper);
                    log.info("绑定设备，查询订单：{}", orderInfo);
                    if (orderInfo == null || orderInfo.getId() == null) {
                        msg.setError(MessageUtils.getMessage("code_not_find_service_order"));
                        resultInfoList.add(msg);
                        continue;
                    }

                    model.setStartTime(new Date());
                    model.setExpire(DateUtil.parse(DateUtil.addDays(orderInfo.getDays())));
                }

                // The group's newest entitled version for this code. Without one the code fails,
                // even for soft services.
                AlgoRightVersionInfoDao algoRightVersionInfoDao = algoRightVersionInfoMapper.getNewVersion(algoCode, model.getGroupId());
                if (algoRightVersionInfoDao == null) {
                    msg.setError(MessageUtils.getMessage("code_algo_version_fail"));
                    resultInfoList.add(msg);
                    continue;
                }

                ModelVersionDetailEntity versionModelInfo = new ModelVersionDetailEntity();
                // Runs only when the detail lists versions. It uses the support entry's code if
                // there is one, otherwise the row's code, then finds the version equal to the
                // entitled one. The version id falls back to the row's current id when the version
                // table has no match. models is narrowed here, and the config below reads it.
                if (CollectionUtils.isNotEmpty(models) && CollectionUtils.isNotEmpty(models.get(0).getVersionList())) {
                    String code = CollectionUtils.isEmpty(modelSupportList) ? model.getAlgoCode() : modelSupportList.get(0).getAlgoCode();
                    models = models.stream().filter(item -> StringUtils.isNotEmpty(item.getAlgoCode()) && item.getAlgoCode().equals(code)).collect(Collectors.toList());
                    ModelDetailEntity algoModelInfo = models.get(0);
                    List<ModelVersionDetailEntity> versions = algoModelInfo.getVersionList().stream().filter(item -> item.getVersion().equals(algoRightVersionInfoDao.getVersion())).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(versions)) {
                        versionModelInfo = versions.get(0);
                        model.setAlgoVersion(versionModelInfo.getVersion());
                        model.setVersionId(algoVersionInfoMapper.selectVersionByCode(versionModelInfo.getVersion(), versionModelInfo.getAlgoCode()).stream().map(AlgoVersionInfoDao::getId).findFirst().orElse(model.getVersionId()));
                    }
                }

                // A hardware service must end with a version string; a soft service may be written
                // without one.
                if (model.getAlgoType().compareTo(AlgoTypeEnum.Hardware.getCode()) == 0 && StringUtils.isEmpty(model.getAlgoVersion())) {
                    msg.setError(MessageUtils.getMessage("code_algo_version_fail"));
                    resultInfoList.add(msg);
                    continue;
                }

                model.setUpdateBy(userInfo.getUserName());
                model.setUpdateTime(new Date());

                log.info("获取信息：{}", models.toString());
                // The detail is looked up by the loop's code, and this check runs before the
                // write, so a code with no detail never reaches the table.
                ModelDetailEntity modelDetail = modelMap.get(algoCode);
                if (modelDetail == null) {
                    msg.setError(MessageUtils.getMessage("code_model_not_algo_code"));
                    resultInfoList.add(msg);
                    continue;
                }

                int row = 0;
                // A row built by the fallback has no id and is inserted. Pool rows and the named
                // row are updated in place. Fewer than one affected row counts as a failure.
                if (model.getId() == null) {
                    row = deviceAlgoRelationInfoMapper.insert(model);
                } else {
                    row = deviceAlgoRelationInfoMapper.updateById(model);
                }

                if (row < 1) {
                    msg.setError(MessageUtils.getMessage("code_bind_fail"));
                    resultInfoList.add(msg);
                    continue;
                }

                // A soft service is done once written; only hardware services are activated on the
                // device.
                if (model.getAlgoType().compareTo(AlgoTypeEnum.Soft.getCode()) == 0) {
                    continue;
                }

                serviceList.add(model);

                //绑定算法之前先激活算法服务类型
                configModel = new DeviceAlgoConfigEntity();
                // Model id and name come from the narrowed detail. Algo name, version and download
                // URL come from the matched version entry, and stay empty when no version matched.
                configModel.setModelId(CollectionUtils.isNotEmpty(models) ? models.get(0).getId().intValue() : 0);
                configModel.setModelName(CollectionUtils.isNotEmpty(models) ? models.get(0).getModelName() : "");
                configModel.setAlgoName(versionModelInfo.getAlgoCode());
                configModel.setModelVersion(versionModelInfo.getVersion());
                configModel.setModelDownloadUrl(versionModelInfo.getAddress());
                configModel.setDetectTimeList(detectTimeList);

                // This is the expiry instant in epoch seconds, not a duration: an expiry at
                // 1,700,000,000,000 ms gives 1,700,000,000. A missing expiry sends 0.
                Long usefulLife = model.getExpire() != null ? Math.abs(model.getExpire().getTime()) / 1000L : 0L;
                configModel.setUsefulLife(usefulLife);
                configList.add(configModel);
            }

            if (CollectionUtils.isNotEmpty(configList)) {
                SetAlgoAlgoActivBo param = new SetAlgoAlgoActivBo();
                param.setDeviceStatusId(devInfo.getId());
                param.setDeviceType(devInfo.getDeviceType());
                param.setConfigList(configList);

                // The caller's ticket is passed only for a single device with isAsync set to a
                // value other than 1; every other case passes an empty string.
                Response<List<AlgoCodeModel>> response = (deviceInfoList.size() <= 1 && isAsync != null && isAsync != 1) ? commonClientService.setAlgoAlgoActive(ticket, param) : commonClientService.setAlgoAlgoActive("", param);
                if (response == null || response.getCode() != 0) {
                    //循环解绑
                    if (deviceInfoList.size() <= 1) {
                        // For a single device, the error lists the model names returned in the
                        // reply, and only the codes the reply returned are removed from the device
                        // again.
                        String info = response == null || response.getData() == null ? "" : String.join("，", response.getData().stream().map(m -> m.getModelName()).collect(Collectors.toList()));
                        msg.setError(String.format("%s" + MessageUtils.getMessage("code_activation_fail"), info));
                        resultInfoList.add(msg);
                        List<String> codeList = response == null || response.getData() == null ? new ArrayList<>() : response.getData().stream().map(m -> m.getAlgoCode()).collect(Collectors.toList());
                        for (DeviceAlgoRelationInfoDao model : serviceList) {
                            if (codeList.contains(model.getAlgoCode())) {
                                commonClientService.removeAlgoFromDevByCode(deviceInfo.getDevId(), model.getAlgoCode(), userInfo, 0);
                            }
                        }
                    } else {
                        // For several devices, each stored service is retried through
                        // newSetAlgoList, and its binding is removed only if that retry fails too.
                        for (DeviceAlgoRelationInfoDao model : serviceList) {
                            SetAlgoListBo request = new SetAlgoListBo();
                            request.setServiceId(model.getId());
                            Response<String> setAlgoResult = newDeviceService.newSetAlgoList(ticket, request);
                            if (setAlgoResult == null || setAlgoResult.getCode() != 0) {
                                commonClientService.removeAlgoFromDevByCode(deviceInfo.getDevId(), model.getAlgoCode(), userInfo, 0);
                                msg.setError(setAlgoResult == null ? MessageUtils.getMessage("code_bind_device_fail") : setAlgoResult.getCodename());
                                resultInfoList.add(msg);
                            }
                        }
                    }

                    continue;
                }
            }
        }

        // distinct() collapses the repeated adds of a device's single msg object, since any equals
        // is true for the same instance.
        return resultInfoList.stream().distinct().collect(Collectors.toList());
    }

    //激活算法服务
    private void operate(String authorization, Integer groupId, Integer depId, String deviceType) {
        OperateBo request = new OperateBo();
        request.setEnterpriseId(groupId);
        request.setDeptId(depId);
        request.setDeviceType(deviceType);
        request.setSource(4);
        algoClient.operate(authorization, request);
    }

    /**
     * Pages the relation rows that share one order's goods, type and order type, sorted as
     * requested, then adds counts of unbound and soon-expiring rows and the platform label. The
     * order is looked up first, and its group, goods and types drive the queries that follow.
     */
    @Override
    public Response<GetAlgoServiceVo> getAlgoService(String ticket, AlgoManageBo request) {
        if (request == null) {
            return Response.Builder.call().error(1005, "请求参数反序列化失败").build();
        }

        if (StringUtils.isEmpty(request.getOrderSns())) {
            return Response.Builder.call().error(1006, "缺少算法服务信息").build();
        }

        // A page number or page size of 0 becomes 1 or 10; other values pass through unchanged.
        if (request.getPageNum() == 0) {
            request.setPageNum(1);
        }

        if (request.getPageSize() == 0) {
            request.setPageSize(10);
        }

        LambdaQueryWrapper<UserAlgoDao> algoQuery = new LambdaQueryWrapper<>();
        // The order is found by order id, parsed from orderSns so it must be numeric, together
        // with the goods id when no code is given, or with the code otherwise.
        if (StringUtils.isEmpty(request.getAlgoCode())) {
            algoQuery.eq(UserAlgoDao::getOrderId, Integer.valueOf(request.getOrderSns()));
            algoQuery.eq(UserAlgoDao::getAlgoId, request.getGoodsId());
            algoQuery.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            algoQuery.last(" limit 1 ");
        } else {
            algoQuery.eq(UserAlgoDao::getOrderId, Integer.valueOf(request.getOrderSns()));
            algoQuery.eq(UserAlgoDao::getAlgoCode, request.getAlgoCode());
            algoQuery.eq(UserAlgoDao::getRowStatus, RowStatusEnum.Valid.getCode());
            algoQuery.last(" limit 1 ");
        }

        UserAlgoDao userAlgo = userAlgoMapper.selectOne(algoQuery);
        if (userAlgo == null || userAlgo.getId() == null) {
            return Response.Builder.call().error(1007, "获取订单信息失败").build();
        }

        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> query = new LambdaQueryWrapper<>();
        if (StringUtils.isNotEmpty(request.getAlgoCode())) {
            query.eq(DeviceAlgoRelationInfoDao::getAlgoCode, request.getAlgoCode());
        }

        // Rows are matched on the order's group, goods, algo type and order type rather than on
        // its order id. Other orders with the same attributes are therefore listed too.
        query.eq(DeviceAlgoRelationInfoDao::getGroupId, userAlgo.getGroupId());
        query.eq(DeviceAlgoRelationInfoDao::getAlgoId, userAlgo.getAlgoId());
        query.eq(DeviceAlgoRelationInfoDao::getAlgoType, userAlgo.getAlgoType());
        query.eq(DeviceAlgoRelationInfoDao::getOrderType, userAlgo.getOrderType());
        query.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        query.and(wrapper -> wrapper.isNull(DeviceAlgoRelationInfoDao::getExpire).or().ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date())));
        // bindStatus -1 lists only unbound rows, 1 only bound rows, and any other value both.
        if (request.getBindStatus() == -1) {
            query.eq(DeviceAlgoRelationInfoDao::getDeviceId, 0);
        } else if (request.getBindStatus() == 1) {
            query.ne(DeviceAlgoRelationInfoDao::getDeviceId, 0);
        }

        // The expire flag takes precedence over buyTime. Sort 0 is ascending, 1 descending, and
        // any other sort value falls to the default order.
        if (request.getExpire() == 1 && request.getSort() == 0) {
            query.last(" order by expire asc ");
        } else if (request.getExpire() == 1 && request.getSort() == 1) {
            query.last(" order by expire desc ");
        } else if (request.getBuyTime() == 1 && request.getSort() == 0) {
            query.last(" order by create_time asc ");
        } else if (request.getBuyTime() == 1 && request.getSort() == 1) {
            query.last(" order by create_time desc ");
        } else {
            // The default puts rows expiring within seven days first, then unbound rows, then rows
            // with an expiry before those without, then ascending expiry. So a bound row expiring
            // in 3 days comes before an unbound row with no expiry.
            query.last(String.format(" order by IF(ISNULL(expire)!=1 and expire <= '%s',1,0) desc,IF(device_id=0,1,0) desc,IF(ISNULL(expire),1,0) asc,expire asc", DateUtil.addDays(7)));
        }

        IPage<DeviceAlgoRelationInfoDao> pageInfo = new Page<>(request.getPageNum(), request.getPageSize());
        IPage<DeviceAlgoRelationInfoDao> resultInfo = deviceAlgoRelationInfoMapper.selectPage(pageInfo, query);

        List<GetAlgoServiceEntity> list = new ArrayList<>();
        GetAlgoServiceEntity model;
        // The token is resolved once and reused for every SKU lookup in the loop.
        String token = commonUtil.getToken(ticket);
        if (resultInfo != null && CollectionUtils.isNotEmpty(resultInfo.getRecords())) {
            model = new GetAlgoServiceEntity();
            for (DeviceAlgoRelationInfoDao item : resultInfo.getRecords()) {
                model = new GetAlgoServiceEntity();
                model.setOrderId(item.getOrderId());
                model.setOrderSn(item.getOrderId().toString());
                model.setBindInfoId(item.getId());
                model.setExpire(item.getExpire() == null ? "" : DateUtil.shortFormat(item.getExpire()));
                model.setDeviceId(item.getDeviceId());
                model.setDeviceName(item.getDeviceName());
                model.setName(item.getDeviceName());
                model.setMac(item.getMac());
                model.setDeviceImg(item.getImg());
                model.setDType(item.getDType());
                model.setDepId(item.getDepId());
                model.setDepName(item.getDepName());
                model.setIsPackage(item.getOrderType());
                model.setBuyTime(DateUtil.shortFormat(item.getCreateTime()));
                model.setIsBind(item.getDeviceId().intValue() == 0 ? 0 : 1);
                model.setVersion(StringUtils.isEmpty(item.getAlgoVersion()) ? "--" : item.getAlgoVersion());
                // Each row makes its own model lookup. Without a model the row keeps no goods flag
                // and skips the SKU step below.
                AlgoModelInfoDao algoModelInfo = algoModelInfoMapper.selectById(item.getModelId());
                if (algoModelInfo != null) {
                    model.setImg(algoModelInfo.getIcon());
                    model.setIsGoods(algoModelInfo.getIsGoods());
                    model.setGoodsId(algoModelInfo.getGoodsId());
                    model.setAlgoId(algoModelInfo.getGoodsId());
                    model.setAlgoName(algoModelInfo.getModelName());
                    model.setGoodsName(algoModelInfo.getModelName());
                    model.setTitle(algoModelInfo.getModelName());
                }

                if (model.getIsGoods() == null || model.getIsGoods().compareTo(0) == 0) {
                    list.add(model);
                    continue;
                }

                // SKU details are filled only for goods models, and only when the catalogue holds
                // the row's skuId.
                List<GetSkuListVo> skuList = commonClientService.getSkuList(token, Integer.valueOf(item.getAlgoId()));
                if (CollectionUtils.isNotEmpty(skuList)) {
                    List<GetSkuListVo> skus = skuList.stream().filter(m -> item.getSkuId().compareTo(m.getGoodsSkuId()) == 0).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(skus)) {
                        GetSkuListVo skuDetail = skus.get(0);
                        model.setGoodsSkuId(skuDetail.getGoodsSkuId());
                        model.setPrice(skuDetail.getPrice());
                        model.setMethod(skuDetail.getSpec());
                    }
                }
                list.add(model);
            }
        }

        GetAlgoServiceVo result = new GetAlgoServiceVo();
        result.setCount(resultInfo.getTotal());
        result.setPageNumber(request.getPageNum());
        result.setPageSize(request.getPageSize());
        // Single-order results fill the plain list; every other order type fills the package list.
        if (userAlgo.getOrderType().compareTo(OrderTypeEnum.Alone.getCode()) == 0) {
            result.setMyAlgoListVoList(list);
        } else {
            result.setMyAlgoPackageList(list);
        }

        // Counts unbound rows with the same filters as the page, ignoring bindStatus and paging.
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> unbindNumWrapper = new LambdaQueryWrapper<>();
        unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getGroupId, userAlgo.getGroupId());
        if (StringUtils.isNotEmpty(request.getAlgoCode())) {
            unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoCode, request.getAlgoCode());
        }

        unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoId, userAlgo.getAlgoId());
        unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoType, userAlgo.getAlgoType());
        unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getOrderType, userAlgo.getOrderType());
        unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        unbindNumWrapper.and(wrapper -> wrapper.isNull(DeviceAlgoRelationInfoDao::getExpire).or().ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date())));
        unbindNumWrapper.eq(DeviceAlgoRelationInfoDao::getDeviceId, 0);
        Long unbindNum = deviceAlgoRelationInfoMapper.selectCount(unbindNumWrapper);
        result.setUnBindNum(unbindNum);

        // Counts rows whose expiry lies from today through seven days ahead, bound or not. A row
        // expiring in 3 days is counted, one in 8 days is not, and rows with no expiry are left
        // out.
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> overdueNumWrapper = new LambdaQueryWrapper<>();
        if (StringUtils.isNotEmpty(request.getAlgoCode())) {
            overdueNumWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoCode, request.getAlgoCode());
        }

        overdueNumWrapper.eq(DeviceAlgoRelationInfoDao::getGroupId, userAlgo.getGroupId());
        overdueNumWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoId, userAlgo.getAlgoId());
        overdueNumWrapper.eq(DeviceAlgoRelationInfoDao::getAlgoType, userAlgo.getAlgoType());
        overdueNumWrapper.eq(DeviceAlgoRelationInfoDao::getOrderType, userAlgo.getOrderType());
        overdueNumWrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        overdueNumWrapper.ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date()));
        overdueNumWrapper.le(DeviceAlgoRelationInfoDao::getExpire, DateUtil.addDays(7));
        overdueNumWrapper.isNotNull(DeviceAlgoRelationInfoDao::getExpire);
        Long overdueNum = deviceAlgoRelationInfoMapper.selectCount(overdueNumWrapper);
        result.setOverdueNum(overdueNum);
        // The platform is read from characters 1 to 3 of the code, as in newGetMyAlgoList, and is
        // empty when no code was sent.
        result.setPlatform(StringUtils.isNotEmpty(request.getAlgoCode()) ? AlgoMarkEnum.getByCode(request.getAlgoCode().substring(1, 4)) : "");
        return Response.Builder.call().success(result).build();
    }

    /**
     * Pages soft-type relation rows of the group that are bound to a device and expire today or
     * later. Each row gets algo entries taken from the model details whose goods ids appear in its
     * algoId. Rows with no expiry fail the comparison, so they are never listed.
     */
    @Override
    public Response<IPage<GetDeviceAlgoRelationInfoVo>> getDeviceAlgoRelationInfo(String ticket, GetDeviceAlgoRelationInfoBo request) {
        if (request == null) {
            return Response.Builder.call().error(1004, "请求参数反序列化失败").build();
        }

        // Null paging defaults to page 1 with 10 rows.
        if (request.getPageNumber() == null) {
            request.setPageNumber(1);
        }

        if (request.getPageSize() == null) {
            request.setPageSize(10);
        }

        Integer groupId = commonUtil.getGroupId(ticket, null, request.getGroupId());
        if (groupId == null) {
            return Response.Builder.call().error(1003, "未能获取到企业信息").build();
        }

        IPage<GetDeviceAlgoRelationInfoVo> result = new Page<>();
        LambdaQueryWrapper<DeviceAlgoRelationInfoDao> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DeviceAlgoRelationInfoDao::getGroupId, groupId);
        wrapper.eq(DeviceAlgoRelationInfoDao::getAlgoType, AlgoTypeEnum.Soft.getCode());
        wrapper.ne(DeviceAlgoRelationInfoDao::getDeviceId, 0);
        wrapper.ge(DeviceAlgoRelationInfoDao::getExpire, DateUtil.shortFormat(new Date()));
        wrapper.eq(DeviceAlgoRelationInfoDao::getRowStatus, RowStatusEnum.Valid.getCode());
        IPage<DeviceAlgoRelationInfoDao> pageInfo = new Page<>(request.getPageNumber(), request.getPageSize());
        IPage<DeviceAlgoRelationInfoDao> resultInfo = deviceAlgoRelationInfoMapper.selectPage(pageInfo, wrapper);
        if (resultInfo == null || CollectionUtils.isEmpty(resultInfo.getRecords())) {
            return Response.Builder.call().success(result).build();
        }

        // Details for all the page's model ids are fetched in one call and matched per row below.
        List<Integer> modelIds = resultInfo.getRecords().stream().map(m -> m.getModelId()).collect(Collectors.toList());
        List<ModelDetailEntity> modelList = commonClientService.getModelDetail(null, modelIds, null, 0);
        List<GetDeviceAlgoRelationInfoVo> list = new ArrayList<>();
        GetDeviceAlgoRelationInfoVo model = new GetDeviceAlgoRelationInfoVo();
        List<DeviceAlgoEntity> algoList = new ArrayList<>();
        DeviceAlgoEntity algoModel = new DeviceAlgoEntity();

        for (DeviceAlgoRelationInfoDao item : resultInfo.getRecords()) {
            model = new GetDeviceAlgoRelationInfoVo();
            algoList = new ArrayList<>();
            model.setId(item.getId());
            model.setGroupId(item.getGroupId());
            model.setOrderType(item.getOrderType());
            model.setDeviceId(item.getDeviceId());
            model.setMac(item.getMac());
            model.setAlgoVersion(item.getAlgoVersion());
            model.setExpire(DateUtil.shortFormat(item.getExpire()));
            // algoId is a comma-separated list of goods ids: "12,15" becomes [12, 15], and every
            // detail with one of those goods ids becomes an algo entry.
            List<Integer> idInfos = Arrays.asList(item.getAlgoId().split(",")).stream().map(m -> Integer.valueOf(m)).collect(Collectors.toList());
            // When the detail call returned nothing at all, the row is added without its algo list
            // being set.
            if (CollectionUtils.isNotEmpty(modelList)) {
                List<ModelDetailEntity> details = modelList.stream().filter(m -> idInfos.contains(m.getGoodsId())).collect(Collectors.toList());
                // A row with no matching detail gets an empty list rather than no list.
                if (CollectionUtils.isEmpty(details)) {
                    model.setAlgoList(new ArrayList<>());
                    list.add(model);
                    continue;
                }

                for (ModelDetailEntity detail : details) {
                    algoModel = new DeviceAlgoEntity();
                    algoModel.setDeviceAlgoName(detail.getModelEnglishName());
                    algoModel.setDeviceAlgoType(detail.getDeviceType());
                    algoList.add(algoModel);
                }

                model.setAlgoList(algoList);
            }

            list.add(model);
        }

        // Page metadata is copied from the database page, so total counts all matching rows, not
        // just this page.
        result.setTotal(resultInfo.getTotal());
        result.setPages(resultInfo.getPages());
        result.setSize(resultInfo.getSize());
        result.setCurrent(resultInfo.getCurrent());
        result.setRecords(list);
        return Response.Builder.call().success(result).build();
    }

    /**
     * Lists the models behind the group's or stores' algorithm services as of today, with optional
     * type and check-type filters, mapped field by field into view objects. The group id or the
     * store ids must be present; a group id of 0 counts as missing.
     */
    @Override
    @SneakyThrows
    public Response<List<GetAllAlgoServiceListVo>> getAllAlgoServiceList(String ticket, GetAllAlgoServiceListBo request) {
        if (request == null) {
            return Response.Builder.call().error(1003, "请求参数反序列化失败").build();
        }

        if ((request.getGroupId() == null || request.getGroupId().compareTo(0) == 0) && CollectionUtils.isEmpty(request.getDepIds())) {
            return Response.Builder.call().error(1004, "缺少企业或者门店信息").build();
        }

        List<GetAlgoServiceModelListEntity> list = deviceAlgoRelationInfoMapper.getAlgoServiceModelList(request.getGroupId(), request.getModelAlgoType(), DateUtil.parse(DateUtil.shortFormat(new Date())), request.getCheckType(), request.getDepIds());
        List<GetAllAlgoServiceListVo> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return Response.Builder.call().success(result).build();
        }

        GetAllAlgoServiceListVo model = new GetAllAlgoServiceListVo();
        for (GetAlgoServiceModelListEntity item : list) {
            model = new GetAllAlgoServiceListVo();
            // serviceId carries the AI model id and modelId the row id.
            model.setServiceId(item.getAiModelId());
            model.setModelId(item.getId());
            model.setServiceName(item.getModelName());
            model.setCheckType(item.getCheckType());
            model.setModelType(item.getModelType());
            model.setModelAlgoType(item.getModelAlgoType());
            model.setImageUrl(item.getBackgroundImg());
            model.setIconUrl(item.getIcon());

            result.add(model);
        }

        return Response.Builder.call().success(result).build();
    }

    /**
     * Removes a relation row's service from its device. A missing or zero id and an unknown row
     * are errors, and a row that is already unbound succeeds without calling anything. The
     * relation row is not written here; any change to it is left to the remove call.
     */
    @Override
    public Response unbindingDevice(String token, UnbindingDeviceBo request) {
        if (request == null || request.getId() == null || request.getId().compareTo(0) == 0) {
            return Response.Builder.call().error(1003, "未能获取到算法服务信息").build();
        }

        TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(token);
        if (userInfo == null) {
            return Response.Builder.call().error(1004, "获取用户失败，请重新登录").build();
        }

        DeviceAlgoRelationInfoDao model = deviceAlgoRelationInfoMapper.selectById(request.getId());
        if (model == null || model.getId() == null) {
            return Response.Builder.call().error(1005, "未能获取到算法服务信息").build();
        }

        if (model.getDeviceId() == 0) {
            return Response.Builder.call().success().build();
        }

        Boolean removeResult = true;
        // Removal goes by code when the row has one, otherwise by the goods id in algoId parsed as
        // a single integer. Unlike the bind path, the last argument here is 1.
        if (StringUtils.isNotEmpty(model.getAlgoCode())) {
            removeResult = commonClientService.removeAlgoFromDevByCode(model.getDeviceId(), model.getAlgoCode(), userInfo, 1);
        } else {
            removeResult = commonClientService.removeAlgoFromDev(model.getDeviceId(), Integer.valueOf(model.getAlgoId()), userInfo, 1);
        }

        if (!removeResult) {
            return Response.Builder.call().error(1006, "解绑设备算法信息失败").build();
        }

        return Response.Builder.call().success().build();
    }

}
