/*
 * Shows and edits a group chat's mute settings: the muted-member list, the whole-group mute
 * switch, and the members still allowed to speak while it is on. initBundle reads the client,
 * conversation and group detail from the launching bundle, and onCreate then binds the views, sets
 * up both lists and calls initData. Every server call runs on the shared IO executor, and each
 * result reaches the main thread through handler, either as a message that triggers refreshUI or
 * as a posted runnable. Adding members goes through MultipleSelectMemberActivity. onViewClicked
 * sets one of two flags before launching it, and onActivityResult reads them to choose between
 * adding speakers at once or asking for a mute duration first. Member additions and removals
 * reload everything through initData on success, while the group switch is flipped locally.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.nospeak;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.MultipleSelectMemberActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.NospeakMemberAdpter;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.SpeakMemberAdpter;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.ActionAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.MemberListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupNoSpeakInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrReleseNoSpeakUserResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrRemoveGroupChatSpeakersResponseBean;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * The activity itself is the tap callback for the muted list; the speaker list uses the inner
 * OnSpeakerRomoveClickItemCallBack instead.
 */
public class GroupNotSpeakingActivity extends BaseExtActivity implements OnClickItemCallBack {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_add_nospeak)
    RelativeLayout rlAddNospeak;
    @BindView(R.id.tv_all_nospeak_member)
    TextView tvAllNospeakMember;
    @BindView(R.id.rv_nospeak_member)
    RecyclerView rvNospeakMember;
    @BindView(R.id.rv_speak_member)
    RecyclerView rvSpeakMember;
    @BindView(R.id.tv_all_nospeak)
    TextView tvAllNospeak;
    @BindView(R.id.cb_top_full_chat)
    CheckBox cbTopFullChat;
    @BindView(R.id.rl_all_no_speak)
    RelativeLayout rlAllNoSpeak;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.tv_add_speak_member)
    TextView tvAddSpeakMember;
    private NospeakMemberAdpter nospeakMemberAdpter;
    private SpeakMemberAdpter speakMemberAdpter;
    //当前客户ID
    private String currentClientID;
    //会话ID，群ID
    private String conversationID;
    //项目部门ID
    private String projectDepartmentID;
    //获取到的详情对象
    private AllGroupChatItem groupChatDetailBean;

    //获取到的禁言状态对象
    private OrgStrGetGroupNoSpeakInfoResponseBean notSpeakInfo;

    /**
     * These are the values sent as notAllowSpeak. setGroupNoSpeak always sends the opposite of
     * what the checkbox currently shows.
     */
    public static final int ALLOW_SPEAK = 0;
    public static final int NOT_ALLOW_SPEAK = 1;

    /**
     * Compared with the server's isGroupBan; only this value counts as whole-group mute, and any
     * other value counts as off.
     */
    public static final int GROUP_BAN = 1;
    /**
     * Request code for the member picker; onActivityResult ignores results that arrive under any
     * other code.
     */
    public static final int REQUEST_CODE = 0x03e9;
    /**
     * allowList, banList and groupAdminID are filled by refreshUI from the latest fetch. They are
     * passed to the picker as the already-chosen members and the admin.
     */
    private ArrayList<MemberListBean> allowList;
    private ArrayList<MemberListBean> banList;
    private String groupAdminID;

    /**
     * Labels for the duration dialog. Index 0 is a prompt with no duration, so label i pairs with
     * banTimeLongList[i - 1]; for example "七天" at index 4 uses 7 * 24 * 60 * 60 * 1000 =
     * 604,800,000 ms.
     */
    private final String banTimeStrList[] = {"请选择禁言时长", "五分钟", "一小时", "一天", "七天", "30天"};
    /**
     * Durations in milliseconds. The last entry needs 30L because 30 * 86,400,000 = 2,592,000,000
     * exceeds the int maximum of 2,147,483,647; the other entries fit in int arithmetic.
     */
    private final long banTimeLongList[] = {5 * 60 * 1000,
            60 * 60 * 1000,
            24 * 60 * 60 * 1000 - 1,
            7 * 24 * 60 * 60 * 1000,
            30L * 24 * 60 * 60 * 1000};

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_nospeaking);
    }

    /**
     * Returns null because the screen's header views (ibtnBack, tvTitle, rlytHeader) come from the
     * activity layout itself.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which configures the bound RecyclerViews and
        // CheckBox.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Keys that are absent leave these fields null, and they are sent unchanged with every
        // request below.
        currentClientID = bundle.getString("currentClientID");
        conversationID = bundle.getString("conversationID");
        projectDepartmentID = bundle.getString("projectDepartmentID");
        groupChatDetailBean = (AllGroupChatItem) bundle.getSerializable("groupChatDetailBean");
    }

    private void initViews() {
        //禁言列表
        nospeakMemberAdpter = new NospeakMemberAdpter(this);
        //发言者列表
        speakMemberAdpter = new SpeakMemberAdpter(this);
        //列表样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvNospeakMember.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNospeakMember.setHasFixedSize(true);
        rvNospeakMember.setItemAnimator(new DefaultItemAnimator());
        rvNospeakMember.setAdapter(nospeakMemberAdpter);
        // Taps on muted rows arrive in this activity's onItemClickCallBack with the row position.
        nospeakMemberAdpter.setOnItemClickListener(this);

        LinearLayoutManager speakmanager = new LinearLayoutManager(this);
        rvSpeakMember.setLayoutManager(speakmanager);
        speakmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpeakMember.setHasFixedSize(true);
        rvSpeakMember.setItemAnimator(new DefaultItemAnimator());
        rvSpeakMember.setAdapter(speakMemberAdpter);
        // Speaker rows need their own callback, because the activity's single onItemClickCallBack
        // is already used by the muted list.
        speakMemberAdpter.setOnItemClickListener(new OnSpeakerRomoveClickItemCallBack());

        //复选框只显示状态，点击由外层布局处理
        cbTopFullChat.setClickable(false);
    }


    /**
     * Fetches the mute info on the IO executor and stores it in notSpeakInfo, then sends an empty
     * message so handler runs refreshUI on the main thread. A null result or a finished activity
     * only logs an error, and the screen keeps its current content.
     */
    private void initData() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                notSpeakInfo = OrganizationalStructureRequestManage.getInstance()
                        .getNotSpeakInfo(currentClientID, conversationID);
                if (notSpeakInfo != null && isAlive()) {
                    if (handler == null) {
                        return;
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    KLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so its messages and any runnables
     * posted to it run there and may touch views. handleMessage refreshes on every message,
     * whatever its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshUI();
        }
    };

    /**
     * Copies the fetched lists and flags into fields and pushes them into the adapters; a null
     * list leaves that adapter showing its previous rows.
     */
    private void refreshUI() {
        allowList = notSpeakInfo.getAllowList();
        banList = notSpeakInfo.getBanList();
        groupAdminID = notSpeakInfo.getGroupAdminID();
        isGroupBan = notSpeakInfo.getIsGroupBan();
        if (banList != null) {
            nospeakMemberAdpter.setBanList(banList);
        }
        if (allowList != null) {
            speakMemberAdpter.setSpeakList(allowList);
        }
        // The checkbox and the add-speaker entry both follow isGroupBan: 1 checks the box and
        // shows tvAddSpeakMember, and 0 unchecks it and hides the entry.
        cbTopFullChat.setChecked(isGroupBan == GROUP_BAN);
        tvAddSpeakMember.setVisibility(isGroupBan == GROUP_BAN ? View.VISIBLE : View.GONE);
    }

    /**
     * The two add entries both open the picker under REQUEST_CODE and differ only in the
     * preselected list and jumpType (1 for muting, 2 for speakers). rl_all_no_speak toggles
     * whole-group mute and returns before any launch.
     */
    @OnClick({R.id.rl_add_nospeak, R.id.rl_all_no_speak, R.id.tv_add_speak_member})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Exactly one of the two flags is set, so onActivityResult knows which action the
            // returned selection belongs to.
            case R.id.rl_add_nospeak:
                //添加禁言人员
                isAddNoSpeakers = true;
                isAddSpeakers = false;
                bundle.putString("conversationID", conversationID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("groupAdminID", groupAdminID);
                bundle.putSerializable("choosedMemberList", banList);
                bundle.putInt("jumpType", 1);
                bundle.putSerializable("groupChatDetailBean", groupChatDetailBean);
                break;
            case R.id.rl_all_no_speak:
                setGroupNoSpeak();
                return;
            case R.id.tv_add_speak_member:
                //添加发言人员
                isAddNoSpeakers = false;
                isAddSpeakers = true;
                bundle.putString("conversationID", conversationID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("groupAdminID", groupAdminID);
                bundle.putSerializable("choosedMemberList", allowList);
                bundle.putInt("jumpType", 2);
                bundle.putSerializable("groupChatDetailBean", groupChatDetailBean);
                break;
            default:
                return;
        }
        IntentUtils.showActivityForResult(this, MultipleSelectMemberActivity.class, REQUEST_CODE, bundle);
    }

    /**
     * 全员禁言切换
     */
    private void setGroupNoSpeak() {
        // Sends the opposite of the state the checkbox shows: checked (group muted) sends
        // ALLOW_SPEAK and unchecked sends NOT_ALLOW_SPEAK. On a non-null response the checkbox is
        // flipped rather than refetched; on failure the screen stays unchanged.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrUpdateGroupChatInfoRequestBean bean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupID(conversationID)
                        .withClientID(currentClientID)
                        .withNotAllowSpeak(cbTopFullChat.isChecked() ? ALLOW_SPEAK : NOT_ALLOW_SPEAK)
                        .build();
                if (OrganizationalStructureRequestManage.getInstance().updateGroupChatInfo(bean) != null && isAlive()) {
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //复选框取反，显示值相反数
                            cbTopFullChat.setChecked(!cbTopFullChat.isChecked());
                            // The add-speaker entry follows the new checkbox state, appearing only
                            // while the whole group is muted.
                            tvAddSpeakMember.setVisibility(cbTopFullChat.isChecked() ? View.VISIBLE : View.GONE);
                            //取消全员禁言时清空发言人员
                            if (!cbTopFullChat.isChecked()) {
                                // Both the adapter and allowList are emptied, so a later picker
                                // launch does not receive the former speakers as already chosen.
                                speakMemberAdpter.setSpeakList(new ArrayList<MemberListBean>());
                                if (allowList != null) {
                                    allowList.clear();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClickCallBack(int position) {
        // position indexes the adapter's current list, which removeNoSpeaker may already have
        // filtered locally. The single ID is wrapped in a list because the release request takes a
        // list.
        MemberListBean bean = nospeakMemberAdpter.getBanList().get(position);
        ArrayList<String> list = new ArrayList<>(1);
        list.add(bean.getClientID());
        removeNoSpeaker(list);
    }


    /**
     * 列表点击触发删除禁言人员操作
     */

    private void removeNoSpeaker(final ArrayList<String> list) {
        // Sends the release request in the background, and stops before touching the UI if the
        // handler is missing or the activity has finished. On success it starts a reload through
        // initData. Without waiting for that reload, it drops the released IDs from the adapter so
        // the row disappears at once; a null response only logs.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final OrgStrReleseNoSpeakUserResponseBean releseNoSpeakUserResponseBean = OrganizationalStructureRequestManage.getInstance()
                        .releaseToSpeak(currentClientID, conversationID, list);
                if (handler == null || !isAlive()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //请求成功之后，更新adapter
                        if (releseNoSpeakUserResponseBean != null) {
                            ToastUtils.showShort("移除成功");
                            //重新调用获取禁言信息公共api
                            initData();
                            //更新禁言列表
                            ArrayList<MemberListBean> removeBanList = new ArrayList<>();
                            // Builds a new list of the rows whose client ID is not in list; for
                            // example, muted A, B, C with list [B] leaves A, C.
                            for (MemberListBean bean : nospeakMemberAdpter.getBanList()) {
                                String clientID = bean.getClientID();
                                if (!list.contains(clientID)) {
                                    removeBanList.add(bean);
                                }
                            }
                            nospeakMemberAdpter.setBanList(removeBanList);
                        } else {
                            KLog.e("notSpeakInfo网络请求失败");
                        }
                    }
                });

            }
        });
    }

    /**
     * Set by onViewClicked just before the picker opens and read by onActivityResult; a non-OK
     * result clears both.
     */
    private boolean isAddSpeakers = false;
    private boolean isAddNoSpeakers = false;
    /**
     * The server's whole-group mute flag, compared with GROUP_BAN in refreshUI.
     */
    private int isGroupBan;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK under REQUEST_CODE. The flags are not cleared here, so they keep
        // the last launch's value until the next click sets them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    ArrayList<String> choosedList = (ArrayList<String>) data.getSerializableExtra("choosedList");
                    if (isAddSpeakers) {
                        addSpeakers(choosedList);
                    } else if (isAddNoSpeakers) {
                        // Muting needs a duration, so the selection waits in initDialog until a
                        // duration row is chosen.
                        initDialog(choosedList);
                    }
                    break;
                default:
                    break;
            }
        } else {
            isAddSpeakers = false;
            isAddNoSpeakers = false;
        }
    }

    /**
     * 添加发言人员
     */
    private void addSpeakers(final ArrayList<String> choosedList) {
        // On a non-null response the lists are reloaded through initData on the main thread; a
        // failure or a finished activity leaves the screen as it is.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (OrganizationalStructureRequestManage.getInstance()
                        .addSpeakMember(currentClientID, conversationID, choosedList) != null && isAlive()) {
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //请求成功后，重新调用获取禁言信息公共api
                            initData();
                        }
                    });

                }
            }
        });
    }

    /**
     * 选择禁言时长的对话框
     */
    private void initDialog(final ArrayList<String> choosedList) {
        // The dialog is shown before its window is styled and sized, and its rows are filled
        // afterwards through findViewById.
        final InputDialog mFunDialog = new InputDialog(this, R.layout.layout_str_list);
        mFunDialog.show();
        Window dialogWindow = mFunDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        dialogWindow.setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Back and outside taps cannot close it, so only tvCancel or choosing a row dismisses the
        // dialog.
        mFunDialog.setCanceledOnTouchOutside(false);
        mFunDialog.setCancelable(false);
        lp.dimAmount = 0.4f;/* 设置阴影 */
        dialogWindow.setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Width is 70% of the screen, for example 1080 px gives 756, and the height wraps the
        // content.
        mFunDialog.getWindow().setLayout((int) (screenWidth * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT);

        RecyclerView rlvVacation = (RecyclerView) mFunDialog.findViewById(R.id.rlv_vacation);
        TextView tvCancel = (TextView) mFunDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFunDialog.dismiss();
            }
        });
        //添加列表数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvVacation.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvVacation.setHasFixedSize(true);
        rlvVacation.setItemAnimator(new DefaultItemAnimator());
        ActionAdapter actionAdapter = new ActionAdapter(GroupNotSpeakingActivity.this, banTimeStrList);
        rlvVacation.setAdapter(actionAdapter);
        actionAdapter.setIAction(new ActionAdapter.IActionOnclick() {
            @Override
            public void onClickActionItem(String action) {
                mFunDialog.dismiss();
                //数据比对查找，第一项为提示文字，没有对应时长
                for (int i = 1 ; i < banTimeStrList.length; i++) {
                   // The loop starts at 1 to skip the prompt, so choosing the prompt closes the
                   // dialog with no request. For example, "一小时" at index 2 sends
                   // banTimeLongList[1] = 3,600,000 ms.
                   if (action.equals(banTimeStrList[i])) {
                       // The chosen duration travels with the selection held since
                       // onActivityResult.
                       addNoSpeakers(choosedList, banTimeLongList[i - 1]);
                   }
               }
            }
        });
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * 添加禁言人员
     */
    private void addNoSpeakers(final ArrayList<String> choosedList, final long banTimeLong) {
        // Follows the same flow as addSpeakers, but also passes the mute duration in milliseconds;
        // success reloads through initData.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (OrganizationalStructureRequestManage.getInstance()
                        .setNoSpeakMember(currentClientID, conversationID, choosedList, banTimeLong) != null && isAlive()) {
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //请求成功后，重新调用获取禁言信息公共api
                            initData();
                        }
                    });

                }
            }
        });
    }


    /**
     * 列表点击触发删除发言人员操作
     */
    private class OnSpeakerRomoveClickItemCallBack implements OnClickItemCallBack {
        /**
         * Mirrors the activity's onItemClickCallBack, but reads the speaker adapter's list and
         * calls removeSpeaker.
         */
        @Override
        public void onItemClickCallBack(int position) {
            MemberListBean bean = speakMemberAdpter.getSpeakList().get(position);
            ArrayList<String> list = new ArrayList<>(1);
            list.add(bean.getClientID());
            removeSpeaker(list);
        }
    }

    /**
     * 删除发言人员，网络请求后判断activity是否存活
     */
    private void removeSpeaker(final ArrayList<String> list) {
        // Follows the same flow as removeNoSpeaker, applied to the speaker list: reload on success
        // plus an immediate local filter, and only a log on a null response.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final OrgStrRemoveGroupChatSpeakersResponseBean speakersResponseBean = OrganizationalStructureRequestManage.getInstance()
                        .removeGroupChatSpeakersInfo(currentClientID, conversationID, list);
                if (handler == null || !isAlive()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //请求成功之后，更新adapter
                        if (speakersResponseBean != null) {
                            ToastUtils.showShort("移除成功");
                            //重新调用获取禁言信息公共api
                            initData();
                            //更新发言人员列表
                            ArrayList<MemberListBean> speakList = new ArrayList<>();
                            // Keeps the speakers whose client ID is not in list, so the removed
                            // row disappears before the reload finishes.
                            for (MemberListBean bean : speakMemberAdpter.getSpeakList()) {
                                String clientID = bean.getClientID();
                                if (!list.contains(clientID)) {
                                    speakList.add(bean);
                                }
                            }
                            speakMemberAdpter.setSpeakList(speakList);
                        } else {
                            KLog.e("notSpeakInfo网络请求失败");
                        }
                    }
                });

            }
        });
    }
}
