/*
 * Logs clicks after their handlers return. It covers plain OnClickListener clicks, ButterKnife
 * debounced clicks, ListView item clicks, BaseQuickAdapter item clicks and back-button handlers.
 * Each record holds the method signature, the handling object and a path string for the clicked
 * view built by FindPathUtil. The two plain-click advices also pass that path, with a group id, to
 * a red-packet rule manager reached by reflection.
 */
package com.brivirel.gintonic.aop;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brivirel.gintonic.utils.FindPathUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

import java.lang.reflect.Method;

/**
 * @describe view相关的切面类
 */
@Aspect
public class ViewClickAspect {

  private static final String TAG = "ycc";


  /**
   * 依次是Activity,Fragment,Dialog的onClick事件监听
   */
  @After("execution(* android.view.View.OnClickListener.onClick(android.view.View))")
  public void onViewClickTrace(JoinPoint joinPoint) throws Throwable {
    String methodSignature = joinPoint.getSignature().toString();
    // The clicked view is the only onClick argument. Two path forms are built from it, and only
    // viewPath goes to the rule manager.
    String pageViewPath = FindPathUtil.findPageViewPath((View) joinPoint.getArgs()[0]);
    String viewPath = FindPathUtil.findPath((View) joinPoint.getArgs()[0]);
    //处理有没有红包
    try {
      // The manager is reached by name through reflection. If the class or any of its methods is
      // absent, the exception lands in the catch below and the click is still logged.
      Class<?> redPacketsRuleManageClass = Class.forName("cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage");
      Method getInstanceMethod = redPacketsRuleManageClass.getMethod("getInstance");
      // getInstance is called with no arguments, and the class object is passed as the receiver;
      // for a static method invoke ignores the receiver.
      Object redPacketsRuleManage = getInstanceMethod.invoke(redPacketsRuleManageClass);
      Method handleRedPacketsDataMethod = redPacketsRuleManageClass.getDeclaredMethod("handleRedPacketsData", String.class, String.class);
      // The value returned by getGroupId becomes the second String argument; a non-String result
      // would make invoke throw IllegalArgumentException.
      handleRedPacketsDataMethod.invoke(redPacketsRuleManage,viewPath, redPacketsRuleManageClass.getMethod("getGroupId").invoke(redPacketsRuleManage));
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.d(TAG, "OnClickListener: " + methodSignature + "\n" + joinPoint.getThis() + "\n" + viewPath);
    Log.d(TAG, "OnClickListener: " + methodSignature + "\n" + joinPoint.getThis() + "\npageViewPath:" + pageViewPath);

  }

  /**
   * onViewClick 例如ButterKnife的OnClick this.onViewClick==>DebouncingOnClickListener.doClick==>onClick
   * 这里只针对ButterKnife Bind生成的父类
   */
  @After("execution(* butterknife.internal.DebouncingOnClickListener.doClick(android.view.View))")
  public void onViewClickBNTrace(JoinPoint joinPoint) throws Throwable {
    String methodSignature = joinPoint.getSignature().toString();
    // Despite its name, this holds the findPath result, the same form the onClick advice stores as
    // viewPath.
    String pageViewPath = FindPathUtil.findPath((View) joinPoint.getArgs()[0]);
    //处理有没有红包
    try {
      Class<?> redPacketsRuleManageClass = Class.forName("cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage");
      Method getInstanceMethod = redPacketsRuleManageClass.getMethod("getInstance");
      Object redPacketsRuleManage = getInstanceMethod.invoke(redPacketsRuleManageClass);
      Method handleRedPacketsDataMethod = redPacketsRuleManageClass.getDeclaredMethod("handleRedPacketsData", String.class, String.class);
      handleRedPacketsDataMethod.invoke(redPacketsRuleManage,pageViewPath, redPacketsRuleManageClass.getMethod("getGroupId").invoke(redPacketsRuleManage));
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.d(TAG, "OnClickListener: " + methodSignature + "\n" + joinPoint.getThis() + "\n" + pageViewPath);

  }

  /**
   * ListView的onItemClick监听
   */
  @After("execution(* onItemClick(android.widget.AdapterView, android.view.View, int, long))")
  public void onItemClickTrace(JoinPoint joinPoint) throws Throwable {
    String methodSignature = joinPoint.getSignature().toString();
    // AdapterView is a View, so args[0] feeds findPath directly; the int position arrives as
    // args[2], boxed to Integer.
    String viewPath = FindPathUtil.findPath((View) joinPoint.getArgs()[0]);
    AdapterView adapterview = (AdapterView) joinPoint.getArgs()[0];
    Integer integer = (Integer) joinPoint.getArgs()[2];
    // Example: a click at position 3 appends "itemView[3]#" followed by the adapter's item at 3 as
    // a string, so a null item appends "null".
    viewPath +=("itemView[" + integer + "]#"+adapterview.getItemAtPosition(integer));
    Log.d(TAG, "onItemClickTrace: " + methodSignature + "\n" + joinPoint.getThis() + "\n" + viewPath);
  }



  /**
   * RecyclerView的onItemClick监听
   */
  @After("execution(* onItemClick(com.chad.library.adapter.base.BaseQuickAdapter, android.view.View, int))")
  public void rvItemClickByQuickAdapterTrace(JoinPoint joinPoint) throws Throwable {
    String methodSignature = joinPoint.getSignature().toString();
    // Here the path starts from the clicked item view in args[1], not from the adapter, and ends
    // at "#" with no item text after it.
    String pageViewPath = FindPathUtil.findPath((View) joinPoint.getArgs()[1])+"itemView[" + (Integer) joinPoint.getArgs()[2] + "]#";
    Log.d(TAG, "onItemClickTrace: " + methodSignature + "\n" + joinPoint.getThis() + "\n" + pageViewPath);
  }


  /**
   * Activity返回按钮事件
   */
  @After("execution(* onBackClick(android.view.View))")
  public void onBackClickTrace(JoinPoint joinPoint) throws Throwable {
    // Matches any onBackClick(View) method in any class; the clicked view itself is not logged.
    Log.d(TAG, "onBackClickTrace: " + joinPoint.getSignature().toString() + "\n" + joinPoint.getThis());
  }

}
