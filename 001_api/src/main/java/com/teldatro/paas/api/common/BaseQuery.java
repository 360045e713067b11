/*
 * Holds 1-based paging input and derives a row offset from it.
 */
package com.teldatro.paas.api.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.io.Serializable;

@Data
public class BaseQuery implements Serializable {

    private int pageIndex = 1;
    private int pageSize = 5;
    @JsonIgnore
    private int offset;

    /**
     * Fixes a page index below 1 and a negative size in place first; for example, page 3 with size
     * 5 gives offset 10.
     */
    public int getOffset(){
        if (pageIndex <= 0){
            pageIndex = 1;
        }
        if (pageSize < 0){
            pageSize = 10;
        }
        offset = (pageIndex - 1) * pageSize;
        return offset;
    }

}
