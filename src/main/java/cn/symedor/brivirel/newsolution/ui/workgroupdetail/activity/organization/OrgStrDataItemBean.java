/*
 * Holds one row of an organization list. itemType picks the member or branch layout, memberItem or
 * subDepListBean holds that row's data, and isShowSpace decides whether a separator shows. It
 * implements Serializable, so its member and branch beans must also be serializable for
 * serialization to succeed.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.io.Serializable;

public class OrgStrDataItemBean implements Serializable{

    public static final int TYPE_MEMBER = 0;//成员展示布局
    public static final int TYPE_BRANCH = 1;//分支展示布局

    public static final int SPACE_HIDE = 0;//隐藏分割
    public static final int SPACE_SHOW = 1;//展示分割

    /**
     * Meant to be TYPE_MEMBER or TYPE_BRANCH; an unset value is 0, which is the member type.
     */
    private int itemType;

    private OrgStrMemberItem memberItem;

    private SubDepListBean subDepListBean;

    /**
     * Meant to be SPACE_HIDE or SPACE_SHOW; an unset value is 0, which hides the separator.
     */
    private int isShowSpace;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public OrgStrMemberItem getMemberItem() {
        return memberItem;
    }

    public void setMemberItem(OrgStrMemberItem memberItem) {
        this.memberItem = memberItem;
    }

    public SubDepListBean getSubDepListBean() {
        return subDepListBean;
    }

    public void setSubDepListBean(SubDepListBean subDepListBean) {
        this.subDepListBean = subDepListBean;
    }

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }
}
