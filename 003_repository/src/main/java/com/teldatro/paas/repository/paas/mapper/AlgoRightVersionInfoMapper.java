package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.AlgoRightVersionInfoDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 版本持久层
 */
@Mapper
public interface AlgoRightVersionInfoMapper extends BaseMapper<AlgoRightVersionInfoDao> {
    /**
     * 批量插入
     * @param versionList 数据集合
     * @return 条数
     */
    int batchInsert(@Param("list")List<AlgoRightVersionInfoDao> versionList);

    /**
     * 获取未更新版本的服务
     * @param modelCode 模型cde
     * @param version 版本号
     * @return id集合
     */
    List<Long> getGroupNotVersion(@Param("MODEL_CODE") String modelCode,@Param("VERSION") String version);

    /**
     * 修改权益服务状态
     * @param status 状态
     * @param version 版本号
     * @param ids 主键id集合
     * @return 变更条数
     */
    int updateRightById(@Param("STATUS") Integer status,@Param("VERSION") String version,@Param("ID") List<Long> ids);

    /**
     * 给客户列表
     * @param current 页码
     * @param size 偏移量
     * @return 客户列表
     */
    List<AlgoRightVersionInfoDao> selectPageMaxVersion(@Param("CODE_LIST") List<String> codeList,
                                                       @Param("VERSION") String version, @Param("GROUP_ID")List<Long> groupIds,
                                                       @Param("MODEL_KEY") List<String> modelKey,
                                                       @Param("CURRENT") int current, @Param("SIZE") int size);

    /**
     * 获取最新服务
     * @param algoCode 模型code
     * @param groupId 集团id
     * @return 版本信息
     */
    AlgoRightVersionInfoDao getNewVersion(@Param("MODEL_CODE") String algoCode,@Param("GROUP_ID") Integer groupId);

    /**
     * 获取给客的信息
     * @param codeList 模型code
     * @param version 版本号
     * @param groupId 集团id
     * @return 给客总数
     */
    Integer selectPageTotal(@Param("CODE_LIST") List<String> codeList, @Param("VERSION") String version,
                            @Param("GROUP_ID")Long groupId, @Param("MODEL_KEY") List<String> modelKey);

    /**
     * 根据集团id查询服务列表
     * @param groupIds 集团ID
     * @return 服务
     */
    List<AlgoRightVersionInfoDao> selectModelByGroup(@Param("GROUP_ID")List<Long> groupIds);

    /**
     * 根据集团id获取模型
     * @param groupId 集团id
     * @return code
     */
    List<String> getGroupAlgoCode(@Param("groupId") Integer groupId);
}
