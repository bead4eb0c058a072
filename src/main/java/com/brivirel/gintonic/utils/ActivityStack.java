package com.brivirel.gintonic.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用内打开中的 Activity 栈：BaseActivity 创建时压入，销毁时移除。栈顶为当前 Activity。
 */
public class ActivityStack {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public int getCount() {
        return activityStack.size();
    }

    /**
     * 当前（最后压入的）Activity，栈空时为 null
     */
    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 栈中最后压入的该类 Activity，没有时为 null
     */
    public Activity getActivityByClass(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 当前 Activity 之下是否有该类的 Activity
     */
    public boolean isExistPreviousActivity(Class<?> cls) {
        for (int i = activityStack.size() - 2; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束当前 Activity
     */
    public void finishActivity() {
        finishActivity(getCurrentActivity());
    }

    /**
     * 从栈中移除并结束该 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除该类以外的所有 Activity
     */
    public void finishWithoutActivity(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (!activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 退出应用：结束所有 Activity 并结束本进程
     */
    public void appExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
