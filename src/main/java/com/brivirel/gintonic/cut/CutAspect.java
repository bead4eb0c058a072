/*
 * Wraps each execution of BaseActivity.startActivityForResult in AspectJ around-advice that writes
 * a debug log entry before and after the call. The pointcut method carries the execution
 * expression, and the advice binds to it by name. Only that one expression is tied to a pointcut
 * in this class.
 */
package com.brivirel.gintonic.cut;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CutAspect {

    private static final String TAG = "TransactionAspect";

    private static final String CUT_STARTACTIVITY_METHOD = "execution(* com.alrilin.shinelibrary.base.BaseActivity.startActivity(..))";

    private static final String CUT_STARTACTIVITYFORRESULT_METHOD = "execution(* com.alrilin.shinelibrary.base.BaseActivity.startActivityForResult(..))";

    private static final String CUT_METHOD = "execution(@com.brivirel.gintonic.cut.Cut * *(..))";

    /**
     * 定义切入点，拦截BaseActivity的startActivityForResult方法
     */
    @Pointcut(CUT_STARTACTIVITYFORRESULT_METHOD)
    public void cutStartActivityForResultMethod() {
    }

    /**
     * 可以在ProceedingJoinPoint的proceed方法前后插入代码
     */
    @Around("cutStartActivityForResultMethod()")
    public void addStartActivityForResultCut(ProceedingJoinPoint joinPoint) {
        Log.d(TAG, "开始事务....");
        try {
            // proceed runs the intercepted method. Any Throwable it raises is printed and
            // swallowed here, so the caller never sees it and the closing log line is always
            // written.
            joinPoint.proceed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d(TAG, "结束事务....");
    }
}
