package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.NewContactRedPointResultBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.main.MainComponent;
import cn.symedor.brivirel.newsolution.ui.main.TipHelper;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.AssistMessageAty;
import cn.symedor.brivirel.newsolution.ui.messageapply.activity.FriendsApplyActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.searchcommon.SearchCommonActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.OtherGroupActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.InviteMemberJoinActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.WorkGroupAddressBookActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationShowActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.TeamCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.BadgeTextView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 联系人通讯录
 */
public class ContactsFragment extends BaseExtFragment implements ContactsContract.View, View.OnClickListener, OnClickItemCallBack {

    @BindView(R.id.llyt_contacts_search)
    LinearLayout llytContactsSearch;

    @BindView(R.id.lv_contacts)
    ListView lvContacts;

    @BindView(R.id.tv_letter)
    TextView tvLetter;

    @BindView(R.id.sba_contacts)
    SideBar sbaContacts;

    //新增选择性头部及其子控件
    private LinearLayout llytNewFriend,llytCreateProjectDepartment, llytSystemAssistant, llytMyGroupChat;
    private BadgeTextView tvNum;

    //主群相关开始
    private LinearLayout llytMainGroup;//主群layout
    private LinearLayout llytOrganizationItem;//公司、地区的头部
    private LinearLayout llytOrganizationItemProject;//项目部的头部
    private LinearLayout llytOrganizationItemLabour;//劳务工作组的头部
    private RelativeLayout rlytOtherGroupItem;//其他群头部

    private RoundedImageView rivMainGroupImg;
    private TextView tvGroupName;
    private Button btnMainGroupManage,btnMainGroupInvite;//公司、地区的头部按钮
    private Button btnMainGroupManagePro,btnMainGroupInvitePro;//项目部的头部按钮
    private Button btnMainGroupManageLab,btnMainGroupInviteLab;//劳务工作组的头部按钮
    private View line1,line2,line3;//主群相关结束
    private ImageView ivRedPackets;

    //新增头字段
    private ArrayList<GroupListItem> mainGroupList;//主群的数据
    private String mainGroupID;//主群的id, 缓存

    private ContactorComparatorBean contactorComparatorBean;//适配器排序的比较类
    private ContactsAdapter contactsAdapter;//联系人的适配器
    private CharacterParser characterParser;//中文转拼音需要
    private String clientID;//clientid

