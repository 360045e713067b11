/*
 * Wraps a WebRequestInterceptor so Spring MVC can register it as a handler interceptor, adding
 * nothing beyond the superclass constructor.
 */
package com.teldatro.paas.core.config;

import org.springframework.web.context.request.WebRequestInterceptor;
import org.springframework.web.servlet.handler.WebRequestHandlerInterceptorAdapter;

/**
 * 定义拦截器
 *
 */
public class AuthenticationWebRequestHandlerInterceptorAdapter
        extends WebRequestHandlerInterceptorAdapter {

    public AuthenticationWebRequestHandlerInterceptorAdapter(WebRequestInterceptor requestInterceptor) {
        super(requestInterceptor);
    }

}
