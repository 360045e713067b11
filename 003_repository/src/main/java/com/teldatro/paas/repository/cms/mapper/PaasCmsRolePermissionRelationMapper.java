package com.teldatro.paas.repository.cms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.PaasCmsRolePermissionRelation;
import com.teldatro.paas.api.entity.model.PermissionModel;
import com.teldatro.paas.api.entity.model.RolePermissionRelationModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * CMS 系统账号 角色权限关联表数据持久层
 *
 */
@Mapper
public interface PaasCmsRolePermissionRelationMapper extends BaseMapper<PaasCmsRolePermissionRelation> {

    /**
     * 批量插入
     * @param relationList 关联关系集合
     */
    void insertBatch(@Param("list") List<RolePermissionRelationModel> relationList);

    /**
     * 查询全部权限
     * @param roleId 角色id
     * @return 权限集合
     */
    List<PermissionModel> selectPermissionByRoleId(Integer roleId);
}
