/*
 * Screen for writing a remark on one layer, or on the base level when layer is 0, with up to nine
 * photos and a list of people to notify. initBundle reads the ids. initComponent injects
 * SymeDorApi and sets up the photo grid and the people grid. onClick and onActivityResult handle
 * picking photos, picking people and submitting. Chosen photos are uploaded first, and their URLs
 * are then sent with the text through remarkSubmit. On success the screen broadcasts a refresh and
 * closes.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.NinePhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CreateRemarkFloorActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_remark_content)
    EditText et_remark_content;
    @BindView(R.id.tv_remark_account)
    TextView tv_remark_account;
    @BindView(R.id.iv_Photo)
    ImageView iv_Photo;
    @BindView(R.id.gv_remark_pictures)
    MyGridView gv_remark_pictures;
    @BindView(R.id.gv_selector_shared)
    MyGridView gv_selector_shared;
    @BindView(R.id.btn_remark_submit)
    TextView btn_remark_submit;

    /**
     * The ids are read in initBundle and sent with every submit. remark holds the trimmed text
     * captured when submit is tapped.
     */
    private String clientId, groupId,buildingId, remark;
    /**
     * Layer 0 selects the fixed base-progress title; any other value is written into the title
     * text.
     */
    private int layer;

    @Inject
    SymeDorApi mSymeDorApi;

    /**
     * Local paths of the chosen images. They are handed to the image selector as the current
     * selection and uploaded on submit.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    private NinePhotoAdapter photoAdapter;
    /**
     * Raw list of PicItem entries shown by photoAdapter, rebuilt from resultList after each image
     * pick.
     */
    private List mRemarkPhotoList;

    /**
     * Client IDs of the people chosen to be notified; they are passed to createRemake as
     * noticeStaffs.
     */
    private ArrayList<String> mSharedList;
    private SharedListAdapter mSharedListAdapter;

    /**
     * Set on a background thread by initData and handed to the member picker. It stays 0 until
     * that lookup sets it.
     */
    private int companyType;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_remark_floor);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId =bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        layer = bundle.getInt("layer");
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent() and before anything below uses mSymeDorApi.
        DaggerRemarkFloorComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // For example, layer 3 gives a title with 3 inserted, while layer 0 gives the fixed
        // base-progress title.
        title.setText(layer ==0 ? "创建基础进度备注" : "创建" + String.valueOf(layer) + "层备注");
        mRemarkPhotoList = new ArrayList();
        photoAdapter = new NinePhotoAdapter(this, mRemarkPhotoList);
        gv_remark_pictures.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        // Keeps resultList in step when a photo is removed from the grid, so a removed image is
        // not uploaded.
        photoAdapter.setOnItemAction(new NinePhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String path) {
                if (resultList.contains(path)) {
                    resultList.remove(path);
                }
            }
        });

        mSharedList = new ArrayList<>();
        mSharedListAdapter = new SharedListAdapter(this);
        gv_selector_shared.setAdapter(mSharedListAdapter);
        // Seeds SelectMemberManage with the current client, the group and mSharedList, then opens
        // the picker with request code 1031, which onActivityResult handles. companyType is
        // whatever initData has set by the time of the tap.
        mSharedListAdapter.setOnClickLitener(new SharedListAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // 设置值
                SelectMemberManage.setJumpSelectMemberData(clientId, groupId, groupId, 1, 1, 0,
                        false, false, false, 0,mSharedList, new ArrayList<String>(), new ArrayList<String>());
                SelectMemberManage.setCompanyType(companyType);
                // 跳转
                SelectProjectTeamBranchActivity.callActivity(CreateRemarkFloorActivity.this, 1031);
            }
        });
        initData();
    }

    private void initData() {
        // The cache lookup runs on an IO executor thread, not the main thread. On a null result
        // only an error is logged, and companyType keeps its previous value.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 获取缓存的项目部门
                ProjectDepartmentItem memberItems = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(groupId, clientId, false);
                if (memberItems != null) {
                    companyType = memberItems.getCompanyType();
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }
    @Override
    public void initListener() {
        super.initListener();
        btn_remark_submit.setOnClickListener(this);
        iv_Photo.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
        et_remark_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the character count of the whole field, read from the EditText rather than
                // from s. An empty field shows 0.
                if (TextUtils.isEmpty(et_remark_content.getText().toString())) {
                    tv_remark_account.setText("0");
                } else {
                    tv_remark_account.setText(String.valueOf(et_remark_content.getText().toString().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Photo:
                // Allows at most nine images and passes the current resultList, so earlier choices
                // appear already selected.
                ImageSelectorHelper.getInstance(this).executeMultiImage(9, resultList);
                break;
            case R.id.btn_remark_submit:
                remark = et_remark_content.getText().toString().trim();

                // With images chosen, the remark may be empty. The images are uploaded first and
                // the returned URLs go to remarkSubmit. The progress dialog is hidden whether the
                // upload succeeds or fails.
                if (resultList != null && resultList.size() > 0) {
                    baseShowProgress("提交中...",true);

                    new UploadImageHelper(this).uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
                        @Override
                        public void onSuccess(List<String> attachmentUrl) {
                            baseHideProgress();
                            remarkSubmit(clientId,groupId,buildingId,layer,remark,attachmentUrl,mSharedList);
                        }

                        @Override
                        public void onFailure() {
                            baseHideProgress();
                            ToastUtils.showShort("提交失败");
                        }
                    });
                } else {

                    // Without images, the trimmed text must be non-empty. A text-only remark is
                    // sent with null attachments.
                    if (remark.isEmpty()) {
                        ToastUtils.showShort("备注内容和图片不能同时为空");
                        return;
                    }

                    remarkSubmit(clientId,groupId,buildingId,layer,remark,null,mSharedList);
                }
                break;
            case R.id.tv_backtomain:
                // Returns to the main screen only if a MainActivity is still in ActivityStack;
                // otherwise the tap does nothing.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

    /**
     * Sends the remark and handles the reply. observeOn moves the filter and both callbacks to the
     * main thread, where they show messages and close the screen. The filter drops a null reply
     * silently. It drops a non-zero status after showing its info text, so only status 0 reaches
     * the success callback. That callback shows a toast, broadcasts com.union.refresh.floor.remake
     * through LocalBroadcastManager and finishes the current activity via ActivityStack. Any error
     * shows a generic failure message.
     */
    private void remarkSubmit(String clientId, String groupId, String buildId,int layer, String remark, List<String> attachmentUrl, List<String> noticeStaffs) {
        mSymeDorApi.createRemake(clientId, groupId, buildId,layer, remark, attachmentUrl, noticeStaffs)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        if (baseBean == null) {
                            return false;
                        }

                        boolean success = baseBean.getStatus() == 0;
                        if (!success) {
                            baseShowMessage(baseBean.getInfo());
                        }

                        return success;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        ToastUtils.showShort("已提交");
                        LocalBroadcastManager.getInstance(CreateRemarkFloorActivity.this)
                                .sendBroadcast(new Intent("com.union.refresh.floor.remake"));
                        ActivityStack.getInstance().finishActivity();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick leaves the photos and the notify
        // list as they were.
        if (resultCode == RESULT_OK) {
            // Image pick: resultList is replaced by the returned select_result list, and the grid
            // is rebuilt from it.
            if (requestCode == 10002) {
                Bundle extraData = data.getExtras();
                long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                PicItem item = null;
                mRemarkPhotoList.clear();
                resultList = extraData.getStringArrayList("select_result");
                for (String str : resultList) {
                    if (str == null) {
                        continue;
                    }
                    //新添加的不是网络图片
                    item = new PicItem(System.currentTimeMillis() + timeStamp, str, str);
                    if (mRemarkPhotoList.size() < 9) {
                        mRemarkPhotoList.add(0, item);
                    }
                }
                photoAdapter.setDatas(mRemarkPhotoList);
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 1031) {
                ArrayList<OrgStrMemberItemTmp> selectMemberInfoList = SelectMemberManage.getFilterSelectMemberList();
                // A null or empty selection leaves both the grid and mSharedList unchanged.
                // Otherwise mSharedList is replaced by the selected members' client IDs, in list
                // order.
                if (selectMemberInfoList != null && selectMemberInfoList.size() > 0) {
                    mSharedListAdapter.setDatas(selectMemberInfoList);
                    mSharedList.clear();
                    for (OrgStrMemberItemTmp orgStrMemberItemTmp : selectMemberInfoList) {
                        String clientID = orgStrMemberItemTmp.getClientID();
                        mSharedList.add(clientID);
                    }
                }
            }
        }
    }
}
