/*
 * Shows the members of one department or project in a list, lets the user tick them and returns
 * the choice to the caller. initBundle reads clientID, groupID, JUMP_TYPE, the preselected members
 * and, for type 0, groupAdminID. initComponent then builds the adapter from those fields and
 * starts the load. An IO task fetches members from OrgStrCacheManage, drops inactive ones and
 * posts the list to handler, which hands it to setDataToUI. Each row click calls back into
 * onItemClickCallBack to update the counter and OK button, and OK returns the adapter's selection
 * through setResult.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class SelectMemberActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemCallBack {
     /**
      * The only message type handler acts on; obj carries the filtered member list, which may be
      * null.
      */
     public static final int PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE = 0x01;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rlv_member)
    RecyclerView rlvMember;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rlyt_select_member)
    RelativeLayout rlytSelectMember;
    @BindView(R.id.llyt_contacts_search)
    LinearLayout llytContactsSearch;
    /**
     * Last loaded list after inactive members were removed; null if the cache returned null.
     */
    private ArrayList<OrgStrMemberItem> groupAllMemberList;

     /**
      * Members passed in by the caller; the adapter treats their IDs as already selected.
      */
     private ArrayList<OrgStrMemberItem> selectAllMemberList;
    private String groupID;
    private String clientID;
    private String groupAdminID;
    /**
     * JUMP_TYPE extra: 0 also reads groupAdminID, 1 switches the adapter and counter to the type-1
     * selection rules, and any other value leaves groupAdminID null.
     */
    private int jumpType;
    private SelectMemberAdapter selectMemberAdapter;

    /**
     * Built with the no-argument constructor on the thread creating the activity, so handleMessage
     * runs there and setDataToUI touches views on the UI thread even though the list was built on
     * an IO thread.
     */
    private   Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE:
                    groupAllMemberList = (ArrayList<OrgStrMemberItem>) msg.obj;
                    setDataToUI(groupAllMemberList);
                    DialogTool.dismissLoadingDialog();
                    break;

                default:
                    break;
            }
        }
    };
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView( R.layout.activity_select_member_select_person_chat);

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientID = bundle.getString("clientID");
        groupID = bundle.getString("groupID");
        // Read as a Serializable and cast; null if the caller sent none, and setData checks for
        // that.
        selectAllMemberList = (ArrayList<OrgStrMemberItem>) bundle.getSerializable("selectAllMemberList");
        jumpType = bundle.getInt("JUMP_TYPE");
        if (jumpType == 0) {
            groupAdminID = bundle.getString("groupAdminID");
        }
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must come first, because the load ends in setDataToUI, which calls into the
        // selectMemberAdapter created there.
        initView();
        initData();
    }
    private void initView() {
        //默认使用垂直
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvMember.setLayoutManager(linearLayoutManager);

        //设置item增加、移除动画
        rlvMember.setItemAnimator(new DefaultItemAnimator());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        rlvMember.setHasFixedSize(true);

        //创建并设置Adapter
        selectMemberAdapter = new SelectMemberAdapter(this, selectAllMemberList, jumpType, clientID);
        rlvMember.setAdapter(selectMemberAdapter);
        selectMemberAdapter.setOnItemClickListener(this);
        selectMemberAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The dialog stays up until handler receives the loaded list and dismisses it.
        DialogTool.showLoadingDialog(this, "加载中...",true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //获取当前项目部门成员列表
                ArrayList<OrgStrMemberItem> formatMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(groupID,clientID,true);

                // Nothing is posted once isAlive() reports false, so the views and dialog are not
                // touched afterwards.
                if( handler == null || !isAlive() ){
                    return;
                }

                if (formatMemberList !=null){
                    //判断,过滤掉休眠状态用户
                    for (int i = formatMemberList.size() - 1; i >= 0; i--) {
                        if (formatMemberList.get(i).getIsActive() == 0){
                            formatMemberList.remove(i);
                        }
                    }
                }
                // formatMemberList may be null here; the adapter then shows no rows.
                Message msg = Message.obtain();
                msg.obj = formatMemberList;
                msg.what = PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE;
                handler.sendMessage(msg);
            }
        });
    }

    private void setDataToUI(ArrayList<OrgStrMemberItem> mDepartmentMemList){
        // The second argument becomes the adapter's groupAdminID, and the preselected member with
        // that ID becomes its current member, so for types other than 0 the caller's own clientID
        // plays that role.
        if (jumpType == 0){
            //为当前群群主
            selectMemberAdapter.setData(mDepartmentMemList, groupAdminID);
        }else{
            selectMemberAdapter.setData(mDepartmentMemList, clientID);
        }
        // Only type 1 derives an initial count, from the preselected IDs; other types start at
        // zero because their preselected rows are locked and not counted.
        if (jumpType == 1){
            ArrayList<String> selectMemClientIDList =  selectMemberAdapter.getSelectMemClientIDList();
            if (selectMemClientIDList !=null && selectMemClientIDList.size() > 0 ){
                // The getter returns the adapter's own list, so this removal changes adapter
                // state: with IDs [A, self, B] the counter shows 2人, and self is left out of the
                // count.
                if(selectMemClientIDList.contains(clientID)){
                    selectMemClientIDList.remove(clientID);
                }
                if (selectMemClientIDList !=null && selectMemClientIDList.size() > 0 ){
                    tvSelectMemberNum.setText(String.valueOf(selectMemClientIDList.size()) + "人");
                    btnOk.setClickable(true);
                    btnOk.setBackground(getResources().getDrawable(R.drawable.select_shape_bg_green));
                    // The listener is attached only when enabling; the disabled states rely on
                    // setClickable(false) and the gray background.
                    btnOk.setOnClickListener(this);
                }else{
                    tvSelectMemberNum.setText("");
                    btnOk.setClickable(false);
                    btnOk.setBackground(getResources().getDrawable(R.drawable.bg_button_gray ));
                }
            }else{
                tvSelectMemberNum.setText("");
                btnOk.setClickable(false);
                btnOk.setBackground(getResources().getDrawable(R.drawable.bg_button_gray ));
            }
        }else{
            tvSelectMemberNum.setText("");
            btnOk.setClickable(false);
            btnOk.setBackground(getResources().getDrawable(R.drawable.bg_button_gray ));
        }
    }

    @Override
    public void onItemClickCallBack(int position) {
        // position is not used; the count is recomputed from the adapter's lists after each
        // toggle.
        if (jumpType == 1){
            ArrayList<String> selectMemClientIDList =  selectMemberAdapter.getSelectMemClientIDList();
            if (selectMemClientIDList !=null && selectMemClientIDList.size() > 0 ){
                // The adapter's setData never removes IDs, so the caller's own ID is stripped
                // again here before counting.
                if(selectMemClientIDList.contains(clientID)){
                    selectMemClientIDList.remove(clientID);
                }
                if (selectMemClientIDList !=null && selectMemClientIDList.size() > 0 ){
                    tvSelectMemberNum.setText(String.valueOf(selectMemClientIDList.size()) + "人");
                    btnOk.setClickable(true);
                    btnOk.setBackground(getResources().getDrawable(R.drawable.select_shape_bg_green));
                    btnOk.setOnClickListener(this);
                }else{
                    tvSelectMemberNum.setText("");
                    btnOk.setClickable(false);
                    btnOk.setBackground(getResources().getDrawable(R.drawable.bg_button_gray ));
                }
            }else{
                tvSelectMemberNum.setText("");
                btnOk.setClickable(false);
                btnOk.setBackground(getResources().getDrawable(R.drawable.bg_button_gray ));
            }
        }else{
            // Here only newly ticked members are counted; the preselected ones sit in the
            // adapter's other list.
            ArrayList<String> selectClientIDList =  selectMemberAdapter.getSelectClientIDList();
            if (selectClientIDList !=null && selectClientIDList.size() > 0){
                tvSelectMemberNum.setText(String.valueOf(selectClientIDList.size()) + "人");
                btnOk.setClickable(true);
                btnOk.setBackground(getResources().getDrawable(R.drawable.select_shape_bg_green));
                btnOk.setOnClickListener(this);
            }else{
                tvSelectMemberNum.setText("");
                btnOk.setClickable(false);
                btnOk.setBackground(getResources().getDrawable(R.drawable.bg_button_gray ));
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        llytContactsSearch.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llyt_contacts_search:
                break;
            case R.id.btn_ok:
                // For type 1 this is the ticked loaded members without the caller; otherwise the
                // preselected members other than the current member, followed by the newly ticked
                // ones.
                ArrayList<OrgStrMemberItem> selectMemberItemList =  selectMemberAdapter.getSelectMemberItemList();
                // May be null when no preselected member matched the ID given to setData.
                OrgStrMemberItem currentMemberBean = selectMemberAdapter.getCurrentMember();
                Intent intent = new Intent();
                intent.putExtra("currentMemberBean",currentMemberBean);
                intent.putExtra("selectMemberList",selectMemberItemList);
                // Both extras travel in the result intent; finish follows at once, so the caller
                // receives them in its result callback.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
