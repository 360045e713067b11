package com.teldatro.paas.repository.cms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.PaasCmsRole;
import com.teldatro.paas.api.entity.model.RoleModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * CMS 系统账号 权限管理数据持久层
 *
 */
@Mapper
public interface PaasCmsRoleMapper  extends BaseMapper<PaasCmsRole> {

    /**
     * 根据id查询角色信息
     * @param id id
     * @return 角色信息
     */
    RoleModel selectRoleById(Integer id);

    /**
     * 查询全部角色
     * @return 角色集合
     */
    List<RoleModel> selectAll();
}
