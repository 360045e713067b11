/*
 * Marks a method for RequestLogAspect: category and subCategory override class and method names,
 * filter1 and filter2 name parameters to log, and the flags drop result or parameters.
 */
package com.teldatro.paas.core.config.requestLog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计所有接口耗时
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RequestLog {

    String category() default "";

    String subCategory() default "";

    String filter1() default "";

    String filter2() default "";

    boolean onlyParam() default false;

    boolean onlyResult() default false;

}
