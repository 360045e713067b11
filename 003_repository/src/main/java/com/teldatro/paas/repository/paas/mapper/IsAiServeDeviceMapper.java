package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.IsAiServeDeviceDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 给TB同步的类的持久层
 */
@Mapper
public interface IsAiServeDeviceMapper extends BaseMapper<IsAiServeDeviceDao> {
    /**
     * 获取tb端已有的id
     * @return Id集合
     */
    List<Integer> getIds();
}
