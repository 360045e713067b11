package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxPaasCodeDetailDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 同步数据持久层
 */
@Mapper
public interface WxPaasCodeDetailMapper extends BaseMapper<WxPaasCodeDetailDao> {

    /**
     * 批量插入
     * @param detailList 明细集合
     * @return 插入条数
     */
    int insertBatch(@Param("list") List<WxPaasCodeDetailDao> detailList);

    /**
     * 根据明细key查询列表
     * @param key 明细key
     * @return 列表
     */
    List<WxPaasCodeDetailDao> selectByKey(@Param("key") String key);
}
