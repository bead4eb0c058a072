/*
 * Lets the user act on a batch of organization members in one of two modes: deleting them, or
 * moving them into other branches. The member list arrives through initBundle and fills a
 * RecyclerView. The adapter's string-keyed map holds the selection. In delete mode, confirming
 * asks first and then sends one request on an IO executor. In move mode it opens a branch chooser,
 * and when that returns RESULT_OK it sends the move request with the chosen branch IDs. Both
 * requests hop back to the main thread before touching views, and each closes the screen only on
 * response status 0.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BatchOperationActivity extends BaseExtActivity {


    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.tv_choosed_num)
    TextView tvChoosedNum;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Created only in initViews, which runs only for a non-empty member list. Its getMap() is the
     * selection read by the confirm, delete and move paths.
     */
    private OrganizationBranchMemberAdapter branchMemberAdapter;

    private String currentClientID;
    /**
     * Request code passed to the branch chooser and matched again in onActivityResult to recognise
     * its reply.
     */
    public final int REQUEST_CODE_CHOOSE_DEPT = 10022;
    private String projectDepartmentID;
    private String projectDepartmentName;
    private ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();
    private ArrayList<String> branchAllNameList;
    /**
     * Replaced wholesale by the chooser's "data" extra; its values are the chosen branches whose
     * depIDs go into the move request.
     */
    private HashMap<String, SubDepListBean> chooseBranchMap = new HashMap<>();


    /**
     * True selects the delete flow on confirm; false selects the branch-move flow.
     */
    private boolean isDelete = false;
    private int labour;
    //公司或项目
    private int companyType;

    /**
     * Binding here fills the view fields that initViews and setChoosedNum dereference, so it has
     * to happen before either runs.
     */
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_batch_operation);
        ButterKnife.bind(this);
    }

    /**
     * Values are read only when a bundle is present. Missing int and boolean keys default to 0 and
     * false, so without "isDelete" the screen runs in move mode.
     */
    public void initBundle(Bundle bundle) {


        if (bundle != null) {
            ArrayList<OrgStrMemberItem> parcelableArrayList = (ArrayList<OrgStrMemberItem>) bundle.getSerializable("memberList");
            currentClientID = bundle.getString("currentClientID");
            isDelete = bundle.getBoolean("isDelete");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            labour = bundle.getInt("labour");
            companyType = bundle.getInt("companyType");
            ArrayList<String> branchAllNameList = (ArrayList<String>) bundle.getSerializable("branchAllNameList");
            // A missing list leaves the earlier value in place instead of overwriting it with
            // null.
            if (branchAllNameList != null) {
                this.branchAllNameList = branchAllNameList;
            }


            // With a null or empty list the views are not set up, so the adapter stays null and
            // the count label keeps its layout text.
            if (ObjectUtils.isNotEmpty(parcelableArrayList)) {
                memberList = parcelableArrayList;
                initViews();
            }
        }

    }

    private void initViews() {

        branchMemberAdapter = new OrganizationBranchMemberAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMembers.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembers.setHasFixedSize(true);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvMembers.getItemAnimator();
        // Turning off change animations lets a row redraw in place when its item changes, instead
        // of cross-fading between old and new content.
        animator.setSupportsChangeAnimations(false);
        rvMembers.setAdapter(branchMemberAdapter);
        branchMemberAdapter.setDataList(memberList);
        // Starts with nothing selected, which also leaves the confirm button unclickable.
        setChoosedNum(0);


    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    @OnClick({R.id.tv_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.btn_sure:

                // Delete mode asks for confirmation first. Only the positive button starts
                // batchDelete; the negative button's listener is empty.
                if (isDelete) {
                    AlertDialog alertDialog = new AlertDialog(BatchOperationActivity.this).builder();
                    alertDialog.setTitle("确定删除已选人员")

                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override

                                public void onClick(View v) {
                                    batchDelete();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override

                                public void onClick(View v) {

                                }
                            }).show();


                } else {

                    // The shared selection in OrgStrOperationManage is replaced, not merged, with
                    // the adapter's current picks, so anything reading it afterwards sees only
                    // this batch.
                    HashMap<String, OrgStrMemberItem> map = branchMemberAdapter.getMap();
                    HashMap<String, OrgStrMemberItem> choosedmember = OrgStrOperationManage.getInstance().getChoosedmember();
                    choosedmember.clear();
                    choosedmember.putAll(map);

                    boolean hasSelectedManager = false;

                    // Stops at the first selected member whose admin level is 20, and the flag is
                    // one of the arguments handed to the branch chooser. The chooser's reply comes
                    // back in onActivityResult under REQUEST_CODE_CHOOSE_DEPT.
                    for (Map.Entry<String, OrgStrMemberItem> entry : map.entrySet()) {
                        OrgStrMemberItem value = entry.getValue();
                        int adminLevel = value.getAdminLevel();
                        if (adminLevel == 20) {
                            hasSelectedManager = true;
                            break;
                        }
                    }

                    // 启动分部选择器
                    BatchBranchChooseActivity.callActivity(BatchOperationActivity.this, null, projectDepartmentName, projectDepartmentID, currentClientID, "",
                            -1, -1, companyType, 1, false, false,
                            hasSelectedManager, REQUEST_CODE_CHOOSE_DEPT);

                }

                break;
        }
    }

    /**
     * Shows a loading dialog, then on an IO thread copies the selection into the shared map. It
     * sends one batchDimission request with the selected client IDs and returns to the UI thread
     * to report. Status 0 clears the shared selection and closes the screen. Any other status, or
     * a null response, keeps the screen open with a failure toast.
     */
    private void batchDelete() {


        DialogTool.showLoadingDialog(BatchOperationActivity.this, "加载中...");
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            public void run() {

                HashMap<String, OrgStrMemberItem> map = branchMemberAdapter.getMap();
                HashMap<String, OrgStrMemberItem> choosedmember = OrgStrOperationManage.getInstance().getChoosedmember();
                choosedmember.clear();
                choosedmember.putAll(map);


                // IDs come from each item's getClientID, not from the map key. For two selected
                // members the request list holds their two client IDs in the map's iteration
                // order.
                Set<Map.Entry<String, OrgStrMemberItem>> entries = choosedmember.entrySet();
                ArrayList<String> arrayList = new ArrayList<>();
                Iterator<Map.Entry<String, OrgStrMemberItem>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, OrgStrMemberItem> next = iterator.next();
                    OrgStrMemberItem value = next.getValue();
                    String clientID = value.getClientID();
                    arrayList.add(clientID);

                }

                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().batchDimission(currentClientID,
                        projectDepartmentID, arrayList);
                // -1 marks a missing response, so a null reply counts as a failure like any
                // non-zero status.
                int status = -1;
                if (reponseBean != null) {

                    status = reponseBean.getStatus();
                }
                int finalStatus = status;
                runOnUiThread(() -> {
                    DialogTool.dismissLoadingDialog();
                    if (finalStatus != 0) {
                        ToastUtils.showShort("批量删除失败");

                    } else {
                        // Emptying the shared selection on success keeps the deleted members from
                        // lingering in it after the screen closes.
                        OrgStrOperationManage.getInstance().getChoosedmember().clear();
                        finish();
                    }


                });

            }
        });

    }


    /**
     * A positive count is shown and enables confirm; for example, 3 gives "已选择：3人" with the button
     * clickable and selected. Zero or a negative number shows the bare label and disables the
     * button.
     */
    public void setChoosedNum(int num) {
        if (num > 0) {
            tvChoosedNum.setText("已选择：" + num + "人");
            btnSure.setClickable(true);
            btnSure.setSelected(true);

        } else {
            tvChoosedNum.setText("已选择：");
            btnSure.setClickable(false);
            btnSure.setSelected(false);
        }

    }

    /**
     * Only RESULT_OK replies are handled. For the chooser's code, the returned branches and its
     * "labour" extra (0 when absent) drive the move, together with the adapter's current
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_DEPT: {

                    chooseBranchMap = (HashMap<String, SubDepListBean>) data.getSerializableExtra("data");
                    // This local value from the chooser, not the field read from the bundle, is
                    // what the move request receives.
                    int labour = data.getIntExtra("labour", 0);

                    HashMap<String, OrgStrMemberItem> map = branchMemberAdapter.getMap();
                    startBatchMove(chooseBranchMap, map, labour);

                }

                // The chooser case has no break and falls into default, which only breaks, so
                // nothing more happens.
                default:
                    break;
            }
        }

    }

    /**
     * Runs off the UI thread. It collects the member map's keys as member IDs and each chosen
     * branch's depID, then sends one changeProjectDepartmentBranchs request with both lists and
     * labour. The reply goes to parseMoveResponse on the same worker thread.
     */
    private void startBatchMove(HashMap<String, SubDepListBean> choosedBranch, HashMap<String, OrgStrMemberItem> choosedmember, int labour) {

        // 需要得到拼接的id
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            public void run() {
                Set<Map.Entry<String, OrgStrMemberItem>> memberEntries = choosedmember.entrySet();
                ArrayList<String> choosedMemberIDList = new ArrayList<>();
                ArrayList<String> choosedBranchIDList = new ArrayList<>();
                Iterator<Map.Entry<String, OrgStrMemberItem>> memberIterator = memberEntries.iterator();
                while (memberIterator.hasNext()) {
                    Map.Entry<String, OrgStrMemberItem> next = memberIterator.next();
                    // Unlike batchDelete, member IDs here come from the map keys rather than from
                    // getClientID.
                    String clientID = next.getKey();
                    choosedMemberIDList.add(clientID);
                }

                Set<Map.Entry<String, SubDepListBean>> branchEntries = choosedBranch.entrySet();
                Iterator<Map.Entry<String, SubDepListBean>> branchIterator = branchEntries.iterator();
                while (branchIterator.hasNext()) {
                    Map.Entry<String, SubDepListBean> next = branchIterator.next();
                    SubDepListBean value = next.getValue();
                    String depID = value.getDepID();
                    choosedBranchIDList.add(depID);
                }

                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().changeProjectDepartmentBranchs(currentClientID,
                        projectDepartmentID, choosedMemberIDList, choosedBranchIDList, labour);
                parseMoveResponse(reponseBean);


            }
        });


    }

    /**
     * Called from the worker thread, so the status is read here and the UI work is posted to the
     * main looper. A null response posts nothing and shows no message. Status 0 shows a success
     * toast, sets RESULT_OK without data and closes the screen; any other status logs and shows a
     * failure toast.
     */
    private void parseMoveResponse(ReponseBean reponseBean) {
        if (reponseBean != null) {
            int status = reponseBean.getStatus();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    if (status != 0) {
                        XLog.e("批量移动人员的网络请求失败");
                        ToastUtils.showShort("批量移动失败");
                    } else {
                        ToastUtils.showShort("批量移动成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });


        }

    }

}
