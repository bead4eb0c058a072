/*
 * Screen that creates a new company group or edits an existing one, chosen by the operateType
 * bundle value (0 create, 1 edit). All form inputs sit in a header view added to the member
 * ListView, with a footer below it and added members as the list rows. In create mode the industry
 * and scale options are fetched into BasicToolManager, and members are added from in-app contacts,
 * the phone book or manual entry. Each added member goes into createSelectMemberList and into two
 * parallel lookup lists. In edit mode the cached group fills the form, and the stored industry and
 * scale IDs are then turned into labels. Submit validates the form and runs a create or update
 * request on an IO thread, then handles the result on the UI thread.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.WorkCreateProjectBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.BasicToolManager;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ClientIDRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.CompanyDataInfoBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.CompanyDataInfoListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGroupAddUserResponseBean;
import cn.symedor.brivirel.newsolution.util.MobileUtils;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建的新的企业
 */
public class CompanyCreateActivity extends BaseExtActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * The generated view binder fills these four fields and sets them back to null on unbind. Code
     * that runs after unbind must not use them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;

    @BindView(R.id.lv_member)
    ListView lvMember;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The remaining form views come from the header and footer layouts that initView inflates, so
     * they are looked up there rather than bound from the activity layout.
     */
    private ImageView ivCompanyAvatar;
    private ImageView ivCompanyNameDelete;
    private EditText editCompanyName;
    private TextView tvSelectAddress;
    private RelativeLayout rlytAddress;
    private EditText editAddressDetail;
    private TextView tvIndustry;
    private RelativeLayout rlytSelectIndustry;
    private TextView tvMemberSize;
    private RelativeLayout rlytMemberSize;
    private EditText editContactName;
    private EditText editContactPhone;
    private RelativeLayout rlytCompanySlogan;
    private EditText editCompanySlogan;
    private LinearLayout llytTeamMember;
    private TextView tvTeamMemberNum;
    private RelativeLayout rlytAddTeamMember;
    private TextView tvCompanyCreateFooter;

    private RelativeLayout rlytCompanyAvatar;//选择公司头像的相对布局


    public static final int MEMBER_NUM = 4;

    private int operateType;//操作类型: 0新建企业 1修改企业

    private String groupID;//群ID
    private String clientID;//登录者的ID
    /**
     * Starts empty, so a create without an uploaded avatar sends an empty image. uploadAvatar and
     * setGroupDataToUI replace it.
     */
    private String groupImg = "";
    /**
     * Filled from the city picker result or from the stored group. onActivityResult blanks
     * province when it equals city.
     */
    private String province;
    private String city;
    private String districts;
    private String detailAddress;
    /**
     * Only the address picker result writes these. Otherwise they keep their default 0.0 and are
     * sent with that value.
     */
    private double longitude;
    private double latitude;
    /**
     * Selected option beans. submitData reads their basic IDs, so a dialog choice or the edit-mode
     * lookup in getBasicInfoData must set them first.
     */
    private CompanyDataInfoBean industryDataInfoBean;
    private CompanyDataInfoBean memberSizeDataInfoBean;

    private GroupMemberAdapter groupMemberAdapter;
    /**
     * Backs the member rows. Every add or remove must also update alreadySelectList and
     * alreadySelectClientList, which hold the same members' login names and client IDs in the same
     * order.
     */
    private ArrayList<OrgStrMemberItemTmp> createSelectMemberList;

    /**
     * In edit mode these hold the stored IDs from the cached group until getBasicInfoData turns
     * them into labels and option beans.
     */
    private int industryType;//行业类型
    private int scaleType;//人员规模


    private ArrayList<String> alreadySelectList;//已经选择的成员手机号列表
    private ArrayList<String> alreadySelectClientList;//已经选择的成员ClientID列表

    public static final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10013; //授权通讯录
    public static final int REQUEST_CODE_ADD_MEMBERS_CONTACT = 10213;//添加成员选择联系人

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_create);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Reads the mode from the launch bundle, and reads groupID only in edit mode. With no bundle,
     * operateType stays 0 and clientID stays null, so the screen runs in create mode with a null
     * client ID.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            operateType = bundle.getInt("operateType");
            clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
            if (operateType == 1) {
                groupID = bundle.getString("groupID");
            }
        }
    }

    @Override
    public void initComponent() {
        // Order matters. initView must find the header views before initData fills them and
        // initViewListener attaches to them.
        super.initComponent();
        initView();
        initData();
        initViewListener();
        // Runs after initData, so it overrides the VISIBLE that create mode sets on the help
        // button.
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    /**
     * Routes every clickable header row to this activity's onClick, which dispatches by view ID.
     */
    private void initViewListener() {
        rlytCompanyAvatar.setOnClickListener(this);
        ivCompanyNameDelete.setOnClickListener(this);
        rlytAddress.setOnClickListener(this);
        rlytSelectIndustry.setOnClickListener(this);
        rlytMemberSize.setOnClickListener(this);
        rlytAddTeamMember.setOnClickListener(this);
    }


    /**
     * Builds the form inside the list: the header holds all inputs, the footer holds the create
     * notice, and the rows are added members. The header and footer are added before setAdapter,
     * which older ListView releases require.
     */
    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_company_create_header, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_company_create_footer, null);
        lvMember.addHeaderView(headView);
        lvMember.addFooterView(footView);

        ivCompanyAvatar = headView.findViewById(R.id.iv_company_avatar);
        rlytCompanyAvatar = headView.findViewById(R.id.rlyt_company_avatar);//选择公司头像的相对布局
        editCompanyName = headView.findViewById(R.id.edit_company_name);
        ivCompanyNameDelete = headView.findViewById(R.id.iv_company_name_delete);
        tvSelectAddress = headView.findViewById(R.id.tv_select_address);
        rlytAddress = headView.findViewById(R.id.rlyt_address);
        editAddressDetail = headView.findViewById(R.id.edit_address_detail);
        tvIndustry = headView.findViewById(R.id.tv_industry);
        rlytSelectIndustry = headView.findViewById(R.id.rlyt_select_industry);
        tvMemberSize = headView.findViewById(R.id.tv_member_size);
        rlytMemberSize = headView.findViewById(R.id.rlyt_member_size);
        editContactName = headView.findViewById(R.id.edit_contact_name);
        editContactPhone = headView.findViewById(R.id.edit_contact_phone);
        rlytCompanySlogan = headView.findViewById(R.id.rlyt_company_slogan);
        editCompanySlogan = headView.findViewById(R.id.edit_company_slogan);
        llytTeamMember = headView.findViewById(R.id.llyt_team_member);
        tvTeamMemberNum = headView.findViewById(R.id.tv_team_member_num);
        rlytAddTeamMember = headView.findViewById(R.id.rlyt_add_team_member);
        tvCompanyCreateFooter = footView.findViewById(R.id.tv_company_create_footer);

        //解决与滑动控件的冲突
        editCompanyName.setOnTouchListener(this);
        editAddressDetail.setOnTouchListener(this);
        editContactName.setOnTouchListener(this);
        editContactPhone.setOnTouchListener(this);
        editCompanySlogan.setOnTouchListener(this);

        //创建群组的时候选择的人员
        createSelectMemberList = new ArrayList<>();
        alreadySelectList = new ArrayList<>();
        alreadySelectClientList = new ArrayList<>();
        //创建群组的时候选择的成员列表
        groupMemberAdapter = new GroupMemberAdapter(this, createSelectMemberList);
        // The adapter receives createSelectMemberList itself. Callers still call setData or
        // notifyDataSetChanged after changing the list so the rows redraw.
        lvMember.setAdapter(groupMemberAdapter);
        groupMemberAdapter.notifyDataSetChanged();

        // Removes the row at the given position, then removes that member's login name and client
        // ID from the lookup lists by value. ArrayList.remove(Object) drops only the first equal
        // entry, so each delete removes one matching entry from each list.
        groupMemberAdapter.setIAction(new GroupMemberAdapter.IActionOnclick() {
            @Override
            public void deleteMember(int position) {
                OrgStrMemberItemTmp orgMemberItemTmp = createSelectMemberList.remove(position);
                String userID = orgMemberItemTmp.getLoginName();
                String localID = orgMemberItemTmp.getClientID();
                alreadySelectList.remove(userID);
                alreadySelectClientList.remove(localID);
                groupMemberAdapter.notifyDataSetChanged();
                setMemberNum();
            }
        });
        //整个成员列表列表的OnTouch问题
        lvMember.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (editCompanyName.isFocused()) {
                    KeyboardUtils.hideSoftInput(editCompanyName);
                }
                if (editAddressDetail.isFocused()) {
                    KeyboardUtils.hideSoftInput(editAddressDetail);
                }
                if (editContactName.isFocused()) {
                    KeyboardUtils.hideSoftInput(editContactName);
                }
                if (editContactPhone.isFocused()) {
                    KeyboardUtils.hideSoftInput(editContactPhone);
                }
                if (editCompanySlogan.isFocused()) {
                    KeyboardUtils.hideSoftInput(editCompanySlogan);
                }
                return false;
            }
        });


    }


    /***
     * 所有信息的OnTouch事件
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For the company name, address detail and slogan fields, the parent is told not to
        // intercept touches while the finger is down, so the field gets the drag instead of the
        // list. ACTION_UP releases the parent again. The contact name and phone fields also use
        // this listener but fall to the default branch.
        switch (v.getId()) {
            case R.id.edit_company_name:
            case R.id.edit_address_detail:
            case R.id.edit_company_slogan:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false lets the EditText process the event itself, so focus, cursor placement
        // and typing still work.
        return false;
    }

    /**
     * Shows the member count in brackets. For example, three members gives (3人), and an empty or
     * null list clears the label.
     */
    private void setMemberNum() {
        if (createSelectMemberList != null && createSelectMemberList.size() > 0) {
            tvTeamMemberNum.setText("(" + String.valueOf(createSelectMemberList.size()) + "人)");
        } else {
            tvTeamMemberNum.setText("");
        }
    }


    /***
     * 界面数据处理
     */
    private void initData() {
        // In create mode the option data is fetched right away, and the create-only sections are
        // shown. In edit mode the options are fetched from setGroupDataToUI once the stored IDs
        // are known.
        if (operateType == 0) {
            getBasicInfoData(clientID);
            tvTitle.setText("创建新企业");
            ibtnHelpSystem.setVisibility(View.VISIBLE);
            rlytCompanySlogan.setVisibility(View.GONE);
            llytTeamMember.setVisibility(View.VISIBLE);
            tvCompanyCreateFooter.setVisibility(View.VISIBLE);
            //设置联系电话
            String loginName = UserInstance.getInstance().getNowLoginName();
            // Prefills the contact phone with the logged-in user's login name. The user can still
            // edit it before submitting.
            editContactPhone.setText(loginName);
        } else {
            tvTitle.setText("修改企业");
            rlytCompanySlogan.setVisibility(View.VISIBLE);
            llytTeamMember.setVisibility(View.GONE);
            tvCompanyCreateFooter.setVisibility(View.GONE);
            getCompanyDetail(groupID);
        }

        // Shows the clear button only while the trimmed name is non-empty, so a name made only of
        // spaces keeps the button hidden.
        editCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editCompanyName.getText().toString().trim())) {
                    ivCompanyNameDelete.setVisibility(View.VISIBLE);
                } else {
                    ivCompanyNameDelete.setVisibility(View.GONE);
                }

            }
        });
    }

    /***
     * 获取企业基础数据，包含行业数据数据、企业规模数据
     */
    private void getBasicInfoData(String clientID) {
        // Posts the client ID to group/list/basic and stores the returned lists in
        // BasicToolManager, where both option dialogs read them. The edit-mode branch reads
        // industryType and scaleType, so setGroupDataToUI sets those fields before calling this.
        ClientIDRequestBean bean = new ClientIDRequestBean();
        bean.setClientID(clientID);

        try {
            new XZPostBuilder()
                    .addJsonData(bean)
                    .addRequestURL("group/list/basic")
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeListSubEntityTypeWithClass(CompanyDataInfoListBean.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean responseBean) {
                            if (isSuccess) {
                                int state = responseBean.getStatus();
                                // Only status 0 with a successful transport updates
                                // BasicToolManager. Any other outcome is logged, and the dialogs
                                // later report that the list is missing.
                                if (state == 0) {
                                    ArrayList<CompanyDataInfoListBean> dataInfoBeanList = (ArrayList<CompanyDataInfoListBean>) responseBean.getResultObject();
                                    BasicToolManager.setCompanyData(dataInfoBeanList);
                                    // In create mode the option beans stay null here and are set
                                    // only by the dialog choices.
                                    if (operateType == 1) {
                                        //通过行业ID获取行业信息
                                        String industryInfo = BasicToolManager.getIndustryInfo(industryType);
                                        industryDataInfoBean = new CompanyDataInfoBean();
                                        industryDataInfoBean.setBasicID(industryType);
                                        industryDataInfoBean.setDataInfo(industryInfo);
                                        tvIndustry.setText(industryInfo);
                                        //通过规模ID获取人员规模信息
                                        String scaleInfo = BasicToolManager.getScaleInfo(scaleType);
                                        memberSizeDataInfoBean = new CompanyDataInfoBean();
                                        memberSizeDataInfoBean.setBasicID(scaleType);
                                        memberSizeDataInfoBean.setDataInfo(scaleInfo);
                                        tvMemberSize.setText(scaleInfo);
                                    }

                                } else {
                                    XLog.e("获取创建公司端的行业、人员规模数据 失败,code:" + state + "group/list/basic");
                                }
                            } else {
                                XLog.e("获取创建公司端的行业、人员规模数据 失败,group/list/basic");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /***
     * 提交数据
     */
    @OnClick(R.id.btn_submit)
    void onClickBtnSubmit() {
        // The generated binder calls this through a debounced listener on the submit button.
        submitData();
    }

    /***
     * 提交数据信息
     */
    private void submitData() {

        // Validation stops at the first failing rule and shows a toast. The order is: each field
        // non-empty, then a trimmed name of at least 3 characters, then the mobile format of the
        // phone. For example, the name "AB" with every other field filled passes all empty checks
        // and fails only at the length rule.
        String name = editCompanyName.getText().toString().trim();
        // This only checks that the text exists. The values actually sent come from the province,
        // city and districts fields.
        String address = tvSelectAddress.getText().toString().trim();
        String detailAddressStr = editAddressDetail.getText().toString().trim();
        String industry = tvIndustry.getText().toString().trim();
        String teamMember = tvMemberSize.getText().toString().trim();
        String contact = editContactName.getText().toString().trim();
        String phone = editContactPhone.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入企业名称");
            return;
        }

        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择所在地");
            return;
        }

        if (StringUtils.isEmpty(detailAddressStr)) {
            ToastUtils.showShort("请选择详细地址");
            return;
        }

        if (StringUtils.isEmpty(industry)) {
            ToastUtils.showShort("请选择行业");
            return;
        }

        if (StringUtils.isEmpty(teamMember)) {
            ToastUtils.showShort("请选择人员规模");
            return;
        }

        if (StringUtils.isEmpty(contact)) {
            ToastUtils.showShort("请填写姓名");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写电话号码");
            return;
        }

        if (name.length() < 3) {
            ToastUtils.showShort("企业名称不能少于3个字符");
            return;
        }

        if (!MobileUtils.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的电话号码");
            return;
        }
        // The label checks above ensure these beans are set, because this class writes each label
        // only together with its bean (in the dialog click and in the edit-mode lookup).
        int basicID1 = industryDataInfoBean.getBasicID();
        int basicID2 = memberSizeDataInfoBean.getBasicID();


        WorkCreateProjectBean workCreateProjectBean = new WorkCreateProjectBean();
        workCreateProjectBean.setGroupImg(groupImg);
        workCreateProjectBean.setGroupName(name);
        workCreateProjectBean.setProvince(province);
        workCreateProjectBean.setCity(city);
        workCreateProjectBean.setDistrict(districts);
        // This sends the text in editAddressDetail, which the picker or the stored address fills
        // and the user may correct.
        workCreateProjectBean.setAddress(detailAddressStr);
        workCreateProjectBean.setIndustryType(basicID1);
        workCreateProjectBean.setScaleType(basicID2);
        workCreateProjectBean.setContactName(contact);
        workCreateProjectBean.setContactPhone(phone);
        workCreateProjectBean.setLongitude(longitude);
        workCreateProjectBean.setLatitude(latitude);
        // Create sends the creator ID, company type 1 and the members' client IDs taken from the
        // adapter. Edit sends groupID, clientID and the slogan instead. Both log the bean as JSON
        // and show a loading dialog that the request's UI callback dismisses.
        if (operateType == 0) {
            //添加成员
            ArrayList<String> groupMember = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> data = groupMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgStrMemberItemTmp itemBean : data) {
                    groupMember.add(itemBean.getClientID());
                }
            }
            //创建企业的时候companyType=1
            workCreateProjectBean.setCompanyType(1);
            workCreateProjectBean.setGroupCreateUId(clientID);
            workCreateProjectBean.setGroupMember(groupMember);
            XLog.json(GsonUtils.toJson(workCreateProjectBean));
            DialogTool.showLoadingDialog(this, "加载中...", false);
            createNewCompany(workCreateProjectBean);
        } else {
            String slogan = editCompanySlogan.getText().toString().trim();
            workCreateProjectBean.setGroupID(groupID);
            workCreateProjectBean.setClientID(clientID);
            workCreateProjectBean.setSlogan(slogan);
            XLog.json(GsonUtils.toJson(workCreateProjectBean));
            DialogTool.showLoadingDialog(this, "加载中...", false);
            updateCompanyInfo(workCreateProjectBean);
        }
    }


    @OnClick(R.id.ibtn_help_system)
    void onClickIbtnHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(this, clientID, "", "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_CREATE_GROUP.getValue(), "");
    }

    @Override
    public void onClick(View v) {
        // Dispatches the header rows by view ID. The address row starts the city picker with
        // request code 10003, and onActivityResult handles that result. The industry and size rows
        // open option dialogs built from BasicToolManager data.
        switch (v.getId()) {
            case R.id.rlyt_company_avatar:
                //选择头像
                ImageSelectorHelper.getInstance(this).executeSingleImage();
                break;
            case R.id.iv_company_name_delete:
                // Clearing the text also hides the delete button, through the afterTextChanged
                // watcher set in initData.
                editCompanyName.setText("");
                break;
            case R.id.rlyt_address:
                //选择地址的时候返回结果
                IntentUtils.showActivityForResult(CompanyCreateActivity.this, NewSelectCityActivity.class, 10003);
                break;
            case R.id.rlyt_select_industry:
                showSelectIndustryDialog();
                break;
            case R.id.rlyt_member_size:
                showMemberSizeDialog();
                break;
            case R.id.rlyt_add_team_member:
                //出弹框
                showAddMemberDialog();
                break;
        }
    }


    private void createNewCompany(WorkCreateProjectBean workCreateProjectBean) {
        // Runs the blocking groupCreate call on an IO thread, then moves to the UI thread only if
        // the activity is still alive. A null response is treated as a failed request, and a
        // non-zero status as a rejected create.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {

            @Override
            public void run() {
                final ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().groupCreate(workCreateProjectBean);
                if (!isAlive()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        if (responseBean != null) {
                            if (responseBean.getStatus() == 0) {
                                // On success the result object is the new group's ID. It becomes
                                // the selected work group, and MainActivity refreshes its group
                                // list if it is on the activity stack.
                                groupID = (String) responseBean.getResultObject();
                                SettingPrefUtil.setWorkGroupSelected(groupID);
                                MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                                if (activity != null) {
                                    activity.refreshGroupList();
                                }
                                DialogTool.dismissLoadingDialog();
                                ToastUtils.showShort("新建企业成功");
                                // Closes the team-create screen and this one. finish only
                                // schedules the close, so judgeIsBindWX below still sends its
                                // request and later uses this activity as the launch context.
                                ActivityStack.getInstance().finishActivity(TeamCreateActivity.class);
                                finish();
                                judgeIsBindWX(clientID);
                            } else {
                                ToastUtils.showShort("新建企业失败");
                            }
                        } else {
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    }
                });

            }
        });

    }

    private void updateCompanyInfo(WorkCreateProjectBean workCreateProjectBean) {
        // Follows the same thread hand-off as createNewCompany but calls groupUpdate. On success
        // it keeps groupID selected, refreshes MainActivity and WorkGroupDetailActivity when they
        // are on the stack, and then finishes.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {

            @Override
            public void run() {
                final ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().groupUpdate(workCreateProjectBean);
                // When the activity is no longer alive, the UI callback is skipped, and the
                // loading dialog is not dismissed from this path.
                if (!isAlive()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        if (responseBean != null) {
                            if (responseBean.getStatus() == 0) {
                                SettingPrefUtil.setWorkGroupSelected(groupID);
                                MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                                if (activity != null) {
                                    activity.refreshGroupList();
                                }


                                WorkGroupDetailActivity workGroupDetailActivity = (WorkGroupDetailActivity) ActivityStack.getInstance().getActivityByClass(WorkGroupDetailActivity.class);
                                if (workGroupDetailActivity != null) {
                                    workGroupDetailActivity.refreshWorkGroupDetailList();
                                }
                                DialogTool.dismissLoadingDialog();
                                ToastUtils.showShort("修改企业成功");
                                finish();
                            } else {
                                ToastUtils.showShort("修改企业失败");
                            }
                        } else {
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    }
                });
            }
        });

    }


    /***
     * 判断是否绑定了微信号
     * @param clientID
     */
    private void judgeIsBindWX(final String clientID) {
        // Asks qrcode/isBind/wx for the client's binding state. Only a successful status-0
        // response whose result is 1 returns early. Every other outcome, including a failed
        // request or any other state, opens the service-number page for groupID.
        ClientIDRequestBean requestBean = new ClientIDRequestBean();
        requestBean.setClientID(clientID);
        try {
            new XZPostBuilder()
                    .addJsonData(requestBean)
                    .addRequestURL("qrcode/isBind/wx")
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Integer.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean responseBean) {
                            if (isSuccess) {
                                if (responseBean.getStatus() == 0) {
                                    Integer bindState = (Integer) responseBean.getResultObject();
                                    if (bindState == 1) {
                                        return;
                                    }
                                }

                            }
                            JumpJsWebViewHelper.jumpServiceNumber(CompanyCreateActivity.this, clientID, groupID);
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /***
     * 显示选择行业的弹框
     */
    private void showSelectIndustryDialog() {
        // The options come from BasicToolManager, which getBasicInfoData fills. If that request
        // has not returned or has failed, a toast replaces the dialog.
        ArrayList<CompanyDataInfoBean> industryDataInfoBeanList = BasicToolManager.getIndustryList();
        if (industryDataInfoBeanList != null && industryDataInfoBeanList.size() > 0) {
            initDialogData(industryDataInfoBeanList, 1);
        } else {
            ToastUtils.showShort("获取行业列表失败，请关闭界面重试");
        }
    }

    /***
     * 显示选择人员规模的弹框
     */
    private void showMemberSizeDialog() {
        ArrayList<CompanyDataInfoBean> memberSizeDataInfoBeanList = BasicToolManager.getScaleList();
        if (memberSizeDataInfoBeanList != null && memberSizeDataInfoBeanList.size() > 0) {
            // The value 2 tells initDialogData to store the pick as the member-size bean and
            // label.
            initDialogData(memberSizeDataInfoBeanList, 2);
        } else {
            ToastUtils.showShort("获取人员规模列表失败，请关闭界面重试");
        }
    }


    /***
     * 出弹框
     */
    private void showAddMemberDialog() {
        // Offers three ways to add a team member: in-app contact selection, the phone book, and
        // manual entry. Each one ends in the shared member list.
        new ActionSheetDialog(this)
                .builder()
                .setTitle(getResources().getString(R.string.text_team_person), 15)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从脉门联系人选择", ActionSheetDialog.SheetItemColor.Blue, 15,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fromContactSelect();
                            }
                        }).addSheetItem("从手机通讯录选择", ActionSheetDialog.SheetItemColor.Blue, 15,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fromPhoneSelect();
                    }
                }).addSheetItem("手动输入", ActionSheetDialog.SheetItemColor.Blue, 15,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        manualSetDialog();
                    }
                }).show();
    }


    /***
     * 手动输入添加成员
     */
    private void manualSetDialog() {
        // Builds the manual entry dialog. Save adds the member and closes the dialog.
        // Save-and-invite adds the member and clears the fields for another entry. Both buttons
        // apply the same checks in order: non-empty name, non-empty number, mobile format, not
        // already listed, and not the user's own login name.
        final InputDialog dialogManual = new InputDialog(this, R.layout.manual_set_dialog);
        dialogManual.show();
        dialogManual.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialogManual.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = dialogManual.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialogManual.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth();

        // The width is 80% of the screen, truncated to an int. For example, a 1080-pixel-wide
        // screen gives 864.
        dialogManual.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView imClose = (ImageView) dialogManual.findViewById(R.id.im_close);
        final EditText tvName = (EditText) dialogManual.findViewById(R.id.tv_name);
        final EditText tvNumber = (EditText) dialogManual.findViewById(R.id.tv_number);
        TextView tvSave = (TextView) dialogManual.findViewById(R.id.tv_save);
        TextView tvSaveInvite = (TextView) dialogManual.findViewById(R.id.tv_save_invite);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tvName.getText().toString();
                String number = tvNumber.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showShort("电话号码不能为空");
                    return;
                }
                if (!MobileUtils.isMobile(number)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }
                // Duplicates are found by phone number in alreadySelectList. Text is compared as
                // typed, without trimming.
                if (alreadySelectList.contains(number)) {
                    ToastUtils.showShort("列表中已经存在该成员");
                    return;
                }
                String myLoginName = UserInstance.getInstance().getNowLoginName();
                if (myLoginName.equals(number)) {
                    ToastUtils.showShort("不能添加自己");
                    return;
                }
                // addPhoneContact adds the row only after the server replies. The dialog closes
                // immediately, so a failed lookup leaves the list unchanged.
                addPhoneContact(name, number);
                dialogManual.dismiss();
            }
        });

        tvSaveInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tvName.getText().toString();
                String number = tvNumber.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showShort("电话号码不能为空");
                    return;
                }
                if (!MobileUtils.isMobile(number)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }
                if (alreadySelectList.contains(number)) {
                    ToastUtils.showShort("列表中已经存在该成员");
                    return;
                }
                String myLoginName = UserInstance.getInstance().getNowLoginName();
                if (myLoginName.equals(number)) {
                    ToastUtils.showShort("不能添加自己");
                    return;
                }
                // Clears the fields and returns focus to the name, so several members can be
                // entered without reopening the dialog.
                addPhoneContact(name, number);
                tvName.setText("");
                tvNumber.setText("");
                tvName.requestFocus();
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManual.dismiss();
            }
        });
    }

    /***
     * 从手机通讯录增加联系人
     */
    private void fromPhoneSelect() {
        // From API 23 READ_CONTACTS is a runtime permission. When it is missing, only the request
        // is made here and the picker is not launched in that branch. Any exception from the
        // permission calls shows a toast.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS_PHONE);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    // The picked contact comes back through onActivityResult under this request
                    // code and is passed to handleContactsData.
                    startActivityForResult(intent, Constant.CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE);
                }
            } catch (Exception e) {
                ToastUtils.showShort("权限操作失败");
            }
        } else {
            // Android 6.0以下无需动态申请权限
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, Constant.CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE);
        }
    }


    /***
     * 从通讯录增加联系人
     */
    private void fromContactSelect() {
        //群创建者添加成员
        ArrayList<String> exceptClientIDList = new ArrayList<>();
        // Builds the client IDs the selector must exclude: the current user and everyone already
        // added. For example, with members A and B and the user not among them, the list becomes
        // [self, A, B, self]. With no members it is just [self].
        if (alreadySelectClientList != null && alreadySelectClientList.size() > 0) {
            if (!alreadySelectClientList.contains(clientID)) {
                exceptClientIDList.add(clientID);
            }
            exceptClientIDList.addAll(alreadySelectClientList);
        }
        exceptClientIDList.add(clientID);
        SelectMemberManage.setJumpSelectMemberData(clientID, "", "", 1, 1, 1, false, false, true, 0, new ArrayList<String>(), exceptClientIDList, new ArrayList<String>());
        // The selector reports its choices through SelectMemberManage, which onActivityResult
        // reads under REQUEST_CODE_ADD_MEMBERS_CONTACT.
        IntentUtils.showActivityForResult(CompanyCreateActivity.this, SelectMemberFromContactActivity.class, REQUEST_CODE_ADD_MEMBERS_CONTACT);
    }


    private void getCompanyDetail(String groupID) {
        // Shows a loading dialog and reads the group from the system cache asynchronously. The
        // callback fills the form and then dismisses the dialog.
        DialogTool.showLoadingDialog(this, "加载中...", false);
        XZSystemCache.getInstance().getAsyncGroupCache(groupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
            @Override
            public void onResult(ProjectDepartmentItem result) {
                setGroupDataToUI(result);
                DialogTool.dismissLoadingDialog();
            }
        });
    }

    /***
     * 设置群数据到界面
     *
     * @param data 群信息
     */
    private void setGroupDataToUI(ProjectDepartmentItem data) {
        // Copies the stored fields into the activity before any UI work, because getBasicInfoData,
        // called below, reads industryType and scaleType in its edit-mode branch.
        groupImg = data.getGroupImg();
        String groupName = data.getGroupName();
        // The stored address fills the address fields, so a save without picking a new address
        // sends it back unchanged.
        province = data.getProvince();
        city = data.getCity();
        districts = data.getDistrict();
        detailAddress = data.getAddress();
        industryType = data.getIndustryType();
        scaleType = data.getScaleType();
        String contactName = data.getContactName();
        String contactPhone = data.getContactPhone();
        String slogan = data.getSlogan();

        // When there is no stored image, the default avatar stays. groupImg keeps the stored
        // value, so a save without a new upload sends it back.
        if (!StringUtils.isEmpty(groupImg)) {
            ImageLoaderHelper.loadImage(CompanyCreateActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(groupImg), ivCompanyAvatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.ic_image_loading));
        }
        editCompanyName.setText(groupName);
        // Set directly as well, so the clear button matches the loaded name even before the user
        // types.
        if (!TextUtils.isEmpty(groupName)) {
            ivCompanyNameDelete.setVisibility(View.VISIBLE);
        } else {
            ivCompanyNameDelete.setVisibility(View.GONE);
        }

        setCompanyAddressText(province, city, districts, detailAddress);
        getBasicInfoData(clientID);
        editContactName.setText(contactName);
        editContactPhone.setText(contactPhone);
        editCompanySlogan.setText(slogan);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled picker, crop or selector leaves the form
        // as it was. The 10002 branch takes the first path in select_result and starts cropping
        // it. The crop result then returns as Crop.REQUEST_CROP and its output file is uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        LocationListItemBean locationListItemBean;
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                File file = new File(stringArrayListExtra.get(0));
                new CropUtils().registerCrop(this).beginCrop(Uri.fromFile(file));
            } else if (requestCode == Crop.REQUEST_CROP) {
                //头像裁剪成功
                uploadAvatar(Crop.getOutput(data).getPath());

            } else if (requestCode == 404) {
                ToastUtils.showShort(Crop.getError(data).getMessage());
            } else if (requestCode == 10003) {
                //选择地址
                String locationJson = data.getStringExtra("json");
                // The picker returns its choice as JSON. Province is blanked when it equals city.
                // For example, province "P", city "P" and district "D" show "PD" rather than
                // "PPD".
                locationListItemBean = GsonUtils.parseJson(locationJson, LocationListItemBean.class);
                locationListItemBean.getLocationStr();
                province = locationListItemBean.getProvince();
                city = locationListItemBean.getCity();
                districts = locationListItemBean.getAdName();
                detailAddress = locationListItemBean.getLocationDetailStr();
                longitude = locationListItemBean.getLatLonPoint().getLongitude();
                latitude = locationListItemBean.getLatLonPoint().getLatitude();
                if (province.equals(city)) {
                    province = "";
                }
                setCompanyAddressText(province, city, districts, detailAddress);
            } else if (requestCode == REQUEST_CODE_ADD_MEMBERS_CONTACT) {
                ArrayList<OrgStrMemberItemTmp> selectMemberList = SelectMemberManage.getFilterSelectMemberList();
                if (selectMemberList != null && selectMemberList.size() > 0) {
                    // New selections are appended after the existing members. Each one's login
                    // name and client ID also go into the lookup lists, so later duplicate checks
                    // see them.
                    createSelectMemberList.addAll(selectMemberList);
                    groupMemberAdapter.setData(createSelectMemberList);
                    for (OrgStrMemberItemTmp itemBean : selectMemberList) {
                        String userID = itemBean.getLoginName();
                        String localID = itemBean.getClientID();
                        alreadySelectList.add(userID);
                        alreadySelectClientList.add(localID);
                    }
                    setShowData();
                }
            } else if (requestCode == Constant.CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE) {
                if (data != null) {//手机通讯录
                    handleContactsData(data);
                }
            } else {
                // Unknown request codes and non-OK results are only logged, and the form is left
                // unchanged.
                XLog.d("请求码未识别...");
            }
        } else {
            XLog.d("返回码未识别...");
        }


    }

    /***
     * 处理返回的通讯录数据内容
     *
     * @param data
     */
    private void handleContactsData(Intent data) {
        // Reads the picked contact's display name and ID from the returned URI, then queries the
        // phone table by that contact ID and takes the first number. Any exception while reading
        // is treated as a missing contacts permission and shows the settings prompt.
        Uri uri = data.getData();
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String name = null;
            String number = "";
            try {
                name = cursor.getString(index);
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor numberCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                if (numberCursor != null) {
                    numberCursor.moveToFirst();
                    number = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    Uri uri1 = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id));
                    BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri1));
                }
                numberCursor.close();
                cursor.close();
            } catch (Exception e) {
                setttingPermissions("读取联系人");
                return;
            }
            if (name == null || name.isEmpty()) {
                ToastUtils.showShort("该联系人没有设置名称，无法添加！");
                return;
            } else {
                if (number == null || number.isEmpty()) {
                    ToastUtils.showShort("该联系人没有设置手机号码，无法添加！");
                    return;
                }
                // Strips spaces, dashes, stars, hashes and slashes before the mobile check. For
                // example, "123-4567 890" becomes "1234567890".
                number = number.replace(" ", "");
                number = number.replace("-", "");
                number = number.replace("*", "");
                number = number.replace("#", "");
                number = number.replace("/", "");

            }
            // After cleaning, the same rules as manual entry apply: mobile format, not already
            // listed, and not the user's own login name.
            if (!MobileUtils.isMobile(number)) {
                ToastUtils.showShort("该联系人电话号码不是手机号码，无法添加！");
                return;
            }
            if (alreadySelectList.contains(number)) {
                ToastUtils.showShort("列表中已经存在该成员");
                return;
            }
            String myLoginName = UserInstance.getInstance().getNowLoginName();
            if (myLoginName.equals(number)) {
                ToastUtils.showShort("不能添加自己");
                return;
            }
            // The contact photo decoded above is not kept. Only the name and cleaned number go to
            // addPhoneContact.
            addPhoneContact(name, number);
        } else {
            // A null cursor from the contacts query is taken to mean the permission is missing, so
            // the settings prompt is shown.
            setttingPermissions("读取联系人");
            XLog.d("无法查询到联系人，没有 读取联系人 权限");
        }
    }


    /***
     * 设置数据
     */
    private void setShowData() {
        // Runs after each addition to reposition the list and refresh the member count label.
        lvMember.setSelection(130);
        setMemberNum();

    }


    /***
     * 增加手机通讯录联系人
     *
     * @param userName
     * @param loginName
     */
    private void addPhoneContact(final String userName, final String loginName) {
        // Registers the phone number on an IO thread through groupAddUser to get its client ID. On
        // the main thread it then appends an invited member (isInvite 1) and records the login
        // name and client ID in the lookup lists. A null response or a dead activity only
        // dismisses the loading dialog, and nothing is added.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final OrgStrGroupAddUserResponseBean groupAddUserBean = OrganizationalStructureRequestManage.getInstance().groupAddUser(clientID, loginName, userName);
                if (groupAddUserBean == null || !isAlive()) {
                    DialogTool.dismissLoadingDialog();
                    return;
                }
                // Posting to the main looper keeps all list and adapter changes on the UI thread,
                // the same thread as the delete callback and onActivityResult.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        String clientIDStr = groupAddUserBean.getClientID();
                        OrgStrMemberItemTmp tempItemBean = new OrgStrMemberItemTmp();
                        tempItemBean.setUserName(userName);
                        tempItemBean.setLoginName(loginName);
                        tempItemBean.setClientID(clientIDStr);
                        tempItemBean.setIsInvite(1);
                        createSelectMemberList.add(tempItemBean);
                        groupMemberAdapter.setData(createSelectMemberList);
                        alreadySelectList.add(loginName);
                        alreadySelectClientList.add(clientIDStr);
                        setShowData();
                    }
                });

            }
        });
    }


    /***
     * 权限禁止设置
     *
     * @param tip
     */
    private void setttingPermissions(String tip) {
        // Tells the user a permission was refused and offers to open the app's settings page
        // through PermissionHelper. Cancel only closes the alert.
        final PermissionHelper mPermissionHelper = new PermissionHelper(this);

        String content = "您已经拒绝" + tip + "权限申请，\n是否手动设置所需权限的状态？";
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg(4, content, tip)
                .setPositiveButton("手动设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPermissionHelper.startAppSettings();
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
     * 设置公司地址文字
     *
     * @param province
     * @param city
     * @param districts
     * @param detailAddress
     */
    private void setCompanyAddressText(String province, String city, String districts, String detailAddress) {

        // Joins province, city and district with no separator after turning empty or null parts
        // into empty strings. For example, province "", city "C" and district "D" show "CD". The
        // detail address goes to its own editable field, which is what submit sends.
        if (StringUtils.isEmpty(province)) {
            province = "";
        }
        if (StringUtils.isEmpty(city)) {
            city = "";
        }
        if (StringUtils.isEmpty(districts)) {
            districts = "";
        }
        String address = province + city + districts;
        tvSelectAddress.setText(address);
        if (StringUtils.isEmpty(detailAddress)) {
            detailAddress = "";
        }
        editAddressDetail.setText(detailAddress);
    }


    /**
     * 上传头像
     *
     * @param imagePath 头像在本地的路径
     */
    private void uploadAvatar(String imagePath) {
        // Uploads the cropped file and keeps the first returned URL as groupImg, then shows it in
        // the avatar view. An empty URL list or a failure shows a toast and leaves the previous
        // groupImg in place.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        new UploadImageHelper(this).uploadImage(imagePath, new UploadImageHelper.UploadImageListener() {

            @Override
            public void onSuccess(List<String> imageUrls) {
                DialogTool.dismissLoadingDialog();
                if (imageUrls != null && imageUrls.size() > 0) {
                    groupImg = imageUrls.get(0);
                    ImageLoaderHelper.loadImage(CompanyCreateActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(groupImg), ivCompanyAvatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.ic_image_loading));
                } else {
                    ToastUtils.showShort("生成头像失败!");
                }
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("生成头像失败!");
            }
        });
    }


    /**
     * Row adapter for the option dialogs. Each row shows the option text, hides the check mark,
     * and hides the divider on the last row. For example, with three options rows 0 and 1 show the
     * divider and row 2 does not. With a single option no divider shows.
     */
    private class DialogAdapter extends BaseQuickAdapter<CompanyDataInfoBean, BaseViewHolder> {

        private List<CompanyDataInfoBean> dataInfoList;

        public DialogAdapter(int layoutResId, List<CompanyDataInfoBean> data) {
            super(layoutResId, data);
            dataInfoList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDataInfoBean item) {

            int layoutPosition = helper.getLayoutPosition();
            CompanyDataInfoBean dataInfoBean = item;
            helper.setText(R.id.tv_text, dataInfoBean.getDataInfo());
            helper.setVisible(R.id.check_vacation, false);


            if (dataInfoList != null && dataInfoList.size() > 0) {
                if (dataInfoList.size() > 1) {
                    if (layoutPosition == dataInfoList.size() - 1) {
                        helper.setVisible(R.id.v_line, false);
                    } else {
                        helper.setVisible(R.id.v_line, true);
                    }
                } else {
                    helper.setVisible(R.id.v_line, false);
                }
            } else {
                helper.setVisible(R.id.v_line, false);
            }


        }
    }

    /***
     * 选择对话框数据初始化
     *
     * @param dataInfoList
     * @param selectType 1行业 2人员规模
     */
    private void initDialogData(ArrayList<CompanyDataInfoBean> dataInfoList, final int selectType) {
        // Shows the options in a dialog 70% of the screen wide. Tapping a row closes it and stores
        // that option as the industry bean (selectType 1) or the member-size bean (selectType 2),
        // writing the option's text to the matching label.
        final InputDialog dialog = new InputDialog(this, R.layout.layout_vacation_list);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth();
        dialog.getWindow().setLayout((int) (screenWidth * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView rlvDialog = (RecyclerView) dialog.findViewById(R.id.rlv_vacation);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvDialog.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvDialog.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        rlvDialog.setItemAnimator(itemAnimator);

        final DialogAdapter dialogAdapter = new DialogAdapter(R.layout.item_vacation, dataInfoList);
        rlvDialog.setAdapter(dialogAdapter);
        dialogAdapter.notifyDataSetChanged();

        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                String dataInfo;
                TextView textView;
                if (selectType == 1) {
                    industryDataInfoBean = dataInfoList.get(position);
                    dataInfo = industryDataInfoBean.getDataInfo();
                    textView = tvIndustry;
                } else if (selectType == 2) {
                    memberSizeDataInfoBean = dataInfoList.get(position);
                    dataInfo = memberSizeDataInfoBean.getDataInfo();
                    textView = tvMemberSize;
                } else {
                    // Any other selectType closes the dialog without storing a choice or changing
                    // a label.
                    return;
                }
                textView.setText(dataInfo);


            }
        });

    }

}
