package com.teldatro.paas.repository.cms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.PaasCmsPermission;
import com.teldatro.paas.api.entity.model.PermissionModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * CMS 系统账号 权限管理数据持久层
 *
 */
@Mapper
public interface PaasCmsPermissionMapper extends BaseMapper<PaasCmsPermission> {

    /**
     * 查询全部权限
     * @return 权限集合
     */
    List<PermissionModel> selectAll();

    /**
     * 查询全部权限（包含已删除）
     * @return 权限集合
     */
    List<PermissionModel> selectAllContainsDeleted();

    /**
     * 根据父节点id删除所有子节点
     * @param id id
     */
    void deleteByParentId(Integer id);
}
