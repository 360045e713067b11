/*
 * Stand-in for the maker's com.teldatro.open.paasclient.AiOpenClient: the AI platform's algorithm
 * snapshots, answered from StubState.
 */
package com.teldatro.open.paasclient;

import com.alibaba.fastjson.JSON;
import com.teldatro.open.StubState;
import com.teldatro.paas.api.entity.RealGG;
import com.teldatro.paas.api.entity.dto.AlgoSnapshotDTO;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQuery;
import com.teldatro.paas.api.entity.query.SnapshotAlgoQueryBatch;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AiOpenClient {

    @Autowired
    private StubState state;

    /**
     * 每个查询项：算法编码相同（给出版本时版本也相同）的快照版本，编码按查询原样返回
     */
    public RealGG<List<AlgoSnapshotDTO>> getSnapshotListBatch(SnapshotAlgoQueryBatch request) {
        List<AlgoSnapshotDTO> result = new ArrayList<>();
        for (SnapshotAlgoQuery query : request.getList()) {
            for (AlgoSnapshotDTO snapshot : state.getSnapshots()) {
                if (snapshot.getAlgoCode().equals(query.getAlgoCode())
                        && (query.getVersion() == null || query.getVersion().equals(snapshot.getVersion()))) {
                    AlgoSnapshotDTO item = JSON.parseObject(JSON.toJSONString(snapshot), AlgoSnapshotDTO.class);
                    item.setAlgoCode(query.getAlgoCode());
                    result.add(item);
                }
            }
        }
        return StubState.real(result);
    }
}
