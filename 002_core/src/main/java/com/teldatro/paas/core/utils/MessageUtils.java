/*
 * Gives static code access to Spring's MessageSource: the bean constructor stores the source in a
 * static field, and both lookups always resolve keys in Locale.US.
 */
package com.teldatro.paas.core.utils;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * @description: 根据key获取国际化翻译字符串
 */
@Component
public class MessageUtils {
	private static MessageSource messageSourceStatic;
	/**
	 * Calls made before Spring creates this bean find the static field null and fail with a
	 * NullPointerException.
	 */
	public MessageUtils(MessageSource messageSource) {
		MessageUtils.messageSourceStatic = messageSource;
	}

	/**
	 *  无参形式
	 * @param messageKey 消息key
	 */
	public static String getMessage(String messageKey) {
		return messageSourceStatic.getMessage(messageKey, null, Locale.US);
	}

	/**
	 *  有参
	 * @param messageKey 消息key
	 * @param args 消息参数
	 */
	public static String getMessage(String messageKey, String... args) {
		return messageSourceStatic.getMessage(messageKey,args, Locale.US);
	}
}
