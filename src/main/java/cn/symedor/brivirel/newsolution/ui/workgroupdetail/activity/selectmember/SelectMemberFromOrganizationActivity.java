/*
 * Shows one level of an organization's department tree, so the user can pick members, open
 * sub-departments or jump back along a breadcrumb of department names. initData registers the
 * instance with the shared SelectMemberManager and fetches the department from the server in the
 * background. The response is filtered by removeAndActive and appended to the manager's department
 * list, which feeds the breadcrumb, and the members and sub-departments are then shown in the list
 * adapter. Each sub-department click opens a new instance of this activity for a result, and the
 * IDs it loads come from the static SelectMemberManage. A completed choice returns RESULT_OK,
 * which every parent level passes upward and then finishes.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickAllSelectCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManager;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.DepartmentMemberAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.DepartmentNameAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.OrgDepInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.OrgDepInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepartmentListBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectMemberFromOrganizationActivity extends SelectMemberBaseActivity implements OnClickItemCallBack, OnClickComplexItemCallBack, View.OnClickListener, OnClickAllSelectCallBack {
    /**
     * onActivityResult does not check this code, so any child that returns RESULT_OK closes this
     * level.
     */
    public static final int REQUEST_CODE_ORGANIZATION_MEMBER = 14506;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_department_name)
    RecyclerView rlvDepartmentName;
    @BindView(R.id.lv_organization_member)
    ListView lvOrganizationMember;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.rlyt_select)
    RelativeLayout rlytSelect;
    @BindView(R.id.et_contact_search)
    SearchEditText et_contact_search;
    /**
     * The select-all row and its checkbox live in a list header inflated in initView, not in the
     * bound layout.
     */
    private RelativeLayout rlytAllMember;
    private CheckBox cbAllMember;
    private String clientID;
    private String groupID;
    private String groupName;
    private String depID;
    /**
     * A value of 0 is single-choice mode: the selection bar is hidden and a member tap ends the
     * picker through singleClick; any other value counts selections instead.
     */
    private int selectType;
    private DepartmentNameAdapter departmentNameAdapter;
    private DepartmentMemberAdapter departmentMemberAdapter;
    /**
     * Holds the response after filtering; onResume redraws from it, and it stays null until a load
     * succeeds.
     */
    private OrgDepInfoResponseBean depInfoResponseBean;
    /**
     * The two snapshot lists stay null until the first filter call copies the adapter's data;
     * clearing the search restores them.
     */
    private ArrayList<SubDepartmentListBean> lastAdapterDepartList;
    private ArrayList<OrgStrMemberItemTmp> lastAdapterMemberList;
    private LinearLayoutManager layoutManager;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_member_from_organization);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // The IDs read here are passed into the adapter in initView and into the request in
        // initData, so this method must run before initComponent.
        super.initBundle(savedInstanceState);
        this.clientID = SelectMemberManage.getCurrentClientID();
        this.groupID = SelectMemberManage.getProjectDepartmentID();
        this.depID = SelectMemberManage.getDepartmentID();
        this.selectType = SelectMemberManage.getGroupMemberchoiceType();
        // The title is set here only when the bundle has a non-empty "groupName"; once the data
        // loads, initData overwrites it with the breadcrumb's last name.
        if (savedInstanceState != null) {
            this.groupName = savedInstanceState.getString("groupName");
            if (!TextUtils.isEmpty(this.groupName)) {
                this.tvTitle.setText(this.groupName);
            }
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        this.initView();
        this.initData();
    }

    private boolean isAllSelect = false;

    /**
     * Sets up a horizontal breadcrumb list, a member list with a select-all header, and the search
     * box.
     */
    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        this.rlvDepartmentName.setLayoutManager(this.layoutManager);
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rlvDepartmentName.setHasFixedSize(true);
        this.rlvDepartmentName.setItemAnimator(new DefaultItemAnimator());
        this.departmentNameAdapter = new DepartmentNameAdapter(this);
        this.departmentNameAdapter.setDepNameOnClickListener(this);
        this.rlvDepartmentName.setAdapter(this.departmentNameAdapter);
        this.departmentNameAdapter.notifyDataSetChanged();

        View headerView = View.inflate(this, R.layout.layout_all_select_member, null);
        this.rlytAllMember = (RelativeLayout) headerView.findViewById(R.id.rlyt_all_member);
        this.cbAllMember = (CheckBox) headerView.findViewById(R.id.cb_all_member);
        View lineLong = headerView.findViewById(R.id.v_line_long);
        // The header is added before setAdapter, which older ListView versions require.
        this.lvOrganizationMember.addHeaderView(headerView);
        this.departmentMemberAdapter = new DepartmentMemberAdapter(this, this.clientID, this.groupID, this.selectType);
        this.departmentMemberAdapter.setItemOnClickListener(this);
        this.departmentMemberAdapter.setAllSelectStatusListener(this);
        this.lvOrganizationMember.setAdapter(departmentMemberAdapter);
        departmentMemberAdapter.notifyDataSetChanged();

        // Pressing search filters on the trimmed text, while the watcher below filters on every
        // edit with the text untrimmed.
        this.et_contact_search.setOnSearchClickListener(view -> filter(SelectMemberFromOrganizationActivity.this.et_contact_search.getText().toString().trim()));
        this.et_contact_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * Because && binds tighter than ||, the branch runs for any non-empty query and also whenever
     * no snapshot exists. The else path only runs for an empty query once a snapshot exists, and
     * then restores it. Matching uses String.contains on the user name, so it is case-sensitive.
     * Example: direct members "ab" and "cd" plus a sub-department member "xb", with the query "b",
     * leave "ab" and "xb" in one flat list.
     */
    private void filter(String filterStr) {
        if (!TextUtils.isEmpty(filterStr) && filterStr.length() != 0 || this.lastAdapterDepartList == null || this.lastAdapterMemberList == null) {
            ArrayList<OrgStrMemberItemTmp> filterList = new ArrayList<>();
            // The snapshot is taken from the adapter only while none is saved, so every pass
            // searches the full, unfiltered members.
            if (this.lastAdapterDepartList == null || this.lastAdapterMemberList == null) {
                this.lastAdapterDepartList = this.departmentMemberAdapter.getSubDepListData();
                this.lastAdapterMemberList = this.departmentMemberAdapter.getMemberListData();
            }
            if (this.lastAdapterMemberList != null && this.lastAdapterMemberList.size() > 0) {
                filterList.addAll(this.lastAdapterMemberList);
            }
            if (this.lastAdapterDepartList != null) {
                for (SubDepartmentListBean subDepartmentListBean : lastAdapterDepartList) {
                    ArrayList<OrgStrMemberItemTmp> allMemberList = subDepartmentListBean.getAllMemberList();
                    if (allMemberList != null && allMemberList.size() > 0) {
                        filterList.addAll(allMemberList);
                    }
                }
            }
            if (filterList.size() > 0) {
                ArrayList<OrgStrMemberItemTmp> contactBeans = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getUserName().contains(filterStr)) {
                        contactBeans.add(filterList.get(i));
                    }
                }
                // When nothing matches, the adapter is not updated and the list keeps showing its
                // earlier content.
                if (contactBeans.size() > 0) {
                    // An empty department list is passed, so results appear as plain members with
                    // no sub-department rows.
                    ArrayList depData = new ArrayList<SubDepartmentListBean>();
                    this.departmentMemberAdapter.setData(depData, contactBeans);
                }
            }
            return;
        }
        this.departmentMemberAdapter.setData(this.lastAdapterDepartList, this.lastAdapterMemberList);
    }

    /**
     * This instance is registered before the request starts, so its position in the manager's
     * activity list matches the department entry added on success.
     */
    private void initData() {
        SelectMemberManager.getInstance().addOrganizationActivity(this);
        Dialog loadingDialog = DialogTool.showLoadingDialog(this, "加载中...", true);
        new XZAsyncTask.Builder<>(this.getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                OrgDepInfoRequestBean bean = new OrgDepInfoRequestBean();
                bean.setClientID(SelectMemberFromOrganizationActivity.this.clientID);
                bean.setGroupID(SelectMemberFromOrganizationActivity.this.groupID);
                bean.setDepID(SelectMemberFromOrganizationActivity.this.depID);
                bean.setIsLabour(SelectMemberManage.getLabour());
                // The response type wraps OrgDepInfoResponseBean, which is what makes the cast at
                // the result step valid.
                Type type = JSONResponseHandler.makeSubEntityType(OrgDepInfoResponseBean.class);
                XZPostBuilder builder = new XZPostBuilder();
                try {
                    return builder
                            .addRequestURL("organization/dep/info")
                            .addJsonData(bean)
                            .addTag(this)
                            .syncRequest(type);
                } catch (XZHTTPException exception) {
                    // On an HTTP error the task returns null, and onPostResult shows that as a
                    // failed request.
                    exception.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostResult(ReponseBean responseBean) {
                DialogTool.dismissLoadingDialog();
                // A null response or a non-zero status shows a toast and leaves
                // depInfoResponseBean null, so onResume draws nothing.
                if (responseBean == null || responseBean.getStatus() != 0) {
                    ToastUtils.showShort("请求失败,请稍后再试");
                    return;
                }

                depInfoResponseBean = (OrgDepInfoResponseBean) responseBean.getResultObject();
                if (depInfoResponseBean == null) {
                    return;
                }
                depInfoResponseBean.getDepID();
                ArrayList<OrgStrMemberItemTmp> memberListTmpArrayList = depInfoResponseBean.getMemberList();
                ArrayList<SubDepartmentListBean> subDepartmentListBeanArrayList = depInfoResponseBean.getSubDepList();

                // The unfiltered members of this department and all its sub-departments are stored
                // in SelectMemberManage before the remove and active rules below are applied.
                ArrayList<OrgStrMemberItemTmp> memberList = new ArrayList<>();
                if (memberListTmpArrayList != null) {
                    memberList.addAll(memberListTmpArrayList);
                }
                if (subDepartmentListBeanArrayList != null) {
                    for (SubDepartmentListBean itemBean : subDepartmentListBeanArrayList) {
                        ArrayList<OrgStrMemberItemTmp> allMemberList = itemBean.getAllMemberList();
                        if (allMemberList != null && allMemberList.size() > 0) {
                            memberList.addAll(allMemberList);
                        }
                    }
                }
                SelectMemberManage.setGroupMemberListData(memberList);
                SelectMemberManage.addToJumpedGroupIDList(SelectMemberFromOrganizationActivity.this.groupID);
                // removeAndActive appends the members it keeps to the list it is given and returns
                // that same list, so reassigning it each pass is harmless.
                int noAdminType = SelectMemberManage.getNoAdminType();
                ArrayList<String> removeIDList = SelectMemberManage.getRemoveIDList();
                ArrayList<OrgStrMemberItemTmp> newMemberList = new ArrayList<>();
                if (memberListTmpArrayList != null && memberListTmpArrayList.size() > 0) {
                    for (OrgStrMemberItemTmp tmp : memberListTmpArrayList) {
                        newMemberList = removeAndActive(noAdminType, removeIDList, newMemberList, tmp);
                    }
                }
                // The bean's member list is replaced by the filtered one, so later redraws in
                // onResume show only members that passed.
                depInfoResponseBean.setMemberList(newMemberList);
                ArrayList<SubDepartmentListBean> subDepartmentList = new ArrayList<>();
                if (subDepartmentListBeanArrayList != null && subDepartmentListBeanArrayList.size() > 0) {
                    // Each sub-department is kept even if every one of its members is filtered
                    // out; its member list is then just empty.
                    for (SubDepartmentListBean item : subDepartmentListBeanArrayList) {
                        ArrayList<OrgStrMemberItemTmp> newItemList = new ArrayList<>();
                        ArrayList<OrgStrMemberItemTmp> allMemberList = item.getAllMemberList();
                        if (allMemberList != null && allMemberList.size() > 0) {
                            for (OrgStrMemberItemTmp tmp : allMemberList) {
                                newItemList = removeAndActive(noAdminType, removeIDList, newItemList, tmp);
                            }
                        }
                        item.setAllMemberList(newItemList);
                        subDepartmentList.add(item);
                    }
                }
                depInfoResponseBean.setSubDepList(subDepartmentList);
                // Each loaded level appends one entry, so the breadcrumb built from the whole list
                // shows the path from the first level to this one.
                SelectMemberManager.getInstance().addDepInfo(depInfoResponseBean);
                ArrayList<OrgDepInfoResponseBean> depInfoList = SelectMemberManager.getInstance().getDepInfoList();
                SelectMemberFromOrganizationActivity.this.departmentNameAdapter.setDepartmentNameData(depInfoList, getDepPreFix());
                if (departmentNameAdapter.getItemCount()>0){
                    SelectMemberFromOrganizationActivity.this.tvTitle.setText(SelectMemberFromOrganizationActivity.this.departmentNameAdapter.getDepInfoList().get(departmentNameAdapter.getItemCount()-1).getDepName());}
                // An offset of 0 scrolls the breadcrumb so that its newest entry starts at the
                // left edge.
                layoutManager.scrollToPositionWithOffset(depInfoList.size() - 1, 0);
                SelectMemberFromOrganizationActivity.this.setDataToUI(SelectMemberFromOrganizationActivity.this.depInfoResponseBean);
                return;
            }
        }).setDialog(loadingDialog).setTag(this).start();
    }

    /**
     * Returns one of two fixed labels when the company type is 0, chosen by the labour flag; any
     * other company type gives null.
     */
    private String getDepPreFix() {
        int companyType = SelectMemberManage.getCompanyType();
        String pre = null;
        if (companyType == 0) {
            if (SelectMemberManage.getLabour() == 0) {
                pre = "项目部";
            } else {
                pre = "劳务";
            }
        }
        return pre;
    }

    /**
     * When noAdminType is 6, a member is dropped if its adminLevel is not 0 or its client ID is in
     * removeIDList; for other types only the remove list applies. Each member still left is kept
     * if isHasActive is true, and otherwise only if isActive is 1. Example: with type 6 and
     * isHasActive false, an active member with adminLevel 20 is dropped, and an inactive member
     * with adminLevel 0 is also dropped.
     */
    private ArrayList<OrgStrMemberItemTmp> removeAndActive(int noAdminType, ArrayList<String> removeIDList,
                                                           ArrayList<OrgStrMemberItemTmp> newItemList, OrgStrMemberItemTmp tmp) {
        boolean isHasActive = SelectMemberManage.isHasActive();
        String clientID = tmp.getClientID();
        int adminLevel = tmp.getAdminLevel();
        if (noAdminType == 6) {
            if (adminLevel != 0 || removeIDList.contains(clientID)) {

            } else {
                if (isHasActive) {
                    newItemList.add(tmp);
                } else {
                    if (tmp.getIsActive() == 1) {
                        newItemList.add(tmp);
                    }
                }
            }
        } else {
            if (removeIDList.contains(clientID)) {

            } else {
                if (isHasActive) {
                    newItemList.add(tmp);
                } else {
                    if (tmp.getIsActive() == 1) {
                        newItemList.add(tmp);
                    }
                }
            }
        }
        return newItemList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws when returning from a deeper level so counts and checks reflect choices made
        // there; before the first load finishes there is nothing to draw.
        if (this.depInfoResponseBean != null) {
            this.setDataToUI(this.depInfoResponseBean);
        }
    }

    /**
     * The select-all row appears only in multi-choice mode when getMaxNum returns 0, and only then
     * does it get its click listener.
     */
    private void setDataToUI(OrgDepInfoResponseBean depInfoResponseBean) {
        ArrayList<OrgStrMemberItemTmp> memberList = depInfoResponseBean.getMemberList();
        ArrayList<SubDepartmentListBean> depList = depInfoResponseBean.getSubDepList();
        this.departmentMemberAdapter.setData(depList, memberList);
        if (this.selectType == 0) {
            this.rlytSelect.setVisibility(View.GONE);
            this.rlytAllMember.setVisibility(View.GONE);
        } else {
            this.rlytSelect.setVisibility(View.VISIBLE);
            if (SelectMemberManage.getMaxNum() == 0) {
                this.rlytAllMember.setVisibility(View.VISIBLE);
                this.rlytAllMember.setOnClickListener(this);
            }
            this.setStatusView(this.tvSelectNum, this.tvOk);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing after setResult passes a completed choice up through every open level back to
        // the original caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * The adapter calls this through the listener registered in initView, and it only ever
     * unchecks the select-all box.
     */
    @Override
    public void onClickAllSelect() {
        this.isAllSelect = false;
        this.cbAllMember.setChecked(isAllSelect);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header toggles the flag, mirrors it to the checkbox and the adapter,
            // then refreshes the count and the OK button.
            case R.id.rlyt_all_member:
                if (this.isAllSelect) {
                    this.isAllSelect = false;
                    this.cbAllMember.setChecked(isAllSelect);
                    this.departmentMemberAdapter.isAllSelect(isAllSelect);
                } else {
                    this.isAllSelect = true;
                    this.cbAllMember.setChecked(isAllSelect);
                    this.departmentMemberAdapter.isAllSelect(isAllSelect);
                }
                setStatusView(tvSelectNum, tvOk);
                break;
            case R.id.tv_ok:
                sureHandler();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickCallBack(int position) {
        this.depNavigationItemOnClick(position);
    }

    /**
     * The sub-department ID goes into SelectMemberManage so the new instance's initBundle reads it
     * as its depID, and its name goes in the bundle for the title. The position indexes the
     * adapter's sub-department list.
     */
    @Override
    public void onItemClick(int position) {
        SubDepartmentListBean bean = this.departmentMemberAdapter.getSubDepListData().get(position);
        SelectMemberManage.setDepartmentID(bean.getDepID());
        Bundle bundle = new Bundle();
        SelectMemberFromOrganizationActivity.this.groupName = bean.getDepName();
        bundle.putString("groupName", SelectMemberFromOrganizationActivity.this.groupName);
        IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class, REQUEST_CODE_ORGANIZATION_MEMBER, bundle);
    }

    @Override
    public void onClickButtonTypeOne(int position) {
        this.setStatusView(tvSelectNum, tvOk);
    }

    /**
     * In single-choice mode, when prompt info exists, the member is chosen only through the
     * dialog's positive button. The cancel button and title are added only when their texts are
     * non-empty. In multi-choice mode the tap just refreshes the count.
     */
    @Override
    public void onClickButtonTypeTwo(int position) {
        if (this.selectType == 0) {
            if (SelectMemberManage.getPromptDialogInfo() != null) {
                SelectMemberManage.PromptDialogInfo promptDialogInfo = SelectMemberManage.getPromptDialogInfo();
                AlertDialog dialog = new AlertDialog(this).builder().setMsg(promptDialogInfo.message)
                        .setPositiveButton(promptDialogInfo.applyBtnText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                singleClick(position);
                            }
                        });
                if (!TextUtils.isEmpty(promptDialogInfo.cancelBtnText)) {
                    dialog.setNegativeButton(promptDialogInfo.cancelBtnText, null);
                }
                if (!TextUtils.isEmpty(promptDialogInfo.title)) {
                    dialog.setTitle(promptDialogInfo.title);
                }
                dialog.show();
            } else {
                singleClick(position);
            }

        } else {
            this.setStatusView(tvSelectNum, tvOk);
        }
    }

    /**
     * The position indexes the adapter's member list. A member with adminLevel 20 is refused with
     * a toast when the fromLabour flag is 1. Otherwise the member and a one-ID selected list are
     * stored, and RESULT_OK unwinds all levels.
     */
    private void singleClick(int position) {
        OrgStrMemberItemTmp selectSingleData = this.departmentMemberAdapter.getMemberListData().get(position);
        if (SelectMemberManage.getFromLabour() == 1 && selectSingleData.getAdminLevel() == 20) {
            Toast.makeText(SelectMemberFromOrganizationActivity.this, "请确认该成员已转让主管理员身份！", Toast.LENGTH_SHORT).show();
            return;
        }
        SelectMemberManage.setSelectSingleData(selectSingleData);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(selectSingleData.getClientID());
        SelectMemberManage.setSelectedIDList(arrayList);
        setResult(RESULT_OK);
        finish();
    }

    private void setViewStatus() {
        ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
        ArrayList<String> subDepIdList = SelectMemberManage.getSubDepIdList();
        Map<String, ArrayList<OrgStrMemberItemTmp>> subDepMemberMap = SelectMemberManage.getSubDepMemberMap();
        int numMember = 0;
        for (Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> entry : subDepMemberMap.entrySet()) {
            ArrayList<OrgStrMemberItemTmp> value = entry.getValue();
            if (value != null && value.size() > 0) {
                numMember = numMember + value.size();
            }
        }
        int numDep = 0;
        if (subDepIdList != null && subDepIdList.size() > 0) {
            numDep = subDepIdList.size();
        }

        if (selectedIDList != null && selectedIDList.size() > 0) {
            if (numDep == 0) {
                this.tvSelectNum.setText(String.valueOf(selectedIDList.size()) + "人");
                this.tvOk.setClickable(true);
                this.tvOk.setOnClickListener(this);
                this.tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            } else {
                this.tvSelectNum.setText(String.valueOf(selectedIDList.size() + numMember) + "人（部门" + String.valueOf(numDep) + "个）");
                this.tvOk.setClickable(true);
                this.tvOk.setOnClickListener(this);
                this.tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        } else {
            if (numDep == 0) {
                this.tvSelectNum.setText("");
                this.tvOk.setClickable(false);
                this.tvOk.setBackgroundResource(R.drawable.bg_button_gray);
            } else {
                this.tvSelectNum.setText(String.valueOf(numMember) + "人（部门" + String.valueOf(numDep) + "个）");
                this.tvOk.setClickable(true);
                this.tvOk.setOnClickListener(this);
                this.tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        }
    }

    /**
     * Index 0 does nothing. For a smaller index, the activities from that index up to the second
     * to last are finished, and then the last one is too, so exactly index levels remain. The
     * department list is cut to the same length. Example: with four levels and index 1, levels 1
     * and 2 are finished, then level 3, leaving only level 0 and the first department entry. They
     * finish without setResult, so parents get RESULT_CANCELED and stay open.
     */
    private void depNavigationItemOnClick(int index) {
        if (index == 0) {
            return;
        }
        ArrayList<SelectMemberFromOrganizationActivity> activityList = SelectMemberManager.getInstance().getActivityList();
        ArrayList<OrgDepInfoResponseBean> depInfoList = SelectMemberManager.getInstance().getDepInfoList();
        if (activityList != null && activityList.size() > 0) {
            ArrayList<SelectMemberFromOrganizationActivity> otherActivityList = new ArrayList<>();
            for (int i = 0; i < activityList.size(); i++) {
                if (i >= index && i < activityList.size() - 1) {
                    SelectMemberFromOrganizationActivity activity = activityList.get(i);
                    otherActivityList.add(activity);
                }
            }
            for (SelectMemberFromOrganizationActivity activity : otherActivityList) {
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                    activity.finish();
                }
            }
            SelectMemberFromOrganizationActivity activity = activityList.get(activityList.size() - 1);
            activityList.remove(activityList.size() - 1);
            List<OrgDepInfoResponseBean> subList = depInfoList.subList(0, activityList.size());
            ArrayList<OrgDepInfoResponseBean> arrayList = new ArrayList<>();
            arrayList.addAll(subList);
            SelectMemberManager.getInstance().setDepInfoList(arrayList);
            SelectMemberManager.getInstance().setActivityList(activityList);
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this instance so the manager's activity list no longer holds a level that
        // has been destroyed.
        SelectMemberManager.getInstance().removeOrganizationActivity(this);

    }
}
