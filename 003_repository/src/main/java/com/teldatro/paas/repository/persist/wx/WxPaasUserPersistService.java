/*
 * Persistence service for WxPaasUser rows that adds a lookup of one user by openid to the
 * inherited CRUD operations.
 */
package com.teldatro.paas.repository.persist.wx;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.api.entity.dao.WxPaasUser;
import com.teldatro.paas.repository.mp.mapper.WxPaasUserMapper;

import org.springframework.stereotype.Component;

@Component
public class WxPaasUserPersistService extends ServiceImpl<WxPaasUserMapper, WxPaasUser> {

    public WxPaasUser getUserByOpenid(String openid) {
        QueryWrapper<WxPaasUser> wxPaasUserQueryWrapper = new QueryWrapper<>();
        wxPaasUserQueryWrapper.lambda().eq(WxPaasUser::getOpenid, openid);
        // getOne returns null when no row matches; with the ServiceImpl default it throws if
        // several rows share the openid.
        return getOne(wxPaasUserQueryWrapper);
    }
}
