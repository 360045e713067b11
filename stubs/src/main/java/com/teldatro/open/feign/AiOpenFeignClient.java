/*
 * Stand-in for the maker's com.teldatro.open.feign.AiOpenFeignClient: the AI platform's search of
 * snapshot versions by name, answered from StubState.
 */
package com.teldatro.open.feign;

import com.teldatro.open.StubState;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.dto.AlgoSnapshotDTO;
import com.teldatro.paas.api.entity.query.OpenAiFilterSnapshotVersionQuery;
import com.teldatro.paas.api.entity.vo.OpenAiFilterSnapshotVersionVO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AiOpenFeignClient {

    @Autowired
    private StubState state;

    /**
     * 名称包含查询名称的快照的算法编码（去重）
     */
    public RealGG<List<OpenAiFilterSnapshotVersionVO>> filterSnapshotVersion(OpenAiFilterSnapshotVersionQuery request) {
        return StubState.real(state.getSnapshots().stream()
                .filter(m -> request.getName() == null || m.getName().contains(request.getName()))
                .map(AlgoSnapshotDTO::getAlgoCode).distinct().map(code -> {
                    OpenAiFilterSnapshotVersionVO vo = new OpenAiFilterSnapshotVersionVO();
                    vo.setAlgoCode(code);
                    return vo;
                }).collect(Collectors.toList()));
    }
}
