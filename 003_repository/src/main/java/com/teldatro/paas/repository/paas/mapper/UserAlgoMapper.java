/*
 * MyBatis-Plus mapper for UserAlgoDao rows: BaseMapper supplies generic CRUD, and five further
 * MyBatis statements add counting, listing, batch upsert, deletion by order and a dated summary,
 * each argument reaching the SQL under its @Param name.
 */
package com.teldatro.paas.repository.paas.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.ExcelOrderSummary;
import com.teldatro.paas.api.entity.dao.UserAlgoDao;
import com.teldatro.paas.api.entity.vo.GetAlgoModuleServiceListVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 企业主体与算法关联表 Mapper 接口
 * </p>
 */
@Mapper
public interface UserAlgoMapper extends BaseMapper<UserAlgoDao> {
    Integer getEffectiveDaysCount(@Param("groupId") Integer groupId, @Param("algoId") Integer algoId);

    List<GetAlgoModuleServiceListVo> getAlgoModuleList(@Param("groupId") Integer groupId);

    int upsertBatch(@Param("list")List<UserAlgoDao> userAlgoList);

    /**
     * Returns the affected row count that MyBatis reports; both order keys are passed through to
     * the statement.
     */
    int deleteByOrder(@Param("orderId")Integer orderId, @Param("orderSn")String orderSn);

    List<ExcelOrderSummary> getSummary(@Param("userId") Integer userId, @Param("in") Date in, @Param("out") Date out);

}
