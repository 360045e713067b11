package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.ModelDeviceInfoEntity;
import com.teldatro.paas.api.entity.dao.AlgoSupportInfoDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 算法支持表数据持久层
 */
@Mapper
public interface AlgoSupportInfoMapper extends BaseMapper<AlgoSupportInfoDao> {

    /**
     * 批量插入
     * @param supportList 算法支持信息
     * @return 插入条数
     */
    int upsertBatch(@Param("list") List<AlgoSupportInfoDao> supportList);

    /**
     * 根据机具id获取相应的配置
     * @param modelId modelId
     * @param goodsId goodsId
     * @param deviceType 机具信息
     * @param checkType 机具检查类型
     * @return 算法
     */
    List<ModelDeviceInfoEntity> getModelDeviceInfoList(@Param("modelId") Integer modelId, @Param("goodsId") Integer goodsId, @Param("deviceType") String deviceType, @Param("checkType") Integer checkType);
}
