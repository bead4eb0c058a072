/*
 * Keeps one process-wide instance that holds the stack of open
 * SelectMemberFromOrganizationActivity pages and a parallel list of department info, meant to be
 * matched entry by entry. Pages are pushed with addOrganizationActivity and department info with
 * addDepInfo. removeOrganizationActivity pops a page and cuts the department list down to the
 * remaining page count. clear, called from SelectMemberManage.init, nulls all of it.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromOrganizationActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.OrgDepInfoResponseBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberManager {
    private static volatile SelectMemberManager instance;
    private int selectType;
    private ArrayList<OrgDepInfoResponseBean> depInfoList;
    private ArrayList<SelectMemberFromOrganizationActivity> activityList;
    private SelectMemberFromOrganizationActivity organizationActivity;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create exactly
     * one instance.
     */
    public static SelectMemberManager getInstance() {
        if (instance == null) {
            synchronized (SelectMemberManager.class) {
                if (instance == null) {
                    instance = new SelectMemberManager();
                }
            }
        }
        return instance;
    }

    private SelectMemberManager() {

    }

    /**
     * Lists become null rather than empty, so getDepInfoList and getActivityList return null until
     * the next add.
     */
    public void clear() {
        selectType = 0;
        depInfoList = null;
        organizationActivity = null;
        activityList = null;
    }

    public void addDepInfo(OrgDepInfoResponseBean infoResponseBean) {
        if (depInfoList == null) {
            depInfoList = new ArrayList<>();
        }
        depInfoList.add(infoResponseBean);
    }

    public ArrayList<OrgDepInfoResponseBean> getDepInfoList() {
        return depInfoList;
    }

    public void setDepInfoList(ArrayList<OrgDepInfoResponseBean> list) {
        this.depInfoList = list;
    }

    /**
     * Makes the page the current one and appends it to the stack, creating the stack on first use.
     */
    public void addOrganizationActivity(SelectMemberFromOrganizationActivity selectMemberFromOrganizationActivity) {
        organizationActivity = selectMemberFromOrganizationActivity;
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        activityList.add(organizationActivity);
    }

    public ArrayList<SelectMemberFromOrganizationActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<SelectMemberFromOrganizationActivity> list) {
        this.activityList = list;
    }

    public SelectMemberFromOrganizationActivity getCurrentActivity() {
        return organizationActivity;
    }

    /**
     * Pages not in the stack are ignored. After removal the first N department entries are kept, N
     * being the remaining page count, e.g. 3 pages and 3 entries, remove one, keep entries 0 and
     * 1; depInfoList must have at least N entries or subList throws.
     */
    public void removeOrganizationActivity(SelectMemberFromOrganizationActivity activity) {
        if (activityList == null || !activityList.contains(activity)) {
            return;
        }
        activityList.remove(activity);
        // 部门信息与剩余的页面一一对应
        if(activityList.size() > 0) {
            // subList is a view of the old list, so its items are copied into a new list that
            // doesn't depend on it.
            List<OrgDepInfoResponseBean> subList=depInfoList.subList(0,activityList.size());
            ArrayList<OrgDepInfoResponseBean> list=new ArrayList<>();
            list.addAll(subList);
            depInfoList=list;
        }else {
            depInfoList=new ArrayList<>();
        }
    }
}
