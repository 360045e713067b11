/*
 * A Spring configuration that scans the core service and config packages, plus the package holding
 * ApplicationContextHolder. This registers the beans found there, including both interceptors and
 * InterceptorConfiguration.
 */
package com.teldatro.paas.core.config;

import com.teldatro.paas.core.utils.ApplicationContextHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {"com.teldatro.paas.core.service","com.teldatro.paas.core.config"},
		basePackageClasses = { ApplicationContextHolder.class })
public class CoreAutoConfiguration {
	
	private static final Logger log = LoggerFactory.getLogger(CoreAutoConfiguration.class);

}
