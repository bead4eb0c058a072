/*
 * Shows one level of a project department's organization tree: a breadcrumb of branch names across
 * the top, then the sub-departments and members of the current branch, with buttons for
 * management, search, inviting people and leaving the team. Each level is its own instance of this
 * activity, opened from a sub-department tap with the breadcrumb and ids passed in the bundle.
 * Each instance adds itself in setRootView to a shared list kept by OrgStrOperationManage, so
 * breadcrumb taps can close several levels at once. Network and cache calls run on an IO executor
 * and return through a main-thread Handler, which refreshes the list, the title and the
 * permission-dependent buttons. Invitations start from a bottom share sheet: an invite link is
 * fetched, then sent through the share SDK, by SMS, or as in-app messages to chosen contacts.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMessageForWardHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.WaterMarkProduceManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.OtherGroupActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.OrgStrDataItemBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.OrganizationTopShowAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.SearchMemberActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate.OrganizationOperateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetDepartmentProjectBranchInfoResponseBean;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * Acts as its own listener for list row taps, breadcrumb taps, share-sheet buttons and
 * message-sent events. The several onClick-style methods here are told apart by interface and by
 * view id.
 */
public class OrganizationShowActivity extends BaseExtActivity implements OnClickComplexItemCallBack, OnClickItemCallBack, View.OnClickListener, OnMsgSentCallback {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.llyt_contacts_search)
    LinearLayout llytContactsSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_branchs)
    RecyclerView rvBranchs;
    @BindView(R.id.rl_branchs)
    RelativeLayout rlBranchs;
    @BindView(R.id.rv_orgstr_data)
    RecyclerView rvOrgstrData;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.iv_water_Mark)
    ImageView ivWaterMark;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.tv_add_branch)
    TextView tvAddBranch;
    @BindView(R.id.tv_branch_setttings)
    TextView tvBranchSetttings;
    /**
     * Breadcrumb shown in the top row, root first. initBundle replaces it with the list received
     * from the parent level, refreshUI rewrites its tail, and onItemClick hands it to the child
     * level.
     */
    private ArrayList<String> branchAllNameList = new ArrayList<>();
    private String currentClientID;
    private int adminLevel;
    private String projectDepartmentName;
    /**
     * Sent with the branch-info request and forwarded to every screen opened from here. In
     * refreshUI it also picks which team label is added to a one-entry breadcrumb.
     */
    private int labour;
    /**
     * Zero selects the size-dependent breadcrumb rules in refreshUI. Any other value makes
     * refreshUI always replace the last entry with the loaded branch name.
     */
    private int companyType;
    private int addressAdminLevel;
    /**
     * Last parsed branch response, written on the IO thread in parseBranchInfoResponse and read on
     * the main thread by refreshUI and the search tap. It is null until the first successful load.
     */
    private OrgStrGetDepartmentProjectBranchInfoResponseBean branckInfo;
    /**
     * branchID falls back to projectDepartmentID in initBundle, so the root level requests the
     * department itself as its branch.
     */
    private String projectDepartmentID;
    private String branchID;
    private String branchName;
    /**
     * Cached department record loaded in initData. It decides permissions, the watermark and the
     * group name, and stays null until that load finishes.
     */
    private ProjectDepartmentItem departmentProjectItemInfo;
    private OrganizationShowAdapter organizationShowAdapter;
    private OrganizationTopShowAdapter organizationTopShowAdapter;
    /**
     * Rows for the main list, sub-departments first and then members. The whole list is replaced
     * on each load and handed to the adapter in refreshUI.
     */
    private ArrayList<OrgStrDataItemBean> orgStrDataItemBeenList = new ArrayList<>();
    private Bitmap waterMarkBitMap;
    private Bitmap bitmapFull;
    private String shareURL;
    /**
     * Message codes for handler; only the first one leads to refreshUI.
     */
    public static final int PROJECT_DEPARTMENT_DETAIL_DATA_MESSAGE = 1;
    public static final int PROJECT_DEPARTMENT_GROUP_INVITE_SHARE_MESSAGE = 2;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper, and background tasks post here to touch views. Code 1 refreshes the list, code 2 is
     * accepted without action, and any other code only dismisses the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROJECT_DEPARTMENT_DETAIL_DATA_MESSAGE:
                    refreshUI();
                    break;
                case PROJECT_DEPARTMENT_GROUP_INVITE_SHARE_MESSAGE:
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };
    private Dialog mDialog;

    /**
     * Feedback for share-SDK posts. Success shows the toast 已分享 (shared) and failure shows 分享失败
     * (share failed); cancel picks its message by platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media.name().equals("WEIXIN_CIRCLE")) {

            } else if (share_media.name().equals("WEIXIN")) {

            } else if (share_media.name().equals("QQ")) {

            }

            ToastUtils.showShort("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (share_media.name().equals("WEIXIN_CIRCLE")) {

            } else if (share_media.name().equals("WEIXIN")) {

            } else if (share_media.name().equals("QQ")) {

            }

            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // This default text covers any platform other than the three names checked below.
            String cancelMsg = "不识别的分享，取消啦";
            if (share_media.name().equals("WEIXIN_CIRCLE")) {
                cancelMsg = "朋友圈 分享取消了";
            } else if (share_media.name().equals("WEIXIN")) {
                cancelMsg = "微信好友 分享取消了";
            } else if (share_media.name().equals("QQ")) {
                cancelMsg = "QQ 分享取消了";
            }
            ToastUtils.showShort(cancelMsg);
        }
    };

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Views are bound right after the layout is set, because initView reads the fields. Adding
     * this instance to the shared list is paired with its removal in onDestroy.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ogrstr_show);
        ButterKnife.bind(this);
        OrgStrOperationManage.getInstance().getShowActivityList().add(this);
    }

    /**
     * Reads this level's ids and flags. The received breadcrumb becomes this level's list and gets
     * branchName appended only when branchName is non-empty. That append runs before the fallbacks
     * below, so at the root, where branchName is empty, nothing is appended.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
            adminLevel = bundle.getInt("adminLevel");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            ArrayList branchAllNameList = (ArrayList) bundle.getSerializable("branchAllNameList");
            branchID = bundle.getString("branchID");
            branchName = bundle.getString("branchName");
            labour = bundle.getInt("labour");
            companyType = bundle.getInt("companyType");
            addressAdminLevel = bundle.getInt("addressAdminLevel");
            if (branchAllNameList != null) {
                this.branchAllNameList = branchAllNameList;
                if (!StringUtils.checkEmpty(branchName))
                    branchAllNameList.add(branchName);
            }

            // An empty branch id or name means the department root, so the department's own id and
            // name stand in. For example, branchID "" with projectDepartmentID "p1" requests
            // branch "p1".
            if (StringUtils.checkEmpty(branchID))
                branchID = projectDepartmentID;
            if (StringUtils.checkEmpty(branchName))
                branchName = projectDepartmentName;
        }
    }

    /**
     * Views are configured once here; data loading waits for onResume.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initViewListener();
    }

    /**
     * Reloads on every return to the foreground, so changes made in the management or search
     * screens appear when the user comes back. Each reload shows the loading dialog again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initViewListener() {

    }

    /**
     * Sets up two lists. The vertical member list has change animations turned off so refreshed
     * rows do not flash. The horizontal breadcrumb is scrolled to its last entry so the current
     * level is visible.
     */
    private void initView() {
        tvTitle.setText(branchName);
        organizationShowAdapter = new OrganizationShowAdapter(this, adminLevel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOrgstrData.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvOrgstrData.setHasFixedSize(true);
        ((SimpleItemAnimator) rvOrgstrData.getItemAnimator()).setSupportsChangeAnimations(false);
        rvOrgstrData.setAdapter(organizationShowAdapter);
        organizationShowAdapter.setOnClickComplexItemCallBack(this);


        organizationTopShowAdapter = new OrganizationTopShowAdapter(this, branchName);
        LinearLayoutManager topLinearLayoutManager = new LinearLayoutManager(this);
        topLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvBranchs.setLayoutManager(topLinearLayoutManager);
        rvBranchs.setAdapter(organizationTopShowAdapter);

        organizationTopShowAdapter.setDataList(branchAllNameList);
        // The emptiness check avoids scrolling to position -1 when no breadcrumb came in.
        if (ObjectUtils.isNotEmpty(branchAllNameList))
            rvBranchs.smoothScrollToPosition(branchAllNameList.size() - 1);
        organizationTopShowAdapter.setOnClickItemCallBack(this);
    }

    /**
     * Loads the branch contents and the department record on an IO thread, then returns to the
     * main thread twice. parseBranchInfoResponse sends the refresh message first and the
     * handler.post below follows on the same looper, so refreshUI runs before the permission and
     * watermark setup.
     */
    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // Everything inside runs on an executor thread, so views are only touched inside runnables
        // posted to handler.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Blocking request. The isAlive check right after drops the result if the screen
                // closed while waiting.
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance()
                        .getProjectDepartmentBranchInfo(currentClientID, projectDepartmentID, branchID, labour);
                if (isAlive() == false) {
                    return;
                }
                parseBranchInfoResponse(reponseBean);
                // Fetched after the branch parse. If no record comes back, the buttons and
                // watermark are left as they were and only the list refreshes.
                departmentProjectItemInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, true);
                if (departmentProjectItemInfo == null) {
                    return;
                }
                if (handler == null || !isAlive()) {
                    return;
                }
                // The record's group name replaces the name passed in, so invitation texts use the
                // current name.
                projectDepartmentName = departmentProjectItemInfo.getGroupName();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (OrganizationShowActivity.this == null) {
                            return;
                        }
                        // With address permission the top button reads 管理 (Manage) and opens the
                        // management screen. Without it the button reads 更多 (More) and offers
                        // leaving the team. These two cases match the branches in onViewClicked.
                        if (GroupPermissionManager.getInstance().hasAddressPermission(departmentProjectItemInfo)) {
                            if (tvOperation != null) {
                                tvOperation.setVisibility(View.VISIBLE);
                                tvOperation.setText("管理");
                            }
                        } else {
                            if (tvOperation != null) {
                                tvOperation.setVisibility(View.VISIBLE);
                                tvOperation.setText("更多");
                            }
                        }

                        // The bottom bar is shown only to users without address permission, and
                        // then only with its invite button; the add-branch and settings buttons
                        // stay hidden.
                        if (GroupPermissionManager.getInstance().hasAddressPermission(departmentProjectItemInfo)) {
                            rlBottom.setVisibility(View.GONE);
                        } else {
                            rlBottom.setVisibility(View.VISIBLE);
                            tvAddMember.setVisibility(View.VISIBLE);
                            tvAddMember.setText("邀请员工");
                            tvAddBranch.setVisibility(View.GONE);
                            tvBranchSetttings.setVisibility(View.GONE);
                        }

                        int waterMarkState = departmentProjectItemInfo.getWaterMark();
                        if (!OrganizationShowActivity.this.isAlive()) {
                            return;
                        }
                        int imageHeight = ivWaterMark.getHeight();
                        int imageWidth = ivWaterMark.getWidth();

                        // Watermark state 1 draws, behind the list, the group name plus the user's
                        // name and the last four characters of the login name. A login name ending
                        // in 5678 gives "<user name> 5678". Any other state hides the watermark
                        // view and gives the list a white background.
                        if (waterMarkState == 1) {
                            String userName = UserInstance.getInstance().getNowUserName();
                            String loginID = UserInstance.getInstance().getNowLoginName();
                            String subLoginID = loginID.substring(loginID.length() - 4, loginID.length());
                            ivWaterMark.setVisibility(View.VISIBLE);
                            WaterMarkProduceManage.getInstance().setWaterMarkTextBg(rvOrgstrData, OrganizationShowActivity.this, "脉门  " + departmentProjectItemInfo.getGroupName(), userName + " " + subLoginID);
                        } else {
                            ivWaterMark.setVisibility(View.GONE);
                            rvOrgstrData.setBackgroundColor(Color.WHITE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the IO thread. A null response only dismisses the loading dialog. Status 0 turns the
     * result into list rows and sends the refresh message. Any other status dismisses the dialog
     * and closes this level.
     */
    private void parseBranchInfoResponse(ReponseBean reponseBean) {
        if (reponseBean == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogTool.dismissLoadingDialog();
                }
            });
            return;
        }
        int status = reponseBean.getStatus();
        if (status == 0) {
            Object object = reponseBean.getResultObject();
            if (object == null) {
                return;
            }
            // The result arrives as a generic object, so it is serialized to JSON and parsed back
            // to convert it into the typed response bean.
            String jsonStr = GsonUtils.toJson(object);
            branckInfo = GsonUtils.parseJson(jsonStr, OrgStrGetDepartmentProjectBranchInfoResponseBean.class);

            ArrayList<SubDepListBean> subDepListBeen = branckInfo.getSubDepList();
            ArrayList<OrgStrMemberItem> orgStrMemberItems = branckInfo.getMemberList();
            // A new list is built here so the one the adapter holds is never changed off the main
            // thread; it replaces the field only once it is complete.
            ArrayList<OrgStrDataItemBean> newItemList = new ArrayList<>();
            // item type 1: sub department, item type 0: member
            for (SubDepListBean subDepListBean : subDepListBeen) {
                OrgStrDataItemBean itemBean = new OrgStrDataItemBean();
                itemBean.setItemType(1);
                itemBean.setSubDepListBean(subDepListBean);
                newItemList.add(itemBean);
            }

            for (OrgStrMemberItem orgStrMemberItem : orgStrMemberItems) {
                OrgStrDataItemBean dataItemBean = new OrgStrDataItemBean();
                dataItemBean.setItemType(0);
                dataItemBean.setMemberItem(orgStrMemberItem);
                newItemList.add(dataItemBean);
            }
            orgStrDataItemBeenList = newItemList;
            Message message = Message.obtain();
            message.what = PROJECT_DEPARTMENT_DETAIL_DATA_MESSAGE;
            // Checked after the rows are built, so a screen closed during the request does not
            // receive the message.
            if (handler == null || !isAlive()) {
                return;
            }
            handler.sendMessage(message);
        } else {
            // A failed load closes this level, but only when the screen is still alive to be
            // finished.
            if (isAlive()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Maps addressAdminLevel against labour. Level 1 manages only when labour is 0, level 2 only
     * when labour is 1, level 3 always, and any other level never. For example, level 2 with
     * labour 0 returns false.
     */
    private boolean isManageLevel() {
        if (addressAdminLevel == 1) {
            return labour == 0;
        } else if (addressAdminLevel == 2) {
            return labour == 1;
        } else if (addressAdminLevel == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the main thread through the handler. It feeds the new rows to the adapter and
     * rewrites the breadcrumb's tail with the department name from the response. It then sets the
     * title from the breadcrumb and records the branch id and name in OrgStrOperationManage.
     */
    private void refreshUI() {
        DialogTool.dismissLoadingDialog();
        // A null title view means the views are not bound, so nothing past the dialog dismissal is
        // touched.
        if (tvTitle == null) {
            return;
        }
        organizationShowAdapter.setDataList(orgStrDataItemBeenList);
        String branckName = branckInfo.getDepName();
        // With companyType 0, a breadcrumb longer than two entries has its last name replaced by
        // the server's name, e.g. [A, B, C] becomes [A, B, dep]. A one-entry breadcrumb gains the
        // project or labour team label, chosen by labour. A two-entry breadcrumb is left as is.
        if (companyType == 0) {
            if (branchAllNameList.size() > 2) {
                branchAllNameList.remove(branchAllNameList.size() - 1);
                branchAllNameList.add(branckName);
            }
            if (branchAllNameList.size() == 1) {
                if (labour == 0)
                    branchAllNameList.add(getString(R.string.text_team_project));
                else
                    branchAllNameList.add(getString(R.string.text_team_labour));
            }
        } else {
            // Other company types always swap the last entry for the loaded name.
            branchAllNameList.remove(branchAllNameList.size() - 1);
            branchAllNameList.add(branckName);
        }

        // The server's name becomes branchName, so the title fallback and later screens use it
        // rather than the name passed in.
        branchName = branckName;
        // With one entry or none, the title falls back to branchName.
        if (branchAllNameList.size() > 1) {
            tvTitle.setText(branchAllNameList.get(branchAllNameList.size() - 1));
        } else {
            tvTitle.setText(branchName);
        }

        organizationTopShowAdapter.setDataList(branchAllNameList);
        OrgStrOperationManage.getInstance().addBranchInfo(branckInfo.getDepID(), branckInfo.getDepName());
    }

    //==========================内容列表点击
    @Override
    public void onItemClick(int position) {
        // A sub-department row opens a new instance of this activity one level deeper. It carries
        // the same department ids and flags plus the breadcrumb, and the child appends its own
        // branch name in initBundle.
        SubDepListBean dataItemBean = organizationShowAdapter.getDataList().get(position).getSubDepListBean();
        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("branchID", dataItemBean.getDepID());
        bundle.putString("branchName", dataItemBean.getDepName());
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putInt("adminLevel", adminLevel);
        bundle.putSerializable("branchAllNameList", branchAllNameList);
        bundle.putString("projectDepartmentName", projectDepartmentName);
        bundle.putInt("labour", labour);
        bundle.putInt("companyType", companyType);
        bundle.putInt("addressAdminLevel", addressAdminLevel);
        IntentUtils.showActivity(this, OrganizationShowActivity.class, bundle);
    }

    /**
     * A member row opens the profile editor, titled 个人资料 (personal info), when the member's client
     * id equals the current client. Any other member opens the contact detail screen with both
     * ids.
     */
    @Override
    public void onClickButtonTypeOne(int position) {
        Bundle bundle = new Bundle();
        OrgStrMemberItem memberItem = organizationShowAdapter.getDataList().get(position).getMemberItem();
        String selectClientID = memberItem.getClientID();
        Class targetClass;
        if (selectClientID.equals(currentClientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            targetClass = CompleteInfoActivity.class;

        } else {
            bundle.putString("friendID", selectClientID);
            bundle.putString("clientID", currentClientID);
            targetClass = NewContactDetailAty.class;
        }

        IntentUtils.showActivity(this, targetClass, bundle);
    }

    @Override
    public void onClickButtonTypeTwo(int position) {

    }

    /**
     * Handles the five views bound with click listeners; taps on the add-branch and settings views
     * fall through and do nothing.
     */
    @OnClick({R.id.tv_operation, R.id.rl_search, R.id.tv_add_member, R.id.tv_add_branch, R.id.tv_branch_setttings})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_search:
                // This runs before branckInfo loads if the user taps early, so the tap is ignored
                // until it arrives.
                if (branckInfo == null) {
                    break;
                }
                // Search receives the current member list and the same context flags, and is
                // opened with request code 10014.
                bundle.putSerializable("memberList", branckInfo.getMemberList());
                bundle.putInt("adminLevel", adminLevel);
                bundle.putSerializable("branchAllNameList", branchAllNameList);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putInt("labour", labour);
                bundle.putInt("companyType", companyType);
                bundle.putInt("addressAdminLevel", addressAdminLevel);
                IntentUtils.showActivityForResult(this, SearchMemberActivity.class, 10014, bundle);
                break;
            case R.id.tv_add_member:
                invitedMember();
                break;
            case R.id.tv_add_branch:
            case R.id.tv_branch_setttings:
                break;
            case R.id.tv_operation:
                // Permission is read from the record loaded in initData, the same check that gave
                // the button its label there.
                if (GroupPermissionManager.getInstance().hasAddressPermission(departmentProjectItemInfo)) {
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("branchID", branchID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putInt("adminLevel", adminLevel);
                    if (!StringUtils.checkEmpty(branchName))
                        bundle.putSerializable("branchAllNameList", branchAllNameList);
                    bundle.putString("projectDepartmentName", projectDepartmentName);
                    bundle.putInt("labour", labour);
                    bundle.putInt("companyType", companyType);
                    bundle.putInt("addressAdminLevel", addressAdminLevel);

                    IntentUtils.showActivity(this, OrganizationOperateActivity.class, bundle);
                } else {
                    // Without permission the only action offered is 退出团队 (leave the team), which
                    // first asks for confirmation.
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("退出团队", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    showQuitProjectDepartmentConfirmDialog();
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * Requests invite-share data for the department on the IO thread. The response is sent to
     * handler in obj with code 2.
     */
    private void getGroupInviteShare() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().obtainGroupInviteShare(currentClientID, projectDepartmentID);
                if (handler == null) {
                    return;
                }
                if (isAlive() == false) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = reponseBean;
                message.what = PROJECT_DEPARTMENT_GROUP_INVITE_SHARE_MESSAGE;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Builds the invite share sheet as a dialog pinned to the bottom of the window, as wide as the
     * screen and as tall as its content. Every option's click goes to this activity's onClick,
     * which uses mDialog to dismiss the sheet.
     */
    private void invitedMember() {
        mDialog = new Dialog(OrganizationShowActivity.this, R.style.ShareDialog);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_invite_friends_dialog, null);
        TextView tvShare1 = (TextView) ll.findViewById(R.id.tv_share_chat_friend);
        tvShare1.setOnClickListener(this);
        TextView tvShare2 = (TextView) ll.findViewById(R.id.tv_share_qq_friend);
        tvShare2.setOnClickListener(this);
        TextView tvShare3 = (TextView) ll.findViewById(R.id.tv_share_brivirel);
        tvShare3.setOnClickListener(this);
        TextView tvShare4 = (TextView) ll.findViewById(R.id.tv_share_sms);
        tvShare4.setOnClickListener(this);
        TextView tvCancleShare = (TextView) ll.findViewById(R.id.tv_cancel_share);
        tvCancleShare.setOnClickListener(this);
        //将布局设置给Dialog
        mDialog.setContentView(ll);
        //获取Dialog所在的窗体
        Window dialogWindow = mDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);    //动画效果
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        //设置窗口宽度为充满全屏
        lp.width = getResources().getDisplayMetrics().widthPixels;
        //设置窗口高度为包裹内容
        ll.measure(0, 0);
        // measure(0, 0) passes unspecified specs, so the measured height is the layout's natural
        // content height, and that becomes the window height.
        lp.height = ll.getMeasuredHeight();
        lp.alpha = 1.0f;      //设置本身透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        mDialog.show();//显示对话框
    }

    /**
     * Share-sheet handler. Each remote channel closes the sheet, shows a loading dialog and
     * fetches an invite link for the department, passing its own channel code: 2 for WEIXIN, 1 for
     * QQ, 3 for SMS.
     */
    @Override
    public void onClick(View view) {
        String userName = UserInstance.getInstance().getNowUserName();
        // The department name can still be empty if the record had not loaded when the sheet
        // opened; the cached group name fills it so invite texts name the department.
        if (TextUtils.isEmpty(projectDepartmentName) && departmentProjectItemInfo != null) {
            projectDepartmentName = departmentProjectItemInfo.getGroupName();
        }
        switch (view.getId()) {
            case R.id.tv_cancel_share:
                mDialog.dismiss();
                break;
            case R.id.tv_share_chat_friend://微信分享
                //分享
                mDialog.dismiss();
                DialogTool.showLoadingDialog(OrganizationShowActivity.this, "加载中...", true);
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 2, 2,
                        (isRequestSuccess, inviteLinkRepBean) -> {
                            DialogTool.dismissLoadingDialog();

                            // A fixed fallback link keeps the share going when the request fails
                            // or returns no bean; the QQ and SMS branches do the same.
                            String inviteLink = "https://www.share-app.example";
                            if (isRequestSuccess && inviteLinkRepBean != null) {
                                inviteLink = inviteLinkRepBean.getInviteLink();
                            }

                            // A return of 0 from isShowRedPackets selects the bonus wording and
                            // bonus icon. Any other value sends the plain invitation with the app
                            // icon.
                            int leverValue = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                            if (leverValue == 0) {
                                new ShareAction(OrganizationShowActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(umShareListener)
                                        .withText(userName + "邀请你加入" + projectDepartmentName + "领红包")
                                        .withTitle(userName + "邀请你进项目部领红包")
                                        .withTargetUrl(inviteLink)
                                        .withMedia(new UMImage(OrganizationShowActivity.this, R.drawable.icon_bonus_msg))
                                        .share();
                            } else {
                                new ShareAction(OrganizationShowActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(umShareListener)
                                        .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                        .withTitle(userName + "邀请你加入" + projectDepartmentName)
                                        .withTargetUrl(inviteLink)
                                        .withMedia(new UMImage(OrganizationShowActivity.this, R.drawable.ic_launcher))
                                        .share();
                            }
                        });

                break;
            case R.id.tv_share_qq_friend://qq分享
                //分享
                mDialog.dismiss();
                DialogTool.showLoadingDialog(OrganizationShowActivity.this, "加载中...", true);
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 1, 2,
                        (isRequestSuccess, inviteLinkRepBean) -> {
                            DialogTool.dismissLoadingDialog();
                            String inviteLink = "https://www.share-app.example";
                            if (isRequestSuccess && inviteLinkRepBean != null) {
                                inviteLink = inviteLinkRepBean.getInviteLink();
                            }

                            // Same rule as the WEIXIN branch, checked against the QQ path.
                            int leverValue = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                            if (leverValue == 0) {
                                new ShareAction(OrganizationShowActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .setCallback(umShareListener)
                                        .withText(userName + "邀请你加入" + projectDepartmentName + "领红包")
                                        .withTitle(userName + "邀请你进项目部领红包")
                                        .withTargetUrl(inviteLink)
                                        .withMedia(new UMImage(OrganizationShowActivity.this, R.drawable.icon_bonus_msg))
                                        .share();
                            } else {
                                new ShareAction(OrganizationShowActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .setCallback(umShareListener)
                                        .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                        .withTitle(userName + "邀请你加入" + projectDepartmentName)
                                        .withTargetUrl(inviteLink)
                                        .withMedia(new UMImage(OrganizationShowActivity.this, R.drawable.ic_launcher))
                                        .share();
                            }
                        });
                break;

            case R.id.tv_share_sms://短信分享
                //分享
                mDialog.dismiss();
                DialogTool.showLoadingDialog(OrganizationShowActivity.this, "加载中...", true);
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 3, 2,
                        (isRequestSuccess, inviteLinkRepBean) -> {
                            DialogTool.dismissLoadingDialog();

                            String inviteLink = "https://www.share-app.example";
                            if (isRequestSuccess && inviteLinkRepBean != null) {
                                inviteLink = inviteLinkRepBean.getInviteLink();
                            }

                            // ACTION_SENDTO with a bare smsto: address opens an SMS app with no
                            // recipient. sms_body prefills the text, which ends with the invite
                            // link on its own line.
                            Uri smsToUri = Uri.parse("smsto:");
                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);


                            int leverValue = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                            if (leverValue == 0) {
                                intent.putExtra("sms_body", userName + "邀请你加入" + projectDepartmentName + "领红包" + "\n" + inviteLink);
                            } else {
                                intent.putExtra("sms_body", userName + "邀请你加入" + projectDepartmentName + "\n" + inviteLink);
                            }

                            startActivity(intent);
                        });
                break;

            // In-app invite: the current user is preselected in the contact picker, and the picked
            // targets are handled in onActivityResult under request 12301.
            case R.id.tv_share_brivirel:
                //分享
                mDialog.dismiss();
                ArrayList<String> initSelectMemberList = new ArrayList<>();
                initSelectMemberList.add(UserInstance.getInstance().getNowLoginClientIDStr());
                ArrayList<String> disableMemberList = new ArrayList<>();
                ArrayList<String> excludeMemberList = new ArrayList<>();
                SelectMemberManage.setJumpSelectMemberData(currentClientID, "", 1, 1,
                        true, false, 0, disableMemberList, excludeMemberList, initSelectMemberList);
                IntentUtils.showActivityForResult(this, SelectMemberFromContactActivity.class, 12301);
                break;

        }
    }

    /**
     * Confirmation before leaving. Only the positive button acts; it runs quitProjectDepartment on
     * the IO thread behind a loading dialog.
     */
    private void showQuitProjectDepartmentConfirmDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("确定退出该团队?")
                .setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogTool.showLoadingDialog(OrganizationShowActivity.this, "加载中...", true);
                        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                quitProjectDepartment();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();

    }

    /**
     * Runs on the IO thread. On status 0 it removes the department's system conversation and its
     * all-members chat conversation, and requests the cached department list again. It then
     * finishes up on the main thread. Any other status shows the toast 退出团队失败 (failed to leave the
     * team).
     */
    private void quitProjectDepartment() {
        ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().quitProjectDepartment(currentClientID, projectDepartmentID);
        if (reponseBean == null || isAlive() == false) {
            return;
        }
        int status = reponseBean.getStatus();
        if (status == 0) {
            //批量删除管理消息
            String conversationID = "GPAS_" + projectDepartmentID;
            String targetID = MessageListManager.getInstance().getConversationIDWithFromID(conversationID);
            MessageListManager.getInstance().deleteSystemConversationWithConvID(targetID);

            if (departmentProjectItemInfo != null) {
                String chatGroupID = departmentProjectItemInfo.getAllChatGroupID();
                MessageListManager.getInstance().deleteChatConversationWithConvID(chatGroupID);
            }

            // Requested again before the broadcasts go out; the returned list is not kept here.
            OrgStrCacheManage.getInstance().getDepartmentProjectItemList(currentClientID, true);
            if (handler != null && isAlive()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The two local broadcasts let other screens in this process reload
                        // workgroup and contact data after the quit.
                        LocalBroadcastManager.getInstance(OrganizationShowActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                        LocalBroadcastManager.getInstance(OrganizationShowActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                        DialogTool.dismissLoadingDialog();
                        // An OtherGroupActivity still on the activity stack is closed along with
                        // this screen.
                        OtherGroupActivity otherGroupActivity = (OtherGroupActivity) ActivityStack.getInstance().getActivityByClass(OtherGroupActivity.class);
                        if (otherGroupActivity != null) {
                            otherGroupActivity.finish();
                        }
                        finish();
                    }
                });
            }


        } else {
            if (handler != null && isAlive()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("退出团队失败");
                    }
                });
            }
        }
    }


    /**
     * Breadcrumb tap. Position 0 finishes every open instance in the shared list that is not
     * already finishing. Any other position is passed on shifted down by one, so tapping the
     * second entry asks the manager for index 0.
     */
    @Override
    public void onItemClickCallBack(int position) {
        ArrayList<OrganizationShowActivity> showActivityList = OrgStrOperationManage.getInstance().getShowActivityList();
        if (position == 0) {
            for (OrganizationShowActivity organizationShowActivity : showActivityList) {
                if (organizationShowActivity.isFinishing()) {
                    continue;
                }
                organizationShowActivity.finish();
            }
        } else {
            OrgStrOperationManage.getInstance().switchShowActivityList(position - 1);
        }
    }

    /**
     * Removal pairs with the add in setRootView, so the shared list does not keep destroyed
     * screens.
     */
    @Override
    protected void onDestroy() {
        OrgStrOperationManage.getInstance().getShowActivityList().remove(this);
        super.onDestroy();
    }

    /**
     * Only a successful result from the contact picker, request 12301, is handled: each picked
     * target gets an invite message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 12301: {
                // The picker's selections are read back from MessageForwardHelper, not from the
                // result Intent. A null or empty list sends nothing.
                ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardToList(2);
                if (forwardBeanList != null && forwardBeanList.size() > 0) {
                    String userName = UserInstance.getInstance().getNowUserName();
                    DialogTool.showLoadingDialog(this, "加载中...", true);
                    int leverValue = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                    // When isShowRedPackets returns 0, an invite link is fetched first and each
                    // target gets a bonus invite message carrying it. Otherwise plain invite
                    // messages go out at once, without a link.
                    if (leverValue == 0) {
                        RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 4, 2, (isRequestSuccess, inviteLinkRepBean) -> {
                            DialogTool.dismissLoadingDialog();
                            String inviteLink = "https://www.share-app.example";
                            if (isRequestSuccess && inviteLinkRepBean != null) {
                                inviteLink = inviteLinkRepBean.getInviteLink();
                            }

                            String titleStr = userName + "邀请你进项目领红包";
                            String contentStr = userName + "邀请你加入" + projectDepartmentName + "领红包";

                            for (ForwardBean forwardBean : forwardBeanList) {
                                SubMsgOrgStrProjectDepartmentBean prjDepartmentBean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                        .withClientID(currentClientID)
                                        .withGroupID(projectDepartmentID)
                                        .withContent(titleStr)
                                        .withAddContent(contentStr)
                                        .withInviteUserID(forwardBean.getForwardToId())
                                        .withFromID(currentClientID)
                                        .withFromName(userName)
                                        .withShareURL(inviteLink)
                                        .withShareHeaderImg("")
                                        .build();
                                // The forward target's type becomes the session's XZ_MSG_BTYPE, so
                                // each message goes to the kind of conversation that was picked.
                                XZ_MSG_BTYPE btype = XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType());
                                XZSession session = new XZSession(forwardBean.getForwardToId(), btype);
                                XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN_BONUS, prjDepartmentBean);
                            }
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("已发送");
                        });
                    } else {
                        String contentStr = userName + "邀请你加入" + projectDepartmentName;
                        for (ForwardBean forwardBean : forwardBeanList) {
                            SubMsgOrgStrProjectDepartmentBean prjDepartmentBean = new SubMsgOrgStrProjectDepartmentBean.Builder().withClientID(currentClientID)
                                    .withGroupID(projectDepartmentID)
                                    .withContent(contentStr)
                                    .withInviteUserID(forwardBean.getForwardToId())
                                    .withFromID(currentClientID)
                                    .withFromName(userName)
                                    .build();
                            XZ_MSG_BTYPE btype = XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType());
                            XZSession session = new XZSession(forwardBean.getForwardToId(), btype);
                            XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN, prjDepartmentBean);
                        }

                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("已发送");
                    }
                }
                break;
            }
        }
    }

    /**
     * Called when a message send finishes. The toast 分享成功 (shared successfully) and the dialog
     * dismissal are posted through handler so they run on the main thread, and only while the
     * screen is alive.
     */
    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
        if (handler != null && isAlive()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("分享成功");
                }
            });
        }
    }
}
