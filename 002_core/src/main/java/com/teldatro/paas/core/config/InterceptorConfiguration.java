/*
 * Registers both interceptors with Spring MVC, each wrapped in the adapter so it is accepted as a
 * handler interceptor. The authentication interceptor applies to every path, and the training
 * interceptor only to paths under /paas/training/dataset/.
 */
package com.teldatro.paas.core.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 拦截器配置类
 * 
 *
 */
@Configuration
public class InterceptorConfiguration implements WebMvcConfigurer {
	private final AuthenticationInterceptor authenticationInterceptor;
	private final TrainingInterceptor trainingInterceptor;

	/**
	 * Both interceptors arrive as Spring beans through constructor injection, so each is a single
	 * shared instance and must keep no per-request state in fields.
	 */
	public InterceptorConfiguration(AuthenticationInterceptor authenticationInterceptor, TrainingInterceptor trainingInterceptor) {
		this.authenticationInterceptor = authenticationInterceptor;
		this.trainingInterceptor = trainingInterceptor;
	}

	@Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 登录拦截：所有地址
        registry.addInterceptor(new AuthenticationWebRequestHandlerInterceptorAdapter(authenticationInterceptor));
        // Dataset paths pass through the authentication interceptor first, then through the
        // training interceptor, which reads the user it stored.
        registry.addInterceptor(new AuthenticationWebRequestHandlerInterceptorAdapter(trainingInterceptor)).addPathPatterns("/paas/training/dataset/**");
    }
}
