/*
 * Traces base fragment activity by logging under a shared tag. It logs before each method whose
 * name starts with "on", after each change of the user-visible hint with its new value, and after
 * each activity start. An activity start is logged with the starting fragment's simple class name
 * and the target's short class name. The advice only reads join point data and never alters
 * arguments or results.
 */
package com.brivirel.gintonic.aop;

import android.content.Intent;
import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * @describe fragment相关的切面类
 */
@Aspect
public class FragmentAspect {
  private static final String FRAGMENT_NAME="com.alrilin.shinelibrary.base.BaseFragment";
  private static final String TAG="ycc";

  @Before("execution(* com.alrilin.shinelibrary.base.BaseFragment.on**(..))")
  public void fragmentLifecycleTrace(JoinPoint joinPoint) throws Throwable {
    Log.d(TAG,"onFragmentMethod: "+ joinPoint.getSignature().toString()+"\n"+ joinPoint.getThis()+"\n"+joinPoint.getSignature().getName());
  }


  @After("execution(* com.alrilin.shinelibrary.base.BaseFragment.setUserVisibleHint(..))")
  public void fragmentVisibleTrace(JoinPoint joinPoint) throws Throwable {
    // args[0] is the boxed boolean visibility hint, for example true when the fragment becomes
    // visible to the user.
    Log.d(TAG,"onFragmentMethod: "+ joinPoint.getSignature().toString()+"\n"+ joinPoint.getThis()+"\n"+joinPoint.getArgs()[0]);
  }

  @After("execution(* com.alrilin.shinelibrary.base.BaseFragment.startActivity(..))")
  public void startActivityMethodTrace(JoinPoint joinPoint) throws Throwable {
    // Both startActivity overloads take the Intent as their first parameter, so index 0 holds it
    // for each one.
    Intent intent = (Intent) joinPoint.getArgs()[0];
    // implicit intents carry no component
    String target = intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    Log.d(TAG,"onFragmentMethod: "+ joinPoint.getSignature().toString()+"\n"+ joinPoint.getThis().getClass().getSimpleName()+">>>>"+target);
  }

  @After("execution(* com.alrilin.shinelibrary.base.BaseFragment.startActivityForResult(..))")
  public void startActivityForResultMethodTrace(JoinPoint joinPoint) throws Throwable {
    Intent intent = (Intent) joinPoint.getArgs()[0];
    // implicit intents carry no component
    String target = intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    Log.d(TAG,"onFragmentMethod: "+ joinPoint.getSignature().toString()+"\n"+ joinPoint.getThis().getClass().getSimpleName()+">>>>"+target);
  }

}
