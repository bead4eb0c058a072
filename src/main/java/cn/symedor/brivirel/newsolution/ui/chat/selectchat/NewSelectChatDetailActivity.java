/*
 * Shows and edits one "select chat" sub-group conversation, identified by conversationID. A
 * background task loads the group record and its member list from OrgStrCacheManage, and then the
 * handler redraws the avatar, name, member count, top/mute/sync switches and member grid on the
 * main thread. Each change (rename, avatar, toggles, adding or removing members, quitting) is sent
 * as a request on an IO executor. A successful update reloads the detail, and that reload's
 * handler message closes the loading dialog and refreshes the screen. Background tasks write
 * subGroupChatItemInfo and the member lists, and the click and result handlers read them, so those
 * handlers rely on a load having succeeded first.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.UpdateGroupChatNameActivity;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateSubGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;
import cn.symedor.brivirel.newsolution.widget.SystemCameraDataActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The member grid adapter reports its add and remove cells through OnChooseMemberCallback, which
 * is implemented here by onAddClicked and onRemoveClick.
 */
public class NewSelectChatDetailActivity extends BaseExtActivity implements View.OnClickListener, OnChooseMemberCallback {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.iv_select_chat_img)
    SImageView ivSelectChatImg;
    @BindView(R.id.riv_img)
    RoundedImageView rivImg;
    @BindView(R.id.rlyt_text)
    RelativeLayout rlytText;
    @BindView(R.id.et_select_name)
    ClearEditText et_select_name;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.select_chat_member)
    MyGridView selectChatMember;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.llyt_create_name)
    LinearLayout llytCreateName;
    @BindView(R.id.rlyt_edit_name)
    RelativeLayout rlytEditName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rlyt_select_group_file_synchronize_plate)
    RelativeLayout rlytSelectGroupFileSynchronizePlate;
    @BindView(R.id.cb_syc_to_mcloud)
    CheckBox cbSycToMcloud;
    @BindView(R.id.cb_set_top)
    CheckBox cbSetTop;
    @BindView(R.id.cb_set_mute)
    CheckBox cbSetMute;

    /**
     * Feeds the member grid. It is created once in initView and given a new, shortened list on
     * every refreshUI.
     */
    private CreateSelectChatMemberAdapter createSelectChatMemberAdapter;
    /**
     * The member-list screen and the remove screen both return on this code. onActivityResult then
     * diffs the returned members against the loaded ones.
     */
    public static final int REQUEST_CODE_GROUP_MEMBER_LIST = 14252;
    /**
     * Only the picker started from onAddClicked returns on this code. Its selection is read from
     * SelectMemberManage, not from the result intent.
     */
    public static final int REQUEST_CODE_GROUP_MEMBER_ADD = 14253;
    private String currentClientID;
    /**
     * Starts with the value from the bundle, and each successful load replaces it with the group's
     * fork group ID.
     */
    private String projectDepartmentID;
    private SubGroupChatItem subGroupChatItemInfo;
    /**
     * Every member of the chat, as last loaded. It is the baseline that edited member lists are
     * compared against.
     */
    private ArrayList<OrgStrMemberItem> selectChatAllMemberList;
    /**
     * The members other than the group admin, in load order.
     */
    private ArrayList<OrgStrMemberItem> selectMemberList;
    private ArrayList<String> groupChatImgList;
    private String conversationID;
    /**
     * Despite its name, this holds the member whose client ID equals the group admin ID, not
     * necessarily the current user. It stays null if no loaded member matches.
     */
    private OrgStrMemberItem currentMemberBean;
    /**
     * Client IDs of selectChatAllMemberList, kept so the add and remove diff can use contains
     * checks.
     */
    private ArrayList<String> selectChatAllMemberClientIDList;
    public static final int REQUEST_CODE_RENAME = 1012;
    /**
     * Read from the project department record after each load, and passed to SelectMemberManage
     * when the add picker opens.
     */
    private int companyType;

    @Override
    public void setRootView(Bundle _savedInstanceState) {
        setContentView(R.layout.activity_create_selectchat);
    }

    @Override
    public void initBundle(Bundle _savedInstanceState) {
        // The bundle must be non-null. The three IDs it supplies are used by every later load and
        // request.
        super.initBundle(_savedInstanceState);
        Bundle bundle = _savedInstanceState;
        this.conversationID = bundle.getString("conversationID");
        this.currentClientID = bundle.getString("currentClientID");
        this.projectDepartmentID = bundle.getString("projectDepartmentID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The adapter has to exist before initData, because refreshUI on the load's success path
        // calls setMemberNum and setData on it.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("选人聊详情");
        tvCreate.setText("退出选人聊");
        llytCreateName.setVisibility(View.GONE);
        rlytEditName.setVisibility(View.VISIBLE);
        createSelectChatMemberAdapter = new CreateSelectChatMemberAdapter(this);
        createSelectChatMemberAdapter.setOnChooseMemberListener(this);
        selectChatMember.setAdapter(createSelectChatMemberAdapter);
        createSelectChatMemberAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The dialog stays up until the handler gets the load's result message. Every handler case
        // dismisses it.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        getSubGroupChatDetail();
    }


    private void refreshUI() {
        // rivImg is null after the view binder's unbind, so a load result that arrives after the
        // views are released stops here.
        if(rivImg == null)
            return;
        this.groupChatImgList = subGroupChatItemInfo.getGroupChatImg();
        // One image URL shows in the rounded single view, several are laid out together in
        // SImageView through WeChatLayoutManager, and a null or empty list falls back to the
        // default group drawable.
        if (groupChatImgList != null && groupChatImgList.size() > 0) {
            if (groupChatImgList.size() == 1) {
                rivImg.setVisibility(View.VISIBLE);
                ivSelectChatImg.setVisibility(View.GONE);
                ImageLoaderHelper.loadImage(this,
                        ImageSizeConvertHelper.getAvatarImageUrl(groupChatImgList.get(0)),
                        rivImg,
                        ImageLoaderHelper.getRoundDefaultOptions(
                                R.drawable.ic_selectchatgroup_default,
                                R.drawable.bg_image_loading));
            } else {
                rivImg.setVisibility(View.GONE);
                ivSelectChatImg.setVisibility(View.VISIBLE);
                ivSelectChatImg.setBackgroundResource(R.drawable.share_gray_fillet_bg);
                String[] imageUrls = groupChatImgList.toArray(new String[0]);
                ivSelectChatImg.setLayoutManager(new WeChatLayoutManager(this));
                ivSelectChatImg.setImageUrls(imageUrls);
            }
        } else {
            rivImg.setVisibility(View.VISIBLE);
            ivSelectChatImg.setVisibility(View.GONE);
            rivImg.setImageResource(R.drawable.ic_selectchatgroup_default);
        }
        tvName.setText(subGroupChatItemInfo.getGroupChatName());
        tvMemberNum.setText(subGroupChatItemInfo.getGroupNumber() + "人");
        // A stored value of 1 means on. Any other value shows the switch unchecked.
        boolean isTop = subGroupChatItemInfo.getIsTop() == 1 ? true : false;
        cbSetTop.setChecked(isTop);
        boolean isMute = subGroupChatItemInfo.getIsMute() == 1 ? true : false;
        cbSetMute.setChecked(isMute);
        // The file-sync row is shown only when the current client is the group admin, and only
        // then is its checkbox state refreshed.
        if (subGroupChatItemInfo.getGroupAdminID().equals(currentClientID)) {
            rlytSelectGroupFileSynchronizePlate.setVisibility(View.VISIBLE);
            boolean isSycToMcloud = subGroupChatItemInfo.getSyncDataToMCloud() == 1 ? true : false;
            cbSycToMcloud.setChecked(isSycToMcloud);
        } else {
            rlytSelectGroupFileSynchronizePlate.setVisibility(View.GONE);
        }

        ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();
        ArrayList<OrgStrMemberItem> tmpMemberList = new ArrayList<>();

        // The admin entry goes first so that it fills the first grid cell when it exists.
        if(this.currentMemberBean != null) {
            tmpMemberList.add(this.currentMemberBean);
        }
        tmpMemberList.addAll(this.selectMemberList);
        // The admin gets the three-slot limit and everyone else the four-slot limit. For example,
        // with six members an admin sees the first three entries and a non-admin the first four.
        // Lists no longer than the limit are shown whole.
        if (subGroupChatItemInfo.getGroupAdminID().equals(currentClientID)) {
            createSelectChatMemberAdapter.setMemberNum(Constant.MEMBER_NUM_LIMIT_THREE);
            if (tmpMemberList.size() > Constant.MEMBER_NUM_LIMIT_THREE) {
                memberList.addAll(tmpMemberList.subList(0, 3));
            } else {
                memberList.addAll(tmpMemberList);
            }
        } else {
            createSelectChatMemberAdapter.setMemberNum(Constant.MEMBER_NUM_LIMIT_FOUR);
            if (tmpMemberList.size() > Constant.MEMBER_NUM_LIMIT_FOUR) {
                memberList.addAll(tmpMemberList.subList(0, 4));
            } else {
                memberList.addAll(tmpMemberList);
            }
        }
        createSelectChatMemberAdapter.setData(memberList);
        // Listeners are set again on every refresh. Setting the same listener again just replaces
        // it, so repeated loads are harmless.
        ivSelectChatImg.setOnClickListener(this);
        rivImg.setOnClickListener(this);
        rlytEditName.setOnClickListener(this);
        rlytText.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        cbSetMute.setOnClickListener(this);
        cbSetTop.setOnClickListener(this);
        cbSycToMcloud.setOnClickListener(this);

        // If the chat screen is still on the activity stack, it is asked to reload its sub-group
        // detail so it shows the change just loaded.
        SelectPersonAty selectPersonAty = (SelectPersonAty) ActivityStack.getInstance().getActivityByClass(SelectPersonAty.class);
        if(selectPersonAty != null) {
            selectPersonAty.getSubGroupDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // The Integer locals stay null except the one a toggle sets. Each request therefore
        // carries only the single changed flag and null for every other field.
        Bundle bundle = new Bundle();
        Integer groupMute = null;
        Integer isTop = null;
        Integer syncDataToCloud = null;
        switch (v.getId()) {
            case R.id.iv_select_chat_img:
            case R.id.riv_img:
                updateImgDialog();
                break;
            case R.id.rlyt_edit_name:
                // The current name is passed along, and the new one comes back on
                // REQUEST_CODE_RENAME.
                bundle.putString("oldGroupName", subGroupChatItemInfo.getGroupChatName());
                IntentUtils.showActivityForResult(NewSelectChatDetailActivity.this, UpdateGroupChatNameActivity.class, REQUEST_CODE_RENAME, bundle);
                break;
            case R.id.rlyt_text:
                bundle.putString("clientID", currentClientID);
                bundle.putString("groupID", projectDepartmentID);
                // JUMP_TYPE 0 with the admin and the other members. The list screen hands back the
                // same two extras, which the REQUEST_CODE_GROUP_MEMBER_LIST branch reads.
                bundle.putSerializable("currentMemberBean", currentMemberBean);
                bundle.putSerializable("selectMemberList", selectMemberList);
                bundle.putInt("JUMP_TYPE", 0);
                IntentUtils.showActivityForResult(NewSelectChatDetailActivity.this, SelectMemberListActivity.class, REQUEST_CODE_GROUP_MEMBER_LIST, bundle);
                break;
            case R.id.tv_create:
                quitSubGroupChatDialog();
                break;
            case R.id.cb_set_top:
                DialogTool.showLoadingDialog(this, "加载中...", true);
                // The new value is the opposite of the loaded one: 1 becomes 0, and anything else
                // becomes 1. The checkbox is then reset from the reloaded record in refreshUI.
                isTop = subGroupChatItemInfo.getIsTop() == 1 ? 0 : 1;
                upDateSubGroupChatInfo(null, null, null, isTop, null, null, null);
                break;
            case R.id.cb_set_mute:
                DialogTool.showLoadingDialog(this, "加载中...", true);
                groupMute = subGroupChatItemInfo.getIsMute() == 1 ? 0 : 1;
                upDateSubGroupChatInfo(null, null, groupMute, null, null, null, null);
                break;
            case R.id.cb_syc_to_mcloud:
                DialogTool.showLoadingDialog(this, "加载中...", true);
                syncDataToCloud = subGroupChatItemInfo.getSyncDataToMCloud() == 1 ? 0 : 1;
                upDateSubGroupChatInfo(null, null, null, null, syncDataToCloud, null, null);
                break;
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onAddClicked() {
        // A null admin entry can be added here, but the loop below skips null items, so only real
        // client IDs reach the picker as already selected.
        ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();
        memberList.add(this.currentMemberBean);
        memberList.addAll(this.selectMemberList);
        ArrayList<String> selectClientIDList = new ArrayList<>();

        for(OrgStrMemberItem orgStrMemberItem : memberList) {
            if(orgStrMemberItem == null)
                continue;
            selectClientIDList.add(orgStrMemberItem.getClientID());
        }

        // projectDepartmentID is passed in two positions, and the already-selected IDs go in as
        // the second list, so the picker knows who is in the chat already.
        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID,
                0, 1, 1,
                true, false, false, 0,
                new ArrayList<String>(), selectClientIDList, new ArrayList<String>());
        SelectMemberManage.setCompanyType(this.companyType);
        // The picker returns on REQUEST_CODE_GROUP_MEMBER_ADD, and its result is read from
        // SelectMemberManage in onActivityResult.
        SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GROUP_MEMBER_ADD);
    }


    @Override
    public void onRemoveClick() {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", currentClientID);
        bundle.putString("groupID", projectDepartmentID);
        ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();
        memberList.add(this.currentMemberBean);
        memberList.addAll(this.selectMemberList);
        bundle.putSerializable("selectAllMemberList", memberList);
        // The admin opens the remove screen with JUMP_TYPE 1. Other members get JUMP_TYPE 0 plus
        // the admin ID, and for them onActivityResult accepts only a list that has grown.
        if (subGroupChatItemInfo.getGroupAdminID().equals(currentClientID)) {
            bundle.putInt("JUMP_TYPE", 1);
        } else {
            bundle.putInt("JUMP_TYPE", 0);
            bundle.putString("groupAdminID", subGroupChatItemInfo.getGroupAdminID());
        }
        IntentUtils.showActivityForResult(NewSelectChatDetailActivity.this, SelectMemberActivity.class, REQUEST_CODE_GROUP_MEMBER_LIST, bundle);
    }

    /**
     * None of these tags is 0, so a message whose what stays 0 matches no case and the handler
     * only dismisses the loading dialog.
     */
    public static final int HANDLE_MSG_SUCC_TAG = 0x0B;
    public static final int HANDLE_MSG_FAILED_TAG = -1;
    public static final int HANDLE_MSG_QUITFAILED_TAG = 0x01;
    public static final int HANDLE_MSG_QUITSUCC_TAG = 0x02;


    /**
     * Created on the thread that builds the activity. Background tasks deliver their results
     * through it, so refreshUI and the toasts run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing first, before the switch, means every message ends the current loading
            // dialog, including ones that match no case.
            DialogTool.dismissLoadingDialog();
            String toastMsg;
            switch (msg.what) {
                case HANDLE_MSG_QUITFAILED_TAG:
                    toastMsg = "退出选人聊失败";
                    ToastUtils.showShort(toastMsg);
                    break;
                case HANDLE_MSG_QUITSUCC_TAG:
                    // The broadcast action tells listeners for the select-person chat list to
                    // refresh. The conversation is then removed locally, and the chat screen is
                    // closed only if it shows this same conversation.
                    LocalBroadcastManager.getInstance(NewSelectChatDetailActivity.this).sendBroadcast(new Intent("com.union.refresh.select.person.open_chat.list.data"));
                    ToastUtils.showShort("退出选人聊成功");
                    MessageListManager.getInstance().deleteChatConversationWithConvID(conversationID);
                    SelectPersonAty selectPersonAty = (SelectPersonAty) ActivityStack.getInstance().getActivityByClass(SelectPersonAty.class);
                    if(selectPersonAty != null && selectPersonAty.getConversationID().equals(conversationID)) {
                        selectPersonAty.finish();
                    }
                    NewSelectChatDetailActivity.this.finish();
                    // The return skips any work after the switch, because this activity is
                    // finishing.
                    return;
                case HANDLE_MSG_FAILED_TAG:
                    // The failure message depends on connectivity at the time it is shown, not on
                    // the cause of the failed load.
                    if (NetworkUtils.isNetworkAvailable(NewSelectChatDetailActivity.this)) {
                        toastMsg = "获取选人聊相关数据失败";
                    } else {
                        toastMsg = "网络不可用，请检查";
                    }
                    ToastUtils.showShort(toastMsg);
                    break;
                case HANDLE_MSG_SUCC_TAG:
                    refreshUI();
                    break;
            }
        }
    };

    private void getSubGroupChatDetail() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the IO executor, so the cache read and the field writes below happen off
                // the main thread. The handler message then hands control back to the main thread.
                SubGroupChatItem loadedSubGroupChatItem = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(conversationID, currentClientID, true);
                Message mssage = Message.obtain();
                // isAlive is checked, so that a result for a closed activity is not applied. It is
                // reported as a failure instead.
                if (loadedSubGroupChatItem != null && isAlive()) {
                    subGroupChatItemInfo = loadedSubGroupChatItem;
                    projectDepartmentID = subGroupChatItemInfo.getForkGroupID();
                    String groupAdminID = subGroupChatItemInfo.getGroupAdminID();
                    selectChatAllMemberList = OrgStrCacheManage.getInstance().getSubGroupChatMemberList(conversationID, currentClientID, true);
                    selectMemberList = new ArrayList<>();
                    selectChatAllMemberClientIDList = new ArrayList<>();
                    // Splits the loaded members in one pass. The entry whose client ID equals the
                    // admin ID becomes currentMemberBean, and all others go to selectMemberList,
                    // in order.
                    for(OrgStrMemberItem orgStrMemberItem : selectChatAllMemberList) {
                        String memberClientID = orgStrMemberItem.getClientID();
                        selectChatAllMemberClientIDList.add(memberClientID);
                        if(memberClientID.equals(groupAdminID))
                            currentMemberBean = orgStrMemberItem;
                        else
                            selectMemberList.add(orgStrMemberItem);
                    }
                    // The success message is sent before companyType is updated below. refreshUI
                    // can therefore run while the department lookup is still going on.
                    mssage.what = HANDLE_MSG_SUCC_TAG;
                    handler.sendMessage(mssage);
                } else {
                    mssage.what = HANDLE_MSG_FAILED_TAG;
                    XLog.e("获取全员聊详情失败");
                    handler.sendMessage(mssage);
                }
                // After a successful load this uses the fork group ID just stored; after a failed
                // one it uses the ID from the bundle.
                ProjectDepartmentItem projectDepartmentItem = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, false);
                if(projectDepartmentItem != null) {
                    companyType = projectDepartmentItem.getCompanyType();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add picker returns its selection through SelectMemberManage, so a null intent is
        // allowed for that code. For every other code a null intent ends handling here.
        if (requestCode != REQUEST_CODE_GROUP_MEMBER_ADD && data == null) {
            XLog.e("data is null");
            return;
        }
        ArrayList<String> addMemberList = null;
        ArrayList<String> removeMemberList = null;
        String newGroupName = null;
        // Only RESULT_OK results are acted on. A cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GROUP_MEMBER_LIST:
                    DialogTool.showLoadingDialog(this, "加载中...", true);
                    ArrayList<OrgStrMemberItem> modifySelectMemberList = (ArrayList<OrgStrMemberItem>) data.getSerializableExtra("selectMemberList");
                    OrgStrMemberItem modifyCurrentMemberBean = (OrgStrMemberItem) data.getSerializableExtra("currentMemberBean");
                    ArrayList<OrgStrMemberItem> modifyMemberList = new ArrayList<>();
                    modifyMemberList.add(modifyCurrentMemberBean);
                    modifyMemberList.addAll(modifySelectMemberList);
                    ArrayList<String> modifyMemberClientIDList = new ArrayList<>();
                    addMemberList = new ArrayList<>();
                    removeMemberList = new ArrayList<>();
                    // As admin, the full diff is computed. For example, loaded {A,B,C} and
                    // returned {A,C,D} give add [D] and remove [B].
                    if (subGroupChatItemInfo.getGroupAdminID().equals(currentClientID)) {
                        for(OrgStrMemberItem orgStrMemberItem : modifyMemberList) {
                            String clientID = orgStrMemberItem.getClientID();
                            modifyMemberClientIDList.add(clientID);
                            if(!selectChatAllMemberClientIDList.contains(clientID))
                                addMemberList.add(clientID);
                        }
                        for(OrgStrMemberItem orgStrMemberItem : selectChatAllMemberList) {
                            String clientID = orgStrMemberItem.getClientID();
                            if(!modifyMemberClientIDList.contains(clientID))
                                removeMemberList.add(clientID);
                        }
                        XLog.d("==========");
                    } else {
                        // A non-admin's edit counts only if the list grew. Then only the new IDs
                        // are sent and removals are dropped; otherwise the dialog is closed and no
                        // request is made.
                        if(modifyMemberList.size() > selectChatAllMemberList.size()) {
                            for(OrgStrMemberItem orgStrMemberItem : modifyMemberList) {
                                String clientID = orgStrMemberItem.getClientID();
                                modifyMemberClientIDList.add(clientID);
                                if(!selectChatAllMemberClientIDList.contains(clientID))
                                    addMemberList.add(clientID);
                            }
                            XLog.d("==========");
                            // non-admins can only add members
                            removeMemberList = null;
                        } else {
                            DialogTool.dismissLoadingDialog();
                            return;
                        }
                    }
                    upDateSubGroupChatInfo(null, null, null, null, null, addMemberList, removeMemberList);
                    break;
                case REQUEST_CODE_GROUP_MEMBER_ADD:
                    DialogTool.showLoadingDialog(this, "加载中...", true);
                    // The picker's selection comes from SelectMemberManage. A null list still
                    // sends a request, with an empty add list, and removeMemberList stays null.
                    ArrayList<OrgStrMemberItemTmp> selectMemberList = SelectMemberManage.getFilterSelectMemberList();
                    addMemberList = new ArrayList<>();
                    if(selectMemberList != null) {
                        for (OrgStrMemberItemTmp orgStrMemberItemTmp : selectMemberList) {
                            addMemberList.add(orgStrMemberItemTmp.getClientID());
                        }
                    }
                    upDateSubGroupChatInfo(null, null, null, null, null, addMemberList, removeMemberList);
                    break;
                case REQUEST_CODE_RENAME:
                    newGroupName = data.getStringExtra("newGroupName");
                    // A request is sent only when the returned name differs from the loaded one,
                    // so choosing the same name opens no dialog.
                    if (!subGroupChatItemInfo.getGroupChatName().equals(newGroupName)) {
                        DialogTool.showLoadingDialog(this, "加载中...", true);
                        upDateSubGroupChatInfo(null, newGroupName, null, null, null, null, null);
                    }
                    break;
                case Constant.REQUEST_SELECT_IMAGE:
                    ArrayList<String> selectedList = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is used. It is cropped, and the crop result
                    // comes back on Crop.REQUEST_CROP.
                    File file = new File(selectedList.get(0));
                    new CropUtils().registerCrop(NewSelectChatDetailActivity.this).beginCrop(Uri.fromFile(file));
                    break;
                case Crop.RESULT_ERROR:
                    ToastUtils.showShort(Crop.getError(data).getMessage());
                    break;
                case Crop.REQUEST_CROP:
                    // The cropped file's path is uploaded, and its remote URL then becomes the
                    // group image.
                    uploadAvatar(Crop.getOutput(data).getPath());
                    break;
            }
        }
    }


    /**
     * Each argument left null is passed to the builder as null. Callers set only the fields they
     * mean to change. The method returns at once, and the request runs on the IO executor.
     */
    public void upDateSubGroupChatInfo(final String splitGroupImg, final String groupName, final Integer isMute, final Integer isTop,
                                       final Integer isSyncDataToMCloud, final ArrayList<String> addMemberList, final ArrayList<String> removeMemberList) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrUpdateSubGroupChatInfoRequestBean orgStrUpdateSubGroupChatInfoRequestBean = new OrgStrUpdateSubGroupChatInfoRequestBean.Builder()
                        .withGroupImg(splitGroupImg)
                        .withClientID(currentClientID)
                        .withGroupID(conversationID)
                        .withGroupName(groupName)
                        .withIsMute(isMute)
                        .withIsTop(isTop)
                        .withSyncDataToMCloud(isSyncDataToMCloud)
                        .withAddMemberList(addMemberList)
                        .withRemoveMemberList(removeMemberList)
                        .build();
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().updateSubGroupChatInfo(orgStrUpdateSubGroupChatInfoRequestBean);
                if (reponseBean != null) {
                    // Status 0 counts as success. Success reloads the detail, and that reload's
                    // handler message dismisses the loading dialog and calls refreshUI.
                    if (reponseBean.getStatus() == 0) {
                        getSubGroupChatDetail();
                        LocalBroadcastManager.getInstance(NewSelectChatDetailActivity.this).sendBroadcast(new Intent("com.union.refresh.select.person.open_chat.list.data"));
                        // Top and mute changes are also applied to the local message list item,
                        // and the sub-group cache entry is requested again.
                        if (orgStrUpdateSubGroupChatInfoRequestBean.getIsTop() != null) {
                            MessageListManager.getInstance().updateConvItemTop(conversationID, isTop);
                            updateSubGroupChatCache(conversationID);
                        }
                        if (orgStrUpdateSubGroupChatInfoRequestBean.getIsMute() != null) {
                            MessageListManager.getInstance().updateConvItemMute(conversationID, isMute);
                            updateSubGroupChatCache(conversationID);
                        }
                    } else {
                        // Failures are shown through handler.post, because toasts and the dialog
                        // must be handled on the handler's thread, not on the IO thread.
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogTool.dismissLoadingDialog();
                                    ToastUtils.showShort("更新选人聊信息失败");
                                }
                            });
                        }
                    }
                } else if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("更新选人聊信息失败");
                        }
                    });
                }
            }
        });
    }

    private void updateSubGroupChatCache(String conversationID) {
        // The result callback is empty. Only the effect of this call on XZSystemCache is relied
        // on, with the flag set to true.
        XZSystemCache.getInstance().getAsyncSubGroupCache(conversationID, true, new XZSysCacheHandler<SubGroupChatItem>() {
            @Override
            public void onResult(SubGroupChatItem subGroupChatItem) {

            }
        });
    }

    private void updateImgDialog() {
        // Both choices end in onActivityResult under Constant.REQUEST_SELECT_IMAGE, where the
        // first chosen image is cropped and then uploaded.
        new ActionSheetDialog(NewSelectChatDetailActivity.this).builder().
                setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("从相册选择图片", ActionSheetDialog.SheetItemColor.Black, 15, new
                ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImageSelectorHelper.getInstance(NewSelectChatDetailActivity.this).executeSingleImage();
                    }
                }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Bundle bundle = new Bundle();
                bundle.putInt("REQUEST_CODE", Constant.REQUEST_SELECT_IMAGE);
                IntentUtils.showActivityForResult(NewSelectChatDetailActivity.this, SystemCameraDataActivity.class, Constant.REQUEST_SELECT_IMAGE, bundle);
            }
        }).show();
    }

    private void uploadAvatar(String localAvatarPath) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The loading dialog opened above stays up on success, until the update request's reload
        // message closes it. The empty-list and failure branches close it themselves.
        new UploadImageHelper(NewSelectChatDetailActivity.this).uploadImage(localAvatarPath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> imageUrls) {
                if (imageUrls != null && imageUrls.size() > 0) {
                    String remoteUrl = imageUrls.get(0);
                    upDateSubGroupChatInfo(remoteUrl, null, null, null, null, null, null);
                } else {
                    DialogTool.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("生成头像失败!");
            }
        });
    }

    private void quitSubGroupChatDialog() {
        // The negative button does nothing beyond the dialog's own dismissal. Only the positive
        // button sends the quit request.
        new AlertDialog(this).builder().setTitle("提示").setMsg("确定退出当前选人聊？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitSubGroupChat();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void quitSubGroupChat() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // flag stays 0 when there is no response or the activity is gone. 0 matches no
                // handler case, so only the loading dialog is dismissed.
                int flag = 0;
                Message msg = Message.obtain();
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().quitSubGroupChat(currentClientID, conversationID);
                if (reponseBean != null && isAlive()) {
                    if (reponseBean.getStatus() == 0) {
                        flag = HANDLE_MSG_QUITSUCC_TAG;
                        // The conversation is removed here on the IO thread, and removed again by
                        // the handler on success.
                        MessageListManager.getInstance().deleteChatConversationWithConvID(conversationID);
                    } else {
                        flag = HANDLE_MSG_QUITFAILED_TAG;
                    }
                }
                msg.what = flag;
                handler.sendMessage(msg);
            }
        });
    }
}
