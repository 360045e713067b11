/*
 * Stand-in for the maker's com.teldatro.open.paasclient.AlgoClient: the AI platform's enterprise
 * grants and video-stream tasks, kept in StubState.
 */
package com.teldatro.open.paasclient;

import com.teldatro.open.StubState;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.bo.AddAlgoTaskBo;
import com.teldatro.paas.api.entity.bo.AddServeEnterpriseBo;
import com.teldatro.paas.api.entity.bo.OperateBo;
import com.teldatro.paas.api.entity.bo.ServeEnterpriseAcEntity;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AlgoClient {

    @Autowired
    private StubState state;

    /**
     * 为企业授权模型标识；没有快照的标识拒绝
     */
    public synchronized RealGG<Object> addServeEnterprise(AddServeEnterpriseBo request) {
        for (ServeEnterpriseAcEntity item : request.getServeEnterpriseAcVOS()) {
            if (state.getSnapshots().stream().noneMatch(m -> m.getAlgoCode().equals(item.getModelIdentifier()))) {
                return StubState.realError("算法不存在：" + item.getModelIdentifier());
            }
            state.grantsOf(request.getEnterpriseId()).add(item.getModelIdentifier());
        }
        return StubState.real(state.grantsOf(request.getEnterpriseId()).size());
    }

    /**
     * 为已授权的模型标识添加视频流任务
     */
    public synchronized RealGG<Object> addAlgoTask(AddAlgoTaskBo request) {
        if (!state.grantsOf(request.getEnterpriseId()).contains(request.getModelIdentifier())) {
            return StubState.realError("企业未获得该算法授权");
        }
        state.getTasks().removeIf(m -> m.getModelIdentifier().equals(request.getModelIdentifier()) && Objects.equals(m.getDeviceId(), request.getDeviceId()));
        state.getTasks().add(request);
        return StubState.real(state.getTasks().size());
    }

    public synchronized RealGG<Object> delAlgoTask(String modelIdentifier, Integer deviceStatusId) {
        int before = state.getTasks().size();
        state.getTasks().removeIf(m -> m.getModelIdentifier().equals(modelIdentifier) && Objects.equals(m.getDeviceId(), deviceStatusId));
        return StubState.real(before - state.getTasks().size());
    }

    /**
     * 企业部门下的视频流任务数
     */
    public synchronized RealGG<Object> operate(String authorization, OperateBo request) {
        return StubState.real(state.getTasks().stream()
                .filter(m -> Objects.equals(m.getEnterpriseId(), request.getEnterpriseId()) && Objects.equals(m.getDepId(), request.getDeptId())).count());
    }
}
