package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.UpgradeRecordDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 升级记录持久层
 */
@Mapper
public interface UpgradeRecordMapper extends BaseMapper<UpgradeRecordDao> {

    /**
     * 根据主键更新升级记录状态
     * @param status 状态
     * @param ids id集合
     * @return 数据量
     */
    int updateStatusByPrimaryKey(@Param("status") Integer status, @Param("ids") List<Long> ids);

    /**
     *
     * 批量插入
     * @param recordList 升级集合
     * @return 插入条数
     */
    int insertBatch(@Param("list")List<UpgradeRecordDao> recordList);
}
