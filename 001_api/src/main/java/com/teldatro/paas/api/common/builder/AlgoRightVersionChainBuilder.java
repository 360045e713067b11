/*
 * Defines a fluent builder that fills one AlgoRightVersionChainVO step by step. Each build step
 * returns the builder so calls can be chained, and getResult hands back the object being filled.
 */
package com.teldatro.paas.api.common.builder;

import com.teldatro.paas.api.entity.vo.AiOpenVersionNewVersionVO;
import com.teldatro.paas.api.entity.vo.AlgoEnterpriseRightVO;
import com.teldatro.paas.api.entity.vo.AlgoRightVersionChainVO;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

public abstract class AlgoRightVersionChainBuilder {

    /**
     * 设置默认值
     *
     * @param num
     * @param year
     */
    public abstract AlgoRightVersionChainBuilder buildDefault(int num, int year);

    /**
     * 设置版本号 类型
     *
     * @param newVersion
     */
    public abstract AlgoRightVersionChainBuilder buildNewVersion(AiOpenVersionNewVersionVO newVersion);

    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    public abstract AlgoRightVersionChainBuilder buildUser(TeldatroUserInfoEntity userInfo);

    /**
     * 设置权益 和topic
     *
     * @param algoEnterpriseRight
     * @param topic
     */
    public abstract AlgoRightVersionChainBuilder buildConfig(AlgoEnterpriseRightVO algoEnterpriseRight, String topic);

    /**
     * One target object exists per builder and every build step writes into it. Reusing a builder
     * without setResult keeps changing the object returned earlier.
     */
    protected AlgoRightVersionChainVO rightVersionChain = new AlgoRightVersionChainVO();

    public AlgoRightVersionChainVO getResult() {
        return this.rightVersionChain;
    }

    /**
     * Later build calls then modify the supplied object instead of the one created with the
     * builder.
     */
    public void setResult(AlgoRightVersionChainVO algoRightVersionChainVO) {
        this.rightVersionChain = algoRightVersionChainVO;
    }

}
