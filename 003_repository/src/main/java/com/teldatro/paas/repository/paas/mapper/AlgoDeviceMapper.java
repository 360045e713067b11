package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.AlgoDeviceReportDao;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 硬件持久层
 */
@Mapper
public interface AlgoDeviceMapper extends BaseMapper<AlgoDeviceReportDao> {
    /**
     * 上报硬件信息批量插入
     *
     * @param deviceList 硬件集合
     * @return 插入条数
     */
    int upsertBatch(@Param("LIST") List<AlgoDeviceReportDao> deviceList);

    /**
     * 删除硬件数据
     * @param macList mac集合
     */
    void deleteReport(@Param("MAC_LIST") Set<String> macList);
}
