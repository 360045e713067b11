package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.MegUserRelationDO;

/**
 * 消息 用户关联用户信息Mapper
 */
public interface MegUserRelationMapper extends BaseMapper<MegUserRelationDO> {
}
