/*
 * Stand-in for the maker's com.teldatro.open.paasclient.DeviceClient: enterprises and departments of
 * the device-management platform, answered from StubState.
 */
package com.teldatro.open.paasclient;

import com.teldatro.open.StubState;
import com.teldatro.open.StubState.User;
import com.teldatro.paas.api.entity.EnterpriseGroupEntity;
import com.teldatro.paas.api.entity.HttpResponseEntity;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.vo.GetEnterpriseListVo;
import com.teldatro.paas.api.entity.vo.GetSelectDepByUserIdVo;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeviceClient {

    @Autowired
    private StubState state;

    /**
     * 企业（groupKey为"G_"+企业编号）内名称含deptName的部门名
     */
    public String getDepartName(String ticket, String groupKey, String deptName) {
        if (state.userByToken(ticket) == null || deptName == null) {
            return null;
        }
        return state.getDepartments().stream()
                .filter(m -> groupKey.equals("G_" + m.getGroupId()) && m.getName().contains(deptName))
                .map(StubState.Department::getName).findFirst().orElse(null);
    }

    /**
     * 用户所属企业，超管为全部企业
     */
    public RealGG<List<GetEnterpriseListVo>> getEnterpriseList(String ticket) {
        User user = state.userByToken(ticket);
        if (user == null) {
            return StubState.realError("token无效，请重新登录");
        }
        return StubState.real(state.getEnterprises().stream()
                .filter(m -> user.getGroupId() == null || Objects.equals(m.getId(), user.getGroupId()))
                .map(m -> {
                    GetEnterpriseListVo vo = new GetEnterpriseListVo();
                    vo.setId(m.getId());
                    vo.setName(m.getName());
                    return vo;
                }).collect(Collectors.toList()));
    }

    /**
     * 用户在企业内可选的部门，给出名称时按名称过滤
     */
    public HttpResponseEntity<List<GetSelectDepByUserIdVo>> getSelectDepByUserId(String ticket, Integer groupId, Integer userId, String depName) {
        User user = state.userByToken(ticket);
        if (user == null || !Objects.equals(user.getId(), userId)
                || (user.getGroupId() != null && !Objects.equals(user.getGroupId(), groupId))) {
            return StubState.fail(1, "无权查看该企业门店");
        }
        return StubState.ok(0, state.getDepartments().stream()
                .filter(m -> Objects.equals(m.getGroupId(), groupId) && (depName == null || m.getName().contains(depName)))
                .map(m -> {
                    GetSelectDepByUserIdVo vo = new GetSelectDepByUserIdVo();
                    vo.setId(m.getId());
                    vo.setName(m.getName());
                    return vo;
                }).collect(Collectors.toList()));
    }

    public RealGG<EnterpriseGroupEntity> getEnterpriseByGroupIdApi(Integer groupId) {
        EnterpriseGroupEntity enterprise = state.getEnterprises().stream()
                .filter(m -> Objects.equals(m.getId(), groupId)).findFirst().orElse(null);
        return enterprise == null ? StubState.realError("企业不存在") : StubState.real(enterprise);
    }
}
