/*
 * Shows the sub-administrator permission entries for one work group and lets a level-20 admin add
 * or edit them. groupID, adminLevel and companyType come from the launching Intent through the
 * router injector. initView attaches the adapter and shows the add button only for level 20, and
 * initClickListener sends item taps to the edit page under the same check. Every onResume posts
 * the admin/list request again with the logged-in client ID and groupID, and the callback swaps
 * the returned list into the adapter. Because of this, coming back from the add or edit page
 * reloads the entries.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SetPermissionBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @功  能：子管理员权限设置页面
 * @描  述：需要adminLevel|每一个item可以进入编辑界面|只有有权限的人才能添加新的权限
 */
@RouteNode(path = "/SubManagerPermissionAty",desc = "子管理员权限页面")
public class SubManagerPermissionAty extends BaseExtActivity {
    /**
     * Filled by the view binder and set to null again when it unbinds.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rlv_permission_list)
    RecyclerView rlvPermissionList;

    //==================================================================
    @Autowired
    String groupID;

    /**
     * 20 is the only value that shows the add button and enables item taps. Any other value,
     * including the default 0 when the extra is missing, leaves the page read-only.
     */
    @Autowired
    int adminLevel;

    @Autowired
    int companyType;
    //==================================================================
    private ArrayList<SetPermissionBean> dataList = new ArrayList<SetPermissionBean>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_submanager_permisson);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
    /**
     * Each row shows the member names and then the permission names after a prefix. The adapter
     * starts out holding dataList, but each successful response replaces both the field and the
     * adapter's data with the new list.
     */
    BaseQuickAdapter permissionAdapter = new BaseQuickAdapter<SetPermissionBean, BaseViewHolder>(R.layout.item_permission_list,dataList) {

        @Override
        protected void convert(BaseViewHolder helper, SetPermissionBean item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_sub_title = helper.getView(R.id.tv_sub_title);

            tv_title.setText(item.getMemberNames());
            tv_sub_title.setText("权限："+item.getPerNames());
        }
    };

    private void initView(){
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        rlvPermissionList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPermissionList.setItemAnimator(new DefaultItemAnimator());
        rlvPermissionList.setAdapter(permissionAdapter);

        if (adminLevel == 20){
            btnAdd.setVisibility(View.VISIBLE);
        }else {
            btnAdd.setVisibility(View.GONE);
        }

    }
    private void initData(){
        //展示等待
        DialogTool.showLoadingDialog(this,"加载中...",true);

        XZPostBuilder builder = new XZPostBuilder();
        // The request body carries the current login's clientID and this page's groupID. The
        // handler below parses the result as a list of SetPermissionBean, using the type built on
        // the next line.
        HashMap<String,String> nowTimeUploadMap = new HashMap<>();
        nowTimeUploadMap.put("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
        nowTimeUploadMap.put("groupID",groupID);

        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(SetPermissionBean.class);

        try {
            builder.addRequestURL("admin/list")
                    .addJsonData(nowTimeUploadMap)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            // The loading dialog is dismissed for both outcomes, before the data
                            // is checked.
                            DialogTool.dismissLoadingDialog();
                            // A successful response whose data is null leaves the current list on
                            // screen and shows no toast. The toast appears only when the request
                            // fails or the response is null.
                            if(isSuccess && reponseBean != null) {
                                Object data = reponseBean.getResultObject();
                                if(data != null) {
                                    // The unchecked cast depends on the handler having parsed the
                                    // list type built by makeListSubEntityTypeWithClass.
                                    dataList = (ArrayList<SetPermissionBean>) data;
                                    permissionAdapter.setNewData(dataList);
                                    permissionAdapter.notifyDataSetChanged();
                                }
                            }else {
                                ToastUtils.showShort("数据请求失败，请稍后重试...");
                            }
                        }
                    });

        } catch (XZHTTPException e) {
            // Errors thrown while building or sending the request are logged with their code and
            // message and are not shown to the user.
            XLog.e("admin_list",e.getErrCode()+e.getErrMsg());
        }

    }

    private void initClickListener(){
        /**
         * 如果当前的用户是管理员的话，是可以进行对item进行点击，进入子管理页面
         */
        permissionAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Taps from users other than level 20 do nothing. For admins, the route carries
            // groupID, the tapped entry's admin group ID and companyType.
            if (adminLevel ==20){
                SetPermissionBean bean = (SetPermissionBean) adapter.getItem(i);
                String  params = RouteTableConstant.getJumpEditSubManagerAty(groupID,bean.getAdminGroupID(),companyType);
                UIRouter.getInstance().openUri(this,params,null);
            }
        });
    }

    @OnClick(R.id.btn_add)
    void addPermisson(){
        // Opens the add-permission page for this group. A new entry appears when onResume reloads
        // the list after the user returns.
        String params = RouteTableConstant.getJumpAddPermissionAty(groupID,companyType);
        UIRouter.getInstance().openUri(this,params,null);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
