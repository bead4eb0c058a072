/*
 * Lists a client's groups that are not the main group and lets the user open one to pick members
 * from it. The group list is read from the organization cache on an IO thread and handed to the
 * main thread through a Handler message. A tap on either item button writes the chosen group ID,
 * labour type and company type into SelectMemberManage's shared state, then starts
 * SelectMemberFromOrganizationActivity for a result. A RESULT_OK coming back is passed on to this
 * activity's caller and closes it.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.SelectOtherGroupAdapter;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class SelectOtherGroupActivity extends SelectMemberBaseActivity {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_other_group)
    RecyclerView rlvOtherGroup;
    @BindView(R.id.tv_no_group)
    TextView tvNoGroup;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;


    private String currentClientID;


    public static final int PROJECT_DEPARTMENT_LIST_MESSAGE = 1;
    public static final int REQUEST_CODE_ORGANIZATION_MEMBER    = 14506;
    public static final int REQUEST_CODE_GROUP_MEMBER           = 14507;

    /**
     * Runs on the thread that created the activity, so setDataToUI can touch views; the worker
     * thread in initData only posts a message here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_LIST_MESSAGE:
                    ArrayList<GroupListItem> items = (ArrayList<GroupListItem>) msg.obj;
                    setDataToUI(items);
                    break;
            }
        }
    };
    private SelectOtherGroupAdapter selectOtherGroupAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_other_group);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The client ID is read once here and used later by the background load in initData.
        currentClientID = SelectMemberManage.getCurrentClientID();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run before initData, because setDataToUI writes into
        // selectOtherGroupAdapter, which initView creates.
        initView();
        initData();
    }


    private void setDataToUI(ArrayList<GroupListItem> items) {
        // A null or empty result shows the empty-group text and leaves the adapter as it was.
        if (items == null || items.size() <= 0) {
            tvNoGroup.setVisibility(View.VISIBLE);
        } else {
            // only groups that are not the main group are listed
            ArrayList<GroupListItem> mainCompanyList = new ArrayList<>();
            for (GroupListItem item : items) {
                // Example: items flagged 1, 0, 0 give a two-item list; if every item is flagged
                // non-zero, the empty text is shown instead.
                if (item.getIsMainGroup() == 0) {
                    mainCompanyList.add(item);
                }
            }
            if(mainCompanyList.size()>0){
                tvNoGroup.setVisibility(View.GONE);
                selectOtherGroupAdapter.setData(mainCompanyList);
            }else{
                tvNoGroup.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every path, so the loading dialog from initData is closed even when nothing is
        // listed.
        DialogTool.dismissLoadingDialog();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        DialogTool.showLoadingDialog(SelectOtherGroupActivity.this, "加载中...", true);
        // The cache read runs off the main thread; its result is posted as a
        // PROJECT_DEPARTMENT_LIST_MESSAGE with the list in msg.obj.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<GroupListItem> allProjectOrDepartmentGroupList = OrgStrCacheManage
                        .getInstance().getDepartmentProjectItemList(currentClientID, true);
                if (handler == null) return;
                // If isAlive() reports false, no message is sent, so setDataToUI is not called
                // after that point.
                if (!SelectOtherGroupActivity.this.isAlive()) return;
                Message message = Message.obtain();
                message.obj = allProjectOrDepartmentGroupList;
                message.what = PROJECT_DEPARTMENT_LIST_MESSAGE;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvOtherGroup.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvOtherGroup.setHasFixedSize(true);
        rlvOtherGroup.setItemAnimator(new DefaultItemAnimator());
        selectOtherGroupAdapter = new SelectOtherGroupAdapter(this);
        selectOtherGroupAdapter.setOnItemClickListener(itemButtonCallBack);
        rlvOtherGroup.setAdapter(selectOtherGroupAdapter);
        selectOtherGroupAdapter.notifyDataSetChanged();
        // A contact choice type of 0 hides the selection bar (count plus OK button); any other
        // value shows it.
        if (SelectMemberManage.getContactChoiceType() == 0) {
            findViewById(R.id.rlyt_select).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rlyt_select).setVisibility(View.VISIBLE);
        }
        // The OK button goes through onClick, which hands off to the inherited sureHandler.
        tvOk.setOnClickListener(this);
    }

    /**
     * Button type one maps to labour type 0 and button type two to labour type 1. The adapter
     * reports the item's position.
     */
    OnClickItemButtonCallBack itemButtonCallBack = new OnClickItemButtonCallBack() {
        @Override
        public void onClickButtonTypeOne(int postion) {
            onItemClickCallBack(postion,0);
        }

        @Override
        public void onClickButtonTypeTwo(int postion) {
            onItemClickCallBack(postion,1);
        }
    };


    /**
     * The position indexes the adapter's current list, which is the filtered list passed to
     * setData. The project-department ID and the department ID are both set to the same group ID.
     */
    public void onItemClickCallBack(int postion,int labourType) {

        ArrayList<GroupListItem> items = selectOtherGroupAdapter.getData();
        if (items != null && items.size() > 0) {
            String groupID = items.get(postion).getGroupID();
            SelectMemberManage.setProjectDepartmentID(groupID);
            SelectMemberManage.setDepartmentID(groupID);
            SelectMemberManage.setLabour(labourType);
            SelectMemberManage.setCompanyType(items.get(postion).getCompanyType());

            int requestCode ;
            int selectBack = SelectMemberManage.getJumpType();
            Bundle bundle = new Bundle();
            // With company type 0, the title is a fixed label chosen by labour type: 1 gives
            // text_team_labour and 0 gives text_team_project. Any other company type uses the
            // group's own name.
            bundle.putString("groupName", SelectMemberManage.getCompanyType()==0?getString(SelectMemberManage.getLabour()==1?R.string.text_team_labour:R.string.text_team_project):items.get(postion).getGroupName());
            // Jump type 0 uses 14507. Any other value uses 14506. Both codes open the same
            // activity.
            if (selectBack == 0) {//群成员
                requestCode = REQUEST_CODE_GROUP_MEMBER;
            }else{
                requestCode = REQUEST_CODE_ORGANIZATION_MEMBER;
            }
            IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class, requestCode,bundle);
        }
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK from either request code closes this
        // screen and passes RESULT_OK further up.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so the selection count shown reflects
        // choices made in the child screen.
        setStatusView(tvSelectNum, tvOk);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                sureHandler();
                break;
        }
    }




}
