/*
 * Query filter made of an id, a list type and a list position, with accessors generated by Lombok
 * @Data.
 */
package com.teldatro.paas.api.entity.dao;

import lombok.Data;

@Data
public class PaasCmsEquipQuery {
    /**
     * 编号
     */
    private Integer id;

    /**
     * 列表种类
     */
    private String equipType;

    /**
     * 列表位置
     */
    private Integer equipSite;
}
