/*
 * Guards the dataset paths by requiring that the thread's context hold a user with both a group id
 * and an id. Any missing value makes Assert throw IllegalArgumentException with the given message,
 * which stops the request before its handler runs.
 */
package com.teldatro.paas.core.config;

import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;

import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.WebRequestInterceptor;

@Component
public class TrainingInterceptor implements WebRequestInterceptor {
	@Override
	public void preHandle(WebRequest request) throws Exception {
		// Reads the user that the authentication interceptor, registered first, stored on this thread.
		TeldatroUserInfoEntity userInfo = RequestContext.getCurrentContext().getUserInfo();
		Assert.notNull(userInfo,"获取用户信息失败");
		Assert.notNull(userInfo.getGroupId(),"未知的所属企业id");
		Assert.notNull(userInfo.getId(),"获取当前登陆用户信息失败");
	}

	@Override
	public void postHandle(WebRequest request, ModelMap model) throws Exception {

	}

	@Override
	public void afterCompletion(WebRequest request, Exception ex) throws Exception {
		// Clears the thread's context. The authentication interceptor's afterCompletion, called
		// after this one, then creates and removes an empty context.
		RequestContext.getCurrentContext().unSet();
	}
}
