package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.MsgUserDeviceInfoDO;

/**
 * 消息 用户接收设备信息Mapper
 */
public interface MegUserDeviceInfoMapper extends BaseMapper<MsgUserDeviceInfoDO> {
}
