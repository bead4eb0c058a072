/*
 * Shows a group's pending applications and lets the user agree to or delete them, in one of three
 * modes chosen by verifyType (0, 1 or 2) from the launch bundle. Each mode has its own list and
 * agree endpoints, while delete uses one endpoint for mode 0 and another shared by modes 1 and 2.
 * initComponent builds the adapter and requests the list, and every request reports back through
 * onResultSuccess or onFailed, routed by the action string sent with it. The adapter calls back
 * through IAction for single deletes, single agrees and selection changes. Responses carry no
 * positions, so the positions of an agree (selectPositionList) or a delete (deletePosition) are
 * stored before the request and read on success to update the in-memory list.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AdminBean;
import cn.symedor.brivirel.common.beans.GroupVerifyBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.workgroupprofile.adapter.GroupApplyVerificationAdapter;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 群验证
 */

public class GroupApplyVerificationActivity extends BaseExtActivity implements HttpRequestCallback, View.OnClickListener, GroupApplyVerificationAdapter.IAction {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_all)
    Button tvSelectAll;
    @BindView(R.id.tv_select_cancel)
    Button tvSelectCancel;
    @BindView(R.id.tv_batch_operation)
    Button tvBatchOperation;
    @BindView(R.id.rlv_verification)
    RecyclerView rlvVerification;
    @BindView(R.id.llyt_list)
    LinearLayout llytList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.llyt_select)
    LinearLayout llytSelect;

    /**
     * Also passed to the adapter; a value other than 0, 1 or 2 leaves the title unset and makes
     * the list and agree requests do nothing.
     */
    private int verifyType;//验证类型 0:项目部验证 1:管理员验证 2:权限验证
    /**
     * Replaced on each list result and by the adapter's list when a delete is confirmed; edited in
     * place by agree and delete results.
     */
    private ArrayList<GroupVerifyBean> groupVerifyList;//项目部验证列表

    private String clientID;
    private String groupID;
    private GroupApplyVerificationAdapter groupApplyVerificationAdapter;
    /**
     * Maps row position to applyID for rows ticked in batch mode; rebuilt on every selection
     * change by getMemberList and read when OK is tapped.
     */
    private HashMap<Integer, String> selectIDsHashMap;//选中的条目applyID集合
    private ArrayList<String> selectApplyIDList;
    private ProgressDialog progressDialog;

    /**
     * Action tags sent with each request and matched in onResultSuccess and onFailed to tell
     * responses apart, so they must stay distinct.
     */
    private static final String GROUP_APPLY_VERIFICATION = "项目部验证";//项目部验证
    private static final String GROUP_APPLY_AGREE = "验证同意";//项目部验证同意
    private static final String GROUP_APPLY_DELETE = "验证删除";//项目部验证删除


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupapply_verification);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Without a bundle, verifyType keeps its default 0 and both IDs stay null; a bundle
        // lacking the verifyType key also reads as 0.
        if (bundle != null) {
            // 0:项目部验证 1:管理员验证 2:权限验证
            verifyType = bundle.getInt("verifyType");
            groupID = bundle.getString("groupID");
            clientID = bundle.getString("clientID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);

        if (verifyType == 0) {
            tvTitle.setText("项目部验证");
        } else if (verifyType == 1) {
            tvTitle.setText("管理员验证");
        } else if (verifyType == 2) {
            tvTitle.setText("权限验证");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvVerification.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvVerification.setHasFixedSize(true);
        rlvVerification.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the list request below, since the success handler hands
        // the result to it.
        groupApplyVerificationAdapter = new GroupApplyVerificationAdapter(this, clientID, verifyType);
        groupApplyVerificationAdapter.setIAction(this);
        rlvVerification.setAdapter(groupApplyVerificationAdapter);
        groupApplyVerificationAdapter.notifyDataSetChanged();

        obtainGroupVerification(groupID, clientID);

    }


    /**
     * 请求成功，按action分发处理
     *
     * @param response
     * @param action
     */
    @Override
    public void onResultSuccess(Object response, String action) {
        // One dialog is shared by all three requests, so it is dismissed before routing whichever
        // one finished.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (GROUP_APPLY_VERIFICATION.equals(action)) {
            // Only the list response is read; agree and delete results just update local data from
            // the stored positions.
            GroupVerifyBean groupVerifyBean = (GroupVerifyBean) response;
            groupVerifyDataHandle(groupVerifyBean);
        } else if (GROUP_APPLY_DELETE.equals(action)) {//删除
            deleteLocalData();
        } else if (GROUP_APPLY_AGREE.equals(action)) {//同意
            agreeLocalData();
        } else {
            XLog.d("请求成功，无效的action");
        }

    }

    @Override
    public void onFailed(int code, String e, String action) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        String message = "";
        if (GROUP_APPLY_VERIFICATION.equals(action)) {
            message = "获取项目部验证列表失败";
        } else if (GROUP_APPLY_DELETE.equals(action)) {//删除
            message = "删除失败";
        } else if (GROUP_APPLY_AGREE.equals(action)) {//同意
            message = "同意失败";
        } else {
            // An unknown action is only logged, with no toast.
            XLog.d("请求失败，无效的action");
            return;
        }
        ToastUtils.showShort(message);

    }

    /**
     * 项目部验证数据处理
     *
     * @param groupVerifyBean
     */
    private void groupVerifyDataHandle(GroupVerifyBean groupVerifyBean) {
        groupVerifyList = groupVerifyBean.getResultObject().getApplyList();

        // A null or empty applyList shows the empty text instead of the list.
        if (groupVerifyList == null || groupVerifyList.size() <= 0) {
            llytList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            llytList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);

            // Batch operation is offered only for two or more items; with a single item only the
            // per-row actions remain.
            if (groupVerifyList.size() > 1) {
                tvBatchOperation.setVisibility(View.VISIBLE);
                tvBatchOperation.setOnClickListener(this);
            } else {
                tvBatchOperation.setVisibility(View.GONE);
            }

            groupApplyVerificationAdapter.setData(groupVerifyList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batch_operation://批量操作
                // Entering batch mode resets the selection to none, hides the back button (which
                // onKeyDown treats as the batch-mode flag) and greys out OK until getMemberList
                // sees a selection.
                groupApplyVerificationAdapter.setBatchOperation(true);//是否是批量操作
                tvSelectAll.setText("全选");
                groupApplyVerificationAdapter.setAllSelect(false);//全选
                tvBatchOperation.setVisibility(View.GONE);
                ibtnBack.setVisibility(View.GONE);
                llytSelect.setVisibility(View.VISIBLE);
                tvSelectAll.setVisibility(View.VISIBLE);
                tvSelectCancel.setVisibility(View.VISIBLE);
                tvSelectAll.setOnClickListener(this);
                tvSelectCancel.setOnClickListener(this);
                tvOk.setClickable(false);
                tvOk.setBackgroundResource(R.drawable.shape_bg_button_gray);

                break;
            case R.id.tv_ok:
                if (selectIDsHashMap == null || selectIDsHashMap.size() <= 0) {
                    XLog.e("selectApplyIDList 选择的成员applyID集合为空");
                    return;
                }

                // Both lists are filled in the same iteration, so each position stays paired with
                // its applyID; agreeLocalData later uses the positions to mark those rows agreed.
                selectApplyIDList = new ArrayList<String>();
                selectPositionList = new ArrayList<>();
                Iterator iter = selectIDsHashMap.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    int key = (int) entry.getKey();
                    String applyID = (String) entry.getValue();
                    selectPositionList.add(key);
                    selectApplyIDList.add(applyID);

                }
                if (selectApplyIDList == null || selectApplyIDList.size() <= 0) {
                    XLog.e("selectApplyIDList 选择的成员applyID集合为空");
                    return;
                }
                agreeVerify(clientID, groupID, selectApplyIDList);

                break;
            case R.id.tv_select_all:
                // The button label doubles as the toggle state: 全选 selects all, any other label
                // clears all.
                if (tvSelectAll.getText().toString().trim().equals("全选")) {
                    tvSelectAll.setText("全不选");
                    groupApplyVerificationAdapter.setAllSelect(true);
                } else {
                    tvSelectAll.setText("全选");
                    groupApplyVerificationAdapter.setAllSelect(false);
                }
                break;
            case R.id.tv_select_cancel:
                cancelShowBatchOperation();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hidden back button means batch mode is on, so Back leaves batch mode and is consumed
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && ibtnBack.getVisibility() == View.GONE) {
            cancelShowBatchOperation();
            return true;//不再进行处理返回
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Row index of the pending single delete, kept because the delete response carries no
     * position.
     */
    private int deletePosition;
    /**
     * Positions of the rows in the pending agree request, paired index by index with
     * selectApplyIDList.
     */
    private ArrayList<Integer> selectPositionList;

    /**
     * 取消显示批量操作,清除选中情况
     */
    private void cancelShowBatchOperation() {
        // Restores the normal toolbar and takes the adapter out of batch mode; the selection
        // itself is reset when batch mode is next entered.
        groupApplyVerificationAdapter.setBatchOperation(false);
        llytSelect.setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.GONE);
        tvSelectCancel.setVisibility(View.GONE);
        tvBatchOperation.setVisibility(View.VISIBLE);
        ibtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void groupApplyVerifyDelete(ArrayList<GroupVerifyBean> mGroupVerifyList, int position) {
        // Reuses a generic item dialog and hides its forward and must-arrive entries so that only
        // delete remains.
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_delete_item);
        inputDialog.show();

        TextView tvForward = (TextView) inputDialog.findViewById(R.id.tv_forward_item);
        TextView tvMustArriver = (TextView) inputDialog.findViewById(R.id.tv_mustarrive_item);
        TextView tvDelete = (TextView) inputDialog.findViewById(R.id.tv_delete_item);
        tvForward.setVisibility(View.GONE);
        tvMustArriver.setVisibility(View.GONE);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // Position and the adapter's list are captured only when delete is confirmed; the
                // group ID sent comes from the item, not from the activity's groupID field.
                deletePosition = position;
                groupVerifyList = mGroupVerifyList;
                String applyID = groupVerifyList.get(deletePosition).getApplyID();
                String groupID = groupVerifyList.get(deletePosition).getGroupID();
                ArrayList<String> applyIDList = new ArrayList<>();
                applyIDList.add(applyID);
                deleteVerify(clientID, groupID, applyIDList);
            }
        });

    }

    @Override
    public void groupApplyVerifyData(ArrayList<GroupVerifyBean> mGroupVerifyLists, HashMap<Integer, Boolean> isSelected) {
        //是否全选按钮状态切换
        if (isSelected.containsValue(true)) {
            tvSelectAll.setText("全不选");
        } else {
            tvSelectAll.setText("全选");
        }
        getMemberList(mGroupVerifyLists, isSelected);
    }

    @Override
    public void groupApplyVerifyAgree(ArrayList<GroupVerifyBean> mGroupVerifyList, int position) {
        // A single agree uses the same batch endpoint with a one-element list and records its
        // position so agreeLocalData can update that row.
        String applyID = mGroupVerifyList.get(position).getApplyID();
        selectApplyIDList = new ArrayList<String>();
        selectPositionList = new ArrayList<>();
        selectApplyIDList.add(applyID);
        selectPositionList.add(position);
        agreeVerify(clientID, groupID, selectApplyIDList);
    }

    /**
     * 获取选中的验证项（单选，多选，全选联动，获取选中的applyID集合）
     *
     * @param mGroupVerifyList
     * @param isSelected
     */
    public void getMemberList(ArrayList<GroupVerifyBean> mGroupVerifyList, HashMap<Integer, Boolean> isSelected) {
        if (mGroupVerifyList == null || mGroupVerifyList.size() <= 0) {
            XLog.d("权限验证列表数据空了，出错了");
            return;
        }
        // Rebuilt from the adapter's flags, keeping only true entries; for example flags {0:true,
        // 1:false, 2:true} give {0:id0, 2:id2} and the label (2人).
        selectIDsHashMap = new HashMap<>();
        Iterator iter = isSelected.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            boolean value = (boolean) entry.getValue();
            if (value) {
                int key = (int) entry.getKey();
                String applyID = mGroupVerifyList.get(key).getApplyID();
                selectIDsHashMap.put(key, applyID);
            }
        }
        // OK gets its click listener only once something is selected; with nothing selected it is
        // greyed out and made unclickable.
        if (selectIDsHashMap != null && selectIDsHashMap.size() > 0) {
            tvSelectNum.setText("(" + String.valueOf(selectIDsHashMap.size()) + "人)");
            tvOk.setBackgroundResource(R.drawable.select_shape_button_bg_green);
            tvOk.setOnClickListener(GroupApplyVerificationActivity.this);
        } else {
            tvSelectNum.setText("");
            tvOk.setClickable(false);
            tvOk.setBackgroundResource(R.drawable.shape_bg_button_gray);
        }


    }

    /**
     * 同意
     *
     * @param clientID       操作成员用户名
     * @param groupID        同意的群id
     * @param applyIDList 同意的验证项id
     *
     */
    private void agreeVerify(String clientID, String groupID, ArrayList<String> applyIDList) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        progressDialog.show();

        // Agree sends the operator as operationClient and the IDs as applyIDList, whereas delete
        // fills clientID and applyIDs instead.
        AdminBean adminBean = new AdminBean();
        adminBean.setGroupID(groupID);
        adminBean.setOperationClient(clientID);
        adminBean.setApplyIDList(applyIDList);

        if (verifyType == 0) { //项目部验证
            Rest.API.post("group/apply/member/batch/agree", adminBean, GroupVerifyBean.class, GROUP_APPLY_AGREE, this);
        } else if (verifyType == 1) {//管理员验证
            Rest.API.post("group/apply/adminlevel/batch/agree", adminBean, GroupVerifyBean.class, GROUP_APPLY_AGREE, this);
        } else if (verifyType == 2) { //权限验证
            Rest.API.post("group/apply/premission/batch/agree", adminBean, GroupVerifyBean.class, GROUP_APPLY_AGREE, this);
        } else {
            return;
        }

    }


    /**
     * 删除验证项
     *
     * @param clientID          请求操作群成员用户名
     * @param groupID           群id
     * @param applyIDs 验证项id
     */
    private void deleteVerify(String clientID, String groupID, ArrayList<String> applyIDs) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        progressDialog.show();

        AdminBean adminBean = new AdminBean();
        adminBean.setGroupID(groupID);
        adminBean.setClientID(clientID);
        adminBean.setApplyIDs(applyIDs);

        // Mode 0 has its own remove endpoint; modes 1 and 2 share the admin one.
        if (verifyType == 0) { //项目部验证
            Rest.API.post("group/apply/member/remove", adminBean, GroupVerifyBean.class, GROUP_APPLY_DELETE, this);
        } else { //管理员验证/权限验证
            Rest.API.post("group/apply/admin/remove", adminBean, GroupVerifyBean.class, GROUP_APPLY_DELETE, this);
        }
    }

    /**
     * Requests the list for the current mode; the result comes back tagged
     * GROUP_APPLY_VERIFICATION and is shown by groupVerifyDataHandle.
     */
    private void obtainGroupVerification(String groupID, String clientID) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        progressDialog.show();

        AdminBean adminBean = new AdminBean();
        adminBean.setGroupID(groupID);
        adminBean.setClientID(clientID);
        if (verifyType == 0) { //项目部验证
            Rest.API.post("group/apply/member/list", adminBean, GroupVerifyBean.class, GROUP_APPLY_VERIFICATION, this);
        } else if (verifyType == 1) {//管理员验证
            Rest.API.post("group/apply/adminlevel/list", adminBean, GroupVerifyBean.class, GROUP_APPLY_VERIFICATION, this);
        } else if (verifyType == 2) { //权限验证
            Rest.API.post("group/apply/permission/list", adminBean, GroupVerifyBean.class, GROUP_APPLY_VERIFICATION, this);
        } else {
            XLog.e("不识别的验证列表类型");
            return;
        }
    }

    private void agreeLocalData() {
        //在内存中修改验证同意
        if (groupVerifyList != null && groupVerifyList.size() > 0
                && selectPositionList != null && selectPositionList.size() > 0) {
            // Agreed rows stay in the list, with status set to 2 and this client as operator,
            // rather than being removed.
            for (int position : selectPositionList) {
                groupVerifyList.get(position).setStatus(2);
                groupVerifyList.get(position).setOperationClient(clientID);
            }
        }
        groupApplyVerificationAdapter.setData(groupVerifyList);
        // Leaves batch mode after a batch agree; after a single agree it just restores the same
        // toolbar.
        cancelShowBatchOperation();
        ToastUtils.showShort("已同意");
    }

    //根据position删除内存中的数据
    private void deleteLocalData() {
        // Removes the row at the index stored when delete was confirmed, then reapplies
        // groupVerifyDataHandle's visibility rules to the shorter list, so going from 2 items to 1
        // hides the batch button.
        groupVerifyList.remove(deletePosition);

        groupApplyVerificationAdapter.setData(groupVerifyList);
        if (groupVerifyList == null || groupVerifyList.size() <= 0) {
            llytList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            llytList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);

            if (groupVerifyList.size() > 1) {
                tvBatchOperation.setVisibility(View.VISIBLE);
                tvBatchOperation.setOnClickListener(this);
            } else {
                tvBatchOperation.setVisibility(View.GONE);
            }
        }
        ToastUtils.showShort("删除成功");
    }
}
