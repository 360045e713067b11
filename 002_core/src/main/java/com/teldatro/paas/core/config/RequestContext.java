/*
 * A per-thread map holding the current request's token and user. getCurrentContext returns this
 * thread's instance, and unSet discards it.
 */
package com.teldatro.paas.core.config;

import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求上下文
 *
 */
public class RequestContext extends ConcurrentHashMap<String, Object> {

    private static final String USER_INFO_KEY = "userInfo";

    /**
     * withInitial means getCurrentContext never returns null. After unSet, the next call creates a
     * fresh, empty context.
     */
    private static final ThreadLocal<RequestContext> THREAD_LOCAL = ThreadLocal.withInitial(
            RequestContext::new);

    public static RequestContext getCurrentContext() {
        return THREAD_LOCAL.get();
    }

    public void unSet() {
        THREAD_LOCAL.remove();
    }

    public TeldatroUserInfoEntity getUserInfo() {
        Object obj =get(USER_INFO_KEY);
        if(Objects.nonNull(obj)){
            return (TeldatroUserInfoEntity) obj;
        }
        return  null;
    }

    /**
     * Null is ignored rather than stored, so a user stored earlier on this thread stays in place.
     */
    public void setUserInfo(TeldatroUserInfoEntity userInfo) {
        if(userInfo!=null){
            put(USER_INFO_KEY, userInfo);
        }
    }

    /**
     * With no token stored, this returns the text "null", because the absent value is concatenated
     * with an empty string.
     */
    public String getToken(){
        return get("token")+"";
    }
    public void setToken(String token) {
        // The token must not be null, since the map rejects null values.
        put("token", token);
    }
}
