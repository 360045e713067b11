/*
 * Fills an algorithm right version chain record from four sources: a count and years, the newly
 * deployed version, the acting user, and the enterprise right with its topic. Each step writes
 * only its own fields into the inherited record and returns the builder. The steps can therefore
 * be chained in any order before getResult.
 */
package com.teldatro.paas.api.common.builder.impl;

import com.teldatro.paas.api.common.builder.AlgoRightVersionChainBuilder;
import com.teldatro.paas.api.constant.AlgoTypeEnum;
import com.teldatro.paas.api.constant.RowStatusEnum;
import com.teldatro.paas.api.entity.vo.AiOpenVersionNewVersionVO;
import com.teldatro.paas.api.entity.vo.AlgoEnterpriseRightVO;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

public class AlgoRightVersionChainProcessBuilder extends AlgoRightVersionChainBuilder {
    @Override
    public AlgoRightVersionChainBuilder buildDefault(int num, int year) {
        rightVersionChain.setNum(num);
        rightVersionChain.setYears(year);
        // A freshly built record is marked valid through RowStatusEnum and given status 1.
        rightVersionChain.setRowStatus(RowStatusEnum.Valid.getCode());
        rightVersionChain.setStatus(1);
        return this;
    }

    @Override
    public AlgoRightVersionChainBuilder buildNewVersion(AiOpenVersionNewVersionVO newVersion) {
        rightVersionChain.setVersion(newVersion.getVersion());
        // A device version is typed as hardware; every other version is typed as soft.
        if (newVersion.getIsDevice()) {
            rightVersionChain.setAlgoType(AlgoTypeEnum.Hardware.getCode());
        } else {
            rightVersionChain.setAlgoType(AlgoTypeEnum.Soft.getCode());
        }
        rightVersionChain.setDeployType(newVersion.getDeployType());
        rightVersionChain.setChannel(newVersion.getChannel());
        // The record's update time follows the version's deploy time rather than the current
        // clock.
        rightVersionChain.setUpdateTime(newVersion.getDeployTime());
        return this;
    }

    @Override
    public AlgoRightVersionChainBuilder buildUser(TeldatroUserInfoEntity userInfo) {
        // The user id is widened to long, and the same user name is recorded as both creator and
        // updater.
        rightVersionChain.setUserId(userInfo.getId().longValue());
        rightVersionChain.setPhone(userInfo.getMobilePhone());
        rightVersionChain.setCreateBy(userInfo.getUserName());
        rightVersionChain.setUpdateBy(userInfo.getUserName());
        return this;
    }

    @Override
    public AlgoRightVersionChainBuilder buildConfig(AlgoEnterpriseRightVO algoEnterpriseRight, String topic) {
        // Only the algorithm code and enterprise id are taken from the right; the topic is passed
        // in separately.
        rightVersionChain.setAiTopic(topic);
        rightVersionChain.setAlgoCode(algoEnterpriseRight.getAlgoCode());
        rightVersionChain.setEnterpriseId(algoEnterpriseRight.getEnterpriseId());
        return this;
    }
}
