/*
 * Resolves users and store tokens from a platform token, and derives small values from strings.
 * getUserInfo asks DeviceClientService for the user behind a token; getToken builds a store-token
 * request from that user and getOLUCToken sends it to OlucClient. getGroupId falls back to a
 * passed enterprise id when the user has none. The other helpers parse a day count from a spec,
 * slice algorithm codes, hash text with MD5, read a store category id and check a business type.
 * Non-success responses from the remote calls yield null.
 */
package com.teldatro.paas.core.utils;

import com.teldatro.open.paasclient.OlucClient;
import com.teldatro.open.service.DeviceClientService;
import com.teldatro.paas.api.entity.GetOLUCTokenEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.bo.GetOLUCTokenBo;
import com.teldatro.paas.api.entity.dao.AlgoModelInfoDao;
import com.teldatro.paas.api.entity.vo.GetMyInfoVo;
import com.teldatro.paas.api.entity.vo.GetTokenByPhoneVo;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.repository.paas.mapper.AlgoModelInfoMapper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

/**
 * 公共工具类：用户、企业、商城token、算法编码等
 */
@Component
public class CommonUtil {

    /**
     * Matches a run of digits. It is compiled once and shared, since a Pattern is thread-safe and
     * only the Matcher is per call.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    @Autowired
    private DeviceClientService deviceClientService;

    @Autowired
    private OlucClient olucClient;

    /**
     * Optional bean that may be null; isRightBusinessType uses it only when a model id has to be
     * looked up.
     */
    @Autowired(required = false)
    private AlgoModelInfoMapper algoModelInfoMapper;

    /**
     * 平台token对应的用户，token无效时返回null
     */
    public TeldatroUserInfoEntity getUserInfo(String ticket) {
        // A null or empty ticket skips the remote call entirely.
        if (StringUtils.isEmpty(ticket)) {
            return null;
        }
        RealGG<GetMyInfoVo> response = deviceClientService.getMyInfo(ticket);
        // Code 0 means success for this client, and the user sits two levels deep, in data.data.
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            return null;
        }
        return response.getData().getData();
    }

    /**
     * 平台token对应用户的商城token
     */
    public String getToken(String ticket) {
        TeldatroUserInfoEntity userInfo = getUserInfo(ticket);
        if (userInfo == null) {
            return null;
        }
        // Copies id, name and mobile phone into the token request; a user with a null id makes
        // getOLUCToken return null.
        GetOLUCTokenEntity request = new GetOLUCTokenEntity();
        request.setUserId(userInfo.getId());
        request.setUserName(userInfo.getUserName());
        request.setPhone(userInfo.getMobilePhone());
        return getOLUCToken(request);
    }

    /**
     * 用户的商城token
     */
    public String getOLUCToken(GetOLUCTokenEntity userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        GetOLUCTokenBo request = new GetOLUCTokenBo();
        // The numeric id is sent as a string, while name and phone go as given, possibly null.
        request.setU(String.valueOf(userInfo.getUserId()));
        request.setN(userInfo.getUserName());
        request.setP(userInfo.getPhone());
        HttpResponseEntity<String> response = olucClient.getToken(request);
        // This client signals success with 200, unlike the device client's 0. A 200 response with
        // null data returns null.
        if (response == null || response.getCode() != 200) {
            return null;
        }
        return response.getData();
    }

    /**
     * 企业编号：用户所属企业优先，超管（无所属企业）取传入的企业
     */
    public Integer getGroupId(String ticket, TeldatroUserInfoEntity userInfo, Integer groupId) {
        // A passed-in user saves a remote call; the ticket is used only when userInfo is null.
        TeldatroUserInfoEntity user = userInfo != null ? userInfo : getUserInfo(ticket);
        if (user == null) {
            return null;
        }
        // The user's own enterprise wins. Only a user without one gets the passed groupId, which
        // may itself be null.
        return user.getGroupId() != null ? user.getGroupId() : groupId;
    }

    /**
     * 商城门店下分类名对应的分类编号
     */
    public Integer getCategoryId(String token, String categoryName, Integer storeId) {
        HttpResponseEntity<Map<String, Integer>> response = olucClient.getCategoryList(token, storeId);
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            return null;
        }
        // Looks up by exact category name; an unknown name or null name yields null.
        return response.getData().get(categoryName);
    }

    public String toMd5(String text) {
        // Null text throws NullPointerException; otherwise the result is 32 lowercase hex
        // characters of the UTF-8 bytes.
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 规格中的天数，如"365天"为365，无数字时为0
     */
    public Integer getNum(String spec) {
        if (StringUtils.isEmpty(spec)) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(spec);
        // Only the first digit run counts, so "365天" gives 365 and "1年12月" gives 1. A run too
        // large for an int makes Integer.valueOf throw NumberFormatException.
        return matcher.find() ? Integer.valueOf(matcher.group()) : 0;
    }

    /**
     * 业务类型是否为指定类型；只给模型编号时读取模型的业务类型
     */
    public boolean isRightBusinessType(Integer businessType, Integer code, Integer modelId) {
        // Only when no business type is given does this read the model. A missing model row leaves
        // the type null.
        if (businessType == null && modelId != null) {
            AlgoModelInfoDao model = algoModelInfoMapper.selectById(modelId);
            businessType = model == null ? null : model.getBusinessType();
        }
        // Null never matches, even when code is also null.
        return businessType != null && Objects.equals(businessType, code);
    }

    /**
     * 从32位算法编码中截取前21位作为算法名，21位的算法名原样返回
     */
    public String getCodeInfo(String code) {
        if (StringUtils.isEmpty(code) || code.length() <= 21) {
            // Codes that are null, empty or at most 21 characters come back unchanged; longer ones
            // keep the first 21. For example, a 32-character code loses its last 11.
            return code;
        }
        return code.substring(0, 21);
    }

    /**
     * 算法编码第2至4位的平台标记
     */
    public String getMarkInfo(String code) {
        if (StringUtils.isEmpty(code) || code.length() < 4) {
            // Codes shorter than 4 characters give an empty string; otherwise the result is the
            // characters at indexes 1 to 3.
            return "";
        }
        return code.substring(1, 4);
    }

    /**
     * 用户的平台token
     */
    public GetTokenByPhoneVo getDeviceTokenByUserId(Integer userId) {
        RealGG<GetTokenByPhoneVo> response = deviceClientService.getTokenByUserId(userId);
        // Only the code is checked, so a success response with no data still returns null.
        if (response == null || response.getCode() != 0) {
            return null;
        }
        return response.getData();
    }
}
