/*
 * Shows and edits the list of people in charge of one project department. Bundle extras give the
 * department, the current user and the starting charge-person IDs. An IO-thread task loads the
 * department's members and posts to the main-thread handler, which matches member IDs against the
 * charge-person list and fills the RecyclerView. Adding goes through a member-picker activity and
 * onActivityResult, and removing goes through a confirm dialog. Both send the whole new ID list
 * through modifyPrincipalMember and, on a non-null reply, redraw from that list.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.SetPrincipalAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 项目部下的设置负责人
 */

public class SetPrincipalActivity extends BaseExtActivity implements OnClickItemButtonCallBack,View.OnClickListener {


    /**
     * onActivityResult matches this request code to read the member-picker result.
     */
    public static final int REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER = 14212;
    /**
     * The *_MESSAGE constants are Handler message.what values, while PRINCIPAL_ADD_MEMBER and
     * PRINCIPAL_DELETE_MEMBER are operateType arguments. The equal values 1 and 2 in the two
     * groups are never compared in the same switch.
     */
    public static final int PRINCIPAL_SHOW_MESSAGE = 1;
    public static final int PRINCIPAL_ADD_MEMBER = 1;
    public static final int PRINCIPAL_DELETE_MEMBER = 2;
    public static final int PRINCIPAL_ADD_MESSAGE = 2;
    public static final int PRINCIPAL_DELETE_MESSAGE = 3;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.btn_add_principal_member)
    Button btnAddPrincipalMember;
    @BindView(R.id.tv_no_principal_member)
    TextView tvNoPrincipalMember;
    @BindView(R.id.rlv_principal_member)
    RecyclerView rlvPrincipalMember;
    @BindView(R.id.tv_principal_hint)
    TextView tvPrincipalHint;


    /**
     * These two IDs name the user and the department in every cache lookup, server call and picker
     * launch.
     */
    private String currentClientID;
    private String projectDepartmentID;
    /**
     * waterMark and labour are passed unchanged to phoneBookSet; labour also picks the hint text
     * and is handed to the picker.
     */
    private int waterMark;//当前的水印级别
    private int labour;//是不是劳务部门  1是 0否
    private int companyType;//公司类型
    private SetPrincipalAdapter setPrincipalAdapter;
    /**
     * Starts as the bundle's list and is replaced in setDataToUI by the list of each successful
     * add or delete.
     */
    private ArrayList<String> chargePersonList;//负责人列表
    /**
     * Written by the IO task in initData and read on the main thread by setDataToUI; it stays null
     * until that load returns.
     */
    private ArrayList<OrgStrMemberItem> departmentProjectMemberList;



    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_principal);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // With a null bundle every field keeps its default: null IDs and list, 0 for the ints.
        if(bundle!=null){
            currentClientID=bundle.getString("currentClientID");
            projectDepartmentID=bundle.getString("projectDepartmentID");
            waterMark=bundle.getInt("waterMark");
            chargePersonList=bundle.getStringArrayList("chargePersonList");
            labour = bundle.getInt("labour");
            companyType = bundle.getInt("companyType");
        }
    }


    @Override
    public void initComponent() {
        super.initComponent();

        initView();
        initData();
        initViewListener();

    }

    private void initView(){

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rlvPrincipalMember.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPrincipalMember.setHasFixedSize(true);
        rlvPrincipalMember.setItemAnimator(new DefaultItemAnimator());
        // The activity is the adapter's item callback and receives onClickButtonTypeOne and
        // onClickButtonTypeTwo with the row position.
        setPrincipalAdapter = new SetPrincipalAdapter(this);
        setPrincipalAdapter.setOnItemClickListener(this);
        rlvPrincipalMember.setAdapter(setPrincipalAdapter);
        setPrincipalAdapter.notifyDataSetChanged();

        // The hint is set only when companyType is 0; other types keep the layout's own text.
        // labour 0 picks the project-department wording, and any other value picks the labour
        // wording.
        if (companyType==0){
            if (labour==0){
                tvPrincipalHint.setText("脉门将自动向以下负责人汇报项目部动态");
            }else {
                tvPrincipalHint.setText("脉门将自动向以下负责人汇报劳务动态");
            }
        }

    }

    private void initData(){
        // The cache lookup runs on an IO thread, and its result reaches the views only through the
        // handler.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                departmentProjectMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(projectDepartmentID,currentClientID,true);

                if (departmentProjectMemberList != null && departmentProjectMemberList.size()>0){

                    if(handler!=null){
                        // Posting is skipped once the activity is no longer alive.
                        if(!isAlive()){
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = departmentProjectMemberList;
                        // For this message the handler ignores msg.obj and draws from
                        // chargePersonList as it came in the bundle.
                        message.what = PRINCIPAL_SHOW_MESSAGE;
                        handler.sendMessage(message);
                    }

                }else{
                    // On a null or empty member list this only dismisses the loading dialog and
                    // logs; the views keep their layout state.
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    /**
     * Keeps each department member whose client ID is in notSpeakList, in department order.
     * Example: members A, B and C with IDs a, b and c, and a list [c, a], show A then C. A list
     * [d] or an empty list shows the empty-state text instead. If the members have not loaded yet,
     * only chargePersonList is replaced.
     */
    private void setDataToUI(ArrayList<String> notSpeakList){

        if (!isAlive()) {
            return;
        }

        this.chargePersonList = notSpeakList;


        if (departmentProjectMemberList!=null && departmentProjectMemberList.size()>0){

            ArrayList<OrgStrMemberItemTmp> memberList = new ArrayList<>();
            //这里是根据负责人列表找到对应的成员对象
            if (chargePersonList!=null && chargePersonList.size()>0){

                for (OrgStrMemberItem member:departmentProjectMemberList) {
                    String memberID = member.getClientID();
                    if(chargePersonList.contains(memberID)){
                        memberList.add(transformMember(member));
                    }
                }

                //这里是设置显示成员列表
                if(memberList!=null && memberList.size()>0){
                    tvNoPrincipalMember.setVisibility(View.GONE);
                    rlvPrincipalMember.setVisibility(View.VISIBLE);
                    // setData gets only non-empty lists. When nothing matches, the adapter keeps
                    // its earlier rows but the RecyclerView is hidden.
                    setPrincipalAdapter.setData(memberList);
                }else{
                    rlvPrincipalMember.setVisibility(View.GONE);
                    tvNoPrincipalMember.setVisibility(View.VISIBLE);
                }


            }else{
                rlvPrincipalMember.setVisibility(View.GONE);
                tvNoPrincipalMember.setVisibility(View.VISIBLE);
            }



        }

    }

    private void initViewListener(){
        ibtnBack.setOnClickListener(this);
        btnAddPrincipalMember.setOnClickListener(this);
    }

    @Override
    public void onClickButtonTypeOne(int position) {

        ArrayList<OrgStrMemberItemTmp> datas = setPrincipalAdapter.getData();
        // position comes from the adapter, so it indexes the same list that getData returns.
        OrgStrMemberItemTmp member = datas.get(position);
        String friendID = member.getClientID();
        Bundle bundle = new Bundle();
        Class<?> cls;
        // Tapping your own row opens the profile screen; any other row opens the contact detail
        // screen with both IDs.
        if(friendID.equals(currentClientID)){
            bundle.putString("TITLE_TYPE", "个人资料");
            cls = CompleteInfoActivity.class;

        }else{
            bundle.putString("friendID", friendID);
            bundle.putString("clientID", currentClientID);
            cls = NewContactDetailAty.class;

        }

        IntentUtils.showActivity(this, cls, bundle);

    }

    @Override
    public void onClickButtonTypeTwo(int position) {

        ArrayList<OrgStrMemberItemTmp> datas = setPrincipalAdapter.getData();
        OrgStrMemberItemTmp member = datas.get(position);
        String memberName = member.getUserName();

        AlertDialog builder = new AlertDialog(this).builder();
        builder.setTitle("提示");
        builder.setMsg("确定取消" + memberName + "的负责人权限？");
        // Only the positive button triggers the removal; the negative listener has an empty body.
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deletePrincipal(position);

            }
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();

    }

    /**
     * Removes the row from the list getData returns, then sends the client IDs of the rows left.
     * Example: rows [a, b, c] and position 1 send [a, c]; removing the only row sends an empty
     * list.
     */
    private void deletePrincipal(int position){
        ArrayList<OrgStrMemberItemTmp> memnberDatas = setPrincipalAdapter.getData();
        memnberDatas.remove(position);
        ArrayList<String> newPrincipalMember = new ArrayList<>();
        if (memnberDatas != null && memnberDatas.size()>0){
            for (OrgStrMemberItemTmp member:memnberDatas ) {
                newPrincipalMember.add(member.getClientID());
            }
        }
        modifyPrincipalMember(newPrincipalMember,PRINCIPAL_DELETE_MEMBER);
    }

    /**
     * Both callers pass the whole intended list: the rows left after a delete, or new picks plus
     * chargePersonList after an add. The UI is then redrawn from that same list. A non-null
     * retCode counts as success. operateType PRINCIPAL_ADD_MEMBER (1) posts PRINCIPAL_ADD_MESSAGE
     * (2), and any other value posts PRINCIPAL_DELETE_MESSAGE (3), the only message that also
     * shows a toast.
     */
    private void modifyPrincipalMember(ArrayList<String> newPrincipalMember,int operateType){
        // The handler dismisses this dialog on success, and the else branch dismisses it on a null
        // reply.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                Object retCode = OrganizationalStructureRequestManage.getInstance().phoneBookSet(currentClientID, projectDepartmentID, newPrincipalMember,
                        waterMark,labour);

                if (retCode != null){

                    if(handler!=null){
                        if(!isAlive()){
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = newPrincipalMember;
                        if(operateType == PRINCIPAL_ADD_MEMBER){//添加成员
                            message.what = PRINCIPAL_ADD_MESSAGE;
                        }else{//成员删除
                            message.what = PRINCIPAL_DELETE_MESSAGE;
                        }

                        handler.sendMessage(message);
                    }

                }else{
                    // After a null reply the adapter display, chargePersonList and views are not
                    // refreshed.
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }


            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_add_principal_member://负责人设置
                //把以前的负责人添加到选成员列表里
                ArrayList<String> idList = new ArrayList<>();
                String memberID;
                // idList stays empty when the adapter has no rows.
                if (setPrincipalAdapter != null && setPrincipalAdapter.getItemCount()>0) {
                    for (OrgStrMemberItemTmp memberItem : setPrincipalAdapter.getData()) {
                        memberID = memberItem.getClientID();
                        idList.add(memberID);
                    }
                }

                // These static SelectMemberManage calls run before callActivity, and
                // onActivityResult later reads the picks back from the same class.
                SelectMemberManage.setJumpSelectMemberData(currentClientID,projectDepartmentID,projectDepartmentID
                        ,0,1,1,true,
                        false,false,3,idList,new ArrayList<String>(),new ArrayList<String>());
                SelectMemberManage.setFromLabour(labour);
                SelectMemberManage.setCompanyType(companyType);
                    SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER);




                break;
            case R.id.ibtn_back:
                // Both this button and the hardware back key in onKeyDown finish with RESULT_OK
                // and an empty intent.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, another request code, or an empty selection sends nothing to the
        // server.
        if(resultCode==RESULT_OK){
            if (requestCode == REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER) {

                ArrayList<OrgStrMemberItemTmp> filterSelectMemberList = SelectMemberManage.getFilterSelectMemberList();
                if (filterSelectMemberList!=null && filterSelectMemberList.size()>0){

                    String memberID;
                    int memberAdminLevel;
                    ArrayList<String> principalMemberList = new ArrayList<>();
                    for (OrgStrMemberItemTmp member: filterSelectMemberList) {
                        memberID = member.getClientID();
                        memberAdminLevel = member.getAdminLevel();
                        //这里过滤掉总包|项目部的管理员
                         if (memberAdminLevel != 20 && memberAdminLevel != 10){
                            principalMemberList.add(memberID);
                        }
                    }

                    // The earlier charge persons are added after the new picks, so the list sent
                    // holds both; a null chargePersonList adds nothing.
                    if (chargePersonList!=null && chargePersonList.size()>0){
                        principalMemberList.addAll(chargePersonList);
                    }

                    modifyPrincipalMember(principalMemberList,PRINCIPAL_ADD_MEMBER);


                }


            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK,new Intent());
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies thirteen profile fields from the cache item into the adapter's item type; any other
     * OrgStrMemberItemTmp fields keep their defaults.
     */
    private OrgStrMemberItemTmp transformMember(OrgStrMemberItem member){

        OrgStrMemberItemTmp memberTmp = new OrgStrMemberItemTmp();
        memberTmp.setImg(member.getImg());
        memberTmp.setUserName(member.getUserName());
        memberTmp.setClientID(member.getClientID());
        memberTmp.setAdminLevel(member.getAdminLevel());
        memberTmp.setDimission(member.getDimission());
        memberTmp.setEmail(member.getEmail());
        memberTmp.setManager(member.getManager());
        memberTmp.setIsActive(member.getIsActive());
        memberTmp.setJobNum(member.getJobNum());
        memberTmp.setLoginName(member.getLoginName());
        memberTmp.setPhoneNum(member.getPhoneNum());
        memberTmp.setPosition(member.getPosition());
        memberTmp.setRemark(member.getRemark());

        return memberTmp;
    }

    /**
     * Created during construction without a Looper argument, so it uses the looper of the thread
     * building the activity. Every view update from the IO tasks arrives here.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case PRINCIPAL_SHOW_MESSAGE://显示
                    ArrayList<String> principalList = chargePersonList;
                    setDataToUI(principalList);
                    DialogTool.dismissLoadingDialog();
                    break;
                case PRINCIPAL_ADD_MESSAGE://添加
                    // ADD and DELETE redraw from the list just sent to the server, which
                    // setDataToUI also stores as the new chargePersonList.
                    ArrayList<String> addPrincipalList = (ArrayList<String>) msg.obj;
                    setDataToUI(addPrincipalList);
                    DialogTool.dismissLoadingDialog();
                    break;
                case PRINCIPAL_DELETE_MESSAGE://删除
                    ArrayList<String> deletePrincipalList = (ArrayList<String>) msg.obj;
                    setDataToUI(deletePrincipalList);
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("删除负责人成功");
                    break;

            }
        }
    };

    @Override
    protected View getHeaderView() {
        return null;
    }
}
