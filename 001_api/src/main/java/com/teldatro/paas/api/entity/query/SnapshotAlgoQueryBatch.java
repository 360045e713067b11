/*
 * A Serializable wrapper around a list of SnapshotAlgoQuery items.
 */
package com.teldatro.paas.api.entity.query;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 批量查询算法快照，每项一个算法编码
 */
@Data
public class SnapshotAlgoQueryBatch implements Serializable {

    /**
     * A fixed UID keeps previously serialized forms readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 5310836742419520417L;

    private List<SnapshotAlgoQuery> list;
}
