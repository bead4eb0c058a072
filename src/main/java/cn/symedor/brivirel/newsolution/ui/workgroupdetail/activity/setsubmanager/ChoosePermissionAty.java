/*
 * Lets the user toggle permission modules. It posts the login clientID to "admin/system" and lists
 * the returned SystemPermissionBean items. Entries whose getModelType matches the JSON int array
 * in chooseModuleStr are pre-checked. Tapping a row toggles it in chooseModule, and the switch
 * selects all or none. The adapter's convert draws each check mark from chooseModule membership.
 * chooseDone returns chooseModule as a parcelable list under EXTRA_RESULT_CHOOSE_MODULE with
 * RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SystemPermissionBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RouteNode(path = "/ChoosePermissionAty", desc = "选择权限页面")
public class ChoosePermissionAty extends BaseExtActivity {

    @BindView(R.id.iv_switch)
    CommonItem ivSwitch;

    @BindView(R.id.rlv_choose_permission_list)
    RecyclerView rlvChooseList;

    @Autowired
    String groupID;

    @Autowired
    String chooseModuleStr;

    /**
     * AddPermissionAty opens this screen with this code and matches its result by it.
     */
    public static final int REQUEST_CODE_CHOOSE_PERMISSION = 11111;//选择权限
    /**
     * Bundle key under which chooseDone returns the selected items.
     */
    public static final String EXTRA_RESULT_CHOOSE_MODULE = "chooseModule";


    /**
     * Starts empty as the adapter's initial list; replaced by the server list once it loads.
     */
    private ArrayList<SystemPermissionBean> dataList = new ArrayList<>();
    /**
     * contains and remove on this list depend on SystemPermissionBean.equals; items are kept in
     * the order they were selected.
     */
    private ArrayList<SystemPermissionBean> chooseModule = new ArrayList<>();

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_permission);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Attaches the adapter, then starts the asynchronous fetch that fills it.
        initView();
        initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // permissionAdapter is set by a field initializer, so it already exists when listeners are
        // attached.
        permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SystemPermissionBean checkItem = (SystemPermissionBean) adapter.getItem(position);
                    // A tap toggles the item: it is removed if already selected, otherwise added.
                    if (chooseModule.contains(checkItem)) {
                        chooseModule.remove(checkItem);
                    } else {
                        chooseModule.add(checkItem);
                    }
                    // Full refresh so convert redraws every check mark.
                    permissionAdapter.notifyDataSetChanged();
            }
        });

        ivSwitch.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean statusON) {
                // On selects every loaded item and off clears all; if switched on before the fetch
                // returns, nothing is selected.
                chooseModule.clear();
                if (statusON) {
                    for (SystemPermissionBean permissionBean: dataList) {
                        chooseModule.add(permissionBean);
                    }
                }
                permissionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvChooseList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置item增加或删除的动画
        rlvChooseList.setItemAnimator(new DefaultItemAnimator());

        rlvChooseList.setAdapter(permissionAdapter);
    }

    private void initData() {
        // The loading dialog is dismissed in the response callback on both success and failure.
        DialogTool.showLoadingDialog(this,"加载中...", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientID", UserInstance.getInstance().getNowLoginClientIDStr());

        // Tells the handler to parse the result as a list of SystemPermissionBean.
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(SystemPermissionBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("admin/system")
                    .addJsonData(map)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean success, ReponseBean reponseBean) {
                            DialogTool.dismissLoadingDialog();
                            if (success) {
                                if (reponseBean != null) {
                                    ArrayList<SystemPermissionBean> list =
                                            (ArrayList<SystemPermissionBean>) reponseBean.getResultObject();
                                    if (list != null) {
                                        // dataList is reassigned, so the adapter only sees the new
                                        // list through setNewData below.
                                        dataList = list;
                                        Gson gson = new Gson();
                                        // Parses the selection passed in; for example "[3,5]"
                                        // pre-checks the items whose getModelType is 3 or 5.
                                        ArrayList<Integer> integerArrayList =  gson.fromJson(chooseModuleStr, new TypeToken<List<Integer>>(){
                                        }.getType());
                                        for (Integer chooseInt: integerArrayList) {
                                            for (SystemPermissionBean systemPermissionBean: dataList) {
                                                // Integer.equals compares by value, so boxed types
                                                // that are equal in value match.
                                                if (chooseInt.equals(systemPermissionBean.getModelType()))
                                                    chooseModule.add(systemPermissionBean);
                                            }
                                        }
                                        permissionAdapter.setNewData(dataList);
                                        permissionAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtils.showShort("数据请求失败，请稍后重试...");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("admin_list", e.getErrCode() + e.getErrMsg());
        }

    }

    /**
     * dataList is declared above, so it is already initialized when this field initializer runs
     * and the adapter starts on the empty list.
     */
    BaseQuickAdapter permissionAdapter = new BaseQuickAdapter<SystemPermissionBean, BaseViewHolder>(R.layout.item_choose_permission, dataList) {
        @Override
        protected void convert(BaseViewHolder helper, SystemPermissionBean item) {
            TextView tvTitle = helper.getView(R.id.tv_module_title);
            TextView tvSubTitle = helper.getView(R.id.tv_module_subtitle);
            ImageView ivChoose = helper.getView(R.id.iv_choose);
            tvTitle.setText(item.getModelName());
            tvSubTitle.setText(item.getDescription());
            // The checked icon shows only for items present in chooseModule.
            ivChoose.setImageResource(chooseModule.contains(item) ? R.drawable.ic_checked_photo : R.drawable.ic_normal_photo);
        }
    };

    /**
     * 选择完成
     */
    @OnClick(R.id.btn_sure)
    void chooseDone() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Sends the items in selection order; pre-checked items come first, in the order of the
        // passed array.
        bundle.putParcelableArrayList(EXTRA_RESULT_CHOOSE_MODULE, chooseModule);
        intent.putExtras(bundle);
        // RESULT_OK is needed because AddPermissionAty ignores every other result code.
        setResult(RESULT_OK, intent);
        finish();
    }
}
