package com.teldatro.open.paasclient;

import com.teldatro.paas.api.entity.*;
import com.teldatro.paas.api.entity.bo.*;
import com.teldatro.paas.api.entity.dto.*;
import com.teldatro.paas.api.entity.query.*;
import com.teldatro.paas.api.entity.vo.*;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

// SKELETON: signatures only; bodies are written in the stubs issue.
@Component
public class DeviceClient {
    public String getDepartName(String ticket, String groupKey, String deptName) {
        return null;
    }

    public RealGG<List<GetEnterpriseListVo>> getEnterpriseList(String ticket) {
        return null;
    }

    public HttpResponseEntity<List<GetSelectDepByUserIdVo>> getSelectDepByUserId(String ticket, Integer groupId, Integer userId, String depName) {
        return null;
    }

    public RealGG<EnterpriseGroupEntity> getEnterpriseByGroupIdApi(Integer groupId) {
        return null;
    }
}
