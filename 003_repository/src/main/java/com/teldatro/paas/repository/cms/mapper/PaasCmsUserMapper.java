package com.teldatro.paas.repository.cms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.PaasCmsUser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * CMS 系统账号数据持久层
 *
 */
@Mapper
public interface PaasCmsUserMapper extends BaseMapper<PaasCmsUser> {

    /**
     * 获取全部所能看到的权限用户
     * @param roleId 角色id
     * @return 用户集合
     */
    List<PaasCmsUser> selectAllRoleUser(Integer roleId);
}
