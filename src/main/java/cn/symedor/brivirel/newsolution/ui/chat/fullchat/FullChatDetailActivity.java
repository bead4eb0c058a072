/*
 * Shows and edits the settings of one group chat, identified by the conversationID from the launch
 * bundle. On each resume, initData loads the chat record and member list from OrgStrCacheManage on
 * an IO thread. It then messages handler, whose handleMessage runs refreshUI and closes the
 * loading dialog. Renaming, avatar changes and member changes also end with that message, so
 * refreshUI is where the views get filled. groupChatDetailInfoResponseBean and groupMemberList are
 * written by background tasks and read on the UI thread, and clicks do nothing until the record
 * has loaded. Results from the member picker, rename, manage, camera and crop screens come back
 * through onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.business.actions.activity.GroupMessageActivity;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.FullChatMemberAdapter;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnChooseMemberCallback;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromFullChatActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;
import cn.symedor.brivirel.newsolution.widget.SystemCameraDataActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情页面
 */
public class FullChatDetailActivity extends BaseExtActivity implements View.OnClickListener, OnChooseMemberCallback {
    /**
     * Request codes matched by onActivityResult to tell which launched screen returned.
     * REQUEST_CODE_ADD and REQUEST_CODE_REMOVE only trigger a reload there. The member, rename and
     * manage codes carry data that is acted on.
     */
    public static final int REQUEST_CODE_GROUP_CHAT_MANAGE = 14414;
    public static final int REQUEST_CODE_REMOVE = 1002;
    public static final int REQUEST_CODE_ADD = 1001;
    public static final int REQUEST_CODE_RENAME = 1012;
    public static final int REQUEST_CODE_ADD_GROUP_MEMBER = 1112; //添加群成员请求值
    public static final int REQUEST_CODE_REMOVE_GROUP_MEMBER = 1102;//移除群成员请求值


    /**
     * Operation selectors for addOrRemoveFullChatMember. Any value other than
     * GROUP_MEMBER_OPERATE_TYPE_ADD takes the removal branch there.
     */
    public static int GROUP_MEMBER_OPERATE_TYPE_ADD = 1; //群成员操作类型 增加
    public static int GROUP_MEMBER_OPERATE_TYPE_REMOVE = 2; //群成员操作类型 减少

    @BindView(R.id.iv_full_chat_img)
    SImageView ivFullChatImg;//组合成员头像
    @BindView(R.id.riv_img)
    RoundedImageView rivImg;//单个成员头像
    @BindView(R.id.tv_chat_name)
    TextView tvChatName;//sessionName
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;//项目名称
    @BindView(R.id.tv_full_chat_name)
    TextView tvFullChatName;//全员聊名称
    @BindView(R.id.rlyt_full_chat_name)
    RelativeLayout rlytFullChatName;
    @BindView(R.id.rlyt_full_chat_qrcode)
    RelativeLayout rlytFullChatQrcode;
    @BindView(R.id.rlyt_full_chat_manage)
    RelativeLayout rlytFullChatManage;
    @BindView(R.id.rlyt_full_chat_file)
    RelativeLayout rlytFullChatFile;
    @BindView(R.id.tv_full_chat_member_num)
    TextView tvFullChatMemberNum;
    @BindView(R.id.gv_full_chat_member)
    MyGridView gvFullChatMember;
    @BindView(R.id.rlyt_full_chat_member)
    RelativeLayout rlytFullChatMember;
    @BindView(R.id.cb_top_full_chat)
    CheckBox cbTopFullChat;//置顶
    @BindView(R.id.cb_disturb_full_chat)
    CheckBox cbDisturbFullChat;//消息免打扰
    @BindView(R.id.rlyt_delete_full_chat_record)
    RelativeLayout rlytDeleteFullChatRecord;
    @BindView(R.id.btn_out_full_chat)
    Button btnOutFullChat;//退出全员聊按钮

