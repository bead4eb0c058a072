/*
 * Screen where the logged-in user asks to join one group, either a project department (type 0) or
 * a group chat (type 2), chosen by the groupType bundle extra. initComponent starts a background
 * load of that group's detail from OrgStrCacheManage. When the detail is found, the worker stores
 * it in a field and sends a message whose code equals the group type, and the main-thread handler
 * fills the avatar, names and member count. Tapping the join button opens a dialog for a short
 * note; submitting sends the request on a background thread, then toasts and closes the screen
 * once a result comes back.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;

import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * 申请加入具体界面
 */

public class GroupApplyJoinAcitity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.iv_full_chat_img)
    SImageView ivFullChatImg;
    @BindView(R.id.riv_group_img)
    RoundedImageView rivGroupImg;
    @BindView(R.id.rlyt_img)
    RelativeLayout rlytImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.btn_apply_join)
    Button btnApplyJoin;

    private String groupID;//组ID
    private int groupType;//组类型
    private boolean isHasPrompt;//是否有提示语
    private String currentClientID;//自己的人员ID
    /**
     * Read from the bundle and passed unchanged to applyToJionGroup; a missing extra gives 0.
     */
    private int isLabour;

    /**
     * Both detail fields are written on the IO thread in initData; the matching fill method runs
     * only after a message that is sent once the field is non-null.
     */
    private ProjectDepartmentItem projectDepartmentDetailInfo;//项目部具体信息Bean
    private AllGroupChatItem groupChatDetailInfo;//群聊具体信息
    /**
     * These type codes double as Message.what values, so handleMessage dispatches on the same
     * constants. Any other groupType loads nothing and sends no message.
     */
    public static final int GROUPTYPE_PROJECTDEPARTMENT = 0;//项目部
    public static final int GROUPTYPE_ALLCHAT = 2;//群聊
    /**
     * Built with the no-argument constructor in a field initializer, so it uses the looper of the
     * main thread that constructs the activity. Work posted here from the IO executor therefore
     * runs where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GROUPTYPE_PROJECTDEPARTMENT://项目部
                    initProjectDepartmentViewData();
                    break;
                case GROUPTYPE_ALLCHAT://群聊
                    initGroupChatViewData();
                    break;
                default:
                    break;
            }
        }
    };

    /**项目部界面数据*/
    private void initProjectDepartmentViewData() {
        //是否有提示语
        if (isHasPrompt) {
            tvPrompt.setVisibility(View.VISIBLE);
        } else {
            tvPrompt.setVisibility(View.GONE);
        }

        String groupImg = projectDepartmentDetailInfo.getGroupImg();//项目部图像
        String groupName = projectDepartmentDetailInfo.getGroupName();//项目部名称
        int groupNumber = projectDepartmentDetailInfo.getGroupNumber();//项目部成员数量

        //项目部只显示一张照片
        rivGroupImg.setVisibility(View.VISIBLE);
        ivFullChatImg.setVisibility(View.GONE);
        tvGroupName.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);

        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                rivGroupImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
        tvName.setText(groupName);

        // Shows the count in brackets only when it is positive: 12 gives "[12人]", while 0 clears
        // the text.
        tvGroupMemberNum.setText(groupNumber > 0 ? "[" + String.valueOf(groupNumber) + "人]" : "");//成员数量
        btnApplyJoin.setText("申请加入该团队");
    }

    /**群聊界面数据*/
    private void initGroupChatViewData() {

        rivGroupImg.setVisibility(View.GONE);
        ivFullChatImg.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvGroupName.setVisibility(View.VISIBLE);

        ArrayList<String> groupImg = groupChatDetailInfo.getGroupChatImg();//群聊图像
        String groupChatName = groupChatDetailInfo.getGroupChatName();//群释义
        String groupName = groupChatDetailInfo.getGroupName();//群聊名称
        int groupNumber = groupChatDetailInfo.getGroupNumber();//群人员数量


        // A null or empty image list falls back to the default group-chat drawable. One image gets
        // a transparent background, and two or more get the gray rounded one behind the combined
        // layout.
        if (groupImg != null && groupImg.size() > 0) {
            //如果群聊头像只有一张图片背景是透明的 , 否则需要设置背景

            if (groupImg.size() == 1) {
                ivFullChatImg.setBackgroundColor(Color.TRANSPARENT);
            } else {
                ivFullChatImg.setBackgroundResource(R.drawable.share_gray_fillet_bg);
            }

            // The URLs are copied into an array, and a WeChatLayoutManager is set on each call
            // before the URLs are handed to the view.
            String[] imgs = groupImg.toArray(new String[]{});
            ivFullChatImg.setLayoutManager(new WeChatLayoutManager(this));
            ivFullChatImg.setImageUrls(imgs);
        } else {
            ivFullChatImg.setIdRes(R.drawable.ic_selectchatgroup_default);
        }

        tvName.setText(groupChatName);//群聊释义
        tvGroupName.setText(groupName);//群聊名称
        tvGroupMemberNum.setText(groupNumber > 0 ? "[" + String.valueOf(groupNumber) + "人]" : "");
        btnApplyJoin.setText("申请加入该群");
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.acitity_group_apply_join);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            groupID = bundle.getString("groupID");
            // Missing extras read as defaults: without "groupType", getInt returns 0, which is the
            // project-department type.
            groupType = bundle.getInt("groupType");
            if (groupType == GROUPTYPE_PROJECTDEPARTMENT) {
                // Read only for project departments; for group chats it keeps false, and only
                // initProjectDepartmentViewData uses it.
                isHasPrompt = bundle.getBoolean("isHasPrompt");
            }

            currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
            isLabour = bundle.getInt("isLabour");
        }
    }

    private void initData() {
        // The cache read runs on the shared IO executor, and its result reaches the views only
        // through the handler.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                switch (groupType) {
                    case GROUPTYPE_PROJECTDEPARTMENT://项目部
                        // A null result, or isAlive() returning false, sends no message, so the
                        // views keep their layout defaults.
                        projectDepartmentDetailInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(groupID, currentClientID, true);

                        if (projectDepartmentDetailInfo != null && handler != null) {
                            if (isAlive()) {
                                // The handler routes it to initProjectDepartmentViewData.
                                msg.what = GROUPTYPE_PROJECTDEPARTMENT;
                                handler.sendMessage(msg);
                            }
                        }
                        break;
                    case GROUPTYPE_ALLCHAT://群聊
                        groupChatDetailInfo = OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(groupID, currentClientID, true);
                        if (groupChatDetailInfo != null && handler != null) {
                            if (isAlive()) {
                                msg.what = GROUPTYPE_ALLCHAT;
                                handler.sendMessage(msg);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void initComponent() {
        super.initComponent();

        // Starts the load here; the data arrives later through the handler.
        initData();
        initViewListener();
    }

    private void initViewListener() {
        btnApplyJoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_join:
                showMsgDialog();
                break;
        }
    }

    /**显示弹框*/
    private void showMsgDialog() {
        // Reuses the dialog_dissolve layout, retitled for an optional note and with its required
        // marker hidden.
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_dissolve);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(ToastUtils.mContext);
        // Width is 80% of the screen width, truncated to an int: a 1080 px screen gives 864 px,
        // and the height wraps the content.
        dialog.getWindow().setLayout((int) (0.8 * screenWidth), WindowManager.LayoutParams.WRAP_CONTENT);//调节dialog背景大小
        TextView tvJiesan = (TextView) dialog.findViewById(R.id.tv_jiesan);
        TextView tvMust = (TextView) dialog.findViewById(R.id.tv_must);
        ImageView imDeleteDissolve = (ImageView) dialog.findViewById(R.id.im_delete_dissolve);
        final EditText editLiyou = (EditText) dialog.findViewById(R.id.edit_liyou);
        TextView tvSubmit = (TextView) dialog.findViewById(R.id.tv_submit);

        tvJiesan.setText("附加消息");
        tvMust.setVisibility(View.GONE);
        editLiyou.setHint("请输入附加消息（20字以内）");
        // The length filter enforces the 20-character limit named in the hint by refusing extra
        // input; setMaxEms only limits the field's width.
        editLiyou.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editLiyou.setMaxEms(20);


        imDeleteDissolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the icon sends nothing.
                dialog.dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is trimmed before the dialog closes and may be empty; a blank field
                // still sends the request.
                String otherReason = editLiyou.getText().toString().trim();
                dialog.dismiss();
                //申请加入
                sendApplyMsg(otherReason);
            }
        });
    }

    /**发送消息*/
    private void sendApplyMsg(final String reason) {
        // The request runs off the main thread. groupType picks which type constant is sent, and
        // any other value sends nothing.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (groupType == GROUPTYPE_ALLCHAT) {//群聊
                    // A null result means failure,
                    // and nothing is shown in that case; the dialog stays closed.
                    if (OrganizationalStructureRequestManage.getInstance().applyToJionGroup(currentClientID, groupID, reason, GROUPTYPE_ALLCHAT, isLabour) != null && isAlive()) {
                        // Toast and finish are posted to the handler so they run on the main
                        // thread; the screen closes only after a non-null result.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("申请已发送,等待管理员同意");
                                finish();
                            }
                        });
                    }
                } else if (groupType == GROUPTYPE_PROJECTDEPARTMENT) {//申请加入 项目部
                    if (OrganizationalStructureRequestManage.getInstance().applyToJionGroup(currentClientID, groupID, reason, GROUPTYPE_PROJECTDEPARTMENT, isLabour) != null && isAlive()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("申请已发送,等待管理员同意");
                                finish();
                            }
                        });
                    }
                }

            }
        });
    }
}
