package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.AlgoServicesTimeOverEntity;
import com.teldatro.paas.api.entity.GetAlgoExpireEntity;
import com.teldatro.paas.api.entity.GetAlgoServiceListEntity;
import com.teldatro.paas.api.entity.GetAlgoServiceModelListEntity;
import com.teldatro.paas.api.entity.GetDeviceInfosEntity;
import com.teldatro.paas.api.entity.GetServiceInfoEntity;
import com.teldatro.paas.api.entity.GetUnBindAlgoServiceListEntity;
import com.teldatro.paas.api.entity.ParamDeviceInfoEntity;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 服务数据持久层
 */
@Mapper
public interface DeviceAlgoRelationInfoMapper extends BaseMapper<DeviceAlgoRelationInfoDao> {
    /**
     * 获取算法服务列表
     * @param getAlgoServiceListEntity 算法服务列表参数
     * @return 算法服务列表
     */
    List<GetServiceInfoEntity> getAlgoServiceList(@Param("item") GetAlgoServiceListEntity getAlgoServiceListEntity);

    /**
     * 获取算法服务列表条数
     * @param groupId groupId
     * @param nowTime nowTime
     * @param supportIds supportIds
     * @return 算法服务列表条数
     */
    Integer getAlgoServiceCount(@Param("groupId")Integer groupId, @Param("nowTime")Date nowTime,
                                @Param("supportIds")List<Integer> supportIds);

    /**
     * 获取还未绑定的算法服务列表
     * @param groupId groupId
     * @param ids ids
     * @param count count
     * @param pageSize pageSize
     * @param nowTime nowTime
     * @param algoType algoType
     * @return 未绑定的算法服务列表
     */
    List<GetUnBindAlgoServiceListEntity> getUnBindAlgoServiceList(@Param("groupId")Integer groupId, @Param("ids")List<String> ids,
                                                                  @Param("count")Integer count, @Param("pageSize")Integer pageSize,
                                                                  @Param("nowTime") Date nowTime, @Param("algoType") Integer algoType);

    /**
     * 获取还未绑定的算法服务列表条数
     * @param groupId groupId
     * @param ids ids
     * @param nowTime nowTime
     * @param algoType algoType
     * @return 还未绑定的算法服务列表条数
     */
    Integer getUnBindAlgoServiceCount(@Param("groupId")Integer groupId, @Param("ids")List<String> ids,
                                      @Param("nowTime") Date nowTime, @Param("algoType") Integer algoType);

    /**
     * 批量更新
     *
     * @param relationList 权益集合
     * @return 插入条数
     */
    int upsert(@Param("list") List<DeviceAlgoRelationInfoDao> relationList);

    /**
     * 获取模型服务列表
     * @param groupId groupId
     * @param modelAlgoType modeType
     * @param expire expire
     * @param checkType 检查类型
     * @param depIds 组织Id
     * @return 模型服务列表
     */
    List<GetAlgoServiceModelListEntity> getAlgoServiceModelList(@Param("groupId")Integer groupId, @Param("modelAlgoType")Integer modelAlgoType,
                                                                @Param("expire") Date expire, @Param("checkType") Integer checkType, @Param("depIds")List<Integer> depIds);

    /**
     *  获取将要过期和已经过期算法服务信息
     * @param nowDate nowDate
     * @param oneDay oneDay
     * @param sevenDay sevenDay
     * @return 将要过期和已经过期算法服务信息
     */
    List<AlgoServicesTimeOverEntity> getAlgoServicesTimeOverList(@Param("nowDate") LocalDate nowDate, @Param("oneDay") LocalDate oneDay, @Param("sevenDay") LocalDate sevenDay);

    /**
     * 获取将要过期和已经过期算法信息
     * @param nowDate nowDate
     * @param oneDay oneDay
     * @param sevenDay sevenDay
     * @param yesterday yesterday
     * @param depId depId
     * @return 将要过期和已经过期算法信息
     */
    List<GetAlgoExpireEntity> getAlgoExpireList(@Param("depId") Integer depId, @Param("nowDate") LocalDate nowDate,
                                                @Param("oneDay") LocalDate oneDay, @Param("sevenDay") LocalDate sevenDay,
                                                @Param("yesterday") LocalDate yesterday);

    /**
     * 获取机具信息列表
     * @param paramDeviceInfoEntity 机具信息查询参数
     * @return 机具信息列表
     */
    List<GetDeviceInfosEntity> getDeviceInfos(ParamDeviceInfoEntity paramDeviceInfoEntity);

    /**
     * 根据版本号查询算法
     * @param modelIds 算法id
     * @return 最大更新的算法
     */
    List<DeviceAlgoRelationInfoDao> getAlgoMaxVersion(@Param("modelList") List<Integer> modelIds);

    /**
     * 更新开始时间
     * @param id ID
     * @param startTime startTime
     */
    void updateStartTime(@Param("ID") Integer id, @Param("START_TIME") String startTime);

    /**
     * 查询最新版本号的服务
     * @param modelIds 算法id集合
     * @param groupId groupId
     * @return 服务
     */
    List<DeviceAlgoRelationInfoDao> selectModelIdCode(@Param("modelIds") List<Integer> modelIds,
                                                      @Param("groupId") Integer groupId);

    /**
     * 根据集团id获取未过期的算法
     * @param groupId 集团id
     * @param codeList 集团配置项
     * @param expire 有效期
     * @return code
     */
    List<String> getUnbindAlgoCode(@Param("groupId") Integer groupId, @Param("codeList") List<String> codeList, @Param("expire") LocalDate expire);
}
