/*
 * Captures the Spring ApplicationContext into a static field when the container initialises this
 * bean, so the context is held process-wide after startup.
 */
package com.teldatro.paas.core.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有Spring上下文；其所在包由CoreAutoConfiguration扫描
 */
@Component
public class ApplicationContextHolder implements ApplicationContextAware {

    /**
     * Static and shared by all instances; it stays null until Spring calls setApplicationContext.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        ApplicationContextHolder.applicationContext = context;
    }
}
