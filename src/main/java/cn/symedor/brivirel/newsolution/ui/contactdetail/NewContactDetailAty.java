/*
 * Shows one user's details for clientID and offers the actions that fit the relationship. After
 * Dagger injection, initData fetches the detail bean on a background task. setDataToUI then fills
 * the header, and initContactFragment builds one tab per shared group and shows either the contact
 * section (top and mute checkboxes, remark, chat and delete actions) or the profile section with
 * an add button. Fields such as contactsID, userName, isTop and isMute are written while the data
 * loads and read later by click handlers and requests, and most action views get their listener
 * only then. Updates go through the injected API with RxJava and deletion through XZPostBuilder,
 * and add-friend requests are limited to one per 12 hours per pair through a time saved in
 * Remember.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.DeleteContactRequestBean;
import cn.symedor.brivirel.common.ui.dialog.BusinessCardDialog;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.msguikit.business.actions.activity.SingleMessageActivity;
import cn.symedor.brivirel.msguikit.helper.XZSessionHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contact.NoteInformationAty;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;
import cn.symedor.brivirel.newsolution.ui.message.InvitedJoinProjectAty;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mine.SetClientIdUtils;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.WaterMarkProduceManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SameGroupListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetOneContactorResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.PagerSlidingTabStrip;

import com.hyphenate.chat.EMClient;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Handles clicks itself: the avatar and every action row and button of either section are routed
 * to onClick, which switches on the view id.
 */
