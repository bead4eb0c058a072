/*
 * Shows one level of an organization's branch tree so the user can choose branches, with a
 * horizontal breadcrumb of names on top, the child branches in the middle and the chosen branches
 * at the bottom. initBundle reads the level from the launch Bundle and builds the lists in
 * initViews. It then either builds a single root item locally or fetches the children on an IO
 * thread, and handler carries that result to refreshUI on the main thread. Opening a child starts
 * another instance of this activity with the breadcrumb extended by one name. Every instance
 * registers with OrgStrOperationManage, which also holds the chosen branches and members shared by
 * all levels.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetDepartmentProjectBranchInfoResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * 批量移动选择部门
 */

public class BatchBranchMoveChooseActivity extends BaseExtActivity implements OnClickComplexItemCallBack,OnClickItemCallBack {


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
    @BindView(R.id.rv_branchs_show)
    RecyclerView rvBranchsShow;

    @BindView(R.id.rv_branchs_choose)
    RecyclerView rvBranchsChoose;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_choosed_num)
    TextView tvChoosedNum;
    @BindView(R.id.rv_choosed_branchs)
    RecyclerView rvChoosedBranchs;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;



    /**
     * These values are read from the Bundle in initBundle and are written under the same keys by
     * onClickButtonTypeOne when it opens the next level.
     */
    private String currentClientID;
    private String projectDepartmentID;
    private String projectDepartmentName;
    /**
     * Id of the branch shown on this level. When the Bundle has none, it falls back to
     * projectDepartmentID, so the root level is the project department itself.
     */
    private String branchID;
    private String branchName;
    /**
     * Names from the root down to this level, shown in the top list; when it is empty, initBundle
     * adds a single "首页" entry.
     */
    private ArrayList<String> branchAllNameList = new ArrayList<>();
    private BranchMoveChooseListAdapter branchMoveChooseListAdapter;//列表

    /**
     * Items for the middle list. parseBranchInfoResponse replaces this list from the IO thread
     * before its message triggers refreshUI.
     */
    private ArrayList<OrgStrDataItemBean> orgStrDataItemBeenList = new ArrayList<>();
    private OrgStrGetDepartmentProjectBranchInfoResponseBean branchInfo;
    private BottomChoosedBranchsShowAdapter bottomChoosedBranchsShowAdapter;
    private OrganizationTopShowAdapter organizationTopShowAdapter;

    /**
     * These are the fromType values. They arrive in the Bundle under "fromType", are forwarded
     * unchanged to child levels, and startMove chooses its action by them.
     */
    public static final int FROM_TYPE_BATCHOPERATION=110;//批量操作
    public static final int FROM_TYPE_ADDMEMBER=111;//添加成员
    public static final int FROM_TYPE_EDITEMEMBER=112;//编辑成员

    /**
     * getInt returns 0 when the key is missing, and 0 matches no case in startMove.
     */
    private int fromType;//操作类型


    @Override
    public void onItemClick(int current) {

    }

    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_batch_branch_move_choose);
        ButterKnife.bind(this);

        // The entry is added here and not removed in this class; cancel walks this list to finish
        // every level that is still alive.
        OrgStrOperationManage.getInstance().getChooseBranchActivityList().add(this);//维护一个注册中心
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        // All setup, including initViews, happens only when a bundle is supplied.
        if (bundle!=null){

            currentClientID=bundle.getString("currentClientID");
            projectDepartmentID=bundle.getString("projectDepartmentID");
            projectDepartmentName=bundle.getString("projectDepartmentName");

            // The cast is unchecked. When the key is absent the result is null, and the default
            // empty list is kept.
            ArrayList<String> branchAllNameList_=(ArrayList<String>) bundle.getSerializable("branchAllNameList");

            branchName=bundle.getString("branchName");

            if (branchAllNameList_!=null){
                branchAllNameList=branchAllNameList_;
            }

            // A negated isNotEmpty means the list is null or empty, so the root level shows just
            // "首页" in the breadcrumb.
            if (!ObjectUtils.isNotEmpty(branchAllNameList)){
                branchAllNameList.add("首页");
            }


            branchID=bundle.getString("branchID");
            // For example, a launch that carries only projectDepartmentID "P" ends with branchID
            // "P" and branchName "首页".
            if (StringUtils.checkEmpty(branchID)){
                branchID=projectDepartmentID;
            }

            if (StringUtils.checkEmpty(branchName)){
                branchName="首页";
            }

            fromType=bundle.getInt("fromType");

            // This must run before either branch below, because both end in refreshUI, which uses
            // the adapters.
            initViews();

            // The root level is built locally with no request: one item of the same item type 1
            // used for fetched children, standing for the project department and marked as having
            // sub-departments.
            if (branchName.equals("首页")){
                SubDepListBean listBean=new SubDepListBean();
                listBean.setDepID(branchID);
                listBean.setHasSubDep(1);
                listBean.setDepName(projectDepartmentName);
                OrgStrDataItemBean orgStrDataItemBean=new OrgStrDataItemBean();
                orgStrDataItemBean.setItemType(1);
                orgStrDataItemBean.setSubDepListBean(listBean);
                orgStrDataItemBeenList.add(orgStrDataItemBean);
                refreshUI();
            }else {
                //不是首页，开始检索对象
                initData();
            }
        }
    }



    /**
     * Sets up the three lists. The vertical middle list reports button taps to
     * onClickButtonTypeOne, and the horizontal top list shows branchAllNameList and reports taps
     * to onItemClickCallBack.
     */
    private void initViews() {
        //部门列表列表
        branchMoveChooseListAdapter = new BranchMoveChooseListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBranchsChoose.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBranchsChoose.setHasFixedSize(true);
        ((SimpleItemAnimator) (rvBranchsChoose.getItemAnimator())).setSupportsChangeAnimations(false);
        rvBranchsChoose.setAdapter(branchMoveChooseListAdapter);
        branchMoveChooseListAdapter.setOnClickComplexItemCallBack(this);

        //顶部列表
        organizationTopShowAdapter=new OrganizationTopShowAdapter(this,branchName);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBranchsShow.setLayoutManager(topLayoutManager);
        rvBranchsShow.setAdapter(organizationTopShowAdapter);
        organizationTopShowAdapter.setDataList(branchAllNameList);
        organizationTopShowAdapter.setOnClickItemCallBack(this);



        //已选择列表
        bottomChoosedBranchsShowAdapter=new BottomChoosedBranchsShowAdapter(this);
        LinearLayoutManager botLayoutManager = new LinearLayoutManager(this);
        botLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChoosedBranchs.setLayoutManager(botLayoutManager);
        rvChoosedBranchs.setAdapter(bottomChoosedBranchsShowAdapter);
        bottomChoosedBranchsShowAdapter.initDataList();


    }


    private void initData() {
        // This dialog is later dismissed on the main thread, either by handler or by a runnable
        // posted from parseBranchInfoResponse.
        DialogTool.showLoadingDialog(this, "加载中...",true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The request is synchronous, so it blocks this IO thread until a response or null
                // comes back.
                ReponseBean getAppInfoResponse = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentBranchInfo(
                        currentClientID,
                        projectDepartmentID,
                        branchID,
                        0
                );
                // This runs on the same background thread, so parseBranchInfoResponse reaches the
                // views only by way of handler.
                parseBranchInfoResponse(getAppInfoResponse);
            }
        });

    }

    private void parseBranchInfoResponse(ReponseBean getAppInfoResponse) {
        // If the activity is no longer alive, no UI work is done. A null response on a live
        // activity only dismisses the dialog.
        if (getAppInfoResponse != null&&isAlive()) {

            int status = getAppInfoResponse.getStatus();
            // On a non-zero status baseHideProgress is posted and the dialog opened by
            // DialogTool in initData is dismissed.
            if (status != 0) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            baseHideProgress();
                            DialogTool.dismissLoadingDialog();

                        }
                    });
                }
            } else {
                Object rets = getAppInfoResponse.getResultObject();
                if (rets != null) {
                    // Serializing and parsing again turns the untyped result object into the typed
                    // bean.
                    branchInfo = GsonUtils.parseJson(GsonUtils.toJson(rets), OrgStrGetDepartmentProjectBranchInfoResponseBean.class);

                    ArrayList<SubDepListBean> subDepList=branchInfo.getSubDepList();
                    // A new list is created instead of clearing the old one, and refreshUI then
                    // hands it to the adapter.
                    orgStrDataItemBeenList=new ArrayList<>(subDepList.size());
                    for (SubDepListBean subDepListBean:subDepList){

                        OrgStrDataItemBean orgStrDataItemBean=new OrgStrDataItemBean();
                        orgStrDataItemBean.setItemType(1);
                        orgStrDataItemBean.setSubDepListBean(subDepListBean);
                        orgStrDataItemBeenList.add(orgStrDataItemBean);
                    }
                    Message message = Message.obtain();
                    // arg1 0 selects refreshUI in handleMessage; any other value only dismisses
                    // the dialog.
                    message.arg1 = 0;
                    if (handler != null)
                    handler.sendMessage(message);
                }
            }
        } else if (handler != null && isAlive()) {
            handler.post(new Runnable() {
                public void run() {
                    DialogTool.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Pushes the current items to the middle list and reloads the bottom list. It runs after local
     * root setup, after a fetch, and on every onResume.
     */
    private void refreshUI() {
        branchMoveChooseListAdapter.setDataList(orgStrDataItemBeenList);

        bottomChoosedBranchsShowAdapter.initDataList();//更新下面的数据
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that runs this initializer,
     * which is the thread constructing the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
           // The dialog is dismissed for every message, whatever its arg1.
           DialogTool.dismissLoadingDialog();
            int tag = msg.arg1;

            switch (tag) {
                case 0:
                    refreshUI();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from a deeper level reloads the bottom list from the shared selection.
        refreshUI();
    }


    @OnClick({R.id.tv_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // The list includes this instance too, so cancel closes the whole chain of levels.
                for (BatchBranchMoveChooseActivity batchBranchMoveChooseActivity : OrgStrOperationManage.getInstance().getChooseBranchActivityList()) {
                    if (batchBranchMoveChooseActivity.isAlive()) {
                        batchBranchMoveChooseActivity.finish();
                    }
                }

                // The shared selections are cleared so that the next session starts empty.
                OrgStrOperationManage.getInstance().getChoosedBranch().clear();//清空记录
                OrgStrOperationManage.getInstance().getChoosedmember().clear();//清空记录
                break;
            case R.id.btn_sure:
                startMove();
                break;
        }
    }

    /**
     * 开始移动
     */
    private void startMove() {
        // A fromType outside these three cases makes the confirm button do nothing.
        switch (fromType){
            case FROM_TYPE_BATCHOPERATION:
                //开始移动
                OrgStrOperationManage.getInstance().startMove(currentClientID,projectDepartmentID);
                break;
            case FROM_TYPE_ADDMEMBER:
                //选择部门
                OrgStrOperationManage.getInstance().chooseBranch();
                break;
            case FROM_TYPE_EDITEMEMBER:
                //编辑部门
                OrgStrOperationManage.getInstance().editeBranch();
                break;
        }

    }

    /**
     * 操作按钮
     * @param current
     */
    @Override
    public void onClickButtonTypeOne(int current) {
        Bundle bundle=new Bundle();
        // current indexes the adapter's list, which is the list passed in by the last refreshUI.
        SubDepListBean branchInfo=branchMoveChooseListAdapter.getDataList().get(current).getSubDepListBean();
        String branchID_=branchInfo.getDepID();
        String branchName_=branchInfo.getDepName();
        bundle.putString("currentClientID",currentClientID);
        bundle.putString("projectDepartmentID",projectDepartmentID);
        bundle.putString("projectDepartmentName",projectDepartmentName);
        bundle.putString("branchID",branchID_);

        // A copy is made so that extending it does not change this level's breadcrumb. For
        // example, ["首页","A"] here and a tap on "B" pass ["首页","A","B"] to the child.
        ArrayList<String> branchAllNameList_=new ArrayList<>();//传递
        branchAllNameList_.addAll(branchAllNameList);
        branchAllNameList_.add(branchName_);

        bundle.putString("branchName",branchName_);
        bundle.putSerializable("branchAllNameList", branchAllNameList_);
        bundle.putInt("fromType",fromType);

        IntentUtils.showActivity(this,BatchBranchMoveChooseActivity.class,bundle);
    }

    @Override
    public void onClickButtonTypeTwo(int current) {

    }

    /**
     * 切换
     * @param current
     */
    @Override
    public void onItemClickCallBack(int current) {
        // current is a position in the breadcrumb list, where 0 is the root entry.
        OrgStrOperationManage.getInstance().switchChooseBranchActivityList(current);

        String branchName_=branchAllNameList.get(current);

    }

    /**
     * 联动按钮
     */
    public void linkage(){
        // After the bottom list reloads, the confirm button's selected and clickable states follow
        // whether at least one chosen branch remains.
        bottomChoosedBranchsShowAdapter.initDataList();

        if (bottomChoosedBranchsShowAdapter.getDataList().size()>0){
            btnSure.setSelected(true);
            btnSure.setClickable(true);

        }else {
            btnSure.setSelected(false);
            btnSure.setClickable(false);
        }
    }
}
