/*
 * Edits one sub-administrator group. It loads the group's members and granted permissions from
 * admin/detail and lets the user remove members or pick new members and permissions in other
 * screens. It then saves through admin/update or deletes the group through admin/remove. dataList
 * feeds the adapter and chooseMemberList holds the same members' client IDs; each removal or
 * picker result changes both together. choosePerList holds the chosen permission types. groupID
 * and adminGroupID come from the Intent and identify the group in all three requests.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.AdminDetailRepBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SystemPermissionBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

@RouteNode(path = "/EditSubManagerActicity", desc = "编辑子管理员页面")
public class EditSubManagerActicity extends BaseExtActivity implements View.OnClickListener{
    @BindView(R.id.rlv_edit_manager_list)
    RecyclerView rlvEditManagerList;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Stays null if the launch Intent has no groupID extra.
     */
    @Autowired
    String groupID;
    /**
     * Keeps 0 when the Intent carries no adminGroupID, because the injector passes this value as
     * the default.
     */
    @Autowired
    int adminGroupID = 0;
    @Autowired
    int companyType;

    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Belongs to the list header rather than the activity layout, so it is only usable after
     * initView has inflated the header.
     */
    private TextView permissionName;

    private AdminDetailRepBean adminDetailBean;
    /**
     * Declared above userAdapter so that it is already non-null when the adapter's field
     * initializer passes it in; field initializers run in textual order.
     */
    private ArrayList<OrgStrMemberItem> dataList = new ArrayList<>();
    /**
     * Kept in step with dataList: each entry here is the client ID of one row there.
     */
    private ArrayList<String> chooseMemberList = new ArrayList<>();//选中的成员的clientID
    /**
     * Filled from admin/detail or from the permission picker, and sent as chooseList on save.
     */
    private ArrayList<Integer> choosePerList = new ArrayList<>();//选中的权限

    /**
     * 选择成员页面的请求码
     */
    public static final int REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER = 14512;

    public EditSubManagerActicity() {
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_sub_manager);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * initView runs first so that the adapter, its header and permissionName exist before the
     * admin/detail response arrives and writes into them.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
        initClickListener();
    }

    /**
     * The header holds the permission label and two rows; clicks on those rows are routed to this
     * activity's onClick.
     */
    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvEditManagerList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvEditManagerList.setItemAnimator(new DefaultItemAnimator());
        rlvEditManagerList.setAdapter(userAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.inflate_edit_manager_list_header, null);
        userAdapter.addHeaderView(headerView);

        permissionName = headerView.findViewById(R.id.tv_permission);
        RelativeLayout setPermissionLayout = headerView.findViewById(R.id.rlly_set_permission);
        RelativeLayout addUserLayout = headerView.findViewById(R.id.rlly_add_user);
        setPermissionLayout.setOnClickListener(this);
        addUserLayout.setOnClickListener(this);
    }


    /**
     * Posts the logged-in client ID, groupID and adminGroupID to admin/detail. On a result, it
     * fills dataList, chooseMemberList and choosePerList and shows the permission names.
     */
    private void initData() {
        DialogTool.showLoadingDialog(EditSubManagerActicity.this, "加载中...", true);
        HashMap<String, Object> selfMap = new HashMap<>();
        selfMap.put("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
        selfMap.put("groupID", groupID);
        selfMap.put("adminGroupID", adminGroupID);

        Type type = JSONResponseHandler.makeSubEntityType(AdminDetailRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("admin/detail").addJsonData(selfMap).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean success, ReponseBean resultBean) {
                    DialogTool.dismissLoadingDialog();
                    // A successful response with no result object changes nothing and shows no
                    // toast; only a failed response shows the retry toast.
                    if(success && resultBean != null){
                        if(resultBean.getResultObject() != null){
                            adminDetailBean = (AdminDetailRepBean) resultBean.getResultObject();
                            dataList.addAll(adminDetailBean.getMemberList());//群成员列表
                            permissionName.setText(adminDetailBean.getPerNames());//当前权限名称
                            // Every loaded member starts out chosen, so chooseMemberList ends up
                            // holding exactly the client IDs in dataList.
                            for(OrgStrMemberItem memberItem : dataList){//默认都选中
                                chooseMemberList.add(memberItem.getClientID());
                            }
                            choosePerList.addAll(adminDetailBean.getChooseList());//权限数组
                            userAdapter.setNewData(dataList);
                            userAdapter.notifyDataSetChanged();
                        }
                    }else{
                        ToastUtils.showShort("数据请求失败，请稍后重试...");
                    }
                }
            });
        } catch (XZHTTPException e) {
            // If the request cannot be built, the error is only logged and the screen stays empty.
            XLog.e("admin_detail", e.getErrCode() + e.getErrMsg());
        }
    }

    private void initClickListener(){
        userAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            OrgStrMemberItem userItem = (OrgStrMemberItem) baseQuickAdapter.getItem(i);
        });

        // Only remove-button taps arrive here; convert registers btn_remove as a child click view
        // on each row.
        userAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if(view.getId() == R.id.btn_remove){
                new AlertDialog(EditSubManagerActicity.this).builder()
                        .setMsg("是否移除当前用户?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrgStrMemberItem item = (OrgStrMemberItem) baseQuickAdapter.getItem(i);
                                // Scans from the end and removes the first entry whose client ID
                                // matches, then breaks so the loop index is never used after the
                                // list shrinks. For example, [A,B,C] with B removed becomes [A,C].
                                for (int index = dataList.size() - 1; index >= 0; index--) {
                                    OrgStrMemberItem listItem = dataList.get(index);
                                    if (listItem.getClientID().equals(item.getClientID())) {
                                        dataList.remove(listItem);
                                        break;
                                    }
                                }

                                // Removes the same client ID from chooseMemberList so the saved
                                // member list matches the rows on screen.
                                for (int index = chooseMemberList.size() - 1; index >= 0; index--) {
                                    String temp = chooseMemberList.get(index);
                                    if (temp.equals(item.getClientID())) {
                                        chooseMemberList.remove(temp);
                                        break;
                                    }
                                }
                                userAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

    }

    /**
     * 删除
     */
    @OnClick(R.id.btn_delete)
    void deletePermission(){
        // Nothing is sent unless the user confirms; the negative button only closes the dialog.
        new AlertDialog(EditSubManagerActicity.this).builder()
                .setMsg("是否确定删除？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeUser();
                    }
                }).setNegativeButton("取消", null).show();
    }

    //删除当前子管理员设置
    private void removeUser(){
        // Posts the same three identifiers to admin/remove. The response body is unused, so Object
        // is the entity type. Success closes the screen.
        DialogTool.showLoadingDialog(EditSubManagerActicity.this, "加载中...", true);
        HashMap<String, Object> selfMap = new HashMap<>();
        selfMap.put("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
        selfMap.put("groupID", groupID);
        selfMap.put("adminGroupID", adminGroupID);

        Type type = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("admin/remove").addJsonData(selfMap).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean success, ReponseBean resultBean) {
                    DialogTool.dismissLoadingDialog();
                    if(success){
                        ToastUtils.showShort("删除成功");
                        finish();
                    }else{
                        ToastUtils.showShort("数据请求失败，请稍后重试...");
                    }
                }
            });
        } catch (XZHTTPException e) {
            XLog.e("admin_remove", e.getErrCode() + e.getErrMsg());
        }
    }

    /**
     * 保存
     */
    @OnClick(R.id.btn_save)
    void updatepermission(){
        // Both checks run before any request is sent. If every member has been removed, or the
        // picker returned no permissions, a toast is shown and the method returns.
        if(chooseMemberList.size() == 0){
            ToastUtils.showShort("请选择成员");
            return;
        }

        if(choosePerList.size() == 0){
            ToastUtils.showShort("请选择赋予的权限");
            return;
        }

        DialogTool.showLoadingDialog(EditSubManagerActicity.this, "加载中...", true);
        HashMap<String, Object> selfMap = new HashMap<>();
        selfMap.put("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
        selfMap.put("groupID", groupID);
        selfMap.put("adminGroupID", adminGroupID);
        // Members go to the server as client IDs and permissions as their model types, so for
        // example chooseList [1,3] sends types 1 and 3.
        selfMap.put("chooseMemberList", chooseMemberList);
        selfMap.put("chooseList", choosePerList);

        Type type = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("admin/update").addJsonData(selfMap).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean success, ReponseBean resultBean) {
                    DialogTool.dismissLoadingDialog();
                    if(success){
                        ToastUtils.showShort("更新成功");
                        // Closing on success returns the user to the previous screen; on failure
                        // the screen stays open with the edits kept.
                        finish();
                    }else{
                        ToastUtils.showShort("数据请求失败，请稍后重试...");
                    }
                }
            });
        } catch (XZHTTPException e) {
            XLog.e("admin_update", e.getErrCode() + e.getErrMsg());
        }
    }


    /**
     * 用户列表
     */
    BaseQuickAdapter userAdapter = new BaseQuickAdapter<OrgStrMemberItem, BaseViewHolder>(R.layout.item_common_user_info, dataList) {
        @Override
        protected void convert(BaseViewHolder helper, OrgStrMemberItem item) {
            RoundedImageView imageView = helper.getView(R.id.riv_user_img);
            TextView tv_userName = helper.getView(R.id.tv_user_name);
            tv_userName.setText(item.getUserName());
            if (item.getClientID().equals(UserInstance.getInstance().getNowLoginClientIDStr())) {
                tv_userName.setTextColor(getResources().getColor(R.color.theme_green));
            } else {
                tv_userName.setTextColor(getResources().getColor(R.color.text_black));
            }

            ImageLoaderHelper.loadImage(EditSubManagerActicity.this, ImageSizeConvertHelper.getAvatarImageUrl(item.getImg())
                    , imageView, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            //移除按钮点击
            helper.addOnClickListener(R.id.btn_remove);
            // The visibility is set on every bind, so a recycled row always shows the remove
            // button and the divider.
            helper.getView(R.id.btn_remove).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_line_long).setVisibility(View.VISIBLE);
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlly_set_permission://设置权限
                Gson gson = new Gson();
                // Sends the current choices to the picker as a JSON array in the route URL, for
                // example [1,3]; the answer returns through onActivityResult with
                // REQUEST_CODE_CHOOSE_PERMISSION.
                String result = gson.toJson(choosePerList);
                String url = RouteTableConstant.getJumpChoosePermissionAty(groupID, result);
                UIRouter.getInstance().openUri(this,url,null,ChoosePermissionAty.REQUEST_CODE_CHOOSE_PERMISSION);
                break;
            case R.id.rlly_add_user://成员添加
                // The picker gets a separate copy, so changes made to that list there do not reach
                // chooseMemberList until a result is handled.
                ArrayList<String> select = new ArrayList<>();
                select.addAll(chooseMemberList);
                SelectMemberManage.setJumpSelectMemberData(UserInstance.getInstance().getNowLoginClientIDStr(),
                        groupID, groupID,
                        0,
                        1,
                        0,
                        true,
                        true,
                        false,
                        1,
                        select,
                        new ArrayList<>(),
                        new ArrayList<>());
                // companyType is handed to the selection manager before the screen opens; the
                // result returns with REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER.
                SelectMemberManage.setCompanyType(companyType);
                SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; only RESULT_OK results are applied.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER){
                //选择新的成员
                ArrayList<OrgStrMemberItemTmp> selectMemberList = SelectMemberManage.getFilterSelectMemberList();

                ArrayList<OrgStrMemberItem> selectData = new ArrayList<>();
                // Both lists are cleared before the size check, so an empty or null selection
                // empties the member list; the adapter is refreshed either way.
                chooseMemberList.clear();
                dataList.clear();
                if(selectMemberList != null && selectMemberList.size() > 0) {
                    ArrayList<String> stringList = new ArrayList<>();
                    // The selection replaces the old list instead of merging with it. If the list
                    // held [A,B] and the user picked [B,C], it becomes [B,C]. Each chosen member
                    // is copied into a new OrgStrMemberItem with its ID, name and avatar.
                    for (OrgStrMemberItemTmp memberItem : selectMemberList) {
                        chooseMemberList.add(memberItem.getClientID());
                        OrgStrMemberItem member = new OrgStrMemberItem();
                        member.setClientID(memberItem.getClientID());
                        member.setUserName(memberItem.getUserName());
                        member.setImg(memberItem.getImg());
                        selectData.add(member);
                    }
                    dataList.addAll(selectData);
                }
                userAdapter.notifyDataSetChanged();
            }else if(requestCode == ChoosePermissionAty.REQUEST_CODE_CHOOSE_PERMISSION){
                // The permission picker returns its choices as a parcelable list under the key
                // "chooseModule".
                ArrayList<SystemPermissionBean> systemPermissionBeans = data.getExtras().getParcelableArrayList("chooseModule");
                //赋值全局已选择的权限数据
                choosePerList.clear();
                String perName = "";
                // Joins the model names with "、", so X, Y and Z become "X、Y、Z". An empty result
                // clears both choosePerList and the label, and a later save is then refused.
                for (SystemPermissionBean systemPermissionBean : systemPermissionBeans){
                    choosePerList.add(systemPermissionBean.getModelType());
                    if(perName.length() > 0){
                        perName += "、";
                    }
                    perName += systemPermissionBean.getModelName();
                }
                permissionName.setText(perName);
            }
        }
    }
}
