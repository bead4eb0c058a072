/*
 * Form screen that adds one member to an organization department by hand. setRootView binds the
 * views with ButterKnife, and initBundle then fills them from the launch bundle, so it relies on
 * that binding having run first. The finish and save-and-continue buttons both go to addMember,
 * which validates the name and phone, gathers department IDs and starts addMemberRequest on an IO
 * thread; that thread maps the server status into msg.arg1 for handler, which runs on the UI
 * thread and either resets the form or closes the screen. The contact picker, position chooser and
 * department chooser all return through onActivityResult, which writes positionId, positionName
 * and chooseBranchMap; addMember reads these on the next save.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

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
import android.os.Message;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.CheckRepBean;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.GroupLevelManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ChoosePositionListItemBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.PositionListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrAddProjectDepartmentMembersRequestBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 手动添加 组织成员
 */
public class AddMemberActivity extends BaseExtActivity {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_phone_num)
    ClearEditText etPhoneNum;
    @BindView(R.id.rl_phone_num)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.tv_job_num)
    TextView tvJobNum;
    @BindView(R.id.et_job_num)
    ClearEditText etJobNum;
    @BindView(R.id.rl_job_num)
    RelativeLayout rlJobNum;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_email)
    ClearEditText etEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_position_name)
    TextView tvPositionName;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_branch_names)
    TextView tvBranchNames;
    @BindView(R.id.rl_branch)
    RelativeLayout rlBranch;
    @BindView(R.id.btn_save_continue)
    Button btnSaveContinue;
    @BindView(R.id.v_shade)
    View vShade;

    /**
     * Request codes that let onActivityResult tell the chooser results apart; the permission
     * request uses the first one, while the contact picker uses the literal 11014 instead of any
     * of these.
     */
    public final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10020;
    public final int REQUEST_CODE_CHOOSE_POSITION = 10021;
    public final int REQUEST_CODE_CHOOSE_DEPT = 10022;

    /**
     * Set by onViewClicked just before each addMember call and read later by handler when the
     * success message arrives, so it always reflects the last button pressed.
     */
    boolean isContinue = false; //是否点击了继续按钮

    /**
     * Defaults to 1 when the bundle lacks the key; a value of 0 shows vShade in initComponent, and
     * any value other than 1 makes addMember send addFrom 2.
     */
    private int isAdmin = 1;

    /**
     * After initBundle this holds the department used when no departments were picked; it falls
     * back to projectDepartmentID if the bundle gives null or an empty string.
     */
    private String branchID; //所属部门ID
    private String currentBranchName; //所属部门名称
    private String projectDepartmentID;//主部门id
    private String projectDepartmentName; //主部门名称
    /**
     * Passed through to the request unchanged; it is taken with getInt, so it is 0 when the bundle
     * lacks the key.
     */
    private int labour;//外协劳务
    private String currentClientID;
    private int companyType; //企业类型
    /**
     * Departments picked in the chooser. When it is empty, addMember sends branchID alone; a
     * chooser result replaces the whole map, and each successful add clears it.
     */
    private HashMap<String, SubDepListBean> chooseBranchMap = new HashMap<>();
    /**
     * When null or empty, addMember skips the phone format check and accepts any non-empty phone.
     */
    private String regexStr; //手机号码规则
    private OrgStrMemberItem orgStrMemberItem;//选择联系人信息
    private String positionId;
    private String positionName;//选择岗位信息
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the activity; parseRequestBean posts to it from the IO thread, which moves the UI work back
     * onto that looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The loading dialog is dismissed first, so it closes for every arg1 value, including
            // unknown ones that return silently through the default case.
            DialogTool.dismissLoadingDialog();
            String displyStrMsg;
            switch (msg.arg1) {
                default:
                    return;
                case 0:
                    // 创建成功
                    chooseBranchMap.clear();
                    // chooseBranchMap was just cleared, so the next add goes back to branchID
                    // unless the user picks departments again.
                    if (isContinue) {
                        // 继续添加
                        etName.setHint("必填");
                        etName.setText("");
                        etPhoneNum.setHint("必填");
                        etPhoneNum.setText("");
                        etJobNum.setHint("选填");
                        etJobNum.setText("");
                        etEmail.setHint("选填");
                        etEmail.setText("");

                        // The position is reset to empty strings, not null, so the next request
                        // sends empty position values instead of the previous member's.
                        positionId = "";
                        positionName = "";

                        // The department label returns to the default department name, matching
                        // the now-empty chooseBranchMap.
                        tvBranchNames.setText(StringUtils.checkEmpty(currentBranchName) ? "部门名称" : currentBranchName);
                        tvPositionName.setText("职位");

                        return;
                    } else {
                        // 完成
                        setResult(RESULT_OK);
                        // RESULT_OK is set before finishing so the calling screen knows a member
                        // was added.
                        finish();
                        return;
                    }
                case 1:
                    // 创建失败
                    displyStrMsg = "请求失败，请检查您的网络";
                    break;
                case 2:
                    // 重复添加了
                    displyStrMsg = "该成员已在此部门内，请勿重复添加！";
                    break;
            }
            ToastUtils.showShort(displyStrMsg);
        }
    };


    /**
     * Reads the launch arguments into fields and pre-fills the form; with a null bundle every
     * field keeps its default and no view is touched.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            boolean isContactShow = bundle.getBoolean("isContactShow");
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            regexStr = bundle.getString("regexStr");
            branchID = bundle.getString("branchID");//所属部门
            // Example: an empty branchID with projectDepartmentID "p1" leaves branchID as "p1";
            // the department name falls back the same way on the next lines.
            branchID = branchID == null || branchID.length() == 0 ? projectDepartmentID : branchID;
            currentBranchName = bundle.getString("currentBranchName");//所属部门名称
            currentBranchName = currentBranchName == null || currentBranchName.length() == 0 ?
                    projectDepartmentName : currentBranchName;
            labour = bundle.getInt("labour");
            companyType = bundle.getInt("companyType");//企业类型

            isAdmin = bundle.getInt("isAdmin", 1);//是否是管理
            // A member passed in by the caller pre-fills name and phone; the cursor is placed
            // after the name so further typing appends to it.
            orgStrMemberItem = (OrgStrMemberItem) bundle.getSerializable("orgStrMemberItem");

            if (orgStrMemberItem != null) {
                String userName = orgStrMemberItem.getUserName();
                String phoneNum = orgStrMemberItem.getPhoneNum();
                if (!TextUtils.isEmpty(userName)) {
                    etName.setText(userName);
                    etName.setSelection(userName.length());
                }
                if (!TextUtils.isEmpty(phoneNum)) {
                    etPhoneNum.setText(phoneNum);
                }
            } else {
                // Without a passed member, both required fields show the required-field hint
                // instead.
                etName.setHint("必填");
                etPhoneNum.setHint("必填");
            }

            // The contacts shortcut is shown only when the caller asks for it; a missing key reads
            // as false and hides it.
            ivContact.setVisibility(isContactShow ? View.VISIBLE : View.GONE);
            tvBranchNames.setText(StringUtils.checkEmpty(currentBranchName) ? "部门名称" : currentBranchName);
        }
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
    }

    /**
     * vShade is made visible only when isAdmin is exactly 0; nothing here hides it again.
     */
    @Override
    public void initComponent() {
        super.initComponent();

        if (isAdmin == 0) {
            vShade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for all five clickable views; the finish and save branches differ only in the
     * isContinue value they set.
     */
    @OnClick({R.id.tv_finish, R.id.iv_contact, R.id.rl_position, R.id.rl_branch, R.id.btn_save_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:    // 完成
                isContinue = false;
                addMember();
                break;
            case R.id.btn_save_continue:    // 保存并添加下一个
                isContinue = true;
                addMember();
                break;
            case R.id.iv_contact:   // 通讯录
                gotoPhoneBook();
                break;
            case R.id.rl_position:  // 职位
                choosePosition();
                break;
            case R.id.rl_branch:    // 部门
                chooseBranch();
                break;
        }
    }

    /**
     * Checks run in order (name, then phone, then phone format), and only the first failure is
     * shown as a toast. Valid input builds the request and returns before the toast line.
     */
    private void addMember() {
        String name = etName.getText().toString();//姓名
        String position = positionName;
        String email = etEmail.getText().toString();//邮箱
        String jobNum = etJobNum.getText().toString();//工号

        String displayStr;
        if (StringUtils.checkEmpty(name)) {
            displayStr = "姓名不能为空";
        } else {
            String phoneNum = etPhoneNum.getText().toString();//登陆名（电话号码）
            if (StringUtils.checkEmpty(phoneNum)) {
                displayStr = "电话不能为空";
            } else {
                // 校验手机号码规则
                if (TextUtils.isEmpty(regexStr) || phoneNum.matches(regexStr)) {
                    // 获取部门
                    ArrayList<String> depIDList = new ArrayList<>(); //所属部门id
                    // Example: a map holding two departments gives two IDs, in HashMap iteration
                    // order, so that order is not fixed; an empty map gives the single-entry list
                    // [branchID].
                    if (chooseBranchMap.size() == 0) {
                        depIDList.add(branchID);
                    } else {
                        Iterator iter = chooseBranchMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            SubDepListBean value = (SubDepListBean) entry.getValue();
                            depIDList.add(value.getDepID());
                        }
                    }
                    // Only isAdmin == 1 maps to 1; every other value, including 0, maps to 2.
                    int addFrom = isAdmin == 1 ? 1 : 2;
                    OrgStrAddProjectDepartmentMembersRequestBean requestBean =
                            beforeRequest(name, position, positionId, phoneNum, depIDList, email, jobNum, labour, addFrom);
                    addMemberRequest(requestBean);
                    return;
                } else {
                    displayStr = "请输入正确的手机号码";
                }
            }
        }
        ToastUtils.showShort(displayStr);
    }

    /**
     * 设置部门名称
     */

    public void setTvBranchName() {
        // Joins the chosen department names with "、"; for example, names A and B give "A、B". An
        // empty map sets an empty label, not the default name.
        String names = "";
        Iterator iter = chooseBranchMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            SubDepListBean value = (SubDepListBean) entry.getValue();
            if (StringUtils.checkEmpty(names)) {
                names = value.getDepName();
            } else {
                names = names + "、" + value.getDepName();
            }
        }

        tvBranchNames.setText(names);
    }

    /**
     * 发送请求前的准备
     */
    private OrgStrAddProjectDepartmentMembersRequestBean beforeRequest(String userName, String position, String positionID, String clientLoginName, ArrayList<String> depIDList,
                                                                       String email, String jobNum, int labour,
                                                                       int addFrom) {
        // 创建请求bean
        OrgStrAddProjectDepartmentMembersRequestBean requestBean = new OrgStrAddProjectDepartmentMembersRequestBean.Builder()
                .withUserName(userName)
                .withPositionName(position)
                .withPositionID(positionID)
                .withLoginName(clientLoginName)
                .withClientID(currentClientID)
                .withDepIDList(depIDList)
                .withEmail(email)
                .withGroupID(projectDepartmentID)
                .withJobNumber(jobNum)
                .withLabour(labour)
                .withAddFrom(addFrom)
                .build();
        // The builder also adds currentClientID and, as the group ID, projectDepartmentID, which
        // come from fields rather than the caller's arguments.
        return requestBean;
    }


    /**
     * 添加成员,发起请求
     */
    private void addMemberRequest(OrgStrAddProjectDepartmentMembersRequestBean requestBean) {
        // The loading dialog shown here is closed either by handler or by the failed-check branch
        // below.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The level check and the add request both block, so they run on the IO executor and not
        // on the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Asks whether the "/addGroupMember" operation is allowed for the main department;
                // only getPass() == 1 lets the add go ahead.
                final CheckRepBean checkRepBean = GroupLevelManage.getInstance().syncCheckOperationIsLegal("/addGroupMember",
                        projectDepartmentID);
                if (checkRepBean.getPass() == 1) {
                    String tag = "AddMemberActivity/addMember";
                    // The red-packet rule data is processed before the member request is sent,
                    // under a tag naming this call site.
                    RedPacketsRuleManage.getInstance().handleRedPacketsData(tag, projectDepartmentID);
                    ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance()
                            .addProjectDepartmentMember(requestBean);
                    // The isAlive check keeps a response that arrives after the screen has closed
                    // from posting UI work to it.
                    if (isAlive()) {
                        parseRequestBean(reponseBean);
                    }
                } else {
                    DialogTool.dismissLoadingDialog();
                    // The alert has to be built on the UI thread, so it is posted to the main
                    // looper from this IO thread.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog(AddMemberActivity.this).builder()
                                    .setMsg(checkRepBean.getAlert())
                                    .setNegativeButton("立即升级", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Builds a query string such as "?moduleType=<LEVEL
                                            // value>&pageType=<GroupLevel
                                            // value>&groupID=<department id>" for the routed HTML
                                            // page that handles the upgrade.
                                            String subPath = "?moduleType=" + XZ_H5_MODULE_TYPE.LEVEL.getValue() +
                                                    "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.GroupLevel.getValue() +
                                                    "&groupID=" + projectDepartmentID;
                                            UIRouter.getInstance().openUri(AddMemberActivity.this,
                                                    RouteTableConstant.getJumpHTMLAty(subPath), null);
                                        }
                                    }).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns the server status into the arg1 codes that handler understands; a null response posts
     * nothing.
     */
    private void parseRequestBean(ReponseBean reponseBean) {
        if (reponseBean == null) {
            return;
        }
        int status = reponseBean.getStatus();
        Message msg = Message.obtain();
        switch (status) {
            // Status 0 gives arg1 0, status 14022 gives arg1 2, and any other status gives arg1 1.
            // Red-packet open data is handled only on success and cleared in the other two cases.
            case 0: // 请求成功
                RedPacketsOpenManage.getInstance().handleRedPacketsData();
                msg.arg1 = 0;
                break;
            case 14022: // 重复添加了
                RedPacketsOpenManage.getInstance().cleanData();
                msg.arg1 = 2;
                break;
            default:    // 请求失败
                RedPacketsOpenManage.getInstance().cleanData();
                msg.arg1 = 1;
                break;
        }
        // The message goes through handler because this method runs on the IO thread.
        handler.sendMessage(msg);
    }


    //从通讯录获取用户信息
    private void gotoPhoneBook() {
        addMemberFromPhoneBook();
    }

    //选择职位
    private void choosePosition() {
        // The chooser gets the client and department IDs, and its pick returns under
        // REQUEST_CODE_CHOOSE_POSITION.
        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        IntentUtils.showActivityForResult(this, ChoosePositionActivity.class, REQUEST_CODE_CHOOSE_POSITION, bundle);
    }

    //选择部门
    private void chooseBranch() {
        // The literal "" and 1 are passed as they stand; the selected departments return as a map
        // under REQUEST_CODE_CHOOSE_DEPT.
        BatchBranchChooseActivity.callActivity(this, projectDepartmentName, projectDepartmentID, currentClientID, "", companyType, 1, REQUEST_CODE_CHOOSE_DEPT);
    }


    private void addMemberFromPhoneBook() {
        // From API 23 on, READ_CONTACTS must be granted at runtime. If it is missing, the
        // permission is requested and the method returns without opening the picker, so the user
        // has to tap again. Below 23, the picker opens straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int readperm = checkSelfPermission(android.Manifest.permission.READ_CONTACTS);
                if (readperm != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS_PHONE);
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 11014);
                }
            } catch (Exception exe) {
                ToastUtils.showShort("权限操作失败");
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 11014);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled chooser, are ignored, and the form
        // keeps its current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Reads the picked contact's first row for its display name and _ID, then queries
                // the phone table for rows with that CONTACT_ID and takes the first row's "data1"
                // column as the number.
                case 11014: {
                    if (data != null) {
                        Uri uri = data.getData();
                        ContentResolver reContentResolverol = getContentResolver();
                        Cursor cursor = reContentResolverol
                                .query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                            String contactPhoneNum = "";
                            String contactName;
                            // 读取失败时提示手动设置读取联系人权限
                            try {
                                contactName = cursor.getString(nameColumn);  //姓名
                                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                                Cursor phoneCursor = null;
                                phoneCursor = reContentResolverol.query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + "=" + contactId, null, null);//电话号码
                                if (phoneCursor != null) {
                                    phoneCursor.moveToFirst();
                                    contactPhoneNum = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                    //联系人头像照片
                                    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,Long.valueOf(contactId));
                                    BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), contactUri));
                                }
                                phoneCursor.close();
                                cursor.close();
                            } catch (Exception e) {
                                setttingPermissions("读取联系人");
                                return;
                            }
                            // 如果没有名字则不进行返回
                            if (contactName == null || contactName.isEmpty()) {
                                ToastUtils.showShort("该联系人没有设置名称，无法添加！");
                                return;
                            }
                            if (contactPhoneNum == null || contactPhoneNum.isEmpty()) {
                                ToastUtils.showShort("该联系人没有设置手机号码，无法添加！");
                                return;
                            }

                            //去除电话号码中的空格及符号
                            contactPhoneNum = contactPhoneNum.replace(" ", "");
                            contactPhoneNum = contactPhoneNum.replace("-", "");
                            contactPhoneNum = contactPhoneNum.replace("*", "");
                            contactPhoneNum = contactPhoneNum.replace("#", "");
                            contactPhoneNum = contactPhoneNum.replace("/", "");
                            // Only the two text fields change; orgStrMemberItem and the other
                            // fields stay as they were.
                            etName.setText(contactName);
                            etPhoneNum.setText(contactPhoneNum);
                        } else {
                            setttingPermissions("读取联系人");
                            XLog.d("无法查询到联系人，没有 读取联系人 权限");
                        }
                    }
                }
                break;
                // Copies the chosen position's ID and name into the fields that addMember reads,
                // and shows the name.
                case REQUEST_CODE_CHOOSE_POSITION:
                    ChoosePositionListItemBean itemBean = (ChoosePositionListItemBean)
                            data.getSerializableExtra("choosePositionListItemBean");
                    if (itemBean != null) {
                        PositionListBean listBean = itemBean.getPositionListBean();
                        positionId = listBean.getPositionID();
                        positionName = listBean.getPositionName();
                        tvPositionName.setText(positionName);
                    }
                    break;
                case REQUEST_CODE_CHOOSE_DEPT:
                    // Replaces the whole selection rather than merging it, then rebuilds the label
                    // from the new map.
                    chooseBranchMap = (HashMap<String, SubDepListBean>) data.getSerializableExtra("data");
                    setTvBranchName();
                    break;
            }


        }
    }

    /**
     * Shows a two-button dialog telling the user the named permission was refused. Cancel only
     * closes it; the other button closes it and calls PermissionHelper.startAppSettings.
     */
    private void setttingPermissions(final String title) {
        final PermissionHelper mPermissionHelper = new PermissionHelper(this);
        ForegroundColorSpan promptForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        ForegroundColorSpan titleForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        String promptStr = "您已经拒绝" + title + "权限申请，\n是否手动设置所需权限的状态？";
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(promptStr);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tvPromptContext.getText().toString());
        // The span offsets depend on the fixed five-character prefix "您已经拒绝". For the title
        // "读取联系人" (length 5), the spans cover [0,5) in the prompt color, [5,10) in theme_blue, and
        // [10,end) in the prompt color again.
        spanBuilder.setSpan(promptForegroundColorSpan, 0, 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(titleForegroundColorSpan, 5, title.length() + 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(promptForegroundColorSpan, title.length() + 5, promptStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPromptContext.setText(spanBuilder);
        tvOk.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the settings call, so it is already closed when
                // the user returns.
                inputDialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

}
