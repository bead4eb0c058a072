/*
 * Service that builds a work group content view for a given Context.
 */
package com.welvotor.mmlib.componentservice.workgroup;

import android.content.Context;

public interface IWorkGroupService {
    /**
     * 获取内容区域的View
     */
    IWorkGroupContentView getContentView(Context context);
}
