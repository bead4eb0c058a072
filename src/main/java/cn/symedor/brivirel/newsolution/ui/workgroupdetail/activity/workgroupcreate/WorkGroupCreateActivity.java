/*
 * Runs one form that either creates a new project group (operateType 0) or edits an existing one
 * (operateType 1); initBundle picks the mode, and initComponent either restores a saved draft or
 * loads the group's details, then preloads the department list. While the user creates a group,
 * the text watchers, pickers and member actions write into shared fields and
 * createSelectMemberList, and saveData stores them as a per-user draft in preferences after each
 * change. Submitting a new group runs validation, then uploadMember, which registers members that
 * have no clientID, then requestCreateGroup, which groups members by department, then
 * workGroupOperate on an IO thread. Edits skip the member steps and go straight to
 * workGroupOperate. The handler receives each background result on the main thread, refreshes
 * other open screens, and finishes the activity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.DefaultDepListResultBean;
import cn.symedor.brivirel.common.beans.OrgRegistMenberBean;
import cn.symedor.brivirel.common.beans.OrgRegistMenberRequestBean;
import cn.symedor.brivirel.common.beans.WorkCreateProjectBean;
import cn.symedor.brivirel.common.beans.WorkGroupDepMemberBean;
import cn.symedor.brivirel.common.beans.XZCacheCreateGroupModel;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.CheckRepBean;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.GroupLevelManage;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectAddressBookActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ClientIDRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGroupAddUserResponseBean;
import cn.symedor.brivirel.newsolution.util.MobileUtils;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.EditTextDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 项目部创建或修改页面
 */

@RouteNode(desc = "项目部创建或修改页面", path = "/WorkGroupCreateActivity")
public class WorkGroupCreateActivity extends BaseExtActivity implements View.OnClickListener, GroupMemberAdapter.IActionOnclick, View.OnTouchListener {

    /**
     * Mode flag from the bundle: 0 creates a group, 1 edits one. It decides which header sections
     * show, which submit path runs, and whether the back keys use the filled-in check. saveData
     * and fetchChcheData return early when it is 1, so drafts exist only in create mode.
     */
    private int operateType = 0;
    /**
     * Does three jobs. It is the minimum member count checked in submitCreateData, the number of
     * names listed before the "etc." in the missing-department message, and the base for the
     * remaining-count text and scroll position in setShowData.
     */
    public static final int DEFAULT_MIN_MEMBER = 5;
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult. The other numeric
     * codes used there (10003, 10006 and so on) are literals in onClick.
     */
    public static final int REQUEST_CODE_ADD_MEMBERS_CONTACT = 10213;
    public static final int REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT = 10214;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10013;
    /**
     * Member list owned by this activity and handed to GroupMemberAdapter, both in its constructor
     * and through every setData call. A member with an empty clientID was added by phone number
     * only and has not been registered yet; uploadMember replaces those entries before the group
     * is created.
     */
    private ArrayList<OrgStrMemberItemTmp> createSelectMemberList = new ArrayList<>();
    /**
     * Login names (phone numbers) already in the form. Manual input, the phone-book picker and
     * address-book results check it to reject duplicates; deleteMem removes a member's name from
     * it.
     */
    private ArrayList<String> alreadySelectList = new ArrayList<>();
    /**
     * Client IDs of members already chosen. fromContactSelect passes them to the in-app contact
     * picker as the IDs to exclude; newly added phone-only members contribute nothing here until
     * they have an ID.
     */
    private ArrayList<String> alreadySelectClientList = new ArrayList<>();
    private RelativeLayout rlytWorkGroupAvatar;
    private ImageView civAvatar, imNameDelete, imClose;
    private ImageView imBusinessNameDelete;
    private EditText editProjectName, editBusinessName, editAddressDetail, editProjectSlogan, tvName, tvNumber;
    private RelativeLayout rlytbusinessInputName, rlytUnitType, rlytProjectAddress, rlytAddTeam;
    private LinearLayout llytAddGroupMember, llytSlognNotice;
    private TextView tvUnitTypeText, tvProjectAddressText, tvTeamNum, tvMyDept, tvSave, tvSaveInvite;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * Read from the bundle only in edit mode. In create mode it is null until the create
     * response's groupID is stored in the handler, and judgeIsBindWX then reuses it.
     */
    private String groupID;
    /**
     * Plain copies of the form values. The text watchers, pickers and detail loading keep them
     * current, saveData stores them in the draft, and the submit methods read them into the
     * request bean, not the widgets.
     */
    private String groupName, province, city, districts, detailAddress, groupImg, businessName, projectSlogan;
    /**
     * groupType is the unit code shown by setUnitType (1 to 4). certLevel is only read from the
     * loaded group details and sent back unchanged on edit.
     */
    private int groupType, certLevel;
    /**
     * The logged-in user's client ID as a string. It is the requester in every server call and the
     * creator ID on create.
     */
    private String clientID;
    private InputDialog dialogManual;
    /**
     * The what values that workGroupOperate and getGroupDetail post to the handler. A what of -1
     * falls into the handler's default branch.
     */
    public static final int GROUP_DETAIL_MESSAGE = 1;
    public static final int GROUP_CREATE_MESSAGE = 2;
    public static final int GROUP_UPDATE_MESSAGE = 3;
    /**
     * The value 20 is used twice: as the slogan character limit in submitModifyData and as the
     * member cap in submitCreateData.
     */
    public static final int GROUP_MAX_SLOGAN = 20;

