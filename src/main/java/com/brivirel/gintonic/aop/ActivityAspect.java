/*
 * Before each method of the custom event module named in the pointcut runs, logs that method's
 * signature and the instance it runs on, under the shared debug tag.
 */
package com.brivirel.gintonic.aop;

import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * @describe activity相关的切面类
 */
@Aspect
public class ActivityAspect {

  private static final String TAG="ycc";
  @Before("execution(* cn.symedor.brivirel.weex.extend.module.XZCustomEventModule.**(..))")
  public void onWeexEventMethodBefore(JoinPoint joinPoint) throws Throwable {
    Log.d(TAG,"XZCustomEventModule: "+ joinPoint.getSignature().toString()+"\n"+ joinPoint.getThis());
  }
}
