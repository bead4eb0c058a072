/*
 * Screen for editing one organization member: it reads the member and its context from the launch
 * bundle, fills the form, and loads the member's current departments and a phone-number pattern on
 * a background executor. Background tasks report back by posting a message to the handler with a
 * result code in arg1 (0 member dismissed, 1 departments loaded, 2 failure, 3 saved, 4 no
 * permission), and the handler also dismisses the loading dialog. chooseBranchMap and depIDList
 * hold the department state: the load fills them, the department picker replaces the map, and
 * setTvBranchName rebuilds the id list from it. The save sends that id list together with the
 * phone, job number, email and chosen position.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ChoosePositionListItemBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.PositionListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrEditSingleMemberInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetPersonalBelongsBranchsResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetRegexResonseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 修改成员信息的页面
 *
 */
public class EditeMemberInfoActivity extends BaseExtActivity {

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
    @BindView(R.id.tv_name_view)
    TextView tvNameView;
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
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_branch_names)
    TextView tvBranchNames;
    @BindView(R.id.rl_branch)
    LinearLayout rlBranch;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_position_name)
    TextView tvPositionName;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.btn_dimission)
    Button btnDimission;
    /**
     * The member being edited, read from the bundle; initViews, chooseBranch and every request
     * dereference it without a null check, so the launch bundle must carry it.
     */
    private OrgStrMemberItem memberItem;
    private String currentClientID;
    private int adminLevel;
    private String projectDepartmentID;
    private String projectDepartmentName;//当前瞬部门info的部门名称
    /**
     * Passed to the department picker; the picker's result overwrites it, and the current value is
     * kept when the result lacks the extra.
     */
    private int labour;
    private int companyType;

    /**
     * Departments returned by the load; chooseBranch opens the picker only when this is non-empty,
     * so a failed load blocks department editing.
     */
    private ArrayList<OrgStrGetPersonalBelongsBranchsResponseBean> branchList;
    //下面选中的部门数据，key为部门的DepID，value为部门实体bean
    private HashMap<String, SubDepListBean> chooseBranchMap = new HashMap<>();
    private String branchID;
    /**
     * initViews shows its last element as the initial department label until the load replaces it.
     */
    private ArrayList<String> branchAllNameList;
    /**
     * Request codes that let onActivityResult tell the position picker's result from the
     * department picker's.
     */
    public final int REQUEST_CODE_CHOOSE_POSITION = 10021;
    public final int REQUEST_CODE_CHOOSE_DEPT = 10022;
    /**
     * Null until a position is picked; the save sends whatever value is here.
     */
    private String positionID;
    private String positionName;
    private String regexStr;//电话号码的正则表达式
    /**
     * Set on the main thread when saving and read by the save task through the field.
     */
    private String phoneNum;

    /**
     * Copies the launch extras into fields, then fills the form and starts loading; the order
     * matters because initViews and initData read the fields just set, and initViews also needs
     * the views bound by setRootView.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            memberItem = (OrgStrMemberItem) bundle.getSerializable("memberItem");
            currentClientID = bundle.getString("currentClientID");
            adminLevel = bundle.getInt("adminLevel");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            labour = bundle.getInt("labour");
            companyType = bundle.getInt("companyType");
            // When the extra is missing, branchAllNameList keeps its previous value.
            ArrayList<String> branchNameList = (ArrayList<String>) bundle
                    .getSerializable("branchAllNameList");
            if (branchNameList != null) {
                branchAllNameList = branchNameList;
            }
            branchID = bundle.getString("branchID");
            // An empty branchID falls back to the project department id.
            if (StringUtils.checkEmpty(branchID)) {
                branchID = projectDepartmentID;
            }
        }
        initViews();
        initData();
    }

    /**
     * Runs two requests one after the other in a single IO task: the member's departments, passed
     * to parseResopnse, and then the phone pattern, which only sets regexStr and posts nothing. If
     * the department call succeeds, the handler may get code 1 and close the loading dialog while
     * the pattern request is still running.
     */
    public void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean = OrganizationalStructureRequestManage
                        .getInstance()
                        .getPersonalBelongsBranchs(currentClientID, projectDepartmentID,
                                memberItem.getClientID());
                parseResopnse(reponseBean);
                ReponseBean response = OrganizationalStructureRequestManage.getInstance().getRegex();
                // A null response, a non-zero status or an unparsable result leaves regexStr
                // unset, so the save falls back to the cached pattern or skips the check.
                if (response != null && response.getStatus() == 0) {
                    Object obj = response.getResultObject();
                    if (obj != null) {
                        // The result object is written back to JSON and parsed into the bean,
                        // whatever shape the response layer gave it.
                        OrgStrGetRegexResonseBean regexResponse = GsonUtils.
                                parseJson(GsonUtils.toJson(obj), OrgStrGetRegexResonseBean.class);
                        if (regexResponse != null) {
                            regexStr = regexResponse.getRegexStr();
                        }
                    }
                }

            }
        });
    }

    /**
     * Turns the department response into a handler message; a null response posts nothing, so the
     * loading dialog from initData stays open.
     */
    private void parseResopnse(ReponseBean response) {
        if (response != null) {
            int status = response.getStatus();
            final Message message = Message.obtain();
            switch (status) {
                // A status of 0 with a null or empty result is reported as a failure (arg1 2).
                case 0:
                    message.arg1 = 2;
                    Object object = response.getResultObject();
                    if (object != null) {
                        // The built ArrayList<OrgStrGetPersonalBelongsBranchsResponseBean> type
                        // makes Gson produce typed elements instead of generic maps.
                        Type type = TypeBuilder
                                .newInstance(ArrayList.class)
                                .addTypeParam(
                                        OrgStrGetPersonalBelongsBranchsResponseBean.class)
                                .build();
                        Gson gson = new Gson();
                        branchList = gson.fromJson(GsonUtils.toJson(object), type);
                        if (ObjectUtils.isNotEmpty(branchList)) {
                            // depIDList is cleared but chooseBranchMap is only added to, keyed by
                            // DepID. Example: a department returned twice appears once in the map
                            // but twice in depIDList, until setTvBranchName rebuilds the list from
                            // the map on code 1.
                            depIDList.clear();
                            for (OrgStrGetPersonalBelongsBranchsResponseBean item : branchList) {
                                String depID = item.getDepID();
                                depIDList.add(depID);//存储当前用户所属部门id集合
                                String depName = item.getDepName();
                                SubDepListBean bean = new SubDepListBean();
                                bean.setDepID(depID);
                                bean.setDepName(depName);
                                chooseBranchMap.put(item.getDepID(), bean);
                            }
                            message.arg1 = 1;//刷新界面中的tvBranchNames部门名称
                        }
                    }
                    break;
                default:
                    message.arg1 = 2;
                    break;
            }
            handler.sendMessage(message);
        }
    }

    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_edite_member_info);
        ButterKnife.bind(this);
    }

    /**
     * Only non-empty values are prefilled, so an empty field keeps the layout's text or hint; for
     * the phone, the save later falls back to that hint.
     */
    private void initViews() {
        String ownerName = memberItem.getUserName();
        if (!TextUtils.isEmpty(ownerName)) {
            tvNameView.setText(ownerName);
        }
        String ownerPhone = memberItem.getPhoneNum();
        if (!TextUtils.isEmpty(ownerPhone)) {
            etPhoneNum.setText(ownerPhone);
            if (ownerPhone.length() > 0) {
                // The scrolling movement method and the selection at the end place the cursor
                // after the prefilled text.
                etPhoneNum.setMovementMethod(ScrollingMovementMethod.getInstance());
                etPhoneNum.setSelection(etPhoneNum.getText().length());
            }
        }
        String jobNum = memberItem.getJobNum();
        if (!TextUtils.isEmpty(jobNum)) {
            etJobNum.setText(jobNum);
            if (jobNum.length() > 0) {
                etJobNum.setMovementMethod(ScrollingMovementMethod.getInstance());
                etJobNum.setSelection(etJobNum.getText().length());
            }
        }
        String email = memberItem.getEmail();
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            if (email.length() > 0) {
                etEmail.setMovementMethod(ScrollingMovementMethod.getInstance());
                etEmail.setSelection(etEmail.getText().length());
            }
        }
        tvBranchNames.setText(branchAllNameList.get(branchAllNameList.size() - 1));
        // An empty position shows the placeholder 职位 instead.
        tvPositionName.setText(StringUtils.checkEmpty(memberItem.getPosition()) ? "职位" :
                memberItem.getPosition());
        // The dismissal button is shown only for members whose admin level is 0.
        if (memberItem.getAdminLevel() == 0) {
            btnDimission.setVisibility(View.VISIBLE);
        } else {
            btnDimission.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the thread that builds the activity, so handleMessage runs there; every message
     * dismisses the loading dialog first, whatever its code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogTool.dismissLoadingDialog();
            switch (msg.arg1) {
                case 0://离职成功
                case 3://完成
                    finish();
                    break;
                case 1:
                    setTvBranchName();
                    break;
                case 2:
                    ToastUtils.showShort("请求失败");
                    break;
                case 4:
                    ToastUtils.showShort("没有操作权限");
                    break;
                default:
                    ToastUtils.showShort("请求失败");
                    break;
            }
        }
    };
    /**
     * Filled by the load and rebuilt by setTvBranchName; the save task reads this field when it
     * runs, not when the button is tapped.
     */
    private ArrayList<String> depIDList = new ArrayList<String>();//当前用户所属的部门id集合

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Handles the five views wired with click listeners by the binder, choosing the action by the
     * clicked view's id.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_finish, R.id.btn_dimission, R.id.rl_position, R.id
            .rl_branch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_finish:
                //正则表达式
                if (StringUtils.checkEmpty(regexStr)) {
                    String regex = XZKVStore.getInstance().get("num_regex");
                    if (!TextUtils.isEmpty(regex)) {
                        regexStr = regex;
                    }
                }
                //电话号码
                phoneNum = etPhoneNum.getText().toString();
                // An empty phone field falls back first to the field's hint and then to the
                // member's stored number; saving is refused only when all three are empty.
                if (StringUtils.checkEmpty(phoneNum)) {
                    String hintNum = etPhoneNum.getHint().toString();
                    if (!StringUtils.checkEmpty(hintNum)) {
                        phoneNum = hintNum;
                    } else {
                        phoneNum = memberItem.getPhoneNum();
                    }
                }
                if (StringUtils.checkEmpty(phoneNum)) {
                    ToastUtils.showShort("请填写电话号码");
                    return;
                }
                if (!TextUtils.isEmpty(regexStr)) {
                    // String.matches requires the whole number to match the pattern, not just a
                    // part of it.
                    if (!phoneNum.matches(regexStr)) {
                        ToastUtils.showShort("请输入正确的手机号码");
                        return;
                    }
                }
                DialogTool.showLoadingDialog(this, "加载中...", true);
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Email and job number are sent as typed, empty strings included, while
                        // the phone uses the resolved phoneNum and the position stays null unless
                        // one was picked.
                        OrgStrEditSingleMemberInfoRequestBean editSingleMemberInfoRequestBean =
                                new OrgStrEditSingleMemberInfoRequestBean.Builder()
                                        .withClientID(currentClientID)
                                        .withGroupID(projectDepartmentID)
                                        .withMemberClientID(memberItem.getClientID())
                                        .withDepIDList(depIDList)
                                        .withEmail(etEmail.getText().toString())
                                        .withJobNumber(etJobNum.getText().toString())
                                        .withPhoneNumber(phoneNum)
                                        .withPositionID(positionID)
                                        .build();
                        ReponseBean response = OrganizationalStructureRequestManage.
                                getInstance().editSingleMemberInfo(editSingleMemberInfoRequestBean);
                        // A null response posts nothing, so the loading dialog stays open.
                        if (response != null) {
                            // The user may leave the page while the save runs, so isAlive
                            // is checked before posting to the handler.
                            if (!isAlive()) {
                                return;
                            }
                            int status = response.getStatus();
                            Message message = Message.obtain();
                            switch (status) {
                                case 0:
                                    // Only status 0 counts as saved; every other status becomes
                                    // the generic failure code 2.
                                    message.arg1 = 3;
                                    break;
                                default:
                                    message.arg1 = 2;
                                    break;
                            }
                            handler.sendMessage(message);
                        }
                    }
                });
                // The page closes when the handler receives a successful save result; a failure
                // shows a toast and keeps the page open.
                break;
            case R.id.btn_dimission:
                // Dismissal asks for confirmation first; only the positive button calls dimission,
                // and the negative button's handler is empty.
                new AlertDialog(this).builder().setTitle("是否确定员工离职")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dimission();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.rl_position:
                choosePosition();
                break;
            case R.id.rl_branch:
                chooseBranch();
                break;
        }
    }

    /**
     * Opens the batch department picker preloaded with chooseBranchMap and passes whether the
     * member's admin level is 20; the result comes back under REQUEST_CODE_CHOOSE_DEPT.
     */
    private void chooseBranch() {
        if (ObjectUtils.isNotEmpty(branchList)) {
            boolean isOwner = false;
            if (memberItem.getAdminLevel() == 20) {
                isOwner = true;
            }
            BatchBranchChooseActivity.callActivity(EditeMemberInfoActivity.this,
                    chooseBranchMap, projectDepartmentName, projectDepartmentID,
                    currentClientID, "", labour, -1, companyType, 1, false, false,
                    isOwner, REQUEST_CODE_CHOOSE_DEPT);
        } else {
            ToastUtils.showShort("获取当前用的所属部门数据失败");
        }
    }

    /**
     * Joins the names in chooseBranchMap with 、 and shortens the label to five characters plus an
     * ellipsis. Example: A部门 and B部门 join to A部门、B部门, which is 7 characters, and display as
     * A部门、B... . Name order follows HashMap iteration, so it is not guaranteed.
     */
    public void setTvBranchName() {
        Set<Map.Entry<String, SubDepListBean>> branchResponseEntrys = chooseBranchMap.entrySet();
        String names = "";
        // A new list replaces the old one instead of clearing it, so the ids match the map whose
        // names are shown.
        depIDList = new ArrayList<>();
        for (Map.Entry<String, SubDepListBean> entry : branchResponseEntrys) {
            SubDepListBean one = entry.getValue();
            if (StringUtils.checkEmpty(names)) {
                names = one.getDepName();
            } else {
                names += ("、" + one.getDepName());
            }
            depIDList.add(one.getDepID());
        }
        if (!TextUtils.isEmpty(names) && names.length() > 5) {
            names = names.substring(0, 5) + "...";
        }
        tvBranchNames.setText(names);
    }

    /**
     * The picker's result returns under REQUEST_CODE_CHOOSE_POSITION and is applied in
     * onActivityResult.
     */
    private void choosePosition() {
        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        IntentUtils.showActivityForResult(this, ChoosePositionActivity.class,
                REQUEST_CODE_CHOOSE_POSITION, bundle);
    }

    /**
     * Sends a batch dismissal that contains only this member. Status 0 posts code 0, which closes
     * the page; 14004 posts code 4, which shows the no-permission toast; any other status posts
     * code 2, the failure toast.
     */
    private void dimission() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String memberClientID = memberItem.getClientID();
                ArrayList<String> clientIDList = new ArrayList<>();
                clientIDList.add(memberClientID);
                ReponseBean response = OrganizationalStructureRequestManage.getInstance()
                        .batchDimission(currentClientID, projectDepartmentID, clientIDList);
                if (response != null) {
                    // The activity may have been closed while the request ran; in that case no
                    // message is posted.
                    if (!isAlive()) {
                        return;
                    }
                    Message message = Message.obtain();
                    switch (response.getStatus()) {
                        case 0:
                            message.arg1 = 0;
                            break;
                        case 14004:
                            message.arg1 = 4;
                            break;
                        default:
                            message.arg1 = 2;
                            break;
                    }
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled picker leaves the position and
        // departments unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_POSITION) {
                ChoosePositionListItemBean chooseBaseListItemBean = (ChoosePositionListItemBean)
                        data.getSerializableExtra("choosePositionListItemBean");
                if (chooseBaseListItemBean != null) {
                    PositionListBean positionListBean = chooseBaseListItemBean.getPositionListBean();
                    // The save sends only positionID; positionName is used for display.
                    positionID = positionListBean.getPositionID();
                    positionName = positionListBean.getPositionName();
                    tvPositionName.setText(positionName);
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_DEPT) {
                //选完部门回来
                chooseBranchMap = (HashMap<String, SubDepListBean>) data.getSerializableExtra
                        ("data");
                labour = data.getIntExtra("labour", labour);//是否选中了Labour被标签
                setTvBranchName();
            }
        }
    }
}