public class NewContactDetailAty extends BaseExtActivity implements
        View.OnClickListener {
    public static final int GROUP_ONE_CONTACTOR_DETAIL = 1;
    public static final int CODE_FAILURE = 2;
    /**
     * Set by the Dagger component in initComponent. settingUpdate and getNoContactDetail call
     * through it, so both need injection to have run first.
     */
    @Inject
    SymeDorApi mSymeDorApi;
    @BindView(R.id.btn_add_contact)
    Button btn_add_contact;
    @BindView(R.id.civ_avatar)
    RoundedImageView civ_avatar;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_client_code)
    TextView tv_client_code;
    @BindView(R.id.llyt_group_data)
    LinearLayout llytGroupData;
    @BindView(R.id.llyt_group_bg)
    LinearLayout llytGroupBg;
    @BindView(R.id.rlyt_user_phone)
    RelativeLayout rlytUserPhone;
    @BindView(R.id.rlyt_job_number)
    RelativeLayout rlytJobNumber;
    @BindView(R.id.rlyt_mail_box)
    RelativeLayout rlytMailBox;
    @BindView(R.id.tab_group)
    PagerSlidingTabStrip tabGroup;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_job_number)
    TextView tvJobNumber;
    @BindView(R.id.tv_mail_box)
    TextView tvMailBox;
    @BindView(R.id.llyt_is_contacts)
    LinearLayout llyt_is_contacts;
    @BindView(R.id.rlyt_initiateGroupChat)
    RelativeLayout rlyt_initiateGroupChat;
    @BindView(R.id.rlyt_invite_add_group)
    RelativeLayout rlyt_invite_add_group;
    @BindView(R.id.rlyt_set_remark)
    RelativeLayout rlyt_set_remark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rlyt_send_business_card)
    RelativeLayout rlyt_send_business_card;
    @BindView(R.id.rlyt_clear_chat_message)
    RelativeLayout rlyt_clear_chat_message;
    @BindView(R.id.rlyt_contact_report)
    RelativeLayout rlyt_contact_report;
    @BindView(R.id.cb_top_chat)
    CheckBox cbTopChat;
    @BindView(R.id.cb_no_disturb)
    CheckBox cbNoDisturb;
    @BindView(R.id.btn_send_message)
    Button btn_send_message;
    @BindView(R.id.btn_delete_contact)
    Button btn_delete_contact;
    @BindView(R.id.llyt_no_contacts)
    LinearLayout llyt_no_contacts;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_no_contacts_name)
    TextView tvNoContactsName;
    /**
     * clientID and friendID both come from the launch bundle, and friendID is the id used for
     * every chat, cache and message-list call about the shown user.
     */
    private String clientID;
    private String friendID;
    /**
     * Holds the add-friend input dialog so its own buttons can dismiss it. initData uses a
     * separate local of the same name for the loading dialog.
     */
    private InputDialog dialog;
    private String userName;
    private String avatarImg;
    /**
     * contactsID is set only when the loaded user is a contact, and userName and avatarImg are set
     * once the detail bean arrives. Until then they are null, and the click handlers and requests
     * read them.
     */
    private String contactsID;
    private String province = "", city = "", district = "", tradeName = "";
    private int sex, age;
    /**
     * isTop and isMute mirror the two checkboxes as 1 or 0. They are loaded from the response for
     * contacts and rewritten from the checkbox states before each update or remark request.
     */
    private int isTop = 0, isMute = 0;
    public static final int PHONE_NUM_STATUS_PUBLIC = 0;            // 电话公开
    public static final int PHONE_NUM_STATUS_INTIMATE = 1;          // 电话私密
    public static final int WATER_MARK_OPEN = 1;                    // 水印开启
    /**
     * Matched in onActivityResult for the reply from NoteInformationAty.
     */
    public static final int REQUEST_CODE_REMARK = 10401;   // 备注界面

    /**
     * The header is looked up in the content view, so it is found only after setRootView has set
     * the layout.
     */
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_contact_detail);
    }

    /**
     * Expects the extras "clientID" and "friendID". A missing key leaves its field null, because
     * Bundle.getString returns null for it.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientID = bundle.getString("clientID");
        friendID = bundle.getString("friendID");
    }

    @Override
    public void initComponent() {
        // Injection must come before super.initComponent() and initData(), since the loading path
        // and later clicks use mSymeDorApi.
        DaggerNewContactDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // initData starts the background load, and the views stay unfilled until its result
        // arrives.
        initData();
    }

    /**
     * Loads the contact detail off the main thread and fills the UI from the result. A null result
     * only dismisses the loading dialog and leaves the views unfilled.
     */
    private void initData() {
        Dialog dialog = DialogTool.showLoadingDialog(NewContactDetailAty.this, "加载中...", true);
        // The task is tied to the activity lifecycle through getLifecycle(). The loading dialog is
        // both handed to it with setDialog and dismissed in onPostResult.
        new XZAsyncTask.Builder<>(getLifecycle(), new OnTaskListener<OrgStrGetOneContactorResponseBean>() {
            @Override
            public OrgStrGetOneContactorResponseBean doInBackground() {
                // getUserDetailData(clientID, friendID) is the blocking fetch, and running it in
                // doInBackground keeps it off the UI thread.
                OrgStrGetOneContactorResponseBean organizationDetailBean = OrganizationalStructureRequestManage.getInstance().getUserDetailData(clientID, friendID);
                return organizationDetailBean;
            }

            @Override
            public void onPostResult(OrgStrGetOneContactorResponseBean organizationDetailBean) {
                DialogTool.dismissLoadingDialog();
                if (organizationDetailBean != null) {
                    setDataToUI(organizationDetailBean);
                }
            }
        }).setDialog(dialog).start();
        XZSystemCache.getInstance().getAsyncUserCache(friendID, true, new XZSysCacheHandler<UserDetailItem>() {
            @Override
            public void onResult(UserDetailItem item) {

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each checkbox listener reads both boxes and sends the combined state, because the update
        // request always carries isTop, isMute and the remark together.
        cbTopChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remark shown in mTvRemark is sent along with the flags, and empty text is
                // sent as "".
                String remarkText = mTvRemark.getText().toString().trim();
                boolean isTopChecked = cbTopChat.isChecked();
                boolean isDisturbChecked = cbNoDisturb.isChecked();

                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new state. For example, clicking an unchecked box yields isTop = 1.
                if (isTopChecked) {
                    cbTopChat.setChecked(true);
                    isTop = 1;
                } else {
                    cbTopChat.setChecked(false);
                    isTop = 0;
                }

                if (isDisturbChecked) {
                    isMute = 1;
                } else {
                    isMute = 0;
                }

                if (TextUtils.isEmpty(remarkText)) {
                    remarkText = "";
                }
                // Type 1 tells settingUpdate that the top flag changed, so on success only the
                // conversation's top state is updated in MessageListManager.
                settingUpdate(contactsID, isTop, isMute, remarkText, 1);
            }
        });

        cbNoDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remarkText = mTvRemark.getText().toString().trim();
                boolean isTopChecked = cbTopChat.isChecked();
                boolean isDisturbChecked = cbNoDisturb.isChecked();

                if (isTopChecked) {
                    isTop = 1;
                } else {
                    isTop = 0;
                }
                if (isDisturbChecked) {
                    cbNoDisturb.setChecked(true);
                    isMute = 1;
                } else {
                    cbNoDisturb.setChecked(false);
                    isMute = 0;
                }

                if (TextUtils.isEmpty(remarkText)) {
                    remarkText = "";
                }
                // Type 2 makes the success path update the conversation's mute state instead.
                settingUpdate(contactsID, isTop, isMute, remarkText, 2);
            }
        });
    }

    /**
     * Only a RESULT_OK reply to REQUEST_CODE_REMARK is handled. Any other request code or a
     * cancelled result leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case REQUEST_CODE_REMARK:
                    // 重新设置备注
                    String newRemark = bundle.getString("ResultNewRemark");
                    mTvRemark.setText(newRemark);
                    userName = newRemark;
                    tv_nick_name.setText(userName);
                    XZSystemCache.getInstance().getAsyncUserCache(friendID, true, new XZSysCacheHandler<UserDetailItem>() {
                        @Override
                        public void onResult(UserDetailItem item) {
                        }
                    });
                    // The same local broadcast action is sent after a contact is deleted
                    // successfully.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                    break;
            }
        }
    }

    // 置顶消息 - 免打扰的更新
    private void settingUpdate(String contactsID, int isTop, int isMute, String remarkText, int type) {
        // Shows a loading dialog, sends the top/mute/remark update and, on status 0, applies the
        // changed flag to the conversation list. The type argument picks which flag.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        mSymeDorApi
                .settingUpdateContacter(contactsID, isTop, isMute, remarkText)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean result) {
                        // Any status other than 0 shows the server's info text and is filtered
                        // out, so the success action below never runs for it. The loading dialog
                        // is dismissed on both branches.
                        boolean isSuccess = false;
                        if (result.getStatus() == 0) {
                            isSuccess = true;
                            DialogTool.dismissLoadingDialog();
                        } else {
                            DialogTool.dismissLoadingDialog();
                            baseShowMessage(result.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean results) {
                        // isTop and isMute here are the method's parameters, not the fields. Any
                        // type other than 1 counts as a mute change: for example, type 2 with
                        // isMute 1 calls updateConvItemMute(friendID, 1).
                        if (type == 1) {
                            MessageListManager.getInstance().updateConvItemTop(friendID, isTop);
                        } else {
                            MessageListManager.getInstance().updateConvItemMute(friendID, isMute);
                        }
                        XZSystemCache.getInstance().getAsyncUserCache(friendID, true, new XZSysCacheHandler<UserDetailItem>() {
                            @Override
                            public void onResult(UserDetailItem item) {
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request error dismisses the dialog and shows a generic retry message.
                        // The checkboxes keep the state the user clicked.
                        DialogTool.dismissLoadingDialog();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Stores the avatar and display name and loads the avatar image. It then hands the bean to
     * initContactFragment for the group tabs and the section that matches the relationship.
     */
    private void setDataToUI(OrgStrGetOneContactorResponseBean bean) {
        if (bean != null) {
            avatarImg = bean.getImg();
            // The display name is the remark when that is non-null and non-empty, otherwise the
            // user name. For example, remark "" and user name "abc" give "abc".
            userName = bean.getRemark() != null && bean.getRemark().length() != 0 ? bean.getRemark() : bean.getUserName();
            ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(avatarImg), civ_avatar, ImageLoaderHelper.getRoundDefaultOptions(
                    R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading
            ));
            // The avatar gets its click handler only once data has arrived, and onClick then opens
            // PhotoActivity.
            civ_avatar.setOnClickListener(this);

            tv_nick_name.setText(userName);

            // The code shown under the name comes from friendID through
            // SetClientIdUtils.transformClientID, not from the response bean.
            String newClientID = SetClientIdUtils.transformClientID(friendID);
            tv_client_code.setText(newClientID);

            initContactFragment(bean);
        } else {
            XLog.e("获取联系人详情数据失败", "clientID：" + clientID);
        }
    }

    /**
     * Builds one tab per shared group, then chooses between the contact section and the profile
     * section from getIsContact.
     */
    private void initContactFragment(OrgStrGetOneContactorResponseBean response) {
        final ArrayList<SameGroupListBean> sameGroupList = response.getSameGroupList();
        // With no shared groups the whole group block is hidden, and no tabs, pager or
        // phone/job/email rows are filled.
        if (sameGroupList != null && sameGroupList.size() > 0) {
            llytGroupData.setVisibility(View.VISIBLE);
            for (int i = 0; i < sameGroupList.size(); i++) {
                // Each tab is its own inflated item_tab_group view showing that group's name. Tabs
                // are added in list order, so tab position i matches sameGroupList index i.
                View view = View.inflate(this, R.layout.item_tab_group, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_item_group_name);
                tvName.setText(sameGroupList.get(i).getGroupName());
                tabGroup.addTab(view);
            }
            // 默认选中第一个并设置
            setUserData(sameGroupList.get(0));

            // The adapter gets the same list as the tabs, so pages and tabs line up by index.
            pager.setAdapter(new ViewPagerAdapter(this, sameGroupList));
            tabGroup.setViewPager(pager);
            // The tab click listener reads the group at the clicked position and refreshes phone,
            // job number, email and background from it. For example, clicking the second tab
            // applies sameGroupList.get(1).
            tabGroup.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
                @Override
                public void onClickTab(View v, int position) {
                    SameGroupListBean contentBean = sameGroupList.get(position);
                    setUserData(contentBean);
                }
            });
        } else {
            llytGroupData.setVisibility(View.GONE);
        }

        // Only getIsContact() == 1 counts as a contact, and any other value shows the profile
        // section with the add button.
        if (response.getIsContact() == 1) {
            llyt_is_contacts.setVisibility(View.VISIBLE);
            llyt_no_contacts.setVisibility(View.GONE);
            // contactsID is set only in this branch, and the remark and delete actions that send
            // it are wired up only here too.
            contactsID = response.getContactsID();
            String remark = response.getRemark();
            // isTop and isMute from the response seed the checkboxes, and any value other than 1
            // shows as unchecked.
            isTop = response.getIsTop();
            isMute = response.getIsMute();
            mTvRemark.setText(remark);
            mTvUserName.setText(response.getUserName());
            if (isTop == 1) {
                cbTopChat.setChecked(true);
            } else {
                cbTopChat.setChecked(false);
            }

            if (isMute == 1) {
                cbNoDisturb.setChecked(true);
            } else {
                cbNoDisturb.setChecked(false);
            }

            // Action rows and buttons get this activity as their listener only for contacts. For
            // non-contacts, only btn_add_contact is wired.
            rlyt_initiateGroupChat.setOnClickListener(this);
            rlyt_invite_add_group.setOnClickListener(this);
            rlyt_set_remark.setOnClickListener(this);
            rlyt_send_business_card.setOnClickListener(this);
            rlyt_clear_chat_message.setOnClickListener(this);
            rlyt_contact_report.setOnClickListener(this);
            btn_send_message.setOnClickListener(this);
            btn_delete_contact.setOnClickListener(this);
        } else {
            llyt_no_contacts.setVisibility(View.VISIBLE);
            llyt_is_contacts.setVisibility(View.GONE);
            btn_add_contact.setOnClickListener(this);

            // For non-contacts the basic profile is shown instead. Sex 0 maps to the first label
            // and every other value to the second, and an age of 0 or less shows empty text.
            sex = response.getSex();
            age = response.getAge();
            province = response.getProvince();
            city = response.getCity();
            district = response.getDistrict();
            tradeName = response.getTradeName();

            if (sex == 0) {
                tv_gender.setText("男");
            } else {
                tv_gender.setText("女");
            }

            if (age > 0) {
                tv_age.setText(String.valueOf(age));
            } else {
                tv_age.setText("");
            }

            if (TextUtils.isEmpty(province)) {
                province = "";
            }
            if (TextUtils.isEmpty(city)) {
                city = "";
            }
            if (TextUtils.isEmpty(district)) {
                district = "";
            }
            // Null or empty address parts become "" before joining. The address is therefore
            // province, city and district joined without separators and never contains "null".
            tv_address.setText(province + city + district);

            if (TextUtils.isEmpty(tradeName)) {
                tradeName = "";
            }
            tv_industry.setText(tradeName);

            tvNoContactsName.setText(response.getUserName());
        }
    }

    /**
     * Fills the phone, job number and email rows for one shared group, and picks the group block's
     * background from that group's watermark flag.
     */
    private void setUserData(SameGroupListBean contentBean) {
        String phoneNum = contentBean.getPhoneNum();
        int phoneNumState = contentBean.getHiddenPhoneNum();
        String jobNumber = contentBean.getJobNumber();
        String email = contentBean.getEmail();

        // 处理电话号码隐私数据
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && phoneNumState == PHONE_NUM_STATUS_INTIMATE) {
            // Masking applies only to an 11-character number marked PHONE_NUM_STATUS_INTIMATE:
            // characters at indices 3 through 7 become '*', so "12345678901" becomes
            // "123*****901". Numbers of any other length are shown in full.
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < phoneNum.length(); index++) {
                char tempChar = phoneNum.charAt(index);
                if (index >= 3 && index <= 7) {
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(tempChar);
                }
            }
            phoneNum = stringBuilder.toString();
        }
        tvUserPhone.setText(phoneNum);

        if (TextUtils.isEmpty(jobNumber)) {
            jobNumber = "未设置";
        }
        tvJobNumber.setText(jobNumber);

        if (TextUtils.isEmpty(email)) {
            email = "未设置";
        }
        tvMailBox.setText(email);

        // 处理水印数据
        if (contentBean.getWaterMark() == WATER_MARK_OPEN) {
            // With the flag on, the background is a bitmap from WaterMarkProduceManage built from
            // a fixed prefix plus the group name, and from the login user's name plus the tail of
            // the login name. The three rows then switch to the transparent selector drawable.
            String gropuName = contentBean.getGroupName();
            String loginName = UserInstance.getInstance().getNowLoginName();
            String userName = UserInstance.getInstance().getNowUserName();
            String text, nickName, loginTail;
            if (!TextUtils.isEmpty(loginName)) {
                // The tail is the last four characters, so a login name "abcdefgh" gives "efgh".
                // An empty login name gives "".
                loginTail = loginName.substring(loginName.length() - 4, loginName.length());
            } else {
                loginTail = "";
            }

            text = "脉门  " + gropuName;
            nickName = userName + " " + loginTail;
            int width = ScreenUtils.getScreenWidth(NewContactDetailAty.this);
            // The bitmap is as wide as the screen and 153 dp tall, converted to pixels for the
            // current density.
            int height = ScreenUtils.dp2px(NewContactDetailAty.this, 153);
            Bitmap waterMark = WaterMarkProduceManage.getInstance().getWaterMark(NewContactDetailAty.this, text, nickName, width, height);
            llytGroupBg.setBackground(new BitmapDrawable(waterMark));
            rlytUserPhone.setBackgroundResource(R.drawable.item_select_transparent_button);
            rlytJobNumber.setBackgroundResource(R.drawable.item_select_transparent_button);
            rlytMailBox.setBackgroundResource(R.drawable.item_select_transparent_button);
        } else {
            // Without the flag the block is plain white and the rows use the normal selector
            // drawable.
            llytGroupBg.setBackgroundColor(Color.WHITE);
            rlytUserPhone.setBackgroundResource(R.drawable.item_select_button);
            rlytJobNumber.setBackgroundResource(R.drawable.item_select_button);
            rlytMailBox.setBackgroundResource(R.drawable.item_select_button);
        }
    }

    /**
     * Dispatches every click registered with this activity by view id. Only the cases that start
     * another screen fill the bundle.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rlyt_initiateGroupChat:
                bundle.putInt("selectType", 2);
                IntentUtils.showActivity(NewContactDetailAty.this, SelectContactsGroupActivity.class, bundle);
                break;
            case R.id.rlyt_invite_add_group:
                bundle.putString("nick_name", userName);
                bundle.putString("currentClientID", clientID);
                bundle.putString("friendID", friendID);
                IntentUtils.showActivity(NewContactDetailAty.this, InvitedJoinProjectAty.class, bundle);
                break;
            case R.id.rlyt_send_business_card:              // 发送名片
                BusinessCardDialog card_dialog = new BusinessCardDialog(NewContactDetailAty.this);
                card_dialog.setClientID(clientID);
                card_dialog.setUserId(friendID);
                card_dialog.setUserName(userName);
                card_dialog.setUserImg(avatarImg);
                card_dialog.show();
                break;
            case R.id.rlyt_clear_chat_message:
                deleteChatInfo();
                break;
            case R.id.rlyt_contact_report:
                bundle.putString("clientID", clientID);
                bundle.putString("friendID", friendID);
                IntentUtils.showActivity(NewContactDetailAty.this, ContactReportActivity.class, bundle);
                break;
            case R.id.btn_add_contact:
                showMsgDialog();        // 申请加好友
                break;
            case R.id.btn_send_message:
                sendMessage(); // 发消息
                break;
            case R.id.btn_delete_contact:   // 删除好友
                getDialogDelete();
                break;
            case R.id.civ_avatar:
                ArrayList<String> urls = new ArrayList<>();
                // A null or empty avatarImg, as judged by StringUtils.checkEmpty, is replaced by
                // the default avatar, so the viewer always gets one URL at position 0.
                urls.add(!StringUtils.checkEmpty(avatarImg)?avatarImg : Constant.USER_DEFAULT_AVATAR);
                Intent intent = new Intent();
                intent.putExtra("list", urls);
                intent.putExtra("pos", 0);
                intent.setClass(this, PhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.rlyt_set_remark:              // 备注和描述
                // The checkbox states are copied into isTop and isMute before being passed to the
                // remark screen, along with contactsID and the current remark text.
                boolean isTopChecked = cbTopChat.isChecked();
                boolean isDisturbChecked = cbNoDisturb.isChecked();
                if (isTopChecked) {
                    isTop = 1;
                } else {
                    isTop = 0;
                }
                if (isDisturbChecked) {
                    isMute = 1;
                } else {
                    isMute = 0;
                }

                bundle.putString("contactsID", contactsID);
                // friendID must be a decimal integer here, because Integer.valueOf parses it.
                bundle.putInt("friendClientId", Integer.valueOf(friendID));
                bundle.putInt("isTop", isTop);
                bundle.putInt("isMute", isMute);
                bundle.putString("remark", mTvRemark.getText().toString());
                // The result comes back through onActivityResult under REQUEST_CODE_REMARK.
                IntentUtils.showActivityForResult(this, NoteInformationAty.class, REQUEST_CODE_REMARK, bundle);
                break;
        }
    }

    // 删除聊天信息
    private void deleteChatInfo() {
        // Asks for confirmation, naming the contact by userName, before clearing the chat history.
        // The cancel button does nothing but close the dialog.
        String deleteChatInfoTips = "确认删除和" + userName + "的聊天记录吗？";
        new AlertDialog(NewContactDetailAty.this).builder().setTitle("提示")
                .setMsg(5,deleteChatInfoTips, userName)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteContactMessage();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void deleteContactMessage() {
        // Deletes the chat client's conversation with friendID, and the true argument removes its
        // messages as well. The message-list item for friendID is then revised with 0 and an empty
        // string.
        EMClient.getInstance().chatManager().deleteConversation(friendID, true);
        ToastUtils.showShort("清空成功");
        MessageListManager.getInstance().reviseConversationItem(friendID, 0, "");
    }

    // 发送消息
    private void sendMessage() {
        // Opens a single-chat session with friendID and finishes this screen, so leaving the chat
        // does not return here.
        XZSessionHelper.startGroupSession(this, friendID, XZ_MSG_BTYPE.Single);
        finish();
    }

    // 删除好友
    private void getDialogDelete() {
        // Deletion starts only after the user confirms in this dialog.
        new AlertDialog(NewContactDetailAty.this).builder().setTitle("提示")
                .setMsg("确认删除该好友吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteContact();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Posts a remove request for contactsID. On status 0 it broadcasts a refresh, resets the
     * add-friend timer, removes the conversation, and closes both this screen and any open
     * single-chat screen.
     */
    private void deleteContact() {
        DialogTool.showLoadingDialog(this, "删除中...", true);
        DeleteContactRequestBean deleteContactRequestBean = new DeleteContactRequestBean();
        deleteContactRequestBean.setClientID(clientID);
        // contactsID is parsed as an int, so it must hold a decimal integer. The delete button is
        // wired only after a contact's id has been loaded.
        deleteContactRequestBean.setContactsID(Integer.valueOf(contactsID));
        Type type = JSONResponseHandler.makeSubEntityType(DeleteContactRequestBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // The request is tagged with this activity through addTag(this), and the result
            // handler runs the status checks below.
            builder.addRequestURL("contacter/remove").addJsonData(deleteContactRequestBean).addTag(this).asyncRequest(new JSONResponseHandler<ReponseBean>(type) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean reponse) {
                    DialogTool.dismissLoadingDialog();
                    if (isSuccess) {
                        if (reponse != null) {
                            int result = reponse.getStatus();
                            if (result == 0) {
                                LocalBroadcastManager.getInstance(NewContactDetailAty.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                                // Resetting the saved apply time to 0 lets a new friend request
                                // pass the 12-hour check in showMsgDialog right away.
                                Remember.putLong("Add_Friend" + clientID + "_" + friendID,0);
                                ToastUtils.showShort("删除好友成功");
                                MessageListManager.getInstance().deleteChatConversationWithConvID(friendID);

                                // A single-chat activity still on the activity stack is finished
                                // as well as this screen.
                                Activity activity = ActivityStack.getInstance().getActivityByClass(SingleMessageActivity.class);
                                if(activity != null){
                                    activity.finish();
                                }
                                NewContactDetailAty.this.finish();
                            } else {
                                String info = reponse.getInfo();
                                if (!TextUtils.isEmpty(info)) {
                                    ToastUtils.showShort(info);
                                    XLog.e("- 删除好友的网络请求失败，info：" + info + "，code：" + String.valueOf(result));
                                } else
                                    ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        } else {
                            ToastUtils.showShort("请求失败,请稍后再试");
                            XLog.e("- 删除好友的网络请求成功，无数据 -");
                        }
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 删除好友的网络请求失败 -");
                    }
                }
            });
        } catch (XZHTTPException e) {
            // 请求失败
            DialogTool.dismissLoadingDialog();
            // If building or sending the request throws, the loading dialog is dismissed and the
            // error code and message are logged, and no toast is shown.
            XLog.e("contacter/remove" + " 接口 失败", e.getErrCode() + e.getErrMsg());
        }
    }

    /**
     * Shows the add-friend input dialog. Submitting dismisses it and sends the request only if the
     * last saved request time for this clientID/friendID pair is more than 12 hours old.
     */
    private void showMsgDialog() {
        dialog = new InputDialog(NewContactDetailAty.this, R.layout.dialog_dissolve);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);

        /*动画*/
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        //调整显示参数
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //调整窗口背景透明度属性
        lp.dimAmount = 0.4f;//透明度
        dialog.getWindow().setAttributes(lp);
        int width = ScreenUtils.getScreenWidth(ToastUtils.mContext);
        // The dialog is 80% of the screen width and as tall as its content. For example, a 1080 px
        // wide screen gives 864 px.
        dialog.getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_jiesan = (TextView) dialog.findViewById(R.id.tv_jiesan);
        TextView tv_must = (TextView) dialog.findViewById(R.id.tv_must);
        ImageView im_delete = (ImageView) dialog.findViewById(R.id.im_delete_dissolve);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_liyou);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        tv_jiesan.setText("附加消息");
        tv_must.setVisibility(View.GONE);
        editText.setHint("请输入附加消息（20字以内）");
        // The length filter caps the message at 20 characters, while setMaxEms only limits the
        // field's width.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editText.setMaxEms(20);

        im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String applyMessage = editText.getText().toString().trim();/*申请附加消息*/

                dialog.dismiss();
                // The clock is shifted by the stored "dTimeStamp" offset, and that same shifted
                // value is saved on success, so both sides of the check use one clock. With a save
                // at T, submitting at T+1h gives 3,600,000 ms, under the 43,200,000 ms limit, so a
                // toast is shown. At T+13h the request goes out. With nothing saved the default 0
                // makes the difference the whole time, so a first request passes.
                long currentTime = System.currentTimeMillis();
                currentTime += PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                long disTime = currentTime - Remember.getLong("Add_Friend" + clientID + "_" + friendID,0);
                // 12 小时内不重复申请
                if(disTime > 1000*60*60*12){
                    getNoContactDetail(applyMessage,currentTime);
                }else {
                    ToastUtils.showShort("您已经申请添加过该好友");
                }
            }
        });
    }

    /**
     * Before the apply request, friendID is handed to RedPacketsOpenManage and the rule
     * "NewContactDetailAty/addFriends" is handled. The attached data is cleared on failure, and on
     * success handleRedPacketsData runs.
     */
    private void getNoContactDetail(String applyMessage, long currentTime) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        ArrayList<String> list = new ArrayList<>();
        list.add(friendID);
        RedPacketsOpenManage.getInstance().setAttachData(list);
        RedPacketsRuleManage.getInstance().handleRedPacketsData("NewContactDetailAty/addFriends", "");
        mSymeDorApi.contacterApplyRequest(clientID, friendID, applyMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean results) {
                        boolean isSuccess = false;
                        // Status 0 passes to the success action. Any other status shows the
                        // server's info, dismisses the dialog and clears the attached data.
                        if (results.getStatus() == 0) {
                            isSuccess = true;
                            DialogTool.dismissLoadingDialog();
                        } else {
                            baseShowMessage(results.getInfo());
                            DialogTool.dismissLoadingDialog();
                            RedPacketsOpenManage.getInstance().cleanData();
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean results) {
                        baseShowMessage("添加好友申请提交成功");
                        RedPacketsOpenManage.getInstance().handleRedPacketsData();
                        // The apply time is saved only after success, so a failed request does not
                        // start the 12-hour wait.
                        Remember.putLong("Add_Friend" + clientID + "_" + friendID,currentTime);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogTool.dismissLoadingDialog();
                        // Network errors clear the same attached data as a non-zero status, and no
                        // apply time is saved.
                        RedPacketsOpenManage.getInstance().cleanData();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

}