    @BindView(R.id.lv_group_member)
    ListView lvGroupMember;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_work_title)
    TextView tvWorkTitle;
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivRedPackets;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_group_create);
    }

    /**
     * Reads clientID whatever the bundle holds. A missing bundle or missing key leaves operateType
     * at 0 (create), and groupID is only read when operateType is 1.
     */
    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        if (parms != null) {
            operateType = parms.getInt("operateType", 0);
            if (operateType == 1) {
                groupID = parms.getString("groupID");
            }
        }
    }

    /**
     * Opens the help web page at the create-group module index. The button is hidden in edit mode
     * and when VersionUIConfig.isUseHelp is false.
     */
    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(this, clientID,"","","classifyDetail",JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_CREATE_GROUP.getValue(),"");
    }

    /**
     * Wires the form and then loads its data. The header view must be added before setAdapter,
     * because older ListView versions reject addHeaderView after an adapter is set. fetchChcheData
     * runs before the text watchers are attached, so restoring a draft does not immediately write
     * it back through saveData.
     */
    @Override
    public void initComponent() {
        super.initComponent();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_work_group_create_header, null);
        rlytWorkGroupAvatar = (RelativeLayout) view.findViewById(R.id.rlyt_work_group_avatar);
        civAvatar = (ImageView) view.findViewById(R.id.civ_avatar);
        editProjectName = (EditText) view.findViewById(R.id.edit_project_name);
        rlytbusinessInputName = view.findViewById(R.id.rlyt_business_input_name);
        editBusinessName = view.findViewById(R.id.edit_business_name);
        imBusinessNameDelete = view.findViewById(R.id.im_business_delete);
        imNameDelete = view.findViewById(R.id.im_name_delete);
        rlytUnitType = (RelativeLayout) view.findViewById(R.id.rlyt_unit_type);
        tvUnitTypeText = (TextView) view.findViewById(R.id.tv_unit_type_text);
        rlytProjectAddress = (RelativeLayout) view.findViewById(R.id.rlyt_project_address);
        tvProjectAddressText = (TextView) view.findViewById(R.id.tv_project_address_text);
        editAddressDetail = (EditText) view.findViewById(R.id.edit_address_detail);
        llytAddGroupMember = (LinearLayout) view.findViewById(R.id.llyt_add_group_member);
        tvTeamNum = (TextView) view.findViewById(R.id.tv_team_num);
        rlytAddTeam = (RelativeLayout) view.findViewById(R.id.rlyt_add_team);
        llytSlognNotice = (LinearLayout) view.findViewById(R.id.llyt_slogn_notice);
        editProjectSlogan = (EditText) view.findViewById(R.id.edit_project_slogan);
        tvMyDept = view.findViewById(R.id.tv_my_dept);

        lvGroupMember.addHeaderView(view);

        // The adapter and this activity share createSelectMemberList. Adapter callbacks come back
        // through IActionOnclick.deleteMember with a row position.
        groupMemberAdapter = new GroupMemberAdapter(this, createSelectMemberList);
        groupMemberAdapter.setIAction(this);
        lvGroupMember.setAdapter(groupMemberAdapter);
        groupMemberAdapter.notifyDataSetChanged();
        btnSubmit.setOnClickListener(this);
        rlytWorkGroupAvatar.setOnClickListener(this);
        imBusinessNameDelete.setOnClickListener(this);
        imNameDelete.setOnClickListener(this);
        rlytUnitType.setOnClickListener(this);
        rlytProjectAddress.setOnClickListener(this);
        rlytAddTeam.setOnClickListener(this);
        tvMyDept.setOnClickListener(this);
        editProjectName.setOnTouchListener(this);
        editBusinessName.setOnTouchListener(this);
        editAddressDetail.setOnTouchListener(this);
        editProjectSlogan.setOnTouchListener(this);
        // Create mode shows the member section, hides the slogan, and restores the draft
        // synchronously. Edit mode hides the member, company and my-department rows and starts an
        // async detail load, whose result arrives later through GROUP_DETAIL_MESSAGE after the
        // watchers exist.
        if (operateType == 0) {
            llytAddGroupMember.setVisibility(View.VISIBLE);
            llytSlognNotice.setVisibility(View.GONE);
            tvWorkTitle.setText("创建新项目");
            ibtnHelpSystem.setVisibility(View.VISIBLE);
            fetchChcheData();
        } else {
            llytSlognNotice.setVisibility(View.VISIBLE);
            llytAddGroupMember.setVisibility(View.GONE);
            rlytbusinessInputName.setVisibility(View.GONE);
            ((View) tvMyDept.getParent()).setVisibility(View.GONE);
            tvWorkTitle.setText("修改项目部");
            getGroupDetail();
        }
        // Fills the remaining-member hint from whatever list the draft restored, or from the empty
        // list.
        setShowData();
        // Preloads departments without showing a sheet (isShow false), so the first selectDefDept
        // call can open its sheet at once. The fromType argument only matters when isShow is true.
        getDefDepartment(false, 1);
        // Hides the keyboard for whichever field has focus when the list is touched. Returning
        // false lets the ListView go on scrolling normally.
        lvGroupMember.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editProjectName.isFocused()) {
                    KeyboardUtils.hideSoftInput(editProjectName);
                }
                if (editBusinessName.isFocused()) {
                    KeyboardUtils.hideSoftInput(editBusinessName);
                }
                if (editAddressDetail.isFocused()) {
                    KeyboardUtils.hideSoftInput(editAddressDetail);
                }
                if (editProjectSlogan.isFocused()) {
                    KeyboardUtils.hideSoftInput(editProjectSlogan);
                }
                return false;
            }
        });
        // Each watcher copies the trimmed text into its field and calls saveData, which in edit
        // mode returns at once. These watchers also fire when code calls setText, for example from
        // setGroupDataToUI or the delete icons.
        editProjectSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                projectSlogan = editProjectSlogan.getText().toString().trim();
                saveData();
            }
        });
        // Besides storing the name, it shows the clear icon only while the trimmed name is
        // non-empty.
        editBusinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                businessName = editBusinessName.getText().toString().trim();
                imBusinessNameDelete.setVisibility(TextUtils.isEmpty(businessName) ? View.GONE : View.VISIBLE);
                saveData();
            }
        });
        editProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                groupName = editProjectName.getText().toString().trim();
                imNameDelete.setVisibility(TextUtils.isEmpty(groupName) ? View.GONE : View.VISIBLE);
                saveData();
            }
        });
        editAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                detailAddress = editAddressDetail.getText().toString().trim();
                saveData();
            }
        });
        // Runs last, so it overrides the VISIBLE set above in create mode.
        if(!VersionUIConfig.isUseHelp){
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }


    /**
     * Copies a loaded group into the fields and widgets for edit mode. businessName is not read
     * from the item; in edit mode it is normally still null, and its row is hidden. Setting
     * editProjectName triggers its watcher, which reassigns groupName from the trimmed text.
     */
    private void setGroupDataToUI(ProjectDepartmentItem mGroupDetailListBean) {
        groupImg = mGroupDetailListBean.getGroupImg();
        groupName = mGroupDetailListBean.getGroupName();
        groupType = mGroupDetailListBean.getGroupType();
        province = mGroupDetailListBean.getProvince();
        city = mGroupDetailListBean.getCity();
        districts = mGroupDetailListBean.getDistrict();
        detailAddress = mGroupDetailListBean.getAddress();
        projectSlogan = mGroupDetailListBean.getSlogan();
        certLevel = mGroupDetailListBean.getCertLevel();
        // The avatar is only loaded when the group has an image path; otherwise civAvatar keeps
        // its layout image.
        if (groupImg != null && !groupImg.isEmpty()) {
            String groupImgUrl = ImageSizeConvertHelper.getAvatarImageUrl(groupImg);
            ImageLoaderHelper.loadImage(this,groupImgUrl,civAvatar,ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default,R.drawable.bg_image_loading));
        }
        editBusinessName.setText(businessName);
        if (businessName != null && !businessName.isEmpty()) {
            imBusinessNameDelete.setVisibility(View.VISIBLE);
        } else {
            imBusinessNameDelete.setVisibility(View.GONE);
        }
        editProjectName.setText(groupName);
        if (groupName != null && !groupName.isEmpty()) {
            imNameDelete.setVisibility(View.VISIBLE);
        } else {
            imNameDelete.setVisibility(View.GONE);
        }
        // setUnitType leaves the label untouched for codes outside 1 to 4. setProjectAddressText
        // turns null parts into empty strings and rewrites the address fields.
        setUnitType(groupType);
        setProjectAddressText(province, city, districts, detailAddress);
        // An empty or null slogan leaves the slogan field as it is, not cleared.
        if (projectSlogan != null && !projectSlogan.isEmpty()) {
            editProjectSlogan.setText(projectSlogan);
        }
    }


    /**
     * Dispatches every header click. Pickers started here return through onActivityResult, which
     * matches the same literal request codes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_work_group_avatar:
                ImageSelectorHelper.getInstance(this)
                        .executeSingleImage();
                break;
            // Clearing the text also fires the watcher, which hides the clear icon and saves the
            // draft. The direct assignment makes the field "" even before that.
            case R.id.im_business_delete:
                editBusinessName.setText("");
                businessName = "";
                break;
            case R.id.im_name_delete:
                editProjectName.setText("");
                groupName = "";
                break;
            case R.id.rlyt_unit_type:
                // The chosen type comes back as the int extra "unitType" on request code 10006.
                IntentUtils.showActivityForResult(this, ProjectTypeActivity.class, 10006);
                break;
            case R.id.rlyt_project_address:
                // The city picker returns its choice as a JSON string in the "json" extra on
                // request code 10003.
                Intent intent = new Intent(this, NewSelectCityActivity.class);
                intent.putExtra("sendBtnText", "确定");
                startActivityForResult(intent, 10003);
                break;
            case R.id.rlyt_add_team:
                showAddMemberDialog();
                break;
            case R.id.btn_submit:
                if (operateType == 0) {
                    submitCreateData();
                } else {
                    submitModifyData();
                }
                break;
            // fromType 0 writes the chosen department into tvMyDept. That becomes adminDepName on
            // create and is one of the required fields.
            case R.id.tv_my_dept:
                selectDefDept(0);
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one is shown. With business name "ab"
     * and an empty project name the toast asks for the project name, because both emptiness checks
     * come before the length checks. The network check returns early, unlike in submitModifyData.
     */
    private void submitCreateData() {
        if (!NetUtil.isHasNet(this)) {
            ToastUtils.showShort("网络错误，请检查网络连接");
            return;
        }
        String resultHint = "";
        if (TextUtils.isEmpty(businessName)) {
            resultHint = "请输入企业名称";
        } else if (TextUtils.isEmpty(groupName)) {
            resultHint = "请输入工程名称";
        } else if (businessName.length() < 3) {
            resultHint = "企业名称不能少于3个字符";
        } else if (groupName.length() < 3) {
            resultHint = "工程名称不能少于3个字符";
        } else if (TextUtils.isEmpty(tvUnitTypeText.getText().toString().trim())) {
            resultHint = "请选择单位";
        } else if (TextUtils.isEmpty(tvProjectAddressText.getText().toString().trim())) {
            resultHint = "请选择项目地址";
        } else if (TextUtils.isEmpty(tvMyDept.getText().toString().trim())) {
            resultHint = "请选择我所在部门";
        } else if (createSelectMemberList.size() < DEFAULT_MIN_MEMBER) {
            resultHint = "团队成员至少6人，请继续添加";
        }
        if (!TextUtils.isEmpty(resultHint)) {
            ToastUtils.showLong(resultHint);
        } else if (createSelectMemberList.size() > GROUP_MAX_SLOGAN) {
            new AlertDialog(this).builder()
                    .setMsg("添加的人员不能超过20人，创建团队成功后您可以在联系人页面继续添加")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } else {
            // Builds the missing-department message. With 7 members lacking a department, names 1
            // to 4 are each followed by "、", name 5 by "等" ("etc."), names 6 and 7 are only
            // counted, and the text ends with "7人未设置部门…".
            StringBuilder builder = new StringBuilder();
            int dNum = 0;
            for (OrgStrMemberItemTmp item : createSelectMemberList) {
                if (ObjectUtils.isEmpty(item.getDeptName())) {
                    dNum++;
                    if (dNum < DEFAULT_MIN_MEMBER) {
                        builder.append(item.getUserName()).append("、");
                    } else if (dNum == DEFAULT_MIN_MEMBER) {
                        builder.append(item.getUserName()).append("等");
                    }
                }
            }
            // Any member without a department blocks creation. Otherwise the registration step
            // runs and then chains into requestCreateGroup.
            if (dNum > 0) {
                builder.append(dNum).append("人未设置部门，请先为每个成员设置部门");
                new AlertDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg(builder.toString())
                        .setNegativeButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            } else {
                /**获取所有未注册的成员id，之后再开启团队创建请求*/
                uploadMember();
            }
        }
    }

    /**
     * Registers every phone-only member with the server and then creates the group. The request
     * goes out even when every member already has a clientID, in which case it carries an empty
     * member list. The task is bound to the activity lifecycle and owns the loading dialog passed
     * to setDialog.
     */
    private void uploadMember() {
        Dialog dialog = DialogTool.showLoadingDialog(this, "加载中...");
        new XZAsyncTask.Builder<ReponseBean>(getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                OrgRegistMenberRequestBean bean = new OrgRegistMenberRequestBean();
                bean.setClientID(clientID);
                List<OrgRegistMenberBean> menberList = new ArrayList<>();
                //还没有clientID的成员需要先注册
                List<OrgStrMemberItemTmp> data = groupMemberAdapter.getData();
                for (OrgStrMemberItemTmp item : data) {
                    if (ObjectUtils.isEmpty(item.getClientID())) {
                        OrgRegistMenberBean temp = new OrgRegistMenberBean();
                        temp.setLoginName(item.getLoginName());
                        temp.setUserName(item.getUserName());
                        // Registration always sends an empty image path.
                        temp.setImg("");
                        menberList.add(temp);
                    }
                }
                bean.setMemberList(menberList);
                // Runs on the task's background thread. The returned ReponseBean goes to
                // onPostResult on the main thread.
                return OrganizationalStructureRequestManage.getInstance().groupRegistMember(bean);
            }

            @Override
            public void onPostResult(ReponseBean response) {
                DialogTool.dismissLoadingDialog();
                // A status of 0 means success, and the result object is then cast to the request
                // bean type holding the registered members with their new clientIDs.
                if (response != null && response.getStatus() == 0) {
                    OrgRegistMenberRequestBean mMemberResultBean = (OrgRegistMenberRequestBean) response.getResultObject();
                    List<OrgRegistMenberBean> netMenList = mMemberResultBean.getMemberList();
                    ArrayList<OrgStrMemberItemTmp> registerList = new ArrayList<>();
                    if (netMenList != null) {
                        for (OrgRegistMenberBean item : netMenList) {
                            String clientID = item.getClientID();
                            String loginName = item.getLoginName();
                            OrgStrMemberItemTmp temp = new OrgStrMemberItemTmp();
                            temp.setUserName(item.getUserName());
                            temp.setLoginName(loginName);
                            temp.setClientID(clientID);
                            temp.setImg(item.getImg());
                            // Members returned from registration keep the department they had
                            // before, matched by login name. They are
                            // appended after the members that already had a clientID.
                            String deptName = selectDeptName;
                            // If no unregistered member has this login name, deptName keeps the
                            // current selectDeptName, which can be null.
                            for (OrgStrMemberItemTmp old : createSelectMemberList) {
                                if (ObjectUtils.isEmpty(old.getClientID()) && loginName != null && loginName.equals(old.getLoginName())) {
                                    deptName = old.getDeptName();
                                    break;
                                }
                            }
                            temp.setDeptName(deptName);
                            registerList.add(temp);
                        }
                    }
                    /**更新创建人员列表*/
                    for (int i = createSelectMemberList.size() - 1; i >= 0; i--) {
                        // The loop runs from the end so that removing index i does not shift any
                        // element the loop has yet to visit. With [A(id), B(no id), C(no id)], it
                        // removes C at 2 and then B at 1, leaving [A].
                        OrgStrMemberItemTmp item = createSelectMemberList.get(i);
                        if (ObjectUtils.isEmpty(item.getClientID())) {
                            createSelectMemberList.remove(i);
                        }
                    }
                    // Registered members are appended after the kept ones, so the list order can
                    // differ from what the user saw.
                    createSelectMemberList.addAll(registerList);
                    groupMemberAdapter.setData(createSelectMemberList);
                    // The adapter has just been given the updated list, because requestCreateGroup
                    // reads members from the adapter, not from createSelectMemberList directly.
                    requestCreateGroup();
                } else {
                    ToastUtils.showShort("添加项目部成员失败");
                }
            }
        }).setDialog(dialog).start();
    }

    /**
     * Builds the create request. Every member's clientID goes into one flat list, and it is also
     * grouped by department name in a HashMap. For members A and B in "X" and C in "Y",
     * groupMember is [A, B, C] and depMemberList holds X→[A, B] and Y→[C], in HashMap iteration
     * order, which is unspecified.
     */
    private void requestCreateGroup() {
        //设置默认默认部门
        String depName = tvMyDept.getText().toString().trim();
        ArrayList<String> list = new ArrayList<>();
        ArrayList<OrgStrMemberItemTmp> membership = groupMemberAdapter.getData();
        Map<String, List<String>> depMap = new HashMap<>();
        if (membership != null && membership.size() > 0) {
            for (OrgStrMemberItemTmp item : membership) {
                String choiceClientID = item.getClientID();
                list.add(choiceClientID);
                if (depMap.containsKey(item.getDeptName())) {
                    depMap.get(item.getDeptName()).add(choiceClientID);
                } else {
                    List<String> temp = new ArrayList<>();
                    temp.add(choiceClientID);
                    depMap.put(item.getDeptName(), temp);
                }
            }
        }
        List<WorkGroupDepMemberBean> depMemberList = new ArrayList<>();
        Set<String> depKeys = depMap.keySet();
        for (String key : depKeys) {
            WorkGroupDepMemberBean temp = new WorkGroupDepMemberBean();
            temp.setDepName(key);
            temp.setMemberIDList(depMap.get(key));
            depMemberList.add(temp);
        }
        // companyType is always 0 here, and the group creator is the current user. groupID is
        // normally null in create mode, and no slogan is sent on create.
        WorkCreateProjectBean mBean = new WorkCreateProjectBean();
        mBean.setClientID(clientID);
        mBean.setGroupID(groupID);
        mBean.setGroupMember(list);
        mBean.setGroupCreateUId(clientID);
        mBean.setGroupImg(groupImg);
        mBean.setGroupName(groupName);
        mBean.setCompanyName(businessName);
        mBean.setCompanyType(0);
        mBean.setGroupType(groupType);
        mBean.setProvince(province);
        mBean.setCity(city);
        mBean.setDistrict(districts);
        mBean.setAddress(detailAddress);
        mBean.setAdminDepName(depName);
        mBean.setDepMemberList(depMemberList);
        XLog.json(GsonUtils.toJson(mBean));
        // The loading dialog is not cancelable on create (false), while edit passes true. The
        // handler dismisses it when the result arrives.
        DialogTool.showLoadingDialog(this, "加载中...", false);
        workGroupOperate(mBean);
    }

    /**
     * Validates edits: name presence and minimum length, unit type, address, and slogan at most 20
     * characters. Company name and members are not checked, because edit mode hides them. A
     * missing network becomes the toast text, not an early return.
     */
    private void submitModifyData() {
        String resultHint = "";
        if (!NetUtil.isHasNet(this)) {
            resultHint = "网络错误，请检查网络连接";
        } else if (TextUtils.isEmpty(groupName)) {
            resultHint = "请输入工程名称";
        } else if (groupName.length() < 3) {
            resultHint = "工程名称不能少于3个字符";
        } else if (TextUtils.isEmpty(tvUnitTypeText.getText().toString().trim())) {
            resultHint = "请选择单位类型";
        } else if (TextUtils.isEmpty(tvProjectAddressText.getText().toString().trim())) {
            resultHint = "请选择项目地址";
        } else if (projectSlogan != null && projectSlogan.length() > GROUP_MAX_SLOGAN) {
            resultHint = "最多只能填写20个汉字";
        }
        if (!TextUtils.isEmpty(resultHint)) {
            ToastUtils.showShort(resultHint);
        } else {
            // The edit request carries slogan and certLevel but no member or department data.
            WorkCreateProjectBean mBean = new WorkCreateProjectBean();
            mBean.setClientID(clientID);
            mBean.setGroupID(groupID);
            mBean.setGroupImg(groupImg);
            mBean.setGroupName(groupName);
            mBean.setGroupType(groupType);
            mBean.setSlogan(projectSlogan);
            mBean.setProvince(province);
            mBean.setCity(city);
            mBean.setDistrict(districts);
            mBean.setAddress(detailAddress);
            mBean.setCertLevel(certLevel);
            XLog.json(GsonUtils.toJson(mBean));
            DialogTool.showLoadingDialog(this, "加载中...", true);
            workGroupOperate(mBean);
        }
    }

    /**
     * Offers three ways to add members: the in-app contact picker, the phone address book, and
     * manual input. Each ends up appending to createSelectMemberList.
     */
    private void showAddMemberDialog() {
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

    /**
     * 从联系人界面
     */
    private void fromContactSelect() {

        // Builds the exclusion list for the contact picker. The current user's ID is always added
        // at the end, and when members already exist it may also be added before them. The picked
        // members are read back later through SelectMemberManage.getFilterSelectMemberList.
        ArrayList<String> existUserIDList = new ArrayList<>();
        if (alreadySelectClientList != null && alreadySelectClientList.size() > 0) {
            if (!alreadySelectClientList.contains(clientID)) {
                existUserIDList.add(clientID);
            }
            existUserIDList.addAll(alreadySelectClientList);
        }
        existUserIDList.add(clientID);
        ArrayList<String> existUserLoginNameList = new ArrayList<>();
        SelectMemberManage.setJumpSelectMemberData(clientID, "", "", 1, 1,
                1, false, false, true,
                0, new ArrayList<String>(), existUserIDList, existUserLoginNameList);
        IntentUtils.showActivityForResult(this, SelectMemberFromContactActivity.class,
                REQUEST_CODE_ADD_MEMBERS_CONTACT);
    }

    /**
     * 从手机联系人界面
     */
    private void fromPhoneSelect() {
        // Strips spaces, "-", "*", "#" and "/" from each member's login name, so "12-34 56"
        // becomes "123456". Address-book results are cleaned the same way in onActivityResult, so
        // these entries can be compared with them.
        ArrayList<String> alreadyNumberList = new ArrayList<>();
        if (createSelectMemberList != null) {
            for (OrgStrMemberItemTmp phoneBean : createSelectMemberList) {
                String phoneNumber = phoneBean.getLoginName().replace(" ", "")
                        .replace("-", "")
                        .replace("*", "")
                        .replace("#", "")
                        .replace("/", "");
                alreadyNumberList.add(phoneNumber);
            }
        }
        SelectAddressBookActivity.ofNev(this).setNoSelectList(alreadyNumberList).ofStartActivity
                (REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT);
    }

    /**
     * Shows the manual-entry dialog before adjusting its window: 0.4 dim, fade animation, and 80%
     * of the screen width. "Save" adds one member and closes the dialog, while "save and invite"
     * adds the member, clears both fields and keeps the dialog open for the next entry.
     */
    private void manualSetDialog() {
        dialogManual = new InputDialog(this, R.layout.manual_set_dialog);
        dialogManual.show();
        dialogManual.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        /** 动画 */
        dialogManual.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = dialogManual.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        dialogManual.getWindow().setAttributes(params);
        /** 设置宽高 */
        int width = ScreenUtils.getScreenWidth(this);
        dialogManual.getWindow().setLayout((int) (width * 0.8), WindowManager.LayoutParams
                .WRAP_CONTENT);
        imClose = (ImageView) dialogManual.findViewById(R.id.im_close);
        tvName = (EditText) dialogManual.findViewById(R.id.tv_name);
        tvNumber = (EditText) dialogManual.findViewById(R.id.tv_number);
        tvSave = (TextView) dialogManual.findViewById(R.id.tv_save);
        tvSaveInvite = (TextView) dialogManual.findViewById(R.id.tv_save_invite);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and number are not trimmed. Validation runs in this order: empty name,
                // empty number, mobile format, already in alreadySelectList, equal to the
                // logged-in login name.
                String userName = tvName.getText().toString();
                String mobile = tvNumber.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!MobileUtils.isMobile(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (alreadySelectList.contains(mobile)) {
                    ToastUtils.showShort("列表中已经存在该成员");
                } else if (UserInstance.getInstance().getNowLoginName().equals(mobile)) {
                    ToastUtils.showShort("不能添加自己");
                } else {
                    List<AddressbookListBean> phoneContact = new ArrayList<>();
                    AddressbookListBean memberBean = new AddressbookListBean();
                    memberBean.setFriendPhoneNum(mobile);
                    memberBean.setName(userName);
                    phoneContact.add(memberBean);
                    // The new member gets an empty clientID and the current selectDeptName; it is
                    // only registered with the server during uploadMember.
                    newAddPhoneContact(phoneContact);
                    dialogManual.dismiss();
                }
            }
        });
        tvSaveInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = tvName.getText().toString();
                String mobile = tvNumber.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!MobileUtils.isMobile(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (alreadySelectList.contains(mobile)) {
                    ToastUtils.showShort("列表中已经存在该成员");
                } else if (UserInstance.getInstance().getNowLoginName().equals(mobile)) {
                    ToastUtils.showShort("不能添加自己");
                } else {
                    List<AddressbookListBean> phoneContact = new ArrayList<>();
                    AddressbookListBean memberBean = new AddressbookListBean();
                    memberBean.setFriendPhoneNum(mobile);
                    memberBean.setName(userName);
                    phoneContact.add(memberBean);
                    newAddPhoneContact(phoneContact);
                    tvName.setText("");
                    tvNumber.setText("");
                    tvName.requestFocus();
                }
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogManual.dismiss();
            }
        });
    }

    /**
     * Department given to newly added members. Only the fromType 1 branch of
     * sheetItemClickListener sets it; until then new members get null, which submitCreateData
     * reports as a missing department.
     */
    private String selectDeptName;

    /**
     * 选择部门
     */
    private void selectDefDept(int fromType) {
        // fromType selects the target: 0 is the user's own department (tvMyDept), 1 is the
        // department for members added later, and 2 is the member at position. It is kept in a
        // field because the shared sheet listener reads it when an item is tapped.
        String title = null;
        if (fromType == 0) {
            title = "请选择您所在的部门";
        } else if (fromType == 1) {
            title = "请先选择您要添加的成员所在的部门";
        } else if (fromType == 2) {
            title = "请选择要设置的部门";
        }
        this.fromType = fromType;

        // With no departments loaded, it fetches them with isShow true, and getDefDepartment calls
        // back into this method. After a successful load the list always holds at least the
        // trailing 其他 ("other") entry, so the second call opens the sheet.
        if (deptList == null || deptList.size() == 0) {
            getDefDepartment(true, fromType);
        } else {
            ActionSheetDialog dialog = new ActionSheetDialog(this)
                    .builder().setTitle(title, 15).setCancelable(true).setCanceledOnTouchOutside(true);
            for (DefaultDepListResultBean.DeptBean item : deptList) {
                addItemSheet(dialog, item.getDepName());
            }
            dialog.show();
        }
    }

    /**
     * Server departments followed by one local entry named 其他 ("other"), added in
     * getDefDepartment. sheetItemClickListener relies on that entry being last.
     */
    private List<DefaultDepListResultBean.DeptBean> deptList = new ArrayList<>();
    /**
     * The target of the next department choice, as set by selectDefDept. It starts at -1, which
     * matches no branch in the listener.
     */
    private int fromType = -1;

    /**
     * 添加item
     *
     * @param dialog
     * @param name
     */
    private void addItemSheet(ActionSheetDialog dialog, String name) {
        // Adds a department entry to the sheet. The 其他 entry is drawn in LowBlue and every other
        // department in Black, and all of them share sheetItemClickListener.
        dialog.
                addSheetItem(name, name == "其他" ?
                        ActionSheetDialog.SheetItemColor.LowBlue : ActionSheetDialog.SheetItemColor.Black, 15,
                        sheetItemClickListener);
    }

    /**
     * Row index passed in by deleteMember. It is read later by deleteMem and by the fromType 2
     * branches, so it must be set before either runs.
     */
    private int position;

    /**
     * The sheet's which index is 1-based, hence deptList.get(which - 1). which == deptList.size()
     * is the trailing 其他 entry, which opens a free-text input. With 3 server departments plus 其他
     * (size 4), taps 1 to 3 pick deptList[0..2] and tap 4 asks for a name.
     */
    ActionSheetDialog.OnSheetItemClickListener sheetItemClickListener
            = new ActionSheetDialog
            .OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (which == deptList.size()) {
                new EditTextDialog.Builder(WorkGroupCreateActivity.this)
                        .setTitle("请输入部门名称")
                        .setPositiveText("确定", (dialog, message) -> {
                            dialog.dismiss();
                            if (fromType == 0) {
                                tvMyDept.setText(message);
                            } else if (fromType == 1) {
                                selectDeptName = message;
                            } else if (fromType == 2) {
                                // Re-checks position because the member list can change between
                                // opening the sheet and choosing a department.
                                if (position >= 0 && position < createSelectMemberList.size()) {
                                    createSelectMemberList.get(position).setDeptName(message);
                                    groupMemberAdapter.notifyDataSetChanged();
                                }
                            }
                            // Saves after the choice so the draft keeps the department. In edit
                            // mode saveData returns at once.
                            saveData();
                        })
                        .setNegativeText("取消", (negativeDialog, button) -> negativeDialog.dismiss())
                        .show();
            } else {
                String item = deptList.get(which - 1).getDepName();
                if (fromType == 0) {
                    tvMyDept.setText(item);
                } else if (fromType == 1) {
                    selectDeptName = item;
                } else if (fromType == 2) {
                    if (position >= 0 && position < createSelectMemberList.size()) {
                        createSelectMemberList.get(position).setDeptName(item);
                        groupMemberAdapter.notifyDataSetChanged();
                    }
                }
                saveData();
            }
        }
    };

    /**
     * 获取到默认部门
     */
    private void getDefDepartment(boolean isShow, int fromType) {
        // Fetches the default departments on a lifecycle-bound task tagged
        // "WebViewCommonActivity". On success it replaces deptList with the server list plus the
        // 其他 entry, and reopens the sheet when isShow is true. A failed or non-zero response only
        // shows a toast and leaves deptList as it was.
        Dialog dialog = DialogTool.showLoadingDialog(this, "加载中...");
        new XZAsyncTask.Builder<ReponseBean>(getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                return OrganizationalStructureRequestManage.getInstance().getDafaultDeptList("WebViewCommonActivity",
                        clientID, null);
            }

            @Override
            public void onPostResult(ReponseBean response) {
                DialogTool.dismissLoadingDialog();
                if (response != null && response.getStatus() == 0) {
                    DefaultDepListResultBean mDefaultDepListResultBean = (DefaultDepListResultBean) response.getResultObject();
                    if (mDefaultDepListResultBean != null) {
                        deptList.clear();
                        deptList.addAll(mDefaultDepListResultBean.getDepList());
                        DefaultDepListResultBean.DeptBean nullBean = new DefaultDepListResultBean.DeptBean();
                        nullBean.setDepName("其他");
                        deptList.add(nullBean);
                        if (isShow) {
                            selectDefDept(fromType);
                        }
                    }
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("获取部门信息失败");
                }
            }
        }).setTag("WebViewCommonActivity").setDialog(dialog).start();
    }

    @Override
    public void deleteMember(int position) {
        // Stores the row first, because both follow-up actions (set department with fromType 2,
        // and delete) read the position field, not a parameter.
        this.position = position;
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择", 15)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("设置部门", ActionSheetDialog.SheetItemColor.Blue, 15,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectDefDept(2);
                            }
                        }).addSheetItem("删除成员", ActionSheetDialog.SheetItemColor.Red, 15,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        deleteMem();
                    }
                }).show();
    }

    /**
     * Asks for confirmation, then removes the member at position and drops its login name and
     * clientID from the two lookup lists. It then refreshes the list and remaining count and saves
     * the draft.
     */
    private void deleteMem() {
        new AlertDialog(WorkGroupCreateActivity.this).builder()
                .setMsg("是否确定放弃添加该成员？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrgStrMemberItemTmp mSignalMember = createSelectMemberList.remove(position);
                        String memberNme = mSignalMember.getLoginName();
                        String memberClientID = mSignalMember.getClientID();
                        alreadySelectList.remove(memberNme);
                        alreadySelectClientList.remove(memberClientID);
                        groupMemberAdapter.notifyDataSetChanged();
                        ToastUtils.showShort("删除成功");
                        setShowData();
                        saveData();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Only RESULT_OK results are handled; any other result code is just logged. Each branch
     * matches a request code started elsewhere in this class or by the helpers it calls.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String resultInfo;
        if (resultCode == RESULT_OK) {
            // Takes the first selected image path and starts cropping it; the crop result comes
            // back as Crop.REQUEST_CROP.
            if (requestCode == 10002) {
                ArrayList<String> pathCache = data.getStringArrayListExtra("select_result");
                Uri destination = Uri.fromFile(new File(pathCache.get(0)));
                CropUtils cropUtils = new CropUtils();
                cropUtils.registerCrop(this).beginCrop(destination);
            } else if (requestCode == Crop.REQUEST_CROP) {
                // Uploads the cropped file. Its URL only becomes groupImg once the upload
                // succeeds.
                Uri resultUri = Crop.getOutput(data);
                uploadAvatar(resultUri.getPath());
            } else if (requestCode == 404) {
                // Shows the crop error's message as a toast.
                Throwable throwable = Crop.getError(data);
                resultInfo = throwable.getMessage();
                ToastUtils.showShort(resultInfo);
            } else if (requestCode == 10006) {
                // A missing "unitType" extra gives 0, which setUnitType ignores, so the label
                // keeps its old value.
                if (data != null) {
                    groupType = data.getIntExtra("unitType", 0);
                    setUnitType(groupType);
                    saveData();
                }
            } else if (requestCode == 10003) {
                // Reads the picked location from JSON. When province and city are equal, the
                // province is blanked so the address text shows the name once: for province "P"
                // and city "P" with district "D" it reads "PD", not "PPD".
                String json = data.getStringExtra("json");
                LocationListItemBean bean = GsonUtils.parseJson(json, LocationListItemBean.class);
                bean.getLocationStr();
                detailAddress = bean.getLocationDetailStr();
                province = bean.getProvince();
                city = bean.getCity();
                if (province.equals(city)) {
                    province = "";
                }
                districts = bean.getAdName();
                setProjectAddressText(province, city, districts, detailAddress);
                saveData();
            } else if (requestCode == REQUEST_CODE_ADD_MEMBERS_CONTACT) {
                // Every picked member gets the current selectDeptName. The loop then adds every
                // member's login name and clientID again, not only the new ones.
                ArrayList<OrgStrMemberItemTmp> requestList = SelectMemberManage.getFilterSelectMemberList();
                if (requestList != null && requestList.size() > 0) {
                    for (OrgStrMemberItemTmp item : requestList) {
                        item.setDeptName(selectDeptName);
                    }
                    createSelectMemberList.addAll(requestList);

                    groupMemberAdapter.setData(createSelectMemberList);
                    for (OrgStrMemberItemTmp item : createSelectMemberList) {
                        String choiceNum = item.getLoginName();
                        String clientID = item.getClientID();
                        alreadySelectList.add(choiceNum);
                        alreadySelectClientList.add(clientID);
                    }
                    setShowData();
                    saveData();
                }
            } else if (requestCode == REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT) {
                // Cleans each returned number, drops numbers already present or equal to the
                // user's own login name, and passes the rest to newAddPhoneContact. The list is
                // walked backwards so removals do not shift unvisited entries.
                List<AddressbookListBean> result = SelectAddressBookActivity.ofNev(this).ofResultList(data);
                for (int i = result.size() - 1; i >= 0; i--) {
                    AddressbookListBean item = result.get(i);
                    String tempMobile = item.getFriendPhoneNum();
                    tempMobile = tempMobile.replace(" ", "")
                            .replace("-", "")
                            .replace("*", "")
                            .replace("#", "")
                            .replace("/", "");
                    if (alreadySelectList.contains(tempMobile)) {
                        result.remove(i);
                    }
                    if (UserInstance.getInstance().getNowLoginName().equals(tempMobile)) {
                        result.remove(i);
                    }
                    item.setFriendPhoneNum(tempMobile);
                }
                if (result.size() > 0) {
                    newAddPhoneContact(result);
                }
            } else if (requestCode == Constant.CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE) {//读取联系人回调
                // Result of the system contact picker started in onRequestPermissionsResult. It
                // looks up the contact's name and first phone number; any exception while reading
                // shows the permission-settings prompt.
                if (data == null) {
                    return;
                }
                Uri contactData = data.getData();

                ContentResolver resolver = getContentResolver();
                String phoneNumber = "";
                String contactName = "";
                Cursor cursor = resolver.query(contactData, null, null, null, null);
                if (cursor != null) {
                    // Moves to the contact's only row before reading columns.
                    cursor.moveToFirst();//光标移动到第一项
                    //获取联系人的名字
                    int nameColumn = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    try {
                        contactName = cursor.getString(nameColumn);
                        // 获取联系人的ID
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                        Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                        if (phone != null) {
                            phone.moveToFirst();
                            int phoneColumn = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            phoneNumber = phone.getString(phoneColumn);
                            //获取联系人头像
                            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactId));
                            BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri));
                        }
                        phone.close();
                        cursor.close();
                    } catch (Exception e) {
                        setttingPermissions("读取联系人");
                        return;
                    }
                    if (contactName == null || contactName.isEmpty()) {
                        ToastUtils.showShort("该联系人没有设置名称，无法添加！");
                        return;
                    }
                    if (phoneNumber == null || phoneNumber.isEmpty()) {
                        ToastUtils.showShort("该联系人没有设置手机号码，无法添加！");
                        return;
                    }
                    // The number is cleaned the same way as in the other paths and then checked in
                    // order: mobile format, already present, own number. Unlike the other add
                    // paths, addPhoneContact registers the contact with the server right away.
                    phoneNumber = phoneNumber.replace(" ", "")
                            .replace("-", "")
                            .replace("*", "")
                            .replace("#", "")
                            .replace("/", "");
                    if (!MobileUtils.isMobile(phoneNumber)) {
                        ToastUtils.showShort("该联系人电话号码不是手机号码，无法添加！");
                        return;
                    }
                    if (alreadySelectList.contains(phoneNumber)) {
                        ToastUtils.showShort("列表中已经存在该成员");
                        return;
                    }
                    if (UserInstance.getInstance().getNowLoginName().equals(phoneNumber)) {
                        ToastUtils.showShort("不能添加自己");
                        return;
                    }
                    addPhoneContact(contactName, phoneNumber);
                } else {
                    setttingPermissions("读取联系人");
                    resultInfo = "无法查询到联系人，没有 读取联系人 权限";
                    XLog.d(resultInfo);
                    return;
                }
            } else {
                // Unknown request codes with RESULT_OK are only logged.
                resultInfo = "请求码未识别...";
                XLog.d(resultInfo);
            }
        } else {
            resultInfo = "返回码未识别...";
            XLog.d(resultInfo);
        }
    }

    /**
     * 新手机联系人添加
     */
    private void newAddPhoneContact(List<AddressbookListBean> result) {
        // Turns address-book entries into pending members with an empty clientID, empty image and
        // the current selectDeptName. Each number is added to alreadySelectList once. It does not
        // filter duplicates itself; both callers filter before calling it.
        ArrayList<OrgStrMemberItemTmp> listTemp = new ArrayList<>();
        for (AddressbookListBean item : result) {
            if (!alreadySelectList.contains(item.getFriendPhoneNum())) {
                alreadySelectList.add(item.getFriendPhoneNum());
            }
            OrgStrMemberItemTmp mOrgStrMemberItem = new OrgStrMemberItemTmp();
            mOrgStrMemberItem.setUserName(item.getName());
            mOrgStrMemberItem.setLoginName(item.getFriendPhoneNum());
            mOrgStrMemberItem.setClientID("");
            mOrgStrMemberItem.setImg("");
            mOrgStrMemberItem.setDeptName(selectDeptName);
            listTemp.add(mOrgStrMemberItem);
        }
        createSelectMemberList.addAll(listTemp);

        groupMemberAdapter.setData(createSelectMemberList);
        setShowData();
        saveData();
    }

    /**
     * 通过服务端添加手机联系人，成功后加入成员列表
     */
    private void addPhoneContact(String userName, String loginName) {
        // Registers one contact through groupAddUser on an IO thread and posts the result to the
        // main-thread handler. The member is added already holding its clientID and marked
        // isInvite 1, so uploadMember will not register it again. A null response only dismisses
        // the loading dialog.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrGroupAddUserResponseBean groupAddUserBean = OrganizationalStructureRequestManage.getInstance()
                        .groupAddUser(clientID, loginName, userName);
                if (groupAddUserBean != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            String memberClientID = groupAddUserBean.getClientID();
                            OrgStrMemberItemTmp mOrgStrMemberItem = new OrgStrMemberItemTmp();
                            mOrgStrMemberItem.setUserName(userName);
                            mOrgStrMemberItem.setLoginName(loginName);
                            mOrgStrMemberItem.setClientID(memberClientID);
                            mOrgStrMemberItem.setIsInvite(1);
                            createSelectMemberList.add(mOrgStrMemberItem);
                            groupMemberAdapter.setData(createSelectMemberList);
                            alreadySelectList.add(loginName);
                            alreadySelectClientList.add(memberClientID);
                            setShowData();
                            saveData();
                        }
                    });
                } else {
                    DialogTool.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Created on the main thread during field setup, so it runs on the main looper. Background
     * workers send it messages (workGroupOperate, getGroupDetail) or post runnables to it
     * (addPhoneContact).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReponseBean resultObj;
            int status;
            switch (msg.what) {
                case GROUP_DETAIL_MESSAGE:
                    ProjectDepartmentItem mGroupDetailResultBean = (ProjectDepartmentItem) msg.obj;
                    setGroupDataToUI(mGroupDetailResultBean);
                    DialogTool.dismissLoadingDialog();
                    break;
                // Success here sets groupID from the response, marks that group as selected,
                // refreshes MainActivity's group list if it is still on the stack, and closes
                // TeamCreateActivity and this screen. It then checks WeChat binding and overwrites
                // the user's draft with an empty string. On failure in create mode, the red-packet
                // data is cleaned.
                case GROUP_CREATE_MESSAGE:
                    resultObj = (ReponseBean) msg.obj;
                    status = resultObj.getStatus();
                    if (status == 0) {
                        if (operateType == 0) {
                            RedPacketsOpenManage.getInstance().handleRedPacketsData();
                        }
                        WorkCreateProjectBean mWorkCreateProjectBean = (WorkCreateProjectBean) resultObj.getResultObject();
                        groupID = mWorkCreateProjectBean.getGroupID();
                        SettingPrefUtil.setWorkGroupSelected(groupID);
                        MainActivity mMainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                        if (mMainActivity != null) {
                            mMainActivity.refreshGroupList();
                        }
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showLong("创建成功");
                        ActivityStack.getInstance().finishActivity(TeamCreateActivity.class);
                        finish();
                        judgeIsBindWX(clientID);
                        String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                        PreferencesUtils.putString(WorkGroupCreateActivity.this, "createGroupCache_" + nowLoginClientIDStr, "");
                    } else {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("创建失败");
                        if (operateType == 0) {
                            RedPacketsOpenManage.getInstance().cleanData();
                        }
                    }

                    break;
                // On success the edited group is marked selected, and both MainActivity and
                // WorkGroupDetailActivity are refreshed when they are on the activity stack.
                case GROUP_UPDATE_MESSAGE:
                    resultObj = (ReponseBean) msg.obj;
                    status = resultObj.getStatus();
                    if (status == 0) {
                        SettingPrefUtil.setWorkGroupSelected(groupID);
                        MainActivity mMainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                        if (mMainActivity != null) {
                            mMainActivity.refreshGroupList();
                        }
                        WorkGroupDetailActivity mWorkGroupDetailActivity = (WorkGroupDetailActivity) ActivityStack.getInstance().getActivityByClass(WorkGroupDetailActivity.class);
                        if (mWorkGroupDetailActivity != null) {
                            mWorkGroupDetailActivity.refreshWorkGroupDetailList();
                        }
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("修改项目部成功");
                        finish();
                    } else {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("修改项目部失败");
                    }
                    break;
                // Reached with what -1 when the background request returned null, including when
                // the create permission check blocked the request.
                default:
                    ToastUtils.showShort("请求失败,请稍后再试");
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Posts the client ID to "qrcode/isBind/wx". Only a successful call with status 0 and result 1
     * counts as bound. Every other outcome, including a failed request, opens the service-number
     * page with clientID and groupID. An exception while building the request is only printed.
     */
    private void judgeIsBindWX(String clientID) {
        ClientIDRequestBean bean = new ClientIDRequestBean();
        bean.setClientID(clientID);
        try {
            new XZPostBuilder()
                    .addJsonData(bean)
                    .addRequestURL("qrcode/isBind/wx")
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Integer.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponse) {
                            if (isSuccess) {
                                if (reponse.getStatus() == 0) {
                                    int result = (int) reponse.getResultObject();
                                    if (result == 1) {
                                        //已经绑定
                                    } else {
                                        //未绑定
                                        JumpJsWebViewHelper.jumpServiceNumber(WorkGroupCreateActivity.this, clientID, groupID);
                                    }
                                } else {
                                    //未绑定
                                    JumpJsWebViewHelper.jumpServiceNumber(WorkGroupCreateActivity.this, clientID, groupID);
                                }
                            } else {
                                //未绑定
                                JumpJsWebViewHelper.jumpServiceNumber(WorkGroupCreateActivity.this, clientID, groupID);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    private void setShowData() {
        // Moves the list selection to position DEFAULT_MIN_MEMBER * 26 = 130.
        lvGroupMember.setSelection(DEFAULT_MIN_MEMBER * 26);
        // Remaining = 5 minus the member count. With 3 members the hint shows 2, with none it
        // shows 5, and at 5 or more the text is cleared.
        int gone = DEFAULT_MIN_MEMBER;
        if (createSelectMemberList != null && createSelectMemberList.size() > 0) {
            gone = DEFAULT_MIN_MEMBER - createSelectMemberList.size();
        }
        if (gone > 0) {
            tvTeamNum.setText(getString(R.string.text_need_add_person, gone));
        } else {
            tvTeamNum.setText("");
        }
    }

    /**
     * 权限设置
     */
    private void setttingPermissions(String permission) {
        // Shows a prompt built as "您已经拒绝" (5 characters) + permission + the rest, and colors it
        // with spans. For "读取联系人" the blue span covers characters 5 to 10. "手动设置" dismisses the
        // dialog and opens the app's system settings page.
        PermissionHelper mPermissionHelper = new PermissionHelper(this);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.text_project));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(this.getResources().getColor(R.color
                .theme_blue));
        String context = "您已经拒绝" + permission + "权限申请，\n是否手动设置所需权限的状态？";
        InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        dialog.show();
        LinearLayout llytPrompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(context);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tvPromptContext.getText()
                .toString());
        stringBuilder.setSpan(blackSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(blueSpan, 5, (5 + permission.length()), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(blackSpan, (5 + permission.length()), context.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPromptContext.setText(stringBuilder);
        tvOk.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    /**
     * 上传头像
     *
     * @param filePath
     */
    private void uploadAvatar(String filePath) {
        // Uploads the cropped image. On success the first returned path becomes groupImg and is
        // shown through its avatar URL; an empty list or a failure shows a toast. saveData is not
        // called here, and it does not store groupImg anyway.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        UploadImageHelper imageHelper = new UploadImageHelper(this);
        imageHelper.uploadImage(filePath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> imgs) {
                DialogTool.dismissLoadingDialog();
                if (imgs != null && imgs.size() > 0) {
                    groupImg = imgs.get(0);
                    String groupImgUrl = ImageSizeConvertHelper.getAvatarImageUrl(groupImg);
                    ImageLoaderHelper.loadImage(WorkGroupCreateActivity.this,groupImgUrl,civAvatar,ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar,R.drawable.ic_image_loading));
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
     * Maps unit codes to labels: 1 施工单位 (construction), 2 劳务 (labour), 3 开发商 (developer), 4 监理单位
     * (supervision). Any other code, such as the default 0, leaves the label as it was, so an
     * empty label still fails the unit check on submit.
     */
    private void setUnitType(int type) {

        if (type == 1) {
            tvUnitTypeText.setText("施工单位");
        } else if (type == 2) {
            tvUnitTypeText.setText("劳务");
        } else if (type == 3) {
            tvUnitTypeText.setText("开发商");
        } else if (type == 4) {
            tvUnitTypeText.setText("监理单位");
        }
    }

    private void setProjectAddressText(String autoProvice, String autoCity, String autoDistricts, String autoDetailAddress) {
        // Stores null or empty parts as "" and shows province, city and district joined with no
        // separator. Setting editAddressDetail fires its watcher once the watchers are attached,
        // which reassigns detailAddress and saves the draft.
        if (autoProvice != null && !autoProvice.isEmpty()) {
            province = autoProvice;
        } else {
            province = "";
        }
        if (autoCity != null && !autoCity.isEmpty()) {
            city = autoCity;
        } else {
            city = "";
        }
        if (autoDistricts != null && !autoDistricts.isEmpty()) {
            districts = autoDistricts;
        } else {
            districts = "";
        }
        tvProjectAddressText.setText(province + city + districts);
        if (autoDetailAddress != null && !autoDetailAddress.isEmpty()) {
            detailAddress = autoDetailAddress;
        } else {
            detailAddress = "";
        }
        editAddressDetail.setText(detailAddress);
    }

    private void workGroupOperate(WorkCreateProjectBean mWorkCreateProjectBean) {
        // Runs the create or update call on the IO executor. In create mode the group-level
        // permission check runs first; if it returns pass 0, its alert is shown on the main thread
        // and no request is made. The null response then becomes what -1, so the handler also
        // shows its failure toast and closes the loading dialog.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean mReponseBean = null;
                if (operateType == 0) {
                    CheckRepBean checkRepBean = GroupLevelManage.getInstance().syncCheckOperationIsLegal("/WorkGroupCreateActivity/createWorkGroup", "");
                    if (checkRepBean != null && checkRepBean.getPass() == 0) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog(WorkGroupCreateActivity.this).builder()
                                        .setMsg(checkRepBean.getAlert())
                                        .setNegativeButton("我知道了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                            }
                        });

                    } else {
                        // Red-packet rule data is handled before the create request is sent.
                        RedPacketsRuleManage.getInstance().handleRedPacketsData("WorkGroupCreateActivity/createWorkGroup", "");
                        mReponseBean = OrganizationalStructureRequestManage.getInstance().groupNewCreate(mWorkCreateProjectBean);
                    }
                } else {
                    mReponseBean = OrganizationalStructureRequestManage.getInstance().groupUpdate(mWorkCreateProjectBean);
                }
                Message message = Message.obtain();
                if (handler == null) {
                    return;
                }
                // Create and update results go to different handler cases; a null response is
                // logged and sent as what -1.
                if (mReponseBean != null) {
                    message.obj = mReponseBean;
                    if (operateType == 0) {
                        message.what = GROUP_CREATE_MESSAGE;
                    } else {
                        message.what = GROUP_UPDATE_MESSAGE;
                    }
                } else {
                    message.what = -1;
                    XLog.e("notSpeakInfo网络请求失败");
                }
                handler.sendMessage(message);
            }
        });
    }

    private void getGroupDetail() {
        // Loads the group's details through OrgStrCacheManage on an IO thread and posts them as
        // GROUP_DETAIL_MESSAGE. The handler fills the form and closes the loading dialog. On null
        // the result is only logged.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ProjectDepartmentItem mGroupDetailResultBean = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(groupID,clientID, true);
                if (mGroupDetailResultBean != null) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = mGroupDetailResultBean;
                    message.what = GROUP_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    /**
     * 将创建表单的内容写入缓存
     */
    private void saveData() {
        // Writes the create form as JSON under "createGroupCache_" plus the user's client ID, so
        // each user keeps one draft. It stores the name, company, unit type, address parts, my
        // department and the adapter's member list, but not the slogan or image. The text watchers
        // call it on every edit.
        if (operateType == 1) {
            return;
        }
        XZCacheCreateGroupModel cacheBean = new XZCacheCreateGroupModel();
        cacheBean.setGroupName(groupName);
        cacheBean.setCompanyName(businessName);
        cacheBean.setGroupType(groupType);
        cacheBean.setProvince(province);
        cacheBean.setCity(city);
        cacheBean.setDistrict(districts);
        cacheBean.setAddress(detailAddress);
        cacheBean.setAdminDepName(tvMyDept.getText().toString().trim());
        cacheBean.setDepMemberList(groupMemberAdapter.getData());
        String cacheBeanStr = GsonUtils.toJson(cacheBean);
        String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
        PreferencesUtils.putString(this, "createGroupCache_" + nowLoginClientIDStr, cacheBeanStr);
    }

    /**
     * Restores the draft before the text watchers exist, so these setText calls do not trigger
     * saveData. A missing string or a failed parse leaves the form empty.
     */
    private void fetchChcheData() {
        if (operateType == 1) {
            return;
        }
        String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
        String cacheBeanStr = PreferencesUtils.getString(this, "createGroupCache_" + nowLoginClientIDStr);
        if (cacheBeanStr == null) {
            return;
        }
        XZCacheCreateGroupModel cacheBean = GsonUtils.parseJson(cacheBeanStr, XZCacheCreateGroupModel.class);
        if (cacheBean == null) {
            return;
        }
        groupName = cacheBean.getGroupName();
        if (!TextUtils.isEmpty(groupName)) {
            imNameDelete.setVisibility(View.VISIBLE);
            if (editProjectName != null) {
                editProjectName.setText(groupName);
            }
        } else {
            imNameDelete.setVisibility(View.GONE);
        }
        businessName = cacheBean.getCompanyName();
        if (!TextUtils.isEmpty(businessName)) {
            imBusinessNameDelete.setVisibility(View.VISIBLE);
            if (editBusinessName != null) {
                editBusinessName.setText(businessName);
            }
        } else {
            imBusinessNameDelete.setVisibility(View.GONE);
        }
        groupType = cacheBean.getGroupType();
        setUnitType(groupType);
        province = cacheBean.getProvince();
        city = cacheBean.getCity();
        districts = cacheBean.getDistrict();
        detailAddress = cacheBean.getAddress();
        setProjectAddressText(province, city, districts, detailAddress);
        if (tvMyDept != null) {
            tvMyDept.setText(cacheBean.getAdminDepName());
        }
        // Each stored member is serialized again and parsed as OrgStrMemberItemTmp, because the
        // list is iterated as plain Object. Both lookup lists are rebuilt, and members with an
        // empty clientID are left out of the clientID list.
        for (Object temp : cacheBean.getDepMemberList()) {
            OrgStrMemberItemTmp tempItem = GsonUtils.parseJson(GsonUtils.toJson(temp), OrgStrMemberItemTmp.class);
            createSelectMemberList.add(tempItem);
            alreadySelectList.add(tempItem.getLoginName());
            if (!ObjectUtils.isEmpty(tempItem.getClientID())) {
                alreadySelectClientList.add(tempItem.getClientID());
            }
        }
        groupMemberAdapter.setData(createSelectMemberList);
        groupMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the read-contacts request. If granted, it opens the system contact picker, whose
     * result arrives under CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE; if denied, it shows
     * the settings prompt. Other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获得权限
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, Constant.CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE);//读取联系人
                } else {
                    setttingPermissions("读取联系人");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * For the four header text fields, the parent is told not to intercept touches while a gesture
     * is in progress, so the field can scroll its own text instead of the ListView taking the
     * drag. Interception is released on ACTION_UP. Returning false lets the EditText still handle
     * the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edit_project_slogan:
            case R.id.edit_address_detail:
            case R.id.edit_project_name:
            case R.id.edit_business_name:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }

    @Override
    public void onBackToMainClick(View view) {
        // In create mode with anything entered, control goes to showExitDialog. Otherwise the base
        // navigation runs unchanged.
        if (isShowExitHint() && operateType == 0) {
            showExitDialog(true);
        } else {
            super.onBackToMainClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        if (isShowExitHint() && operateType == 0) {
            showExitDialog(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick(View view) {
        if (isShowExitHint() && operateType == 0) {
            showExitDialog(false);
        } else {
            super.onBackClick(view);
        }
    }

    private void showExitDialog(boolean isBackToMain) {
        // Shows no dialog: it calls the base back-to-main handler with a null view, or simply
        // finishes. The saved draft stays in preferences either way.
        if (isBackToMain) {
            super.onBackToMainClick(null);
        } else {
            finish();
        }
    }

    private boolean isShowExitHint() {
        // True as soon as any part of the form is filled in: image, company or project name, unit
        // type, address, my department, any member, or detail address. The slogan is not checked.
        if (!TextUtils.isEmpty(groupImg)
                || businessName != null && !TextUtils.isEmpty(businessName.trim())
                || groupName != null && !TextUtils.isEmpty(groupName.trim())
                || !TextUtils.isEmpty(tvUnitTypeText.getText().toString().trim())
                || !TextUtils.isEmpty(tvProjectAddressText.getText().toString().trim())
                || !TextUtils.isEmpty(tvMyDept.getText().toString().trim())
                || createSelectMemberList != null && createSelectMemberList.size() > 0
                || !TextUtils.isEmpty(detailAddress)
                ) {
            return true;
        } else {
            return false;
        }
    }


}
