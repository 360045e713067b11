package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.PushNumEntity;
import com.teldatro.paas.api.entity.dao.MsgOrderRight;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户和所属消息及订单的关系表(MsgOrderRight)表数据库访问层
 */
public interface MsgOrderRightMapper extends BaseMapper<MsgOrderRight> {

    /**
     * 获取推送数量
     * @param userIds 用户id集合
     * @param expire 有效期
     * @return 推送数量集合
     */
    List<PushNumEntity> getNums(@Param("userIds") List<Integer> userIds, @Param("expire") LocalDateTime expire);

}
