/*
 * Batches lookups of algorithm codes per device, where each entry of list pairs one mac with one
 * algoCode.
 */
package com.teldatro.paas.api.entity.query;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MacAlgoCodeQuery implements Serializable {

    private static final long serialVersionUID = -7230164211972071344L;

    /**
     * Entries are independent pairs, so the same mac may appear once for each algorithm code it is
     * asked about.
     */
    private List<MacAlgoCodeBatch> list;

    /**
     * 请求查询的 算法 code
     */
    @Data
    public static class MacAlgoCodeBatch implements Serializable {

        private static final long serialVersionUID = 2811580338454225083L;
        /**
         * mac
         */
        private String mac;

        /**
         * 算法 code
         */
        private String algoCode;
    }
}
