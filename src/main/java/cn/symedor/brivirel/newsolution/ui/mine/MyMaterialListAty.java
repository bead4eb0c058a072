/*
 * Shows the signed-in client's saved materials as an expandable list, one group per material with
 * its specifications as children. The user can delete a specification, and in picking mode a
 * tapped specification is sent back to the calling screen. initComponent injects the API, shows or
 * hides a tip banner from a per-client flag, then loads the list. Online it fetches and caches the
 * list for that client; offline it reads that cache. Both paths end in initData. The materialList
 * field is shared by the adapter, the child-click handler and the delete flow, so a delete edits
 * the list in place and then notifies the adapter.
 */
package cn.symedor.brivirel.newsolution.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.MaterialListResultBean;
import cn.symedor.brivirel.common.ui.widget.MyExpandableListView;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyMaterialListAty extends BaseExtActivity implements MyMaterialListAdapter.IActionDelete {
    @Inject
    SymeDorApi mSymeDorApi;

    @BindView(R.id.epdLt_materialList)
    MyExpandableListView mEpdLtMaterialList;
    @BindView(R.id.iv_data_empty)
    ImageView mIvDataEmpty;
    @BindView(R.id.rlyt_tip)
    RelativeLayout mRlytTip;

    /**
     * One dialog is reused by both the load request and the delete requests.
     */
    private ProgressDialog mProgressDialog;
    private MyMaterialListAdapter myMaterialListAdapter;
    private String mClientId;
    /**
     * EXTRA_DATA_TYPE_GENERATE makes child taps do nothing here; EXTRA_DATA_TYPE_NORMAL makes a
     * tap return the chosen specification.
     */
    private int clickType;
    private ArrayList<MaterialListResultBean.ResultObjectBean.MaterialListBean> materialList;
    /**
     * Set only in EXTRA_DATA_TYPE_NORMAL mode and passed back unchanged in the result bundle.
     */
    private String callbackId;

    public static final String EXTRA_RESULT_DATA_TYPE = "EXTRA_RESULT_DATA_TYPE";
    public static final String EXTRA_TRANS_TYPE = "EXTRA_TRANS_TYPE";
    public static final int EXTRA_DATA_TYPE_GENERATE = 0;
    public static final int EXTRA_DATA_TYPE_NORMAL = 1;
    public static final String EXTRA_RESULT_CHILD = "EXTRA_RESULT_CHILD";
    public static final String EXTRA_RESULT_PARENT = "EXTRA_RESULT_PARENT";
    public static final String EXTRA_TRANS_MATERIAL_NAME = "EXTRA_RESULT_MATERIAL_NAME";
    public static final String EXTRA_RESULT_CHILD_LIST = "EXTRA_RESULT_CHILD_LIST";
    public static final String EXTRA_RESULT_INDEX = "EXTRA_RESULT_INDEX";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_material_list_aty);
    }

    @Override
    public void initComponent() {
        // Injection runs first so mSymeDorApi is set before showMaterialList below uses it.
        DaggerMyMaterialListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

        // This id is part of both the tip-banner preference key and the cache key, so each client
        // has its own banner state and cached list.
        mClientId = String.valueOf(getUser_2().getClientId());

        // The default is true, so the tip shows until this client closes it once.
        if (Remember.getBoolean("RlytTip" + mClientId, true)) {
            mRlytTip.setVisibility(View.VISIBLE);
        } else {
            mRlytTip.setVisibility(View.GONE);
        }

        mProgressDialog = new ProgressDialog(this);
        if (NetUtil.isHasNet(this)) {
            showMaterialList(mClientId);
        } else {
            // Offline: fall back to the cached list
            ToastUtils.showShort("请检查网络是否通畅！");
            // Reads the list cached under the key written after a successful load. A null result
            // from the cache leads initData to show the empty image.
            initData(((MaterialListResultBean) ACache.get(this).getAsObject("ML_" + mClientId)));
        }
    }

    @Override
    public void initBundle(Bundle initExtraBundle) {
        super.initBundle(initExtraBundle);
        // Bundle.getInt returns 0 when the key is missing, which is EXTRA_DATA_TYPE_GENERATE, so
        // taps are ignored unless the caller asks otherwise.
        clickType = initExtraBundle.getInt("clickType");
        if (clickType == EXTRA_DATA_TYPE_NORMAL){
            callbackId = initExtraBundle.getString("callbackId");
        }
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        // Stores the dismissal under the same per-client key that initComponent reads, so the
        // banner stays hidden on later launches.
        Remember.putBoolean("RlytTip" + mClientId, false);
        mRlytTip.setVisibility(View.GONE);
    }

    /**
     * A null bean or an empty material list shows the empty image and hides the list. Otherwise a
     * new adapter is built over materialList and given this activity as its delete callback.
     */
    private void initData(MaterialListResultBean materialListResultBean) {
        if (materialListResultBean != null) {
            MaterialListResultBean.ResultObjectBean resultObject = materialListResultBean.getResultObject();
            materialList = resultObject.getMaterialList();
            if (materialList != null && materialList.size() > 0) {
                mEpdLtMaterialList.setVisibility(View.VISIBLE);
                mIvDataEmpty.setVisibility(View.GONE);
                myMaterialListAdapter = new MyMaterialListAdapter(MyMaterialListAty.this, materialList);
                mEpdLtMaterialList.setAdapter(myMaterialListAdapter);
                myMaterialListAdapter.setIAction(MyMaterialListAty.this);
                // A null group indicator removes the list's default expand arrow.
                mEpdLtMaterialList.setGroupIndicator(null);
                myMaterialListAdapter.notifyDataSetChanged();
                mEpdLtMaterialList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // Returning false leaves the tap to the list's default handling and sends
                        // no result.
                        if (clickType == EXTRA_DATA_TYPE_GENERATE) {
                            return false;
                        }
                        // For example, a tap on child 1 of group 0 returns the first material's
                        // name and the name and units of its second specification.
                        String materialName = materialList.get(groupPosition).getMaterialName();
                        String specificationName = materialList.get(groupPosition).getSpecificationList().get(childPosition).getSpecificationName();
                        String units = materialList.get(groupPosition).getSpecificationList().get(childPosition).getUnits();
                        Intent intent =new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("materialName",materialName);
                        bundle.putString("specificationName",specificationName);
                        bundle.putString("units",units);
                        bundle.putString("callbackId",callbackId);
                        intent.putExtras(bundle);
                        // The caller gets RESULT_OK with the keys materialName, specificationName,
                        // units and callbackId, and this screen closes.
                        setResult(RESULT_OK,intent);
                        finish();
                        return true;
                    }
                });
            } else {
                mIvDataEmpty.setVisibility(View.VISIBLE);
                mEpdLtMaterialList.setVisibility(View.GONE);
            }
        } else {
            mIvDataEmpty.setVisibility(View.VISIBLE);
            mEpdLtMaterialList.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteMaterial(final int groupPosition, final int childPosition) {
        // Called from the adapter through IActionDelete. It only asks for confirmation, and the
        // request is sent from the OK handler.
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        // The prompt section is hidden, so the dialog shows only the message and the two buttons.
        llytPrompt.setVisibility(View.GONE);
        tvPromptContext.setText("确定删除此规格的材料？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read from materialList when OK is tapped, using the positions the
                // adapter passed in.
                String clientID = materialList.get(groupPosition).getClientID();
                String materialID = materialList.get(groupPosition).getMaterialID();
                String specificationName = materialList.get(groupPosition).getSpecificationList().get(childPosition).getSpecificationName();
                // deleteType 0 removes the whole material when its last specification goes, 1 only the specification
                deleteMaterial(clientID, materialID, specificationName, materialList.get(groupPosition).getSpecificationList().size() == 1 ? 0 : 1
                        , groupPosition, childPosition);
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Sends the delete request. On success it changes materialList locally and refreshes the
     * adapter, without fetching the list again.
     */
    private void deleteMaterial(String clientID, String materialID, String specificationName, final int deleteType, final int groupPosition, final int childPosition) {
        mProgressDialog.show();
        mSymeDorApi.deleteSpecification(clientID, materialID, specificationName).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        // A null response is dropped here without any message.
                        if (baseBean == null) {
                            return false;
                        }
                        // Status 0 means success. For any non-null response the progress dialog
                        // closes here, and a failure shows the server's info text.
                        boolean valid = baseBean.getStatus() == 0;
                        mProgressDialog.dismiss();
                        if (!valid) {
                            baseShowMessage(baseBean.getInfo());
                        }
                        return valid;
                    }
                }).
                subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (deleteType == 0) {
                            // With deleteType 0 the whole material group goes, so later groups
                            // move up one position. For example, removing group 1 of 3 makes the
                            // old group 2 become group 1.
                            materialList.remove(groupPosition);
                        } else {
                            materialList.get(groupPosition).getSpecificationList().remove(childPosition);
                        }
                        myMaterialListAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows a generic retry message and closes the progress
                        // dialog.
                        baseShowMessage("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Loads this client's material list from the server. Status handling is the same as for
     * deletes: status 0 passes, any other status shows the server's message.
     */
    private void showMaterialList(final String clientId) {
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mSymeDorApi.showMaterialList(clientId).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<MaterialListResultBean, Boolean>() {
                    @Override
                    public Boolean call(MaterialListResultBean materialList) {
                        if (materialList == null) {
                            return false;
                        }
                        boolean valid = (materialList.getStatus() == 0);
                        mProgressDialog.dismiss();
                        if (!valid) {
                            baseShowMessage(materialList.getInfo());
                        }
                        return valid;
                    }
                }).
                subscribe(new Action1<MaterialListResultBean>() {
                    @Override
                    public void call(MaterialListResultBean baseModel) {
                        // Caches the response under "ML_" plus the client id, the same key
                        // initComponent reads when there is no network.
                        ACache.get(MyMaterialListAty.this).put("ML_" + clientId, baseModel);
                        initData(baseModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }


}
