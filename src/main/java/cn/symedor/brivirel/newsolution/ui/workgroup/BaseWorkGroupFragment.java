/*
 * Abstract base for the work-group tab fragments. It fixes the hooks a host calls to set and
 * refresh the shown group, react to red-envelope rule changes and update red dots, and newInstance
 * picks which concrete fragment to create.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import cn.symedor.brivirel.newsolution.base.BaseExtFragment;

import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.VersionUIConfig;

public abstract class BaseWorkGroupFragment extends BaseExtFragment implements WorkGroupContractNew.View {
    /**
     * 获取项目数据
     *
     * @return {@link GroupListItem }
     */
    public GroupListItem getGroupData() {
        // Subclasses that hold a group override this; the default reports that no group is set.
        return null;
    }

    /**
     * 设置项目数据
     *
     * @param groupListBean The GroupListBean mode
     */
    public abstract void setGroupData(GroupListItem groupListBean);

    /**
     * 刷新项目
     */
    public abstract void refreshWorkGroup();

    /**
     * 红包雨显示状态发生改变
     **/
    public abstract void redPacketsRuleChange();

    /**
     * 通知红点
     ***/
    public void notifyRedDotNum(){}

    /**
     * 获取 红包 节点
     **/
    public abstract int getRedPacketsPoint();

    public static BaseWorkGroupFragment newInstance() {
        // The no-argument form prefers the Weex page.
        return newInstance(true);
    }

    /**
     * The UI flag decides first. When isLittleUIChange is off, WorkGroupFragmentNew is returned
     * and useWeex is ignored. When it is on, useWeex picks WeexWorkGroupFragment (true) or
     * LittleWorkGroupFragment (false).
     */
    public static BaseWorkGroupFragment newInstance(boolean useWeex){
        if (VersionUIConfig.isLittleUIChange) {
            if (useWeex) {
                return WeexWorkGroupFragment.newInstance();
            } else {
                return LittleWorkGroupFragment.newInstance();
            }
        }
        return WorkGroupFragmentNew.newInstance();
    }
}
