package com.teldatro.paas.repository.mp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.paas.api.entity.dao.WxPassSliderShow;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 轮播图持久层
 */
@Mapper
public interface WxPaasSlideShowMapper extends BaseMapper<WxPassSliderShow> {
    /**
     * 获取列表
     * @return 列表集合
     */
    List<WxPassSliderShow> selectAllSlideShow();

    /**
     * 添加新的轮播图
     * @param slideShow 轮播图
     *
     * */
    void saveSlideShow(WxPassSliderShow slideShow);

    /**
     * 更新轮播图
     * @param slideShow 轮播图
     */
    void updataSliderShow(WxPassSliderShow slideShow);
    /***
     * 删除轮播图
     * @param id id
     */
    void delateSliderShow(Integer id);

    /**
     * 查询分页信息
     * @param pageNumber 页码
     * @param pageSize 偏移量
     * @return 集合
     */
    List<WxPassSliderShow> selectMapsPage(@Param("pageNumber") Integer pageNumber, @Param("pageSize") Integer pageSize);

    /**
     * 根据轮播图位置查询信息
     * @param position 位置
     * @return List
     */
    List<WxPassSliderShow> selectAllSlideShowByPosition(String position);
}
