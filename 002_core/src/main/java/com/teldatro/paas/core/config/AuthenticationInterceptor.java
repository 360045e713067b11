/*
 * Reads the caller's token from a request header on each request, resolves it to a user through
 * the injected helper, and stores both on the thread-bound RequestContext. Later interceptors and
 * code on the same thread can then read them. afterCompletion discards that context when the
 * request ends.
 */
package com.teldatro.paas.core.config;

import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.core.utils.CommonUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.WebRequestInterceptor;

/**
 * 登录验证拦截器
 *
 */
@Component
public class AuthenticationInterceptor implements WebRequestInterceptor {
    @Autowired
    private CommonUtil commonUtil;


    @Override
    public void preHandle(WebRequest request) throws Exception {
        //验证用户是否登陆
        String token = request.getHeader("Ovo-Authorization");
        if (StringUtils.isEmpty(token) ) {
            //兼容原来的鉴权头
            token = request.getHeader("ticket");
        }
        // A missing token is stored as an empty string, because ConcurrentHashMap, which
        // RequestContext extends, rejects null values.
        if (StringUtils.isEmpty(token)) {
            token = "";
        } else {
            // 获取到userInfo 对象信息（保存到请求上下文）
            TeldatroUserInfoEntity teldatroUserInfoEntity = commonUtil.getUserInfo(token);
            // The user is stored only if it resolves with a non-null id. Otherwise the context
            // holds no user, and TrainingInterceptor's assertions fail on dataset paths.
            if (teldatroUserInfoEntity != null && teldatroUserInfoEntity.getId() != null) {
                RequestContext.getCurrentContext().setUserInfo(teldatroUserInfoEntity);
            }
        }

        RequestContext.getCurrentContext().setToken(token);
    }


    @Override
    public void postHandle(WebRequest request, ModelMap model) throws Exception {
        //empty
    }

    @Override
    public void afterCompletion(WebRequest request, Exception ex) throws Exception {
        // Removing the context keeps a pooled thread from carrying this user into its next
        // request.
        RequestContext.getCurrentContext().unSet();
    }
}
