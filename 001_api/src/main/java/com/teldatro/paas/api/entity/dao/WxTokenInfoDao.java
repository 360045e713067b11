package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (WxTokenInfo)token信息实体类
 */
@Data
@TableName(value = "wx_token_info")
public class WxTokenInfoDao {

    /**
     * Only the generated id is mapped, so nothing else is read here.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
