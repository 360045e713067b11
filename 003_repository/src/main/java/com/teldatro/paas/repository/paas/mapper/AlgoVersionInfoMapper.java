/*
 * MyBatis-Plus mapper for AlgoVersionInfoDao. It inherits the generic CRUD methods from BaseMapper
 * and adds list queries whose inputs reach the SQL under their @Param names.
 */
package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.GetCodeInfoEntity;
import com.teldatro.paas.api.entity.GetCodeListEntity;
import com.teldatro.paas.api.entity.dao.AlgoVersionInfoDao;
import com.teldatro.paas.api.entity.vo.GetBusinessTypeListVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 版本持久层
 */
@Mapper
public interface AlgoVersionInfoMapper extends BaseMapper<AlgoVersionInfoDao> {

    /**
     * The SQL sees the ids as modelList, not modelIds, so renaming either side breaks the binding.
     */
    List<AlgoVersionInfoDao> selectNewVersion(@Param("modelList") List<Integer> modelIds);

    List<GetCodeInfoEntity> getCodeInfo(@Param("algoMark") String algoMark);

    /**
     * This query and getBusinessTypeList bind the same codeList name but map rows to different
     * result types.
     */
    List<GetCodeListEntity> getCodeList(@Param("codeList") List<String> codeList);

    List<GetBusinessTypeListVo> getBusinessTypeList(@Param("codeList") List<String> codeList);

    /**
     * 获取单品使用的模型列表
     * @param goodIds 单品id集合
     * @return 模型信息
     */
    List<GetCodeListEntity> getModelByGoodId(@Param("goodList") List<Integer> goodIds);

    /**
     *
     * @param version 版本
     * @param algoCode 算法
     * @return ret
     */
    List<AlgoVersionInfoDao> selectVersionByCode(@Param("VERSION") String version, @Param("ALGO_CODE") String algoCode);
}
