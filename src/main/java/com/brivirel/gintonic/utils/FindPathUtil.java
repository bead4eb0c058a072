/*
 * Builds '/'-separated text paths for a clicked view. findPath climbs from the view through its
 * ViewGroup parents, prepending one "ClassName[index]/" segment per level. It then puts the
 * context's class name in front and the view's text at the end. findPageViewPath instead joins the
 * class names of the activities held by ActivityStack.
 */
package com.brivirel.gintonic.utils;

import android.app.Activity;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Stack;

public class FindPathUtil {

    /**
     * 寻找visualize path的方法
     *
     * @param v 被点击事件的view
     * @return 返回使用'/'分隔的路径字符串
     */
    public static String findPath(View v) {
        // visualize path builder
        StringBuilder visualizePathBuilder = new StringBuilder();

        // title
        String viewTitle = null;
        // For a null view nothing is added, so the result is the empty string.
        if (v != null) {
            if (v instanceof TextView) {
                viewTitle = ((TextView) v).getText().toString();
            } else if (v instanceof ViewGroup) {
                ViewGroup tmpVg = (ViewGroup) v;
                // Every TextView child overwrites viewTitle, so the text of the last TextView
                // child wins, not the first.
                for (int i = 0; i < tmpVg.getChildCount(); i++) {
                    if (tmpVg.getChildAt(i) instanceof TextView) {
                        viewTitle = ((TextView) tmpVg.getChildAt(i)).getText().toString();
                    }
                }
            }


            // on click view path builder
            StringBuilder sonPathBuilder = new StringBuilder();
            // Each pass prepends a segment for the current view and then moves up to its parent.
            // The loop ends when the parent is null or not a ViewGroup, such as the view root.
            while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                sonPathBuilder.append(v.getClass().getSimpleName());


                // attach index of parent view
                int index = 0;
                if (v.getParent() instanceof ViewGroup) {
                    ViewGroup p = (ViewGroup) v.getParent();

                    // The index is only counted for LinearLayout parents; any other parent gives
                    // [0]. Example: for children A (visible), B (gone) and C (visible), view C
                    // gets index 1, because gone B is skipped.
                    if (p instanceof LinearLayout) {
                        // count visible children before this view
                        for (int i = 0; i < p.getChildCount(); i++) {
                            View tmpV = p.getChildAt(i);
                            if (tmpV.getVisibility() == View.VISIBLE) {
                                if (v.equals(tmpV)) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                    }
                }

                visualizePathBuilder.insert(0, sonPathBuilder.append("[").append(index).append("]").append("/").toString());
                // Climbing stops below a ContentFrameLayout, so the path starts at the top view of
                // the content area. Example: Button in LinearLayout in ContentFrameLayout gives
                // "MainActivity/LinearLayout[0]/Button[1]/OK".
                if (v.getParent() instanceof ContentFrameLayout) {
                    break;
                }

                if (v.getParent() instanceof ViewGroup) {
                    v = (View) v.getParent();
                }
                sonPathBuilder = new StringBuilder();
            }
            // After the loop, v is the topmost view reached, and its context class, such as the
            // Activity, becomes the first segment.
            visualizePathBuilder.insert(0, v.getContext().getClass().getSimpleName() + "/");
        }
        if (viewTitle != null) {
            visualizePathBuilder.append(viewTitle);
        }
        return visualizePathBuilder.toString();
    }

    /**
     * 寻找页面路径的方法，由Activity栈中各Activity的类名组成
     *
     * @param v 被点击事件的view
     * @return 返回使用'/'分隔的路径字符串
     */
    public static String findPageViewPath(View v) {
        Stack<Activity> activityStack = ActivityStack.getActivityStack();

        String path = "";
        // Stack iterates from bottom to top, so the oldest activity comes first. An empty stack
        // yields "".
        for (Activity activity : activityStack) {
            if (path.length() > 0) {
                path += "/";
            }
            path += activity.getClass().getSimpleName();
        }
        return path;
    }

}
