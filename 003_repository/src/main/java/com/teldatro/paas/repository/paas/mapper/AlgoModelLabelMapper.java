package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.AlgoModelLabel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 模型属性数据持久层
 */
@Mapper
public interface AlgoModelLabelMapper extends BaseMapper<AlgoModelLabel> {
    /**
     * 批量导入
     * @param labelList 属性类型集合
     * @return 导入条数
     */
    int upsertBatch(@Param("list")List<AlgoModelLabel> labelList);
}
