/*
 * One row of is_ai_serve_device, holding five nullable Integer reference columns next to a
 * database-generated id. Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.teldatro.paas.api.entity.dao;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * (IsAiServeDevice)实体类
 *
 */
@Data
@TableName(value = "is_ai_serve_device")
public class IsAiServeDeviceDao  {
    //id
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    
    private Integer enterpriseId;
    
    private Integer depId;
    
    private Integer sceneId;

    private Integer deviceId;
    

    private Integer serveId;



}
