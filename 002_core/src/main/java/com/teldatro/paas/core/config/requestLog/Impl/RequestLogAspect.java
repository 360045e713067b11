/*
 * Around any method annotated with RequestLog, times the call, then hands log formatting to a
 * thread pool so the caller does not wait for JSON serialization. The user is read from
 * RequestContext before the hand-off, because pool threads hold their own context. Parameters are
 * logged as a name-to-value map, or as the object's own fields when the single parameter is named
 * request; the annotation's flags and filter names choose what appears. If the call throws, the
 * first argument is logged with the error and the exception is rethrown.
 */
package com.teldatro.paas.core.config.requestLog.Impl;

import com.alibaba.fastjson.JSONObject;
import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.config.requestLog.RequestLog;
import com.teldatro.paas.core.utils.ThreadPoolTaskUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StopWatch;

@Aspect
@Component
public class RequestLogAspect {
  private static final Logger log = LoggerFactory.getLogger(RequestLogAspect.class);

  private static final Logger logger = LoggerFactory.getLogger(RequestLogAspect.class);

  /**
   * Supplies the executor that runs the asynchronous log formatting.
   */
  @Resource
  private ThreadPoolTaskUtils threadPoolTaskUtils;

  /**
   * Pointcut 当标注了RequestLog注解的地方为切入点
   */
  @Pointcut("@annotation(com.teldatro.paas.core.config.requestLog.RequestLog))")
  public void pointCut() {

  }

