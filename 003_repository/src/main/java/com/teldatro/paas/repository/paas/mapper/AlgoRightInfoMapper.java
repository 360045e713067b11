package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.GetCompanyServiceEntity;
import com.teldatro.paas.api.entity.GetRightServiceListEntity;
import com.teldatro.paas.api.entity.dao.AlgoRightInfoDao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 权益包数据持久层
 */
@Mapper
public interface AlgoRightInfoMapper extends BaseMapper<AlgoRightInfoDao> {

    /**
     * 获取算法权益列表
     * @param groupId groupId
     * @param name name
     * @param pageSize pageSize
     * @param num num
     * @param nowTime nowTime
     * @return 算法权益列表
     */
    List<GetRightServiceListEntity> getRightServiceList(@Param("groupId")Integer groupId, @Param("name")String name, @Param("nowTime")Date nowTime,
                                                        @Param("num")Integer num, @Param("pageSize")Integer pageSize);

    /**
     * 获取算法权益列表总量
     * @param groupId groupId
     * @param name name
     * @return 总量
     */
    int getRightServiceCount(@Param("groupId")Integer groupId, @Param("name")String name);

    /**
     * 获取服务信息列表
     * @param ids ids
     * @return 服务信息列表
     */
    List<GetCompanyServiceEntity> getCompanyService(@Param("ids")List<Integer> ids);

    /**
     * 批量更新
     *
     * @param rightList 权益集合
     * @return 插入条数
     */
    int upsert(@Param("list") List<AlgoRightInfoDao> rightList);
}
