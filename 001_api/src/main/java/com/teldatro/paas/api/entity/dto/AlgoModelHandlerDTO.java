/*
 * Bundles what one device's algorithm handling needs into a single Lombok data holder:
 * per-algorithm support entries, a result code, device status, algorithm configs, model details
 * and device-algorithm relation rows. It is built through the static factory, which delegates to
 * doGetAlgoModelHandlerDTO; neither sets code, so it stays null until a caller assigns it.
 */
package com.teldatro.paas.api.entity.dto;

import com.teldatro.paas.api.entity.AlgoDetailConfigsEntity;
import com.teldatro.paas.api.entity.ModelDetailEntity;
import com.teldatro.paas.api.entity.dao.DeviceAlgoRelationInfoDao;
import com.teldatro.paas.api.entity.vo.DeviceStatusPojo;
import com.teldatro.paas.api.entity.vo.GetDeviceAlgoSupportListVo;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装模型及配置信息
 **/
@Data
public class AlgoModelHandlerDTO {

    /**
     * 终端详细算法信息
     */
    private List<GetDeviceAlgoSupportListVo> data;

    /**
     * 相关视图返回结果CODE
     */
    private Integer code;

    /**
     * 终端信息
     */
    private DeviceStatusPojo deviceInfo;

    /**
     * 算法配置列表
     */
    private List<AlgoDetailConfigsEntity> algoConfigList;

    /**
     * 模型信息列表
     */
    private List<ModelDetailEntity> modelList;

    /**
     * 终端算法字典表
     */
    private List<DeviceAlgoRelationInfoDao> devAlgoList;

    /**
     * Forwards all five arguments unchanged to doGetAlgoModelHandlerDTO, so both methods return
     * equivalent objects.
     */
    public static AlgoModelHandlerDTO getAlgoModelHandlerDTO(List<GetDeviceAlgoSupportListVo> data, DeviceStatusPojo deviceInfo,
                                                             List<AlgoDetailConfigsEntity> algoConfigList, List<ModelDetailEntity> modelList,
                                                             List<DeviceAlgoRelationInfoDao> devAlgoList)
    {
        return doGetAlgoModelHandlerDTO(data, deviceInfo, algoConfigList, modelList, devAlgoList);
    }

    /**
     * Stores the given list references without copying them, so later changes to a caller's list
     * show through the returned object.
     */
    public static AlgoModelHandlerDTO doGetAlgoModelHandlerDTO(List<GetDeviceAlgoSupportListVo> data, DeviceStatusPojo deviceInfo,
                                                                List<AlgoDetailConfigsEntity> algoConfigList, List<ModelDetailEntity> modelList,
                                                                List<DeviceAlgoRelationInfoDao> devAlgoList)
    {
        AlgoModelHandlerDTO handlerDTO = new AlgoModelHandlerDTO();
        handlerDTO.setData(data);
        handlerDTO.setDeviceInfo(deviceInfo);
        handlerDTO.setAlgoConfigList(algoConfigList);
        handlerDTO.setModelList(modelList);
        // Only devAlgoList is defaulted: a null argument becomes a new empty ArrayList so readers
        // can iterate it without a null check, while null data, deviceInfo, algoConfigList or
        // modelList stay null.
        handlerDTO.setDevAlgoList(devAlgoList == null ? new ArrayList<>() : devAlgoList);
        return handlerDTO;
    }
}