    private BroadcastReceiver mReceiver;//new_contact_notify 新朋友红点提醒广播接收者
    private BroadcastReceiver mRefreshReceiver;//refresh_contact_data 刷新新朋友列表
    public static final int CONTACTOR_LIST_MESSAGE = 1;//handler所需
    /**
     * Delivers contact-list results from the IO thread to the thread that built this handler, so
     * setDataToUI touches views only there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONTACTOR_LIST_MESSAGE: {
                    // The only sender is obtainContacterList, which always puts a non-null
                    // OrgStrContactorListItem in obj.
                    OrgStrContactorListItem item = (OrgStrContactorListItem) msg.obj;
                    setDataToUI(item);
                    break;
                }

            }
        }
    };

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    private int unreadNum;
    private String conversation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receivers are registered in onCreate and unregistered in onDestroy, so they outlive
        // the view; handlers reading tvNum must cope with it being null.
        registerReceiver();
        refreshRegisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshRegisterReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                // Any list refresh re-runs the same background fetch used at startup; repeated
                // broadcasts each start a fetch.
                if (action.equals("com.union.refresh.contact.data")) {
                    obtainContacterList();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.refresh.contact.data");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");

                //根据不同的广播来做不同展示
                if (action.equals("com.union.new_contact_notify")) {
                    // The badge count is read back from the badge's own text, so the displayed
                    // number is the only store for these increments; they are not written to
                    // Remember.
                    int num = TextUtils.isEmpty(tvNum.getText()) ? 0 : Integer.parseInt(tvNum.getText().toString());
                    num += 1;
                    tvNum.setBadgeCount(num, true);
                    tvNum.setVisibility(View.VISIBLE);
                } else if (action.equals("com.union.new_contact_refresh")) {
                    // The stored count is keyed per login, so "contactsUnreadNum" plus a client ID
                    // of 42 reads "contactsUnreadNum42".
                    int unReadNum = Remember.getInt("contactsUnreadNum" + clientID, 0);
                    if (tvNum != null) {
                        if (unReadNum > 0) {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setBadgeCount(unReadNum, true);
                        } else {
                            tvNum.setVisibility(View.GONE);
                        }
                    }

                    // The tab bar dot is recomputed from Remember, not from the badge text, so it
                    // reflects the stored count only.
                    changeTabBarPoint();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.new_contact_notify");
        filter.addAction("com.union.new_contact_refresh");
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_a, container, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        llytContactsSearch.setOnClickListener(this);//查询监听

        llytNewFriend.setOnClickListener(this);//新朋友监听
        llytCreateProjectDepartment.setOnClickListener(this);//创建项目部监听
        llytMyGroupChat.setOnClickListener(this);//我的群聊
        llytSystemAssistant.setOnClickListener(this);//系统助手监听
    }

    @Override
    public void initComponent() {
        // Injection has to run first because obtainNewContactRedPoint below uses mSymeDorZuesApi.
        this.getComponent(MainComponent.class).inject(this);
        super.initComponent();
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        // initView creates the header views and adapter; initData and the red-point request both
        // end up writing to them, so it must run before either.
        initView();
        //联系人 New Friend Data
        if (NetUtil.isHasNet(getActivity())) {
            obtainNewContactRedPoint(clientID);
        }

        initData();
        initViewListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llyt_contacts_search) {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 1);
            IntentUtils.showActivity(getActivity(), SearchCommonActivity.class, bundle);
        } else if (v.getId() == R.id.llyt_my_group_chat) {
            UIRouter.getInstance().openUri(getActivity(), RouteTableConstant.getJumpMyGroupChatUri(), null);
        } else if (v.getId() == R.id.llyt_new_friend) {
            //新朋友
            Bundle bundle = new Bundle();
            // conversation is filled only when the red-point request succeeds, so it can still be
            // null here.
            bundle.putString("conversationID", conversation);
            IntentUtils.showActivity(getActivity(), FriendsApplyActivity.class, bundle);
            // Opening the new-friends page clears the badge, refreshes the tab dot, then resets
            // the stored count.
            tvNum.setBadgeCount(0, true);
            changeTabBarPoint();
            // Cleared after changeTabBarPoint, so the tab dot computed just above still counts the
            // old stored value.
            Remember.putInt("contactsUnreadNum" + clientID, 0);
        } else if (v.getId() == R.id.llyt_system_assistant) {
            //消息助手
            Bundle bundle = new Bundle();
            bundle.putString("conversation_id", SettingPrefChatUtil.getSysAssistConvs());
            IntentUtils.showActivityWithFlag(getActivity(), AssistMessageAty.class, bundle);
        } else if (v.getId() == R.id.llyt_create_projectdepartment) {
            if (VersionUIConfig.isLittleUIChange) {
                Bundle bundle = new Bundle();
                bundle.putInt("operateType", 0);
                IntentUtils.showActivity(getContext(), WorkGroupCreateActivity.class, bundle);
            } else {
                IntentUtils.showActivity(getActivity(), TeamCreateActivity.class);
            }
        } else if (v.getId() == R.id.rlyt_other_group_item) {
            //其他群聊
            Bundle bundle = new Bundle();
            bundle.putString("currentClientID", clientID);
            IntentUtils.showActivity(getActivity(), OtherGroupActivity.class, bundle);
        } else if (v.getId() == R.id.llyt_organization_item || v.getId() == R.id.llyt_organization_item_labour
                || v.getId() == R.id.llyt_organization_item_project) {
            //主群点击 显示治理信息
            Bundle bundle = new Bundle();
            boolean labour = v.getId() == R.id.llyt_organization_item_labour;
            // This branch reads mainGroupList without a size check; the header items that reach it
            // are only shown after setDataToUI has found at least one main group.
            GroupListItem groupListItem = mainGroupList.get(0);
            int adminLevel = groupListItem.getAdminLevel();
            bundle.putString("currentClientID", clientID);
            bundle.putString("projectDepartmentID", groupListItem.getGroupID());
            bundle.putInt("adminLevel", adminLevel);
            ArrayList<String> branchAllNameList = new ArrayList<>();
            branchAllNameList.add(groupListItem.getGroupName());

            bundle.putSerializable("branchAllNameList", branchAllNameList);
            bundle.putInt("labour", labour ? 1 : 0);
            bundle.putInt("companyType", groupListItem.getCompanyType());
            bundle.putInt("addressAdminLevel", groupListItem.getAddressAdminLevel());
            IntentUtils.showActivity(getActivity(), OrganizationShowActivity.class, bundle);
        } else if (v.getId() == R.id.btn_main_group_manage) {
            //主群 点击管理 显示群详情页面
            if (mainGroupList != null && mainGroupList.size() > 0) {
                String mainGroupID = mainGroupList.get(0).getGroupID();
                // Group permissions are refreshed before the detail page opens, using the first
                // main group's ID.
                GroupPermissionManager.getInstance().updatePermissionWithGroupID(clientID, mainGroupID);
                int addressAdminLevel = mainGroupList.get(0).getAddressAdminLevel();
                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", clientID);
                bundle.putString("projectDepartmentID", mainGroupID);
                bundle.putInt("addressAdminLevel", addressAdminLevel);
                IntentUtils.showActivity(getContext(), WorkGroupDetailActivity.class, bundle);
            }
        } else if (v.getId() == R.id.btn_main_group_invite || v.getId() == R.id.btn_main_group_invite_labour
                || v.getId() == R.id.btn_main_group_invite_project) {
            //主群 邀请成员, 劳务与项目部需区分
            if (mainGroupList != null && mainGroupList.size() > 0) {
                String mainGroupID = mainGroupList.get(0).getGroupID();
                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", clientID);
                bundle.putString("projectDepartmentID", mainGroupID);
                // Only the labour and project invite buttons set isLabour; the plain invite button
                // leaves it unset.
                if (v.getId() == R.id.btn_main_group_invite_labour) {
                    bundle.putInt("isLabour", 1);
                } else if (v.getId() == R.id.btn_main_group_invite_project) {
                    bundle.putInt("isLabour", 0);
                }
                bundle.putInt("addressAdminLevel", mainGroupList.get(0).getAddressAdminLevel());
                IntentUtils.showActivity(getContext(), InviteMemberJoinActivity.class, bundle);
            }
        } else if (v.getId() == R.id.btn_main_group_manage_labour || v.getId() == R.id.btn_main_group_manage_project) {
            if (mainGroupList != null && mainGroupList.size() > 0) {
                // Only btn_main_group_manage_labour can make this true, since the organization
                // item ID never reaches this branch.
                boolean isLabour = v.getId() == R.id.llyt_organization_item_labour  //若是劳务 传1
                        || v.getId() == R.id.btn_main_group_manage_labour;

                GroupListItem groupListItem = mainGroupList.get(0);
                groupListItem.getAddressAdminLevel();

                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", clientID);
                bundle.putString("projectDepartmentID", groupListItem.getGroupID());
                bundle.putInt("labour", isLabour ? 1 : 0);
                bundle.putInt("addressAdminLevel", mainGroupList.get(0).getAddressAdminLevel());


                IntentUtils.showActivity(getActivity(), WorkGroupAddressBookActivity.class, bundle);
            }


        }


    }

    /**
     * Rebuilds the contact list and the main group header from one fetch result. It runs on the
     * handler's thread. Only the first main group is ever shown.
     */
    private void setDataToUI(OrgStrContactorListItem item) {
        //获取成员列表
        ArrayList<ContactorItem> arrayList = item.getContactList();
        ArrayList<ContactorItem> newArrayList = new ArrayList<ContactorItem>();
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                // With no parser, no contact is added, so the adapter gets an empty list.
                if (characterParser != null) {
                    String userName = arrayList.get(i).getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        String pinyin = characterParser.getSelling(userName); // 默认全拼音
                        // Only the first pinyin letter is used, so a name whose pinyin begins with
                        // "Z" sorts under "Z"; anything else that is not A to Z goes to "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase(); // 转化成大写
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            arrayList.get(i).setSortLetters(sortString.toUpperCase());
                        } else {
                            arrayList.get(i).setSortLetters("#");
                        }
                    } else {
                        // Empty names are kept but grouped under "#".
                        arrayList.get(i).setSortLetters("#");
                    }

