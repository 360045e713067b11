package com.teldatro.paas.repository.cms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.PaasCmsUserRoleRelation;

import org.apache.ibatis.annotations.Mapper;

/**
 * CMS 系统账号 用户角色关联表数据持久层
 *
 */
@Mapper
public interface PaasCmsUserRoleRelationMapper extends BaseMapper<PaasCmsUserRoleRelation> {


    /**
     * 根据用户id获取角色id
     * @param userId 用户id
     * @return 角色编码id
     */
    Integer getUserRoleId(Integer userId);
}
