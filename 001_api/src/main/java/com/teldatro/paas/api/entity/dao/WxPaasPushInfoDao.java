package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (WxPaasPushInfo)商品推送实体类
 */
@Data
@TableName(value = "wx_paas_push_info")
public class WxPaasPushInfoDao {

    /**
     * Sole mapped field, so generic queries through this class return only id.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
