package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (WxPaasCodeDetail)同步数据明细实体类
 */
@Data
@TableName(value = "wx_paas_code_detail")
public class WxPaasCodeDetailDao {

    /**
     * Auto-increment key, distinct from detailKey, which is an ordinary String column.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 明细key
     */
    private String detailKey;
}
