/*
 * Serves marketplace list and detail views for algorithm and device goods, plus a like toggle.
 * Each read method turns the ticket into an upstream token, either through getUserInfo and
 * getOLUCToken or through getToken. It then asks CommonClientService for a goods page or a single
 * goods detail and copies the fields into view objects. Algorithm views also get like counts and
 * the caller's own like state from AlgoLikeInfoMapper. isLikeGood flips or creates the caller's
 * like row, guarded by a Redis counter per ticket and good. In the list methods, a missing or
 * empty upstream page yields a successful empty result rather than an error.
 */
package com.teldatro.paas.core.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.constant.CategoryNameEnum;
import com.teldatro.paas.api.constant.CheckTypeEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.AlgoLikeCountEntity;
import com.teldatro.paas.api.entity.GetOLUCTokenEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.ModelVersionDetailEntity;
import com.teldatro.paas.api.entity.OlucPage;
import com.teldatro.paas.api.entity.Response;
import com.teldatro.paas.api.entity.bo.GetGoodsListBo;
import com.teldatro.paas.api.entity.dao.AlgoLikeInfoDao;
import com.teldatro.paas.api.entity.vo.GetAlgoDetailVo;
import com.teldatro.paas.api.entity.vo.GetAlgoDevVo;
import com.teldatro.paas.api.entity.vo.GetAlgoListVo;
import com.teldatro.paas.api.entity.vo.GetAlgoListVoWithPackage;
import com.teldatro.paas.api.entity.vo.GetDeviceDetailVo;
import com.teldatro.paas.api.entity.vo.GetDeviceListVo;
import com.teldatro.paas.api.entity.vo.GetGoodsDetailVo;
import com.teldatro.paas.api.entity.vo.GetGoodsListVo;
import com.teldatro.paas.api.entity.vo.GetOtherAlgoVo;
import com.teldatro.paas.api.entity.vo.IsLikeGoodVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.core.service.CommonClientService;
import com.teldatro.paas.core.service.OlucService;
import com.teldatro.paas.core.utils.CommonUtil;
import com.teldatro.paas.repository.paas.mapper.AlgoLikeInfoMapper;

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
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class OlucServiceImpl implements OlucService {
    private static final Logger logger = LoggerFactory.getLogger(OlucServiceImpl.class);

    /**
     * Holds the per-key counters that isLikeGood uses to turn away overlapping calls; no other
     * method here touches Redis.
     */
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * Injected optionally, but getAlgoList, getAlgoDetail and isLikeGood call it without a null
     * check, so those paths need the mapper bean to exist.
     */
    @Autowired(required = false)
    private AlgoLikeInfoMapper algoLikeInfoMapper;

    /**
     * Supplies user lookup, both token paths and the hashing used to build isLikeGood's Redis key.
     */
    @Autowired
    private CommonUtil commonUtil;

    @Autowired
    private CommonClientService commonClientService;

    @Autowired
    private DeviceClientService deviceClientService;


    /**
     * Builds one page of algorithm goods with like data. The user is resolved first, and their id,
     * name and phone form the token request. The upstream page is then fetched, and two like
     * sources are loaded and matched in memory against each record by goods id. For example, if
     * the count list holds {algoId 7, num 3}, a record with goodsId 7 gets likeCount 3, while a
     * record with no entry ends with 0.
     */
    @Override
    public Response<IPage<GetAlgoListVo>> getAlgoList(String ticket, Integer pageNumber, Integer pageSize) {
        IPage<GetAlgoListVo> result = new Page<>();
        //获取用户信息
        TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
        // Returns 1003 before any token or remote call is made.
        if (userInfo == null) {
            return Response.Builder.call().error(1003, "获取用户失败").build();
        }
        //获取OLUC-token
        GetOLUCTokenEntity userRequest = new GetOLUCTokenEntity();
        userRequest.setUserId(userInfo.getId());
        userRequest.setUserName(userInfo.getUserName());
        userRequest.setPhone(userInfo.getMobilePhone());
        String token = commonUtil.getOLUCToken(userRequest);

        //读取
        GetGoodsListBo request = new GetGoodsListBo();
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        request.setCategoryName(CategoryNameEnum.Algo.getName());

        HttpResponseEntity<OlucPage<GetGoodsListVo>> goodsListResult = commonClientService.getGoodsDetailList(token, request);

        // The data and total checks come before the status-code check. A reply with no data or a
        // total of 0 therefore returns a successful empty page whatever its code is.
        if (goodsListResult == null || goodsListResult.getData() == null || goodsListResult.getData().getTotal() <= 0) {
            return Response.Builder.call().success(result).build();
        }
        if (goodsListResult.getCode() != 200) {
            return Response.Builder.call().error(1004, goodsListResult.getMessage()).build();
        }
        List<GetGoodsListVo> list = goodsListResult.getData().getRecords();
        // Counts are requested only for the goods ids on this page, so likeList never covers goods
        // on other pages.
        List<Integer> ids = list.stream().map(GetGoodsListVo::getGoodsId).collect(Collectors.toList());
        List<AlgoLikeCountEntity> likeList = algoLikeInfoMapper.getLikeCountList(ids);
        List<AlgoLikeInfoDao> likeInfoList = new ArrayList<>();
        // Unlike the counts, this query loads every valid like row of the user, not just those on
        // this page; matching against the page happens per item below.
        QueryWrapper<AlgoLikeInfoDao> wrapper = new QueryWrapper<>();
        wrapper.eq("user_id", (long) userRequest.getUserId());
        wrapper.eq("row_status", RowStatusEnum.Valid.getCode());
        likeInfoList = algoLikeInfoMapper.selectList(wrapper);

        List<GetAlgoListVo> resultList = new ArrayList<>();
        // This initial object is never used as-is; each loop pass replaces it, so no record shares
        // state with another.
        GetAlgoListVo model = new GetAlgoListVo();

        for (GetGoodsListVo item : list) {
            model = new GetAlgoListVo();
            model.setEnterpriseId(item.getEnterpriseId());
            model.setGoodsId(item.getGoodsId());
            // Only the first SKU id is kept, so every upstream record is expected to carry at
            // least one.
            model.setGoodsSkuId(item.getGoodsSkuIdList().get(0));
            model.setGoodsName(item.getGoodsName());
            model.setImg(item.getImg());
            model.setPrice(item.getPrice());
            model.setDescription(item.getDescription());
            model.setReleaseTime(item.getReleaseTime());
            model.setAlgoUpdateTime(item.getAlgoUpdateTime());
            model.setIsSupport(item.getIsSupport());
            // Label objects are reduced to their names. A missing or empty label list becomes an
            // empty list, so the field is never null.
            if (CollectionUtils.isNotEmpty(item.getLabels())) {
                List<String> labels = item.getLabels().stream().map(m -> m.getName()).collect(Collectors.toList());
                model.setLabels(labels);
            } else {
                model.setLabels(new ArrayList<>());
            }
            if (CollectionUtils.isNotEmpty(likeInfoList)) {
                // Any valid like row of this user for this goods id sets isLike to 1. If none
                // matches, the field stays null until the default below.
                List<AlgoLikeInfoDao> isLike = likeInfoList.stream().filter(m -> m.getAlgoId().compareTo(item.getGoodsId()) == 0).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(isLike)) {
                    model.setIsLike(1);
                }
            }

            if (CollectionUtils.isNotEmpty(likeList)) {
                List<AlgoLikeCountEntity> countInfo = likeList.stream().filter(m -> m.getAlgoId().compareTo(item.getGoodsId()) == 0).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(countInfo)) {
                    // If several count entries match the same id, the first one wins.
                    model.setLikeCount(countInfo.get(0).getNum());
                }
            }
            // Defaults both fields to 0 so that every record reports a definite like state and
            // count.
            if (model.getIsLike() == null) {
                model.setIsLike(0);
            }
            if (model.getLikeCount() == null) {
                model.setLikeCount(0);
            }
            resultList.add(model);
        }

        // Total and size come from the upstream page; the current page number is not copied onto
        // the result.
        result.setTotal(goodsListResult.getData().getTotal());
        result.setSize(goodsListResult.getData().getSize());
        result.setRecords(resultList);

        return Response.Builder.call().success(result).build();
    }

    /**
     * Lists algorithm goods that can be sold as a package, without any like data. The token comes
     * straight from getToken(ticket), so no user-info lookup happens here. Records are kept only
     * if their check type equals CheckTypeEnum.Soft and they have a positive day count.
     */
    @Override
    public Response<GetAlgoListVoWithPackage> getAlgoListWithPackage(String ticket, Integer pageNumber, Integer pageSize) {

        GetAlgoListVoWithPackage result = new GetAlgoListVoWithPackage();
        //获取OLUC-token
        String token = commonUtil.getToken(ticket);
        //读取
        GetGoodsListBo request = new GetGoodsListBo();
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        request.setCategoryName(CategoryNameEnum.Algo.getName());
        HttpResponseEntity<OlucPage<GetGoodsListVo>> goodsListResult = commonClientService.getGoodsDetailList(token, request);
        if (goodsListResult == null || goodsListResult.getData() == null || goodsListResult.getData().getTotal() <= 0) {
            return Response.Builder.call().success(result).build();
        }
        // An error here uses code 1003, whereas getAlgoList reports the same case as 1004.
        if (goodsListResult.getCode() != 200) {
            return Response.Builder.call().error(1003, goodsListResult.getMessage()).build();
        }
        List<GetGoodsListVo> list = goodsListResult.getData().getRecords();

        List<GetAlgoListVo> resultList = new ArrayList<>();
        for (GetGoodsListVo item : list) {
            // Skips records whose check type is null or differs from the Soft code.
            if (item.getCheckType() == null || item.getCheckType().compareTo(CheckTypeEnum.Soft.getCode()) != 0) {
                continue;
            }
            // Skips records with no day count or a count of zero or less.
            if (item.getDays() == null || item.getDays() <= 0) {
                continue;
            }
            GetAlgoListVo model = new GetAlgoListVo();
            model.setEnterpriseId(item.getEnterpriseId());
            model.setGoodsId(item.getGoodsId());
            model.setGoodsSkuId(item.getGoodsSkuIdList().get(0));
            model.setGoodsName(item.getGoodsName());
            model.setImg(item.getImg());
            model.setPrice(item.getPrice());
            model.setDescription(item.getDescription());
            model.setReleaseTime(item.getReleaseTime());
            model.setAlgoUpdateTime(item.getAlgoUpdateTime());
            resultList.add(model);
        }

        // The total is the upstream total before filtering. If the upstream page had 10 records
        // and 3 passed the filters, records holds 3 while total still counts all matching goods.
        result.setTotal(goodsListResult.getData().getTotal());
        result.setSize(goodsListResult.getData().getSize());
        result.setRecords(resultList);
        // Sets a fixed package description text on every non-empty result, whatever the records
        // contain.
        result.setMethod("365天(额外赠送7天)");

        return Response.Builder.call().success(result).build();
    }

    /**
     * Returns one algorithm's detail, merging three sources: the upstream goods detail, the first
     * version of the model detail, and local like data. A null goodId returns an empty successful
     * object before any user or remote lookup.
     */
    @Override
    public Response<GetAlgoDetailVo> getAlgoDetail(String ticket, Integer goodId) {

        GetAlgoDetailVo result = new GetAlgoDetailVo();
        if (goodId == null) {
            return Response.Builder.call().success(result).build();
        }
        //获取用户信息
        TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
        if (userInfo == null) {
            return Response.Builder.call().error(1003, "获取用户失败").build();
        }
        //获取OLUC-token
        GetOLUCTokenEntity userRequest = new GetOLUCTokenEntity();
        userRequest.setUserId(userInfo.getId());
        userRequest.setUserName(userInfo.getUserName());
        userRequest.setPhone(userInfo.getMobilePhone());
        String token = commonUtil.getOLUCToken(userRequest);
        //读取
        GetGoodsDetailVo detail = commonClientService.getGoodsDetail(token, goodId);
        result.setEnterpriseId(detail.getEnterpriseId());
        result.setGoodsId(detail.getGoodsId());
        result.setGoodsSkuId(detail.getGoodsSkuId());
        result.setGoodsName(detail.getGoodsName());
        result.setImg(detail.getImg());
        result.setDescription(detail.getDescription());
        result.setPrice(detail.getPrice());
        result.setMinPrice(detail.getMinPrice());
        result.setMaxPrice(detail.getMaxPrice());
        result.setVideo(detail.getVideo());
        result.setGoodsDetails(detail.getGoodsDetails());
        result.setCarousels(detail.getCarousels());
        // The remark field is filled from the goods description, so remark and description carry
        // the same text.
        result.setRemark(detail.getDescription());
        result.setScene(detail.getScene());

        //获取版本信息
        List<ModelDetailEntity> modelInfos = commonClientService.getModelDetail(Arrays.asList(goodId), null, null, 1);
        if (CollectionUtils.isNotEmpty(modelInfos) && CollectionUtils.isNotEmpty(modelInfos.get(0).getVersionList())) {
            ModelVersionDetailEntity versionInfo = modelInfos.get(0).getVersionList().get(0);
            result.setVersion(versionInfo.getVersion());
            result.setReleaseTime(versionInfo.getReleaseTime());
            result.setUpdateTime(versionInfo.getUpdateTime());
        }

        //获取点赞数
        List<Integer> ids = new ArrayList<>();
        ids.add(goodId);
        // The count query gets a one-element id list, so the first entry, if present, is this
        // goods' count; otherwise the count is 0.
        List<AlgoLikeCountEntity> likeList = algoLikeInfoMapper.getLikeCountList(ids);
        if (CollectionUtils.isNotEmpty(likeList)) {
            result.setLikeCount(likeList.get(0).getNum());
        } else {
            result.setLikeCount(0);
        }
        //获取自己是否点赞
        QueryWrapper<AlgoLikeInfoDao> wrapper = new QueryWrapper<>();
        // Loads all valid like rows of the user and filters them by goodId in memory, as
        // getAlgoList does. isLike is always set to 0 or 1.
        wrapper.eq("user_id", (long) userRequest.getUserId());
        wrapper.eq("row_status", RowStatusEnum.Valid.getCode());
        List<AlgoLikeInfoDao> likeInfoList = algoLikeInfoMapper.selectList(wrapper);
        List<AlgoLikeInfoDao> isLike = likeInfoList.stream().filter(m -> m.getAlgoId().compareTo(goodId) == 0).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(isLike)) {
            result.setIsLike(1);
        } else {
            result.setIsLike(0);
        }
        return Response.Builder.call().success(result).build();
    }

    /**
     * Suggests other algorithms by fetching the first upstream page of 4 algorithm goods and
     * dropping the one being viewed. If that page holds ids 1, 2, 3 and 4 and goodId is 2, the
     * result is 1, 3 and 4. If goodId is not on that page, all 4 are returned.
     */
    @Override
    public Response<List<GetOtherAlgoVo>> getOtherAlgo(String ticket, Integer goodId) {

        List<GetOtherAlgoVo> result = new ArrayList<>();
        //获取OLUC-token
        String token = commonUtil.getToken(ticket);

        //读取
        GetGoodsListBo request = new GetGoodsListBo();
        request.setPageNumber(1);
        request.setPageSize(4);
        request.setCategoryName(CategoryNameEnum.Algo.getName());
        HttpResponseEntity<OlucPage<GetGoodsListVo>> goodsListResult = commonClientService.getGoodsDetailList(token, request);
        if (goodsListResult == null || goodsListResult.getData() == null || goodsListResult.getData().getTotal() <= 0) {
            return Response.Builder.call().success(result).build();
        }
        if (goodsListResult.getCode() != 200) {
            return Response.Builder.call().error(1003, goodsListResult.getMessage()).build();
        }
        List<GetGoodsListVo> list = goodsListResult.getData().getRecords();

        GetOtherAlgoVo model = new GetOtherAlgoVo();
        for (GetGoodsListVo item : list) {
            // Excludes only the goods being viewed; every other record on the page is returned.
            if (goodId.compareTo(item.getGoodsId()) == 0) {
                continue;
            }
            model = new GetOtherAlgoVo();
            model.setGoodId(item.getGoodsId());
            model.setName(item.getGoodsName());
            model.setImg(item.getImg());
            model.setDescription(item.getDescription());
            result.add(model);
        }

        return Response.Builder.call().success(result).build();
    }

    /**
     * Lists device goods, optionally restricted to one device type. Only the first 20 devices from
     * upstream are considered, and the filter runs after the fetch, so matches beyond those 20 are
     * never seen. A null goodId returns an empty list before any token is fetched.
     */
    @Override
    public Response<List<GetAlgoDevVo>> getAlgoDev(String ticket, Integer goodId, String deviceType) {
        List<GetAlgoDevVo> result = new ArrayList<>();
        if (goodId == null) {
            return Response.Builder.call().success(result).build();
        }
        //获取OLUC-token
        String token = commonUtil.getToken(ticket);
        GetGoodsListBo request = new GetGoodsListBo();
        request.setPageNumber(1);
        request.setPageSize(20);
        request.setCategoryName(CategoryNameEnum.device.getName());
        HttpResponseEntity<OlucPage<GetGoodsListVo>> goodsListResult = commonClientService.getGoodsDetailList(token, request);
        if (goodsListResult == null || goodsListResult.getData() == null || goodsListResult.getData().getTotal() <= 0) {
            return Response.Builder.call().success(result).build();
        }
        // Unlike the other list methods, a non-200 reply here returns a successful empty list
        // instead of an error.
        if (goodsListResult.getCode() != 200) {
            return Response.Builder.call().success(result).build();
        }
        List<GetGoodsListVo> goodsInfolist = goodsListResult.getData().getRecords();
        GetAlgoDevVo model = new GetAlgoDevVo();
        for (GetGoodsListVo item : goodsInfolist) {
            // An empty or null deviceType disables the filter. Otherwise only records whose device
            // type equals it exactly are kept.
            if (StringUtils.isNotEmpty(deviceType) && !deviceType.equals(item.getDeviceType())) {
                continue;
            }
            model = new GetAlgoDevVo();
            model.setGoodId(item.getGoodsId());
            model.setType(item.getDeviceType());
            model.setName(item.getGoodsName());
            model.setImg(item.getImg());
            model.setDescription(item.getDescription());
            result.add(model);
        }
        return Response.Builder.call().success(result).build();

    }

    /**
     * Pages device goods, keeping only records whose device type is in deviceTypes; a null or
     * empty list keeps all of them.
     */
    @Override
    public Response<IPage<GetDeviceListVo>> getDeviceList(String ticket, Integer pageNumber, Integer pageSize, List<String> deviceTypes) {
        IPage<GetDeviceListVo> result = new Page<>();
        //获取OLUC-token
        String token = commonUtil.getToken(ticket);

        //读取
        GetGoodsListBo request = new GetGoodsListBo();
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        request.setCategoryName(CategoryNameEnum.device.getName());

        HttpResponseEntity<OlucPage<GetGoodsListVo>> goodsListResult = commonClientService.getGoodsDetailList(token, request);

        if (goodsListResult == null || goodsListResult.getData() == null || goodsListResult.getData().getTotal() <= 0) {
            return Response.Builder.call().success(result).build();
        }
        if (goodsListResult.getCode() != 200) {
            return Response.Builder.call().error(1003, goodsListResult.getMessage()).build();
        }
        List<GetGoodsListVo> list = goodsListResult.getData().getRecords();

        List<GetDeviceListVo> resultList = new ArrayList<>();
        GetDeviceListVo model = new GetDeviceListVo();
        for (GetGoodsListVo item : list) {
            // Filtering happens after paging upstream, so a page can hold fewer records than
            // pageSize.
            if (CollectionUtils.isNotEmpty(deviceTypes) && !deviceTypes.contains(item.getDeviceType())) {
                continue;
            }
            model = new GetDeviceListVo();
            model.setGoodId(item.getGoodsId());
            model.setName(item.getGoodsName());
            model.setImg(item.getImg());
            model.setDescription(item.getDescription());
            model.setType(item.getDeviceType());
            resultList.add(model);
        }

        // As in getAlgoListWithPackage, the total and size are the upstream values, not counts of
        // the filtered records.
        result.setTotal(goodsListResult.getData().getTotal());
        result.setSize(goodsListResult.getData().getSize());
        result.setRecords(resultList);
        return Response.Builder.call().success(result).build();
    }

    /**
     * Returns one device's detail with no user lookup, using only getToken(ticket). A null goodId
     * returns an empty successful object.
     */
    @Override
    public Response<GetDeviceDetailVo> getDeviceDetail(String ticket, Integer goodId) {

        GetDeviceDetailVo result = new GetDeviceDetailVo();
        if (goodId == null) {
            return Response.Builder.call().success(result).build();
        }
        //获取OLUC-token
        String token = commonUtil.getToken(ticket);
        //读取
        GetGoodsDetailVo detail = commonClientService.getGoodsDetail(token, goodId);
        result.setEnterpriseId(detail.getEnterpriseId());
        result.setGoodsId(detail.getGoodsId());
        result.setGoodsSkuId(detail.getGoodsSkuId());
        result.setGoodsName(detail.getGoodsName());
        result.setImg(detail.getImg());
        result.setDescription(detail.getDescription());
        result.setPrice(detail.getPrice());
        result.setMinPrice(detail.getMinPrice());
        result.setMaxPrice(detail.getMaxPrice());
        result.setVideo(detail.getVideo());
        result.setGoodsDetails(detail.getGoodsDetails());
        result.setCarousels(detail.getCarousels());
        result.setType(detail.getDeviceType());
        // Eight spec fields arrive as JSON text and are parsed with fastjson into maps, so callers
        // receive structured objects rather than strings.
        result.setBaseInfo(JSONObject.parseObject(detail.getBaseInfo(), Map.class));
        result.setVideoInfo(JSONObject.parseObject(detail.getVideoInfo(), Map.class));
        result.setNetworkInfo(JSONObject.parseObject(detail.getNetworkInfo(), Map.class));
        result.setSystemInfo(JSONObject.parseObject(detail.getSystemInfo(), Map.class));
        result.setAiInfo(JSONObject.parseObject(detail.getAiInfo(), Map.class));
        result.setApiInfo(JSONObject.parseObject(detail.getApiInfo(), Map.class));
        result.setEnvInfo(JSONObject.parseObject(detail.getEnvInfo(), Map.class));
        result.setPhysicalInfo(JSONObject.parseObject(detail.getPhysicalInfo(), Map.class));

        return Response.Builder.call().success(result).build();
    }

    /**
     * Toggles the caller's like on one good and returns true on success. A Redis counter keyed by
     * ticket and good lets only one call per key run at a time. Calls for different goods, or from
     * different tickets, use separate keys and do not block each other.
     */
    @Override
    public Response<Boolean> isLikeGood(String ticket, IsLikeGoodVo request) {
        String key;
        // Validation happens before the key is built, so a rejected request never touches Redis.
        if (request == null || request.getGoodId() == null) {
            return Response.Builder.call().error(1003, "获取请求参数失败").build();
        }
        // The key is a hash of "isLikeGood_", the ticket and the good id. For example, two taps on
        // good 5 with the same ticket share one counter, while a tap on good 6 uses another.
        key = commonUtil.toMd5(String.format("isLikeGood_%s_%s", ticket, request.getGoodId()));
        try {
            // The counter is incremented before any work, and every exit path below decrements it
            // exactly once, so after each call it returns to its earlier value. A result above 1
            // means another call on the same key is still running.
            Long runningCalls = redisTemplate.opsForValue().increment(key, 1);
            // Two concurrent calls on one key, traced: the first increment returns 1 and proceeds,
            // while the second returns 2, steps the counter back to 1 and gets 1004.
            if (runningCalls.compareTo(1L) > 0) {
                redisTemplate.opsForValue().increment(key, -1);
                return Response.Builder.call().error(1004, "操作过于频繁请稍后").build();
            }
            //获取用户信息
            TeldatroUserInfoEntity userInfo = commonUtil.getUserInfo(ticket);
            if (userInfo == null) {
                // Releases this call's slot before returning, because no user means no like row
                // can be read or written.
                redisTemplate.opsForValue().increment(key, -1);
                return Response.Builder.call().error(1006, "未能获取到用户信息").build();
            }
            QueryWrapper<AlgoLikeInfoDao> wrapper = new QueryWrapper<>();
            wrapper.eq("user_id", (long) userInfo.getId());
            wrapper.eq("algo_id", request.getGoodId());
            // Matches on user and good without a row-status condition, so a previously un-liked
            // row is found and reused rather than a second row being inserted.
            AlgoLikeInfoDao info = algoLikeInfoMapper.selectOne(wrapper);
            if (info != null && info.getId() != null) {
                // Flips the status: 1 becomes 0, and any other value, such as 0, becomes 1.
                // Repeated calls therefore alternate between liked and not liked.
                int status = info.getRowStatus().compareTo(1) == 0 ? 0 : 1;
                info.setRowStatus(status);
                info.setUpdateTime(new Date());
                algoLikeInfoMapper.updateById(info);
            } else {
                // On a first like, a new row is inserted with the good, the user id, and the user
                // name as creator and updater. The row status is not set here, so its value comes
                // from the entity or the table defaults.
                AlgoLikeInfoDao model = new AlgoLikeInfoDao();
                model.setAlgoId(request.getGoodId());
                model.setUserId((long) userInfo.getId());
                model.setCreateBy(userInfo.getUserName());
                model.setUpdateBy(userInfo.getUserName());
                algoLikeInfoMapper.insert(model);
            }
            redisTemplate.opsForValue().increment(key, -1);
            return Response.Builder.call().success(true).build();
        } catch (Exception ex) {
            // Any exception from the lookup or the database writes still releases the slot, so the
            // key is not left blocked for later calls.
            redisTemplate.opsForValue().increment(key, -1);
            // The log records the good id, the exception message and the stack trace serialized to
            // JSON; the caller sees only code 1007.
            logger.error(String.format("点赞失败。请求参数：%s；错误信息：%s；栈信息：%s", request.getGoodId(), ex.getMessage(), JSONObject.toJSONString(ex.getStackTrace())));
            return Response.Builder.call().error(1007, "接口调用异常").build();
        }
    }
}
