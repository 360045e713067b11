package com.teldatro.paas.api.entity.dto;

import com.teldatro.paas.api.entity.ShowroomIntroductionInfoEntity;
import com.teldatro.paas.api.entity.ShowroomModuleEntity;
import com.teldatro.paas.api.entity.ShowroomSupportDeviceEntity;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 设备模型管理 返回全量数据
 * </p>
 */
@Data
public class ShowroomConfigDTO {

    /**
     * id
     */
    private Integer id;

    /**
     * 模型名称
     */
    private String name;

    /**
     * 模型英文名称
     */
    private String enName;

    /**
     * 模型文案
     */
    private String subtitle;

    /**
     * 模型英文文案
     */
    private String enSubtitle;

    /**
     * 模型图标
     */
    private String icon;

    /**
     * 模型英文图标
     */
    private String enIcon;

    /**
     * 备注
     */
    private String remark;

    /**
     * 英文备注
     */
    private String enRemark;

    /**
     * 绑定mac地址
     */
    private String mac;

    /**
     * 引导视频id
     */
    private Integer deviceVideoId;

    /**
     * 设备类型
     */
    private Integer modelId;

    /**
     * h5连接
     */
    private String h5Url;

    /**
     * 屏幕类型
     */
    private Integer screenType;

    /**
     * 展厅介绍：介绍标题，图标，video列表（标题、文案、视频id）
     */
    private List<ShowroomIntroductionInfoEntity> introductionInfo;

    /**
     * 业务模块：图标、名称、文案、模块介绍、视频（标题、id）、轮询图片列表
     */
    private List<ShowroomModuleEntity> module;

    /**
     * 支持设备：类型、名称、描述、图标
     */
    private List<ShowroomSupportDeviceEntity> supportDevice;
}
