/*
 * Screen for granting chosen permissions to chosen group members. Tapping the members row opens
 * member selection. Tapping the permissions row opens ChoosePermissionAty with the current picks
 * as JSON. onActivityResult stores the returned client IDs and module types in two lists and shows
 * their names. chooseDone requires both lists to be non-empty, then posts clientID, groupID and
 * both lists to "admin/add" and closes the screen on success.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SystemPermissionBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.google.gson.Gson;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;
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

/**
 * Route path under which UIRouter URIs reach this screen.
 */
@RouteNode(path = "/AddPermissionAty", desc = "添加权限页面")
public class AddPermissionAty extends BaseExtActivity implements View.OnClickListener{

    @BindView(R.id.rlly_choose_permission)
    RelativeLayout rllyChoosePermisson;
    @BindView(R.id.rlly_add_user)
    RelativeLayout rllyAddUser;
    @BindView(R.id.tv_user_names)
    TextView tvUserNames;
    @BindView(R.id.tv_per_names)
    TextView tvPerNames;

    /**
     * Filled from the "groupID" intent extra; sent as the group in the add request and passed to
     * both selection screens.
     */
    @Autowired
    String groupID;
    /**
     * Stays 0 when the extra is absent; used only to configure member selection.
     */
    @Autowired
    int companyType;

    /**
     * Client IDs taken from the member picker's result.
     */
    private ArrayList<String> chooseMemberList = new ArrayList<>();//选中的成员列表
    /**
     * Module types from SystemPermissionBean.getModelType, also sent back to the picker as JSON to
     * pre-check them.
     */
    private ArrayList<Integer> chooseModuleList = new ArrayList<>();//选中的权限列表

    /**
     * Matched in onActivityResult; it differs from
     * ChoosePermissionAty.REQUEST_CODE_CHOOSE_PERMISSION (11111), so the two results never
     * collide.
     */
    public static final int REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER = 14512;//选择成员

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_permission);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The two rows go through onClick below, while the confirm button is wired separately
        // through @OnClick.
        rllyChoosePermisson.setOnClickListener(this);
        rllyAddUser.setOnClickListener(this);
    }

    /**
     * 选择完成
     */
    @OnClick(R.id.btn_sure)
    void chooseDone() {
        String msg = "";
        // Members are checked first, so with both lists empty the toast asks for members; with
        // members but no modules, it asks for permissions.
        if (chooseMemberList.size() != 0) {
            if (chooseModuleList.size() != 0) {
                DialogTool.showLoadingDialog(this,"加载中...", true);
                HashMap<String, Object> map = new HashMap<>();
                map.put("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
                map.put("groupID", groupID);
                map.put("chooseMemberList", chooseMemberList);
                map.put("chooseList", chooseModuleList);
                // The response body is typed as a plain Object because only the success flag is
                // used.
                Type type = JSONResponseHandler.makeSubEntityType(Object.class);
                XZPostBuilder builder = new XZPostBuilder();
                try {
                    builder.addRequestURL("admin/add")
                            .addJsonData(map)
                            .addTag(this)
                            .asyncRequest(new JSONResponseHandler(type) {
                                @Override
                                public void onResult(boolean success, ReponseBean reponseBean) {
                                    DialogTool.dismissLoadingDialog();
                                    if (success) {
                                        ToastUtils.showShort("添加成功");
                                        // Finishes without setResult, so the caller receives no
                                        // result data.
                                        finish();
                                    } else {
                                        ToastUtils.showShort("数据请求失败，请稍后重试...");
                                    }
                                }
                            });
                } catch (XZHTTPException e) {
                    XLog.e("admin_remove", e.getErrCode() + e.getErrMsg());
                }
                // Returns early so the validation toast at the end is skipped once a request has
                // been sent.
                return;
            } else {
                msg = "请选择赋予的权限";
            }
        } else {
            msg = "请选择成员";
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlly_choose_permission:
                //点击选择权限
                Gson gson = new Gson();
                // The current module types go out as a JSON int array, for example [3,5], so the
                // picker can pre-check them.
                String chooseModuleStr = gson.toJson(chooseModuleList);
                String choosePSPath = RouteTableConstant.getJumpChoosePermissionAty(groupID, chooseModuleStr);
                // Opened for a result so onActivityResult receives the picks under
                // REQUEST_CODE_CHOOSE_PERMISSION.
                UIRouter.getInstance().openUri(this, choosePSPath, null,
                        ChoosePermissionAty.REQUEST_CODE_CHOOSE_PERMISSION);
                break;
            case R.id.rlly_add_user:
                //选择成员
                ArrayList<String> filterIDList = new ArrayList<>();
                filterIDList.addAll(chooseMemberList);
                // Selection settings are stored in SelectMemberManage before the picker launches;
                // the picked members are read back from the same class in onActivityResult.
                SelectMemberManage.setJumpSelectMemberData(UserInstance.getInstance().getNowLoginClientIDStr(),
                        groupID, groupID, 0, 1,
                        0, true, true, false,
                        1, filterIDList, new ArrayList<String>(), new ArrayList<String>());
                SelectMemberManage.setCompanyType(companyType);
                SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves both lists and both labels unchanged.
        if (resultCode == RESULT_OK) {
            String showContent = "";
            switch (requestCode) {
                case REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER:
                    //选择成员
                    ArrayList<OrgStrMemberItemTmp> filterSelectMemberList = SelectMemberManage.getFilterSelectMemberList();

                    // A null or empty selection keeps the previous members instead of clearing
                    // them.
                    if (filterSelectMemberList != null && filterSelectMemberList.size() > 0) {
                        chooseMemberList.clear();
                        for (OrgStrMemberItemTmp strMemberItemTmp : filterSelectMemberList) {
                            chooseMemberList.add(strMemberItemTmp.getClientID());
                            // Names are joined with 、, so picking A then B shows A、B.
                            showContent = (showContent.length() > 0 ? showContent + "、" : "") + strMemberItemTmp.getUserName();
                        }
                        tvUserNames.setText(showContent);
                    }
                    break;
                case ChoosePermissionAty.REQUEST_CODE_CHOOSE_PERMISSION:
                    // Relies on ChoosePermissionAty.chooseDone, which puts the list extra in every
                    // RESULT_OK intent it returns.
                    Bundle extra = data.getExtras();
                    ArrayList<SystemPermissionBean> chooseModule = extra.getParcelableArrayList(ChoosePermissionAty.EXTRA_RESULT_CHOOSE_MODULE);
                    //填充选择的权限
                    chooseModuleList.clear();
                    // The list is replaced wholesale, so an empty returned list clears both the
                    // permissions and the label text.
                    for (SystemPermissionBean systemPermissionBean: chooseModule) {
                        chooseModuleList.add(systemPermissionBean.getModelType());
                        showContent = (showContent.length() > 0 ? showContent + "、" : "") + systemPermissionBean.getModelName();
                    }
                    tvPerNames.setText(showContent);
                    break;
                    default:
                        break;
            }


        }
    }
}
