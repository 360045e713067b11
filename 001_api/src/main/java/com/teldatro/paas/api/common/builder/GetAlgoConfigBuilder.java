/*
 * Defines a fluent builder for one GetAlgoConfigListVo. Subclasses set defaults, model and version
 * data, device run status and bind flags. Each step returns the builder for chaining, and
 * getResult returns the filled object.
 */
package com.teldatro.paas.api.common.builder;

import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.dao.AlgoRightVersionInfoDao;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetAlgoConfigListVo;

public abstract class GetAlgoConfigBuilder {

    /**
     * 设置默认值
     */
    public abstract GetAlgoConfigBuilder buildDefault();

    /**
     * 设置 模型/算法
     */
    public abstract GetAlgoConfigBuilder buildModel(ModelDetailEntity modelInfo, DeviceAlgoRelationInfoDao bindInfo, AlgoRightVersionInfoDao right);

    /**
     * 更新设备状态
     *
     * @param deviceInfo
     */
    public abstract GetAlgoConfigBuilder buildDeviceStatus(DeviceStatusPojo deviceInfo, String algoCode);


    /**
     * 设置模型状态和可绑定标记
     */
    public abstract GetAlgoConfigBuilder buildConfigMark(Integer modelStatus, Integer canBind);


    /**
     * All build steps share this target, so a later step overwrites fields an earlier one set.
     * Calling the default step after the model step would, for example, reset the threshold.
     */
    protected GetAlgoConfigListVo model = new GetAlgoConfigListVo();

    public GetAlgoConfigListVo getResult() {
        return this.model;
    }

    public void setResult(GetAlgoConfigListVo getAlgoConfigListVo) {
        this.model = getAlgoConfigListVo;
    }

}
