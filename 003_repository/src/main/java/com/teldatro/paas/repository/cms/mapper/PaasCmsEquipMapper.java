package com.teldatro.paas.repository.cms.mapper;

import com.teldatro.paas.api.entity.dao.PaasCmsEquipDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 油机数据持久层
 */
@Mapper
public interface PaasCmsEquipMapper {
    /**
     * 获取油枪类型
     * @return 类型集合
     */
    List<String> getEquipTypeList();

    /**
     * 获取全部的油枪
     * @return 集合
     */
    List<PaasCmsEquipDao> getEquipList();

    /**
     * 向油机表导入数据
     *
     * @param equipList 油机集合
     */
    void upsertBatchEquipType(@Param("list") List<PaasCmsEquipDao> equipList);

    /**
     * 清空油机表
     */
    void deleteEquipInfo();

    /**
     * 查询全部油机信息
     * @return 油机集合
     */
    List<PaasCmsEquipDao> getAllEquipInfos();
}
