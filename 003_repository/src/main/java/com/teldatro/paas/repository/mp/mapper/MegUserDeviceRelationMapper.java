package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.MegUserDeviceRelationDO;

/**
 * 消息 用户关联设备Mapper
 */
public interface MegUserDeviceRelationMapper extends BaseMapper<MegUserDeviceRelationDO> {
}
