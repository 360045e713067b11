/*
 * MyBatis-Plus entity mapped to the wx_paas_slide_show table, with Lombok getters, setters and
 * toString.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@TableName("wx_paas_slide_show")
public class WxPassSliderShow {

    /**
     * The database's auto-increment column supplies this key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String bannerPosition;

    private String picUrl;

    /**
     * This is a boxed Integer, so it stays null until set.
     */
    private Integer orderBy;

    private Integer status;

    private String jumpPage;

}
