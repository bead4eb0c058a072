/*
 * Holds one shared state for the organization-structure pages: chosen members, chosen destination
 * branches, stacks of open show, operate and branch-choose pages, a branch-ID-to-operate-page map,
 * and a branch-name-to-ID cache. Pages read and change the collections through the getters, and
 * the switch methods finish every page stacked above a given position. startMove reads the chosen
 * sets on an IO executor, sends the batch move request, and hands the result to the main thread.
 * On success it closes the choose pages, clears the selections and reloads the operate page set
 * through setOrganizationOperateActivity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.AddMemberActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchMoveChooseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.EditeMemberInfoActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate.OrganizationOperateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationShowActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrgStrOperationManage {

    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built object.
     */
    private volatile static OrgStrOperationManage instance;

    /**
     * The keys are never sent; startMove sends each value's getDepID as the destination branch.
     */
    private HashMap<String, SubDepListBean> choosedBranch = new HashMap<>();//所有选中的部门
    private ArrayList<BatchBranchMoveChooseActivity> chooseBranchActivityList = new ArrayList<>();//选择部门的列表

    private ArrayList<OrganizationOperateActivity> operationActivityList = new ArrayList<>();//管理页面缓存栈
    private OrganizationOperateActivity organizationOperateActivity;
    private HashMap<String, OrganizationOperateActivity> operateActivityMap = new HashMap<>();//管理页面通过指定部门

    private ArrayList<OrganizationShowActivity> showActivityList = new ArrayList<>();

    /**
     * Keys are member IDs, and startMove sends them as the list of people to move.
     */
    private HashMap<String, OrgStrMemberItem> choosedmember = new HashMap<>();//所有选中的成员

    /**
     * Keyed by name, so two branches with the same name share one entry and the later
     * addBranchInfo wins.
     */
    private Map<String,String> branchInfoMap = new HashMap<>();//部门名字到部门ID的缓存

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static OrgStrOperationManage getInstance() {
        if (instance == null) {
            synchronized (OrgStrOperationManage.class) {
                if (instance == null) {
                    instance = new OrgStrOperationManage();
                }
            }
        }
        return instance;
    }

    private OrgStrOperationManage() {
    }

    /**
     * 将下面的页面全部finish
     *
     * @param cureintPosition
     */
    public void switchShowActivityList(int cureintPosition) {

        ArrayList<Integer> needDeleteIndexList = new ArrayList<>();
        // Only pages after cureintPosition are finished: with four pages and position 1, indexes 2
        // and 3 are finished; position -1 finishes all, and the last index finishes none.
        for (int i = cureintPosition + 1; i < showActivityList.size(); i++) {
            OrganizationShowActivity needFinishActivity = showActivityList.get(i);
            needFinishActivity.finish();
            // A page is queued for removal only if it already reports not alive right after
            // finish().
            if (!needFinishActivity.isAlive()) {
                needDeleteIndexList.add(i);
            }
        }
        for (Integer i : needDeleteIndexList) {
            showActivityList.remove(i);
        }
    }

    /**
     * 将下面的页面全部finish
     *
     * @param cureintPosition
     */
    public void switchOperationActivityList(int cureintPosition) {
        ArrayList<Integer> needDeleteIndexList = new ArrayList<>();
        // Same walk as switchShowActivityList, but operate pages also carry entries in
        // operateActivityMap.
        for (int i = cureintPosition + 1; i < operationActivityList.size(); i++) {
            OrganizationOperateActivity needFinishActivity = operationActivityList.get(i);
            // The map entry is dropped first, so lookups by branch ID or name stop returning a
            // page that is being finished.
            if (operateActivityMap.containsValue(needFinishActivity)) {//还需要从页面标记清除掉
                removeOperateActMapByValue(needFinishActivity);
            }
            needFinishActivity.finish();
            if (!needFinishActivity.isAlive()) {
                needDeleteIndexList.add(i);
            }
        }
        for (Integer i : needDeleteIndexList) {
            operationActivityList.remove(i);
        }
    }


    /**
     * 将下面的页面全部finish
     *
     * @param cureintPosition
     */
    public void switchChooseBranchActivityList(int cureintPosition) {
        ArrayList<Integer> needDeleteIndexList = new ArrayList<>();
        // Same walk as switchShowActivityList, over the branch-choose pages.
        for (int i = cureintPosition + 1; i < chooseBranchActivityList.size(); i++) {
            BatchBranchMoveChooseActivity needFinishActivity = chooseBranchActivityList.get(i);
            needFinishActivity.finish();
            if (!needFinishActivity.isAlive()) {
                needDeleteIndexList.add(i);
            }
        }
        for (Integer i : needDeleteIndexList) {
            chooseBranchActivityList.remove(i);
        }
    }

    /**
     * 开始批量移动人员
     */
    public void startMove(final String currentClientID, final String projectDepartmentID) {

        // The request call returns its response directly, so it runs on the IO pool rather than
        // the calling thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> movedPersonIDList = new ArrayList<>();
                ArrayList<String> desBranchIDList = new ArrayList<>();
                // The maps are read here on the IO thread, while the main thread clears them after
                // a successful move.
                for (Map.Entry<String, OrgStrMemberItem> memberItemEntry : choosedmember.entrySet()) {
                    movedPersonIDList.add(memberItemEntry.getKey());
                }
                for (Map.Entry<String, SubDepListBean> branchItemEntry : choosedBranch.entrySet()) {
                    desBranchIDList.add(branchItemEntry.getValue().getDepID());
                }
                ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().changeProjectDepartmentBranchs(currentClientID, projectDepartmentID, movedPersonIDList, desBranchIDList, 0);
                parseMoveResponse(responseBean);
            }
        });

    }

    /**
     * 解析批量移动人员成功后逻辑
     *
     * @param responseBean
     */
    private void parseMoveResponse(ReponseBean responseBean) {
        // A null response does nothing at all: no toast, and the selections and pages stay as they
        // were.
        if (responseBean != null) {
            final int status = responseBean.getStatus();
            // Finishing pages, showing toasts and reloading data happen on the main thread through
            // this handler.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 0 counts as success; any other value logs, toasts and returns,
                    // leaving selections and choose pages untouched.
                    if (status != 0) {
                        XLog.e("批量移动人员的网络请求失败");
                        ToastUtils.showShort("批量移动失败");
                        return;
                    }
                    // Alive choose pages are finished, but the list itself is not cleared here,
                    // unlike in chooseBranch and editeBranch.
                    for (BatchBranchMoveChooseActivity branchMoveChooseActivity : chooseBranchActivityList) {
                        if (branchMoveChooseActivity.isAlive()) {
                            branchMoveChooseActivity.finish();
                        }
                    }
                    // Selections are cleared only after a successful move, so a failed request
                    // keeps them.
                    choosedmember.clear();
                    choosedBranch.clear();
                    //刷新管理页面
                    ToastUtils.showShort("批量移动成功");
                    // Reloads the operate page last passed to setOrganizationOperateActivity, and
                    // only if it is still alive.
                    if (organizationOperateActivity.isAlive()) {
                        organizationOperateActivity.initData();
                    }
                }
            });
        }
    }


    /**
     * 添加成员页面选择部门后
     */
    public void chooseBranch() {
        // Closes every still-alive choose page before the add-member page shows the result.
        for (BatchBranchMoveChooseActivity branchMoveChooseActivity : chooseBranchActivityList) {
            if (branchMoveChooseActivity.isAlive()) {
                branchMoveChooseActivity.finish();
            }
        }
        //通知添加成员页面显示选择的部门
        AddMemberActivity addMemberActivity = (AddMemberActivity) ActivityStack.getInstance().getActivityByClass(AddMemberActivity.class);
        if (addMemberActivity != null && addMemberActivity.isAlive()) {
            addMemberActivity.setTvBranchName();
        }
        // Cleared after finishing, so the next choose flow starts with an empty page list.
        chooseBranchActivityList.clear();
    }


    /**
     * 编辑页面选择部门后
     */
    public void editeBranch() {
        // Mirrors chooseBranch, but the edit-member page is the one told to show the chosen
        // branch.
        for (BatchBranchMoveChooseActivity branchMoveChooseActivity : chooseBranchActivityList) {
            if (branchMoveChooseActivity.isAlive()) {
                branchMoveChooseActivity.finish();
            }
        }
        //通知编辑页面显示选择的部门
        EditeMemberInfoActivity editeMemberInfoActivity = (EditeMemberInfoActivity) ActivityStack.getInstance().getActivityByClass(EditeMemberInfoActivity.class);
        if (editeMemberInfoActivity != null && editeMemberInfoActivity.isAlive()) {
            editeMemberInfoActivity.setTvBranchName();
        }
        chooseBranchActivityList.clear();
    }



    /**getters and setters*/
    public HashMap<String, SubDepListBean> getChoosedBranch() {
        // The getters return the live collections, so callers that add or remove entries change
        // the shared state directly.
        return choosedBranch;
    }

    public HashMap<String, OrgStrMemberItem> getChoosedmember() {
        return choosedmember;
    }

    public ArrayList<BatchBranchMoveChooseActivity> getChooseBranchActivityList() {
        return chooseBranchActivityList;
    }

    /**
     * The page that parseMoveResponse reloads after a successful move.
     */
    public void setOrganizationOperateActivity(OrganizationOperateActivity organizationOperateActivity) {
        this.organizationOperateActivity = organizationOperateActivity;
    }

    public ArrayList<OrganizationOperateActivity> getOperationActivityList() {
        return operationActivityList;
    }

    public ArrayList<OrganizationShowActivity> getShowActivityList() {
        return showActivityList;
    }

    public void addOperateActivity(String branchID, OrganizationOperateActivity operateActivity) {
        // One page per branch ID; registering the same branch again replaces the earlier page.
        operateActivityMap.put(branchID, operateActivity);
    }

    public OrganizationOperateActivity getOperateActivityByMap(String branchID) {
        return operateActivityMap.get(branchID);
    }

    public void removeOperateActMapByValue(OrganizationOperateActivity operateActivity) {
        // Removes only the first key mapped to this page, then stops; a page stored under several
        // IDs keeps its other entries.
        for (String branchID : operateActivityMap.keySet()) {
            if (operateActivityMap.get(branchID).equals(operateActivity)) {
                operateActivityMap.remove(branchID);
                break;
            }
        }
    }

    /**
     * Takes the ID first, then the name, but stores the pair as name to ID.
     */
    public void addBranchInfo(String branchID,String branchName){
        branchInfoMap.put(branchName,branchID);
    }

    public String getBranchIDByBranchName(String branchName){
        return branchInfoMap.get(branchName);
    }

    public OrganizationOperateActivity getOperateActivityByBranchName(String branchName){
        // An empty or unknown name gives no ID, and the method then returns null without reading
        // operateActivityMap.
        String branchId = getBranchIDByBranchName(branchName);
        OrganizationOperateActivity operateActivity = null;
        if (!TextUtils.isEmpty(branchId)){
            operateActivity = getOperateActivityByMap(branchId);
        }
        return operateActivity;
    }
}