                    newArrayList.add(arrayList.get(i));
                }
            }
            /******************************************************************************
             * 排序
             *******************************************************************************/
            // 根据首字母进行排序
            Collections.sort(newArrayList, contactorComparatorBean);
        }

        //设置主群头部信息
        mainGroupList = item.getMainGroupList();
        if (mainGroupList != null && mainGroupList.size() > 0) {
            llytMainGroup.setVisibility(View.VISIBLE);
            llytOrganizationItem.setOnClickListener(this);
            rlytOtherGroupItem.setOnClickListener(this);
            String groupName = mainGroupList.get(0).getGroupName();
            String groupImg = mainGroupList.get(0).getGroupImg();
            mainGroupList.get(0).getAdminLevel();
            int companyType = mainGroupList.get(0).getCompanyType();
            int addressAdminLevel = mainGroupList.get(0).getAddressAdminLevel();

            tvGroupName.setText(groupName);

            // Type 0 uses the project and labour headers. Which manage and invite buttons show
            // depends on addressAdminLevel 1, 2, 3 or any other value. The plain invite button's
            // visibility is only set at level 3.
            if (companyType == 0) { //部门
                llytOrganizationItem.setVisibility(View.GONE);
                llytOrganizationItemProject.setVisibility(View.VISIBLE);
                llytOrganizationItemLabour.setVisibility(View.VISIBLE);
                btnMainGroupManagePro.setVisibility(View.GONE);
                btnMainGroupInvitePro.setVisibility(View.GONE);
                btnMainGroupManageLab.setVisibility(View.GONE);
                btnMainGroupInviteLab.setVisibility(View.GONE);
                btnMainGroupManage.setVisibility(View.GONE);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                if (addressAdminLevel==Constant.ADDRESS_ADMIN_LEVEL_PROJECT) {
                    btnMainGroupManagePro.setVisibility(View.VISIBLE);
                    btnMainGroupInviteLab.setVisibility(View.VISIBLE);
                } else if (addressAdminLevel==Constant.ADDRESS_ADMIN_LEVEL_LABOUR) {
                    btnMainGroupManageLab.setVisibility(View.VISIBLE);
                    btnMainGroupInvitePro.setVisibility(View.VISIBLE);
                }else if (addressAdminLevel==Constant.ADDRESS_ADMIN_LEVEL_ALL){
                    btnMainGroupManage.setVisibility(View.VISIBLE);
                    btnMainGroupInvite.setVisibility(View.GONE);
                } else {
                    btnMainGroupInvitePro.setVisibility(View.VISIBLE);
                    btnMainGroupInviteLab.setVisibility(View.VISIBLE);
                }

            } else {
                //公司或地区
                llytOrganizationItem.setVisibility(View.VISIBLE);
                llytOrganizationItemProject.setVisibility(View.GONE);
                llytOrganizationItemLabour.setVisibility(View.GONE);

                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line1.setVisibility(View.VISIBLE);
                // For company or area groups, level 3 shows manage only; every other level shows
                // invite only.
                if (addressAdminLevel==Constant.ADDRESS_ADMIN_LEVEL_ALL){
                    btnMainGroupManage.setVisibility(View.VISIBLE);
                    btnMainGroupInvite.setVisibility(View.GONE);
                }else {
                    btnMainGroupManage.setVisibility(View.GONE);
                    btnMainGroupInvite.setVisibility(View.VISIBLE);
                }

            }
            ImageLoaderHelper.loadImage(getContext(), ImageSizeConvertHelper.getAvatarImageUrl(groupImg), rivMainGroupImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));

            mainGroupID = mainGroupList.get(0).getGroupID();
        } else {
            // With no main group, an empty ID is stored, so the user bean and key-value cache hold
            // "" rather than a stale ID.
            mainGroupID = "";
            llytMainGroup.setVisibility(View.GONE);
        }

        LoginUserBean userBean = UserInstance.getInstance().getUserBean();
        if (userBean != null) {
            LoginUserBean.ClientBean clientBean = userBean.getClient();
            if (clientBean != null) {
                // The main group ID is written back into the shared login user and into the
                // key-value store, so other screens can read it.
                clientBean.setMainGroupID(mainGroupID);
                UserInstance.getInstance().setUserBean(userBean);
            }
        }
        //缓存主群id
        XZKVStore.getInstance().insertOrUpdate("Organizational_MainGroupID", mainGroupID);


        contactsAdapter.setData(newArrayList);

        // This runs after the type-based branch so the feature flag always wins over the labour
        // header shown for type 0.
        if (!VersionUIConfig.isUseLabour) {
            llytOrganizationItemLabour.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

    }


    private void initView() {
        characterParser = CharacterParser.getInstance();

        contactorComparatorBean = new ContactorComparatorBean();
        // The side bar shows the touched letter in tvLetter.
        sbaContacts.setTextView(tvLetter);

        View header = View.inflate(getActivity(), R.layout.fragment_contacts_head, null);
        ivRedPackets = (ImageView) header.findViewById(R.id.iv_benefit_redpackets);

        llytNewFriend = (LinearLayout) header.findViewById(R.id.llyt_new_friend);
        tvNum = (BadgeTextView) header.findViewById(R.id.tv_num);

        llytCreateProjectDepartment = (LinearLayout) header.findViewById(R.id.llyt_create_projectdepartment);
        llytMyGroupChat = (LinearLayout) header.findViewById(R.id.llyt_my_group_chat);
        llytSystemAssistant = (LinearLayout) header.findViewById(R.id.llyt_system_assistant);

        llytMainGroup = (LinearLayout) header.findViewById(R.id.llyt_main_group);
        llytOrganizationItem = (LinearLayout) header.findViewById(R.id.llyt_organization_item);
        llytOrganizationItemProject = (LinearLayout) header.findViewById(R.id.llyt_organization_item_project);
        llytOrganizationItemLabour = (LinearLayout) header.findViewById(R.id.llyt_organization_item_labour);
        rlytOtherGroupItem = (RelativeLayout) header.findViewById(R.id.rlyt_other_group_item);
        rivMainGroupImg = (RoundedImageView) header.findViewById(R.id.riv_main_group_img);
        tvGroupName = (TextView) header.findViewById(R.id.tv_group_name);

        btnMainGroupManage = (Button) header.findViewById(R.id.btn_main_group_manage);
        btnMainGroupInvite = (Button) header.findViewById(R.id.btn_main_group_invite);
        btnMainGroupManagePro = (Button) header.findViewById(R.id.btn_main_group_manage_project);
        btnMainGroupInvitePro = (Button) header.findViewById(R.id.btn_main_group_invite_project);
        btnMainGroupManageLab = (Button) header.findViewById(R.id.btn_main_group_manage_labour);
        btnMainGroupInviteLab = (Button) header.findViewById(R.id.btn_main_group_invite_labour);

        line1 = header.findViewById(R.id.line_ll1);
        line2 = header.findViewById(R.id.line_ll2);
        line3 = header.findViewById(R.id.line_ll3);


        // The header is added before setAdapter; list positions now include one header row.
        lvContacts.addHeaderView(header);

        contactsAdapter = new ContactsAdapter(getActivity());
        contactsAdapter.setOnItemClickListener(this);
        lvContacts.setAdapter(contactsAdapter);
        contactsAdapter.notifyDataSetChanged();

        llytOrganizationItemProject.setOnClickListener(this);
        llytOrganizationItemLabour.setOnClickListener(this);
        btnMainGroupManage.setOnClickListener(this);
        btnMainGroupInvite.setOnClickListener(this);
        btnMainGroupManagePro.setOnClickListener(this);
        btnMainGroupInvitePro.setOnClickListener(this);
        btnMainGroupManageLab.setOnClickListener(this);
        btnMainGroupInviteLab.setOnClickListener(this);

        // This flag hides the labour header at setup; setDataToUI may show it again for type 0
        // groups unless isUseLabour is off.
        if (VersionUIConfig.isLittleUIChange) {
            llytMyGroupChat.setVisibility(View.VISIBLE);
            header.findViewById(R.id.v_lin_my_chat).setVisibility(View.VISIBLE);
            llytOrganizationItemLabour.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            llytMyGroupChat.setVisibility(View.GONE);
            header.findViewById(R.id.v_lin_my_chat).setVisibility(View.GONE);
        }


    }

    private void initData() {
        obtainContacterList();
    }

    private void initViewListener() {

        sbaContacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                ArrayList<ContactorItem> arrayList = contactsAdapter.getData();
                if (arrayList != null && arrayList.size() > 0) {
                    // 该字母首次出现的位置
                    int position = contactsAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // One is added to skip the header view, so adapter position 0 maps to list
                        // row 1.
                        lvContacts.setSelection(position + 1);
                    } else {
                        // A letter with no contacts only scrolls if it is the retrieve arrow,
                        // which jumps to the header.
                        if (Constant.RETRIEVE_ARROW.equals(s)) {
                            lvContacts.setSelection(0);
                        }
                    }
                }

            }
        });

    }

    @Override
    public void onItemClickCallBack(int pos) {
        Bundle bundle = new Bundle();
        ArrayList<ContactorItem> arrayList = contactsAdapter.getData();
        // pos indexes the adapter's data directly, without the header offset.
        String clientID = arrayList.get(pos).getClientID();
        // this.clientID is the current user; the local clientID is the tapped contact.
        bundle.putString("clientID", this.clientID);
        bundle.putString("friendID", clientID);
        IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
    }

    /**
     * The fetch runs on the IO pool; a null result is only logged and leaves the list unchanged.
     */
    private void obtainContacterList() {
        XZTaskExecutor
                .getInstance()
                .getAllIOExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                //联系人列表 + 主群信息
                                OrgStrContactorListItem orgStrContactorListItem = OrganizationalStructureRequestManage.getInstance().getContactorList(clientID);

                                if (orgStrContactorListItem != null) {
                                    // handler is assigned at field init and never cleared, so this
                                    // check never returns early.
                                    if (handler == null) {
                                        return;
                                    }
                                    Message msg = Message.obtain();
                                    msg.obj = orgStrContactorListItem;
                                    msg.what = CONTACTOR_LIST_MESSAGE;

                                    handler.sendMessage(msg);

                                } else {
                                    XLog.e("联系人列表的网络请求失败");
                                }
                            }
                        });


    }

    private void obtainNewContactRedPoint(String clientId) {

        mSymeDorZuesApi
                .newContactRedPoint(clientId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<NewContactRedPointResultBean, Boolean>() {
                    @Override
                    public Boolean call(NewContactRedPointResultBean newContactRedPointResultBean) {

                        if (newContactRedPointResultBean == null) {
                            return false;
                        }

                        boolean isValidate = false;

                        // Only status 0 passes; any other status shows the server's info text and
                        // is dropped.
                        if (newContactRedPointResultBean.getStatus() == 0) {
                            isValidate = true;
                        }

                        if (!isValidate) {
                            String info = newContactRedPointResultBean.getInfo();
                            baseShowMessage(info);
                        }

                        return isValidate;
                    }
                })
                .subscribe(new Action1<NewContactRedPointResultBean>() {
                    @Override
                    public void call(NewContactRedPointResultBean newContactRedPointResultBean) {

                        unreadNum = newContactRedPointResultBean.getResultObject().getUnreadNum();
                        conversation = newContactRedPointResultBean.getResultObject().getConversation();
                        if (tvNum != null) {
                            // Only the badge visibility changes; the count shown and the stored
                            // count are left as they were.
                            tvNum.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


    //通讯录接口方法
    @Override
    public void showProgress(String message, boolean isTimeOut) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean getProgressStop() {
        return false;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setPresenter(ContactsContract.Presenter presenter) {

    }

    @Override
    public void setContactList(List<ContactData> contactList) {

    }

    public int getRedPacktsUnreadNumber() {
        return 0;
    }

    /**
     * Redraws the badge from the stored count, updates the tab dot, then fetches the list again.
     */
    public void refresh() {
        int unReadNum = Remember.getInt("contactsUnreadNum" + clientID, 0);
        if (tvNum != null) {
            if (unReadNum > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setBadgeCount(unReadNum, true);
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }
        changeTabBarPoint();

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }

    //领了福利红包
    public void redPacketsRuleChange() {
        changeTabBarPoint();
    }

    //改变tabbar红点
    public void changeTabBarPoint() {
        int redNumber = getRedPointNumber();
        TipHelper.getInstance().setContactTip(getActivity(), redNumber);
    }

    //获取红点的数目
    public int getRedPointNumber() {
        int unReadNum = getRedPacktsUnreadNumber();
        // The key is built from getNowLoginClientIDStr rather than the cached clientID; both need
        // to give the same text for the badge and the tab dot to agree.
        unReadNum += Remember.getInt("contactsUnreadNum" + UserInstance.getInstance().getNowLoginClientIDStr(), 0);

        return unReadNum;
    }
}
