package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.OrgDepInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.OrgDepInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepartmentListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureUrlConstant;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 同意入群申请时为申请人选择部门，确定后提交同意并把结果返回：
 * execResult 为1表示同意成功；为0时 currentStatus 和 alert 说明申请的当前状态（1为已经处理过）。
 */
public class SelectDepartmentActivity extends BaseExtActivity {

    private ListView lvDepartment;
    private final ArrayList<SubDepartmentListBean> departmentList = new ArrayList<>();
    private ArrayAdapter<String> departmentAdapter;

    private String applyID;
    private String clientID;
    private String applyClientID;
    private String inviteID;
    private String groupID;

    public static Navigator ofNev(Activity activity) {
        return new Navigator(activity);
    }

    public static class Navigator {
        private final Activity activity;
        private final Bundle bundle = new Bundle();

        Navigator(Activity activity) {
            this.activity = activity;
        }

        public Navigator setApplyID(String applyID) {
            bundle.putString("applyID", applyID);
            return this;
        }

        public Navigator setClientID(String clientID) {
            bundle.putString("clientID", clientID);
            return this;
        }

        public Navigator setApplyClientID(String applyClientID) {
            bundle.putString("applyClientID", applyClientID);
            return this;
        }

        public Navigator setInviteID(String inviteID) {
            bundle.putString("inviteID", inviteID);
            return this;
        }

        public Navigator setGroupID(String groupID) {
            bundle.putString("groupID", groupID);
            return this;
        }

        public void ofStartActivity(int requestCode) {
            Intent intent = new Intent(activity, SelectDepartmentActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_department);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_select_department_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        applyID = bundle.getString("applyID");
        clientID = bundle.getString("clientID");
        applyClientID = bundle.getString("applyClientID");
        inviteID = bundle.getString("inviteID");
        groupID = bundle.getString("groupID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        lvDepartment = (ListView) findViewById(R.id.lv_select_department);
        lvDepartment.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        departmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        lvDepartment.setAdapter(departmentAdapter);
        findViewById(R.id.ibtn_select_department_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_select_department_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeApply();
            }
        });
        requestDepartments();
    }

    private void requestDepartments() {
        OrgDepInfoRequestBean requestBean = new OrgDepInfoRequestBean();
        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setDepID(groupID);
        DialogTool.showLoadingDialog(this, "加载中...", true);
        try {
            new XZPostBuilder()
                    .addRequestURL(OrganizationalStructureUrlConstant.ORGANIZATIONAL_DEP_INFO)
                    .addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(OrgDepInfoResponseBean.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            DialogTool.dismissLoadingDialog();
                            if (!isAlive()) {
                                return;
                            }
                            if (!isSuccess || reponseBean.getResultObject() == null) {
                                ToastUtils.showShort("网络请求失败，请稍后重试");
                                return;
                            }
                            OrgDepInfoResponseBean depInfo = (OrgDepInfoResponseBean) reponseBean.getResultObject();
                            departmentList.clear();
                            departmentAdapter.clear();
                            if (depInfo.getSubDepList() != null) {
                                for (SubDepartmentListBean dep : depInfo.getSubDepList()) {
                                    departmentList.add(dep);
                                    departmentAdapter.add(dep.getDepName());
                                }
                            }
                            departmentAdapter.notifyDataSetChanged();
                        }
                    });
        } catch (XZHTTPException e) {
            DialogTool.dismissLoadingDialog();
            ToastUtils.showShort("网络请求失败，请稍后重试");
        }
    }

    private void agreeApply() {
        ArrayList<String> depIDList = new ArrayList<>();
        SparseBooleanArray checked = lvDepartment.getCheckedItemPositions();
        for (int i = 0; i < departmentList.size(); i++) {
            if (checked != null && checked.get(i)) {
                depIDList.add(departmentList.get(i).getDepID());
            }
        }
        if (depIDList.isEmpty()) {
            ToastUtils.showShort("请选择部门");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("clientID", clientID);
        body.put("groupID", groupID);
        body.put("applyID", applyID);
        body.put("applyClientID", applyClientID);
        body.put("inviteID", inviteID);
        body.put("depIDList", depIDList);
        DialogTool.showLoadingDialog(this, "加载中...", true);
        try {
            new XZPostBuilder()
                    .addRequestURL(OrganizationalStructureUrlConstant.ORGANIZATIONAL_APPLY_AGREE)
                    .addJsonData(body)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Object.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            DialogTool.dismissLoadingDialog();
                            if (!isAlive()) {
                                return;
                            }
                            Intent data = new Intent();
                            if (isSuccess) {
                                data.putExtra("execResult", 1);
                            } else {
                                data.putExtra("execResult", 0);
                                int currentStatus = 0;
                                Object result = reponseBean == null ? null : reponseBean.getResultObject();
                                if (result instanceof Map && ((Map) result).get("currentStatus") instanceof Number) {
                                    currentStatus = ((Number) ((Map) result).get("currentStatus")).intValue();
                                }
                                data.putExtra("currentStatus", currentStatus);
                                data.putExtra("alert", reponseBean == null || TextUtils.isEmpty(reponseBean.getInfo())
                                        ? "网络请求失败，请稍后重试" : reponseBean.getInfo());
                            }
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
        } catch (XZHTTPException e) {
            DialogTool.dismissLoadingDialog();
            ToastUtils.showShort("网络请求失败，请稍后重试");
        }
    }
}
