package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (WxPaasDeliveryAddress)商品收货地址实体类
 */
@Data
@TableName(value = "wx_paas_delivery_address")
public class WxPaasDeliveryAddress {

    /**
     * Only id is mapped, so this entity reads and writes no other column.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
}