  /**
   * 切面中方法
   */
  @SneakyThrows
  @Around("pointCut()")
  public Object around(ProceedingJoinPoint joinPoint) {
    // 获取方法签名
    MethodSignature signature = (MethodSignature) joinPoint.getSignature();
    // 获取方法
    Method method = signature.getMethod();
    // 获取类名
    String classSimpleName = joinPoint.getTarget().getClass().getSimpleName();
    // 获取方法名称
    String methodName = method.getName();
    // 获取读取RequestLog注解信息
    RequestLog requestLog = method.getAnnotation(RequestLog.class);
    // The target call sits inside this try, so its exceptions reach the catch below, which logs
    // and rethrows them.
    try {
      // 创建任务
      StopWatch sw = new StopWatch("统计程序执行时间。。。");
      // 获取方法形参名称
      String[] argNames = signature.getParameterNames();
      // 获取方法所传入的参数
      Object[] params = joinPoint.getArgs();
      // 设置起始时间
      sw.start();
      // The stopwatch brackets only this call, so the reported time excludes logging.
      Object objResult = joinPoint.proceed();
      // 设置结束时间
      sw.stop();
      // 请求上下文绑定在当前线程，需在进入线程池前读取
      TeldatroUserInfoEntity userInfo = RequestContext.getCurrentContext().getUserInfo();
      // 异步处理日志参数组装
      CompletableFuture.runAsync(() -> {
        // Stays empty when no user is on the context; otherwise, for example, name admin with id 7
        // becomes admin[7].
        String userName = "";
        if(userInfo != null){
          userName = String.format("%s[%s]",userInfo.getUserName(),userInfo.getId().toString());
        }
        String paramJson = "";
        String resultJson = "";
        String filter1 = "";
        String filter2 = "";
        String category = classSimpleName;
        String subCategory = methodName;
        Map<String, Object> mapParam = new HashMap<>();
        //设置方法入参
        if (argNames != null && !requestLog.onlyResult()) {
          //如果参数是对象，进行名称转换
              if (argNames.length == 1 && StringUtils.isNotEmpty(argNames[0]) && argNames[0].equals("request")) {
                //进行类型转换
                mapParam = convertObjectToMap(params[0]);
              } else if (argNames.length > 0) {
                // Pairs each name with the argument at the same position, for example names (id,
                // name) with arguments (5, "x") giving {id=5, name=x}. A single parameter not
                // named request also lands here.
                for (int i = 0; i < argNames.length; i++) {
                  mapParam.put(argNames[i], params[i]);
                }
              }
              // With zero parameters this serializes an empty map, giving {}.
              paramJson = JSONObject.toJSONString(mapParam);
        }
        // onlyParam suppresses the result, so setting both flags leaves parameters and result
        // empty.
        if(!requestLog.onlyParam()){
          resultJson = JSONObject.toJSONString(objResult);
        }
        // Blank annotation values keep the defaults of class simple name and method name.
        if(StringUtils.isNotBlank(requestLog.category())) {
              category = requestLog.category();
            }
        if(StringUtils.isNotBlank(requestLog.subCategory())) {
              subCategory =requestLog.subCategory();
            }
        // Filters are looked up only in the parameter map, so when onlyResult is set the map stays
        // empty and both filters stay blank. A filter name that is absent, or that maps to null,
        // also gives an empty string.
        if((StringUtils.isNotBlank(requestLog.filter1()) || StringUtils.isNotBlank(requestLog.filter2())) && mapParam != null && !mapParam.isEmpty()){
          if(StringUtils.isNotBlank(requestLog.filter1()) && mapParam.containsKey(requestLog.filter1())) {
                if(mapParam.get(requestLog.filter1()) != null) {
                  filter1 = String.valueOf(mapParam.get(requestLog.filter1()));
                } else {
                  filter1 = "";
                }
              }
          if(StringUtils.isNotBlank(requestLog.filter2()) && mapParam.containsKey(requestLog.filter2())) {
                if(mapParam.get(requestLog.filter2()) != null) {
                  filter2 = String.valueOf(mapParam.get(requestLog.filter2()));
                } else {
                  filter2 = "";
                }
              }
        }
        // The stopwatch was stopped before the hand-off, so reading it on the pool thread gives
        // the final duration.
        String logContent = String.format("大分类：%s ### 小分类：%s ### 条件1：%s ### 条件2：%s ### 接口耗时：%sms ### 请求参数：%s ### 响应参数：%s ### 操作人：%s",
            category, subCategory, filter1, filter2, sw.getLastTaskTimeMillis(), paramJson, resultJson, userName);
        logger.info(logContent);

      }, threadPoolTaskUtils.getThreadPoolTaskExecutor());
      // Returns without waiting for the asynchronous task, so a failure inside that task never
      // reaches the caller.
      return objResult;
    } catch (Throwable e) {
      // Only the first argument is serialized when any exist; with no arguments the empty array is
      // serialized, giving [].
      Object[] params = joinPoint.getArgs();
      String paramJson;
      if (params.length >= 1) {
        paramJson = JSONObject.toJSONString(params[0]);
      } else {
        paramJson = JSONObject.toJSONString(params);
      }
      String logContent = String.format("大分类：%s ### 小分类：%s ### 请求参数：%s ### 异常信息：",
          classSimpleName, methodName, paramJson);
      logger.error(logContent, e);
      // Rethrows the original Throwable. SneakyThrows lets this compile although around declares
      // no checked exceptions.
      throw e;
    }
  }

  /**
   * 方法执行完后返回
   */
  @AfterReturning("pointCut()")
  public void afterReturning(JoinPoint joinPoint) {
  }

  /**
   * 实体类转换成Map的形式 (通过反射)
   */
  private Map<String, Object> convertObjectToMap(Object obj) {
    // Reads only fields declared on the object's own class, static ones included but not inherited
    // ones. The argument must be non-null, since getClass is called on it directly.
    Map<String, Object> map = new HashMap<>();
    Class<?> cla = obj.getClass();
    Field[] fields = cla.getDeclaredFields();
    for (Field field : fields) {
      // setAccessible allows private fields to be read. If a read still fails, the stack trace is
      // printed and the key maps to null.
      field.setAccessible(true);
      String keyName = field.getName();
      Object value = null;
      try {
        value = field.get(obj);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      map.put(keyName, value);
    }
    return map;
  }

  /**
   * 建立基本类型包装类和基本类型的映射
   */
  private HashMap<String, Class> map = new HashMap<String, Class>() {{
    put("java.lang.Integer", int.class);
    put("java.lang.Double", double.class);
    put("java.lang.Float", float.class);
    put("java.lang.Long", long.class);
    put("java.lang.Short", short.class);
    put("java.lang.Boolean", boolean.class);
    put("java.lang.Char", char.class);
  }};

}
