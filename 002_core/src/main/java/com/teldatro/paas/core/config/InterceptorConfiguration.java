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

	public InterceptorConfiguration(AuthenticationInterceptor authenticationInterceptor, TrainingInterceptor trainingInterceptor) {
		this.authenticationInterceptor = authenticationInterceptor;
		this.trainingInterceptor = trainingInterceptor;
	}

	/**
	 * Registration order sets the run order for paths that match more than one interceptor.
	 */
	@Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 排除不需要登录拦截的地址
        registry.addInterceptor(new AuthenticationWebRequestHandlerInterceptorAdapter(authenticationInterceptor)).excludePathPatterns("/paas/training/dataset/**");
        // The two path sets do not overlap. Dataset paths skip the authentication interceptor and
        // pass only through the training interceptor, so no user is read from the headers for
        // them.
        registry.addInterceptor(new AuthenticationWebRequestHandlerInterceptorAdapter(trainingInterceptor)).addPathPatterns("/paas/training/dataset/**");
    }
}
