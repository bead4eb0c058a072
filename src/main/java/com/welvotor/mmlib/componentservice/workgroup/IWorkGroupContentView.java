/*
 * Contract for a content view: it exposes its Android View and takes five period red dot strings
 * and a function click listener.
 */
package com.welvotor.mmlib.componentservice.workgroup;

import android.view.View;

public interface IWorkGroupContentView {
    View getContentView();
    /**
     * 设置日、周、月、季度、年度的小红点
     */
    void setRedDot(String day, String week, String month, String season, String year);
    void setFunctionClickListener(IContentFunctionClickListener listener);
}
