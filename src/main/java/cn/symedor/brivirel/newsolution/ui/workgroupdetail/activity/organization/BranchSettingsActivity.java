package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate.OrganizationOperateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureUrlConstant;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 部门设置：修改部门名称、设置部门负责人、删除部门
 */
public class BranchSettingsActivity extends BaseExtActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_CHOOSE_MANAGER = 10020;

    private EditText etBranchName;
    private TextView tvManager;

    private String projectDepartmentID;
    private String currentClientID;
    private String branchID;
    private String branchName;
    private String superbranchName;
    private int labour;
    private ArrayList<OrgStrMemberItem> manageList = new ArrayList<>();
    private ArrayList<OrgStrMemberItem> branchMemberList = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_branch_settings);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_branch_settings_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        projectDepartmentID = bundle.getString("projectDepartmentID");
        currentClientID = bundle.getString("currentClientID");
        branchID = bundle.getString("branchID");
        branchName = bundle.getString("branchName");
        superbranchName = bundle.getString("superbranchName");
        labour = bundle.getInt("labour");
        ArrayList<OrgStrMemberItem> manages = (ArrayList<OrgStrMemberItem>) bundle.getSerializable("manageList");
        if (manages != null) {
            manageList = manages;
        }
        ArrayList<OrgStrMemberItem> members = (ArrayList<OrgStrMemberItem>) bundle.getSerializable("branchMemberList");
        if (members != null) {
            branchMemberList = members;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        etBranchName = (EditText) findViewById(R.id.et_branch_settings_name);
        tvManager = (TextView) findViewById(R.id.tv_branch_settings_manager);
        etBranchName.setText(branchName);
        ((TextView) findViewById(R.id.tv_branch_settings_super)).setText(superbranchName);
        showManagers();
        findViewById(R.id.ibtn_branch_settings_back).setOnClickListener(this);
        findViewById(R.id.rl_branch_settings_manager).setOnClickListener(this);
        findViewById(R.id.btn_branch_settings_save).setOnClickListener(this);
        findViewById(R.id.btn_branch_settings_delete).setOnClickListener(this);
    }

    private void showManagers() {
        StringBuilder names = new StringBuilder();
        for (OrgStrMemberItem item : manageList) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(item.getUserName());
        }
        tvManager.setText(names.length() == 0 ? "未设置负责人" : names.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_branch_settings_back:
                finish();
                break;
            case R.id.rl_branch_settings_manager:
                Bundle bundle = new Bundle();
                bundle.putSerializable("memberList", branchMemberList);
                Intent intent = new Intent(this, BranchChooseManagerActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_MANAGER);
                break;
            case R.id.btn_branch_settings_save:
                String name = etBranchName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入部门名称");
                    return;
                }
                updateBranch(name);
                break;
            case R.id.btn_branch_settings_delete:
                new AlertDialog(this).builder().setTitle("提示").setMsg("确定删除该部门？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeBranch();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_MANAGER && resultCode == RESULT_OK && data != null) {
            ArrayList<OrgStrMemberItem> newManageList = (ArrayList<OrgStrMemberItem>) data.getSerializableExtra("newManageList");
            manageList = newManageList == null ? new ArrayList<OrgStrMemberItem>() : newManageList;
            showManagers();
        }
    }

    private HashMap<String, Object> branchBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("clientID", currentClientID);
        body.put("groupID", projectDepartmentID);
        body.put("depID", branchID);
        body.put("labour", labour);
        return body;
    }

    private void updateBranch(String name) {
        HashMap<String, Object> body = branchBody();
        body.put("depName", name);
        ArrayList<String> managerIDList = new ArrayList<>();
        for (OrgStrMemberItem item : manageList) {
            managerIDList.add(item.getClientID());
        }
        body.put("managerList", managerIDList);
        request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_BRANCH_UPDATE, body, "保存成功", false);
    }

    private void removeBranch() {
        request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_BRANCH_REMOVE, branchBody(), "删除成功", true);
    }

    private void request(String url, Object body, final String successMsg, final boolean isRemove) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        try {
            new XZPostBuilder()
                    .addRequestURL(url)
                    .addJsonData(body)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Object.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            DialogTool.dismissLoadingDialog();
                            if (!isAlive()) {
                                return;
                            }
                            if (!isSuccess) {
                                ToastUtils.showShort(reponseBean == null || TextUtils.isEmpty(reponseBean.getInfo())
                                        ? "网络请求失败，请稍后重试" : reponseBean.getInfo());
                                return;
                            }
                            ToastUtils.showShort(successMsg);
                            if (isRemove) {
                                OrganizationOperateActivity branchActivity = OrgStrOperationManage.getInstance().getOperateActivityByMap(branchID);
                                if (branchActivity != null) {
                                    branchActivity.finish();
                                }
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } catch (XZHTTPException e) {
            DialogTool.dismissLoadingDialog();
            ToastUtils.showShort("网络请求失败，请稍后重试");
        }
    }
}