    /**
     * Created in initView. refreshUI calls setType and setData on it without a null check.
     */
    private FullChatMemberAdapter fullChatMemberAdapter;
    /**
     * Logged-in client ID, read in initBundle only when a bundle exists. It is compared with the
     * admin ID for admin-only views and sent with every server request here.
     */
    private String currentClientID;
    private String conversationID;
    /**
     * Starts from the launch bundle, but refreshUI overwrites it with the chat's fork group ID.
     * The manage, member, cloud-folder and add-member flows use whichever value is current.
     */
    private String projectDepartmentID;
    /**
     * Set only in refreshUI from the loaded record. onClick reads the admin ID from the bean
     * directly instead.
     */
    private String groupAdminID;
    /**
     * Avatar URLs of the chat. One entry shows a single rounded image, while several show a
     * composite. upDateGroupChatImg replaces its contents with the uploaded URL and stores the
     * same list back on the bean.
     */
    private ArrayList<String> groupChatImgList;
    /**
     * Null until the first load returns a record. It is reassigned from IO threads by initData,
     * the QR code click, member changes and settings updates, and read on the UI thread by
     * refreshUI, onClick and the checkbox listeners.
     */
    private AllGroupChatItem groupChatDetailInfoResponseBean; //当前频道详情实例
    /**
     * Full member list from the cache. The preview grid gets only a trimmed copy, but the count
     * label and onAddClicked use the whole list.
     */
    private ArrayList<OrgStrMemberItem> groupMemberList; //群聊成员列表
    /**
     * Forwarded to the member list screen and to the member picker.
     */
    private int companyType;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fullchat_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            currentClientID = UserInstance.getInstance().getNowLoginClientIDStr();
            conversationID = bundle.getString("conversationID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            companyType = bundle.getInt("companyType");
        }
    }


    @Override
    public void initComponent() {
        // initView must run before initViewListener and before any refreshUI, because refreshUI
        // uses the adapter created there.
        super.initComponent();
        initView();
        initViewListener();
    }

    private void initViewListener() {
        // The new value is computed from the loaded record, not from the checkbox state. A stored
        // isTop of 0 becomes 1, and any other value, for example 1, becomes 0. The request carries
        // only the group ID, the client ID and this one flag.
        cbTopFullChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupChatDetailInfoResponseBean != null) {
                    int curIsTop = groupChatDetailInfoResponseBean.getIsTop();
                    int speciesIsTop = (curIsTop == 0) ? 1 : 0;
                    OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                            .withGroupID(conversationID)
                            .withClientID(currentClientID)
                            .withIsTop(speciesIsTop)
                            .build();
                    // Type 0 tells upDateGroupSettings to write nowValue back as the top flag.
                    upDateGroupSettings(requestBean, 0, speciesIsTop);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
            }
        });
        // Works like the top toggle, but for the mute flag: a stored 0 sends 1, and anything else
        // sends 0.
        cbDisturbFullChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupChatDetailInfoResponseBean != null) {
                    int curIsMute = groupChatDetailInfoResponseBean.getIsMute();
                    int speciesIsMute = (curIsMute == 0) ? 1 : 0;
                    OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                            .withGroupID(conversationID)
                            .withClientID(currentClientID)
                            .withIsMute(speciesIsMute)
                            .build();
                    // Type 1 selects the mute branch in upDateGroupSettings.
                    upDateGroupSettings(requestBean, 1, speciesIsMute);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        // Notifying before any data is set just renders the adapter's initial state. The real rows
        // arrive through setData in refreshUI.
        fullChatMemberAdapter = new FullChatMemberAdapter(this);
        gvFullChatMember.setAdapter(fullChatMemberAdapter);
        fullChatMemberAdapter.notifyDataSetChanged();
        // Lets the adapter call onAddClicked and onRemoveClick on this activity.
        fullChatMemberAdapter.setOnChooseMemberCallback(this); //接口回掉 监听 添加 移除成员
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread creating
     * the activity, the main thread. Every message, whatever its what value, runs refreshUI and
     * then closes the loading dialog. Background tasks use sendEmptyMessage(0) to hand their
     * results to the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshUI();
            //关闭等待框
            DialogTool.dismissLoadingDialog();
        }
    };

    public void initData() {
        // The dialog opened here is closed either by handleMessage or by the null-record branch
        // below.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //所有群聊信息
                groupChatDetailInfoResponseBean = OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(conversationID, currentClientID, true);
                //群聊成员列表
                groupMemberList = OrgStrCacheManage.getInstance().getAllGroupChatMemberList(conversationID, currentClientID, true);
                // Once the activity is no longer alive, the task stops before any UI work.
                if (!FullChatDetailActivity.this.isAlive()) {
                    return;
                }
                // Only a non-null record triggers refreshUI. When it is null, the dialog is closed
                // from the IO thread and the views keep their previous content.
                if (groupChatDetailInfoResponseBean != null) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    DialogTool.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Runs on the UI thread through handler. It reads every display value from the record, then
     * picks the avatar view, fills the names, shows the admin-only rows, trims the member preview,
     * sets the checkboxes and attaches the click listeners.
     */
    private void refreshUI() {
        if (groupChatDetailInfoResponseBean == null) {
            return;
        }
        // Replaces the bundle value, so flows started after the first load use the chat's own fork
        // group ID.
        projectDepartmentID = groupChatDetailInfoResponseBean.getForkGroupID(); //prfkgroupID 所属项目部
        groupAdminID = groupChatDetailInfoResponseBean.getGroupAdminID(); //群管理员clientID
        String groupName = groupChatDetailInfoResponseBean.getGroupName(); //群项目部名称
        String groupChatName = groupChatDetailInfoResponseBean.getGroupChatName(); //群名称
        groupChatImgList = groupChatDetailInfoResponseBean.getGroupChatImg();   //群头像
        int adminUpdateOnly = groupChatDetailInfoResponseBean.getAdminUpdateOnly(); //只有管理员可编辑群组
        int adminAtOnly = groupChatDetailInfoResponseBean.getAdminAtOnly(); //@all 只对管理员开放
        int inviteIsFreeVerifi = groupChatDetailInfoResponseBean.getAddIsFreeVerifi(); //加群审核 0:需要审核，1:免审核
        int syncDataToMCloud = groupChatDetailInfoResponseBean.getSyncDataToMCloud(); //是否同步频道数据到云盘 0:不同步，1:同步
        int isTop = groupChatDetailInfoResponseBean.getIsTop(); //是否置顶0:否 1:是
        int isMute = groupChatDetailInfoResponseBean.getIsMute(); //是否免打扰0:否 1:是

        // Returns before any view access once the bound fields have been cleared.
        if (rivImg == null) return;
        // Avatar choice by URL count. One URL loads into rivImg at avatar size. Two or more, for
        // example three URLs, hide rivImg and pass all three to the composite SImageView. A null
        // or empty list shows the default icon.
        if (groupChatImgList != null && groupChatImgList.size() > 0) {
            if (groupChatImgList.size() == 1) {
                rivImg.setVisibility(View.VISIBLE);
                ivFullChatImg.setVisibility(View.GONE);
                ImageLoaderHelper.loadImage(rivImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(groupChatImgList.get(0)), rivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
            } else {
                rivImg.setVisibility(View.GONE);
                ivFullChatImg.setVisibility(View.VISIBLE);
                ivFullChatImg.setBackgroundResource(R.drawable.share_gray_fillet_bg);
                String[] urls = groupChatImgList.toArray(new String[0]);
                ivFullChatImg.setLayoutManager(new WeChatLayoutManager(this));
                ivFullChatImg.setImageUrls(urls);
            }
        } else {
            rivImg.setVisibility(View.VISIBLE);
            ivFullChatImg.setVisibility(View.GONE);
            rivImg.setImageResource(R.drawable.ic_selectchatgroup_default);
        }

        tvChatName.setText(groupChatName);
        tvGroupName.setText(groupName);
        tvFullChatName.setText(groupChatName);

        // Assumes the record carries a non-null admin ID. Only the admin sees the manage row.
        if (groupAdminID.equals(currentClientID)) {
            rlytFullChatManage.setVisibility(View.VISIBLE);
        } else {
            rlytFullChatManage.setVisibility(View.GONE);
        }

        // The files row follows the sync flag, and only 1 shows it. The manage screen's result can
        // change it later without a reload.
        if (syncDataToMCloud == 1) {
            rlytFullChatFile.setVisibility(View.VISIBLE);
        } else {
            rlytFullChatFile.setVisibility(View.GONE);
        }

        if (groupMemberList != null && groupMemberList.size() > 0) {
            // Counts the full list. For example, 25 members shows 25人 even though at most four
            // appear in the grid.
            tvFullChatMemberNum.setText(String.valueOf(groupMemberList.size()) + "人");
        } else {
            tvFullChatMemberNum.setText("0人");
        }
        //构造一个临时列表用于将成员列表传入适配器
        ArrayList<OrgStrMemberItem> tmpList = new ArrayList<>();

        // An admin sees at most MEMBER_NUM_LIMIT_THREE members and anyone else at most
        // MEMBER_NUM_LIMIT_FOUR. Longer lists are cut with the literal bounds subList(0, 3) or
        // subList(0, 4), so an admin with 10 members sees the first three. An empty or null list
        // skips setType and passes an empty list.
        if (groupAdminID.equals(currentClientID)) { //当前clientID为群管理员
            if (groupMemberList != null && groupMemberList.size() > 0) {
                tmpList.addAll((groupMemberList.size() <= Constant.MEMBER_NUM_LIMIT_THREE) ? groupMemberList : groupMemberList.subList(0, 3));
                //需要添加和减少按钮
                fullChatMemberAdapter.setType(Constant.MEMBER_NUM_LIMIT_THREE);
            }
        } else { //当前clientID为普通群成员
            if (groupMemberList != null && groupMemberList.size() > 0) {
                tmpList.addAll((groupMemberList.size() <= Constant.MEMBER_NUM_LIMIT_FOUR) ? groupMemberList : groupMemberList.subList(0, 4));
                //需要添加一个添加按钮
                fullChatMemberAdapter.setType(Constant.MEMBER_NUM_LIMIT_FOUR);
            }
        }
        // tmpList is a new list holding copied element references, so the adapter does not hold
        // the subList view of groupMemberList.
        fullChatMemberAdapter.setData(tmpList);
        //置顶
        if (isTop == 1) {
            // Only a stored value of exactly 1 checks the box. setChecked does not fire the click
            // listeners, so refreshing never sends an update request.
            cbTopFullChat.setChecked(true);
        } else {
            cbTopFullChat.setChecked(false);
        }
        //免打扰
        if (isMute == 1) {
            // Same rule as the top flag, applied to the mute flag.
            cbDisturbFullChat.setChecked(true);
        } else {
            cbDisturbFullChat.setChecked(false);
        }
        //修改频道名称
        if (adminUpdateOnly == 1) {
            // Renaming is limited to the admin only when adminUpdateOnly is 1. In every other case
            // anyone can open the rename screen.
            if (!groupAdminID.equals(currentClientID)) {
                rlytFullChatName.setClickable(false);
            } else {
                rlytFullChatName.setClickable(true);
                rlytFullChatName.setOnClickListener(this);
            }
        } else {
            rlytFullChatName.setClickable(true);
            rlytFullChatName.setOnClickListener(this);
        }

        // Listeners are attached again on every refresh. Setting the same listener again just
        // replaces the previous one.
        ivFullChatImg.setOnClickListener(this);
        rivImg.setOnClickListener(this);
        rlytFullChatQrcode.setOnClickListener(this);
        rlytFullChatManage.setOnClickListener(this);
        rlytFullChatFile.setOnClickListener(this);
        rlytFullChatMember.setOnClickListener(this);
        rlytDeleteFullChatRecord.setOnClickListener(this);
        btnOutFullChat.setOnClickListener(this);

        //小UI不改
        if (VersionUIConfig.isLittleUIChange) {
            // This flag overrides the visibility chosen above for the files and manage rows.
            rlytFullChatFile.setVisibility(View.GONE);
            rlytFullChatManage.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until the first load has produced the record. The bundle below is
        // created once and filled by whichever case runs.
        if (groupChatDetailInfoResponseBean == null) {
            return;
        }
        Bundle mBundle = new Bundle();
        int adminUpdateOnly = groupChatDetailInfoResponseBean.getAdminUpdateOnly(); //只有管理员可编辑群组
        String allGroupChatAdminID = groupChatDetailInfoResponseBean.getGroupAdminID(); //群管理员clientID
        switch (v.getId()) {
            case R.id.iv_full_chat_img: // 头像
            case R.id.riv_img:
                // With adminUpdateOnly set to 1, a non-admin can only view a single avatar full
                // size, and a composite avatar does nothing. Otherwise any user gets the
                // change-avatar sheet.
                if (adminUpdateOnly == 1) { //只有管理员可以编辑全员聊
                    if (allGroupChatAdminID.equals(currentClientID)) { //当前clientID为群管理员
                        updateImgDialog();
                    } else {
                        groupChatImgList = groupChatDetailInfoResponseBean.getGroupChatImg();
                        if (groupChatImgList != null && groupChatImgList.size() > 0 && groupChatImgList.size() == 1) {
                            onClickLookBigImg(groupChatImgList.get(0)); //点击小头像查看大图
                        }
                    }
                } else {
                    updateImgDialog();
                }
                break;
            case R.id.rlyt_full_chat_qrcode: //二维码
                // Fetches the record again with the false flag, where initData passes true, and
                // keeps the old bean when the fetch returns null. The QR screen is then started
                // from this same IO thread with the serialized record.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        AllGroupChatItem newItem = OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(conversationID, currentClientID, false);
                        if (newItem != null) { //更新一次数据
                            groupChatDetailInfoResponseBean = newItem;
                        }
                        mBundle.putString("currentClientID", currentClientID);
                        mBundle.putString("conversationID", conversationID);
                        mBundle.putSerializable("groupChatDetailBean", groupChatDetailInfoResponseBean);
                        IntentUtils.showActivity(FullChatDetailActivity.this, GroupChatQrcodeActivity.class, mBundle);
                    }
                });
                break;
            case R.id.rlyt_full_chat_manage: //全员聊管理
                mBundle.putString("currentClientID", currentClientID);
                mBundle.putString("conversationID", conversationID);
                mBundle.putString("projectDepartmentID", projectDepartmentID);
                // Started for a result. onActivityResult reads syncDataToMCloud from the returned
                // intent to show or hide the files row.
                IntentUtils.showActivityForResult(FullChatDetailActivity.this, GroupChatManageActivity.class, REQUEST_CODE_GROUP_CHAT_MANAGE, mBundle);
                break;
            case R.id.rlyt_full_chat_file: //全员聊文件
                // The dialog opened here is closed by jumpToAllChatMcloudFolder on the UI thread
                // after the folder request.
                DialogTool.showLoadingDialog(FullChatDetailActivity.this, "加载中...");
                jumpToAllChatMcloudFolder();
                break;
            case R.id.rlyt_full_chat_member: //全员聊成员
                mBundle.putString("currentClientID", currentClientID);
                mBundle.putString("conversationID", conversationID);
                mBundle.putString("projectDepartmentID", projectDepartmentID);
                mBundle.putSerializable("groupChatDetailBean", groupChatDetailInfoResponseBean); //频道详情实例
                mBundle.putInt("companyType",companyType);
                // Not started for a result. Any changes made there show up through the reload in
                // onResume.
                IntentUtils.showActivity(FullChatDetailActivity.this, ChatMemberActivity.class, mBundle);
                break;
            case R.id.rlyt_delete_full_chat_record: //清空聊天记录
                deleteChatRecordDialog(); //清空聊天记录对话框
                break;
            case R.id.btn_out_full_chat: //退出全员聊
                outFullChatDialog();
                break;
            case R.id.rlyt_full_chat_name: //全员聊名称
                if (groupChatDetailInfoResponseBean != null) {
                    String oldName = groupChatDetailInfoResponseBean.getGroupChatName();
                    // An empty current name keeps the rename screen from opening. The new name
                    // comes back under REQUEST_CODE_RENAME.
                    if (!TextUtils.isEmpty(oldName)) {
                        mBundle.putString("oldGroupName", oldName);
                        mBundle.putString("conversationID", conversationID);
                        IntentUtils.showActivityForResult(FullChatDetailActivity.this, UpdateGroupChatNameActivity.class, REQUEST_CODE_RENAME, mBundle);
                    }
                }
                break;
        }
    }

    /**
     * 跳转到全员聊云盘目下的目录
     */
    private void jumpToAllChatMcloudFolder() { //该群聊的云盘目录信息
        // Requests the project department's cloud folder list on an IO thread, then switches to
        // the UI thread. There it opens MyFileActivity for the first entry of folder type 3. For
        // example, entries with types 1, 2 and 3 open the third entry and return. A null response,
        // or no entry of that type, shows the failure toast instead.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                McloudProjectGroupFileAndFolderListRepBean projectDepartmentMcloudFolderListInfoBean = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentMcloudFolderList(currentClientID, projectDepartmentID);
                // If the activity died while the request ran, no screen is opened and no toast is
                // shown.
                if (!FullChatDetailActivity.this.isAlive()) {
                    return;
                }
                FullChatDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog(); //关闭等待框
                        if (projectDepartmentMcloudFolderListInfoBean != null) {
                            List<McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean> gourpInfoList = projectDepartmentMcloudFolderListInfoBean.getGourpInfoList();
                            for (McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean bean : gourpInfoList) {
                                if (bean.getFolderType() == 3) { //3:全员聊 对应的文件夹
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("clientID", currentClientID);
                                    mBundle.putString("titleText", bean.getFolderName()); //当前页面标题
                                    mBundle.putString("rootFolderID", bean.getFolderID()); //展示文范围
                                    mBundle.putString("path", bean.getPath()); //路径
                                    // readOnly and isAdmin are passed as strings through
                                    // String.valueOf, while folderType is passed as an int.
                                    mBundle.putString("readOnly", String.valueOf(bean.getReadOnly())); //是否只读
                                    mBundle.putString("isAdmin", String.valueOf(bean.getIsAdmin())); //是否是群管理员
                                    mBundle.putString("groupID", bean.getGroupID()); //频道id
                                    mBundle.putInt("folderType", bean.getFolderType()); //文件夹类型
                                    IntentUtils.showActivity(FullChatDetailActivity.this, MyFileActivity.class, mBundle);
                                    // The return leaves the runnable, so the failure toast below
                                    // is reached only when no folder matched.
                                    return;
                                }
                            }
                        }
                        ToastUtils.showShort("请求数据失败");
                    }
                });
            }
        });

    }

    /**
     * 点击查看群头像
     */
    private void onClickLookBigImg(String imageUrl) {
        // An empty URL, as judged by checkEmpty, is replaced with the default avatar constant.
        // PhotoActivity receives a one-element list and opens at position 0.
        ArrayList<String> list = new ArrayList<>();
        if (!StringUtils.checkEmpty(imageUrl)) {
            list.add(imageUrl);
        } else {
            list.add(Constant.USER_DEFAULT_AVATAR);
        }
        Intent intent = new Intent();
        intent.putExtra("list", list);
        intent.putExtra("pos", 0);
        intent.setClass(this, PhotoActivity.class);
        startActivity(intent);
    }

    /**
     * 清空聊天记录对话框
     */
    private void deleteChatRecordDialog() {
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定清空本群聊天记录？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears only the local SDK messages. If the SDK has no conversation for
                        // this ID, nothing happens and no toast appears. The message list entry is
                        // reset to time 0 and empty content.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationID);
                        if (conversation != null) {
                            conversation.clearAllMessages();
                            //刷新消息列表
                            //更新上一条消息的时间 和 消息的内容
                            MessageListManager.getInstance().reviseConversationItem(conversationID, 0L, "");
                            ToastUtils.showShort("已清空");
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();

    }

    /**
     * 退出全员频道提示框
     */
    private void outFullChatDialog() {
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定退出当前全员聊？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server request and any closing of screens happen only after the user
                        // confirms here.
                        quitGroupChat();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();

    }

    /**
     * 退出频道
     */
    private void quitGroupChat() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null response ends the task silently and leaves the screen open. On success,
                // handler.post runs the cleanup on the main thread: the local conversation item is
                // deleted, the open group chat screen found in ActivityStack is finished, and then
                // this screen finishes.
                Object responseBean = OrganizationalStructureRequestManage.getInstance().quitGroupChat(currentClientID, conversationID);
                if (responseBean == null) { return; }
                if (!FullChatDetailActivity.this.isAlive()) { return; }
                if (handler == null) { return; }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //退出全员聊 需要删除本地的会话item
                        MessageListManager.getInstance().deleteChatConversationWithConvID(conversationID);
                        ToastUtils.showShort("退出全员聊成功");
                        GroupMessageActivity groupMessageActivity = (GroupMessageActivity) ActivityStack.getInstance().getActivityByClass(GroupMessageActivity.class);
                        if (groupMessageActivity != null) { //关闭频道内容页面
                            groupMessageActivity.finish();
                        }
                        //关闭频道详情页面
                        FullChatDetailActivity.this.finish();

                    }
                });
            }
        });
    }




    /**
     * 更新群头像对话框
     */
    private void updateImgDialog() {
        // The camera choice starts SystemCameraDataActivity for Constant.REQUEST_SELECT_IMAGE.
        // onActivityResult crops that result, and the crop result is then uploaded through
        // uploadAvatar.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册选择图片", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImageSelectorHelper.getInstance(FullChatDetailActivity.this).executeSingleImage();
                    }
                })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //跳转到拍照Activity
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("REQUEST_CODE", Constant.REQUEST_SELECT_IMAGE);
                        IntentUtils.showActivityForResult(FullChatDetailActivity.this, SystemCameraDataActivity.class, Constant.REQUEST_SELECT_IMAGE, mBundle);
                    }
                })
                .show();
    }

    /**
     * 点击频道内的添加按钮成员回掉
     */
    @Override
    public void onAddClicked() {
        //组织已有人员列表 以用于过滤
        ArrayList<String> disableMemberClientIDList = new ArrayList<>();
        // Collects the client IDs of current members so the picker can disable them. This needs
        // groupMemberList to be loaded, since it is iterated without a null check.
        for (OrgStrMemberItem memberItem : groupMemberList) {
            disableMemberClientIDList.add(memberItem.getClientID());
        }
        //设置已有的频道人员名单
        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 1, 1,
                true, false, false, 0, new ArrayList<String>(),
                disableMemberClientIDList, new ArrayList<String>());
        // The picker's settings are stored statically in SelectMemberManage before launch. The
        // chosen members are read back from there in onActivityResult under
        // REQUEST_CODE_ADD_GROUP_MEMBER.
        SelectMemberManage.setCompanyType(companyType);
        //跳转到选人页面
        SelectProjectTeamBranchActivity.callActivity(FullChatDetailActivity.this, REQUEST_CODE_ADD_GROUP_MEMBER);
    }


    /**
     * 点击频道内的减少号成员回掉
     */
    @Override
    public void onRemoveClick() {
        // Passes conversationID here, where the add flow passes projectDepartmentID. The selection
        // returns under REQUEST_CODE_REMOVE_GROUP_MEMBER.
        SelectMemberManage.setJumpSelectMemberData(currentClientID, conversationID, 1,
                1, true, true, 3,
                new ArrayList<String>(), new ArrayList<String>(),
                new ArrayList<String>());
        IntentUtils.showActivityForResult(FullChatDetailActivity.this, SelectMemberFromFullChatActivity.class, REQUEST_CODE_REMOVE_GROUP_MEMBER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and the switch is on requestCode.
        if (resultCode == RESULT_OK) {
            ArrayList<OrgStrMemberItemTmp> selectMemberList;
            int operateType;
            switch (requestCode) {
                case REQUEST_CODE_ADD://添加
                    initData();
                    break;
                case REQUEST_CODE_REMOVE:
                    initData();
                    break;
                case REQUEST_CODE_ADD_GROUP_MEMBER://添加群成员
                    //获取接口回调过滤后的成员名单列表
                    selectMemberList = SelectMemberManage.getFilterSelectMemberList();
                    operateType = GROUP_MEMBER_OPERATE_TYPE_ADD;
                    addOrRemoveFullChatMember(operateType, selectMemberList);
                    break;
                case REQUEST_CODE_REMOVE_GROUP_MEMBER://移除群成员
                    selectMemberList = SelectMemberManage.getFilterSelectMemberList();
                    operateType = GROUP_MEMBER_OPERATE_TYPE_REMOVE;
                    addOrRemoveFullChatMember(operateType, selectMemberList);
                    break;
                case REQUEST_CODE_RENAME:
                    //修改频道名称
                    String newGroupName = data.getStringExtra("newGroupName");
                    upDateGroupChatImg(null, newGroupName);
                    break;
                case REQUEST_CODE_GROUP_CHAT_MANAGE://频道管理 全员聊关闭云盘 关闭全员聊对应的文件隐藏操作
                    // Defaults to 0 when the extra is absent, which hides the files row.
                    int syncDataToMcloud = data.getIntExtra("syncDataToMCloud", 0);
                    if (VersionUIConfig.isLittleUIChange) {
                        rlytFullChatFile.setVisibility(View.GONE);
                        break;
                    }
                    if (syncDataToMcloud == 1) {
                        rlytFullChatFile.setVisibility(View.VISIBLE);
                    } else {
                        rlytFullChatFile.setVisibility(View.GONE);
                    }
                    break;
                case Constant.REQUEST_SELECT_IMAGE: //拍照回调
                    List<String> result = data.getStringArrayListExtra("select_result");
                    // Only the first path in the result is cropped.
                    File file = new File(result.get(0));//选择多张时list即多张图片
                    CropUtils crop = new CropUtils();
                    crop.registerCrop(this).beginCrop(Uri.fromFile(file));
                    break;
                case Crop.REQUEST_CROP: //裁剪完成
                    // The upload takes the cropped file's path rather than the Uri itself.
                    Uri resultUri = Crop.getOutput(data);
                    uploadAvatar(resultUri.getPath());
                    break;
                case Crop.RESULT_ERROR: //裁剪出错
                    ToastUtils.showShort(Crop.getError(data).getMessage());
                    break;
            }
        }
    }


    /**
     * 批量增加/移除成员
     *
     * @param operateType       成员操作类型 添加：1  移除：2
     * @param selectMemberList
     */
    private void addOrRemoveFullChatMember(final int operateType, ArrayList<OrgStrMemberItemTmp> selectMemberList) {
        // A null or empty selection returns before the dialog is shown. For example, three
        // selected members become three client IDs sent in one request.
        if (selectMemberList == null || selectMemberList.size() == 0) {
            return;
        }
        DialogTool.showLoadingDialog(this, "加载中...", true);
        final ArrayList<String> memberList = new ArrayList<>();
        for (OrgStrMemberItemTmp orgStrMemberItemTmp : selectMemberList) {
            memberList.add(orgStrMemberItemTmp.getClientID());
        }

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object responseBean;
                if (operateType == GROUP_MEMBER_OPERATE_TYPE_ADD) { //添加成员
                    responseBean = OrganizationalStructureRequestManage.getInstance().addGroupChatMember(currentClientID, conversationID, memberList);
                } else { //移除成员
                    responseBean = OrganizationalStructureRequestManage.getInstance().removeGroupChatMember(currentClientID, conversationID, memberList);
                }
                // A null response or a dead activity closes the dialog from the IO thread.
                // Otherwise both cache entries are reloaded before the UI refresh.
                if (responseBean == null || !FullChatDetailActivity.this.isAlive()) {
                    DialogTool.dismissLoadingDialog();
                    return;
                }
                //刷新群聊信息
                groupChatDetailInfoResponseBean = OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(conversationID, currentClientID, true);
                groupMemberList = OrgStrCacheManage.getInstance().getAllGroupChatMemberList(conversationID, currentClientID, true);
                if (groupChatDetailInfoResponseBean == null) {
                    DialogTool.dismissLoadingDialog();
                    return;
                }
                // handleMessage runs refreshUI and then closes the dialog opened above.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String imagePath) {
        // On success only the first returned URL is used, and it is sent as the new avatar with a
        // null name. An empty or null list just closes the dialog.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        new UploadImageHelper(this).uploadImage(imagePath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> list) {
                DialogTool.dismissLoadingDialog();
                if (list == null || list.size() <= 0) {
                    return;
                }
                String imgUrl = list.get(0);
                upDateGroupChatImg(imgUrl, null);
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("生成头像失败!");
            }
        });
    }

    /**
     * 修改项目部群图片和修改项目部群名称更新及刷新
     *
     * @param imgage    群头像 （用于修改群头像）
     * @param groupName 群名称 （用于修改群名称）
     */
    private void upDateGroupChatImg(final String imgage, final String groupName) {
        // Either argument may be null, and the builder receives both. After a non-null response,
        // the UI-thread step patches the local record with the non-empty name and the non-null
        // image, updates the title of any open GroupChatAty, and sends the refresh message. The
        // record is patched locally, not reloaded from the cache.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupImg(imgage)
                        .withClientID(currentClientID)
                        .withGroupID(conversationID)
                        .withGroupName(groupName)
                        .build();

                Object responseBean = OrganizationalStructureRequestManage.getInstance().updateGroupChatInfo(requestBean);
                if (responseBean == null) {
                    return;
                }
                if (!FullChatDetailActivity.this.isAlive()) {
                    return;
                }
                if (handler == null) { return; }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //刷新群聊信息
                        if (!StringUtils.checkEmpty(groupName)) {
                            groupChatDetailInfoResponseBean.setGroupChatName(groupName);
                            GroupChatAty groupChatActivity = (GroupChatAty) ActivityStack.getInstance().getActivityByClass(GroupChatAty.class);
                            if (groupChatActivity != null) {
                                groupChatActivity.setTitle(groupName);
                            }
                        }
                        if (imgage != null) {
                            if (groupChatImgList == null) {
                                groupChatImgList = new ArrayList<>();
                            }
                            // Clearing and then adding leaves exactly one URL, so refreshUI
                            // switches to the single rounded avatar.
                            groupChatImgList.clear();
                            groupChatImgList.add(imgage);
                            groupChatDetailInfoResponseBean.setGroupChatImg(groupChatImgList);
                        }
                        // Goes through handleMessage, so the views refresh and any open loading
                        // dialog is closed.
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        });
    }

    /**
     * 更新置顶/免打扰
     *
     * @param requestBean 请求对象
     * @param type        操作类型 0：置顶 1：免打扰
     * @param nowValue    更新后的值 和 requestBean 中的值相同
     */
    private void upDateGroupSettings(final OrgStrUpdateGroupChatInfoRequestBean requestBean, final int type, final int nowValue) {
        // On a non-null response with the activity alive, the local record, the message list item
        // and the group chat cache are updated. Afterwards the record is replaced with a fresh
        // cache read in every case. The UI-thread step only logs, so the checkbox keeps the state
        // the click gave it.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                Object responseBean = OrganizationalStructureRequestManage.getInstance().updateGroupChatInfo(requestBean);
                if (responseBean != null && FullChatDetailActivity.this.isAlive()) {
                    switch (type) {
                        case 0: //置顶
                            groupChatDetailInfoResponseBean.setIsTop(nowValue);
                            MessageListManager.getInstance().updateConvItemTop(conversationID, nowValue); //更新会话列表的置顶操作
                            updateAllGroupChatCache(conversationID);
                            break;
                        case 1: //免打扰
                            groupChatDetailInfoResponseBean.setIsMute(nowValue);
                            MessageListManager.getInstance().updateConvItemMute(conversationID, nowValue); //更新会话列表的免打扰操作
                            updateAllGroupChatCache(conversationID);
                            break;
                    }
                }
                //重置频道详情实例
                groupChatDetailInfoResponseBean = OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(conversationID, currentClientID, true);

                if (handler == null) { return; }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        XLog.d("全员聊详情中置顶/免打扰的开关设置 -- " + String.valueOf(type) + " -- " + String.valueOf(nowValue));
                    }
                });
            }
        });
    }

    /**
     * Asks XZSystemCache for an asynchronous reload of this chat's entry. The result handler is
     * empty, so the loaded object is discarded.
     */
    private void updateAllGroupChatCache(String conversationID) {
        // This local variable is named handler and shadows the activity's handler field inside
        // this method.
        XZSysCacheHandler<AllGroupChatItem> handler = new XZSysCacheHandler<AllGroupChatItem>() {
            @Override
            public void onResult(AllGroupChatItem obj) {
            }
        };
        XZSystemCache.getInstance().getAsyncAllGroupChatCache(conversationID, true, handler);
    }


}
