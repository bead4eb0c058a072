/*
 * Main screen of the Maipan module: a pull-to-refresh list of file entry points (recent, my files,
 * shared and per-group project files) shown by MaipanMainAdapter. initBundle reads clientID, the
 * search and company-list flags and group IDs, and initComponent then builds the search bar, list
 * and help button from those values, so the bundle must be read first. Each onResume and each
 * pull-to-refresh calls getMcloudInfo. That method loads the file and folder list on an IO thread,
 * stores it in mcloudFileListRepBean and hands it to the adapter on the UI thread. Adapter taps
 * come back through IAction and open the matching screen with a bundle.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.projectfile.ProjectFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.recent.RecentFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.BriviRelPlateHeadBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：麦盘主页面
 */


public class MaipanMainActivity extends BaseExtActivity implements View.OnClickListener, MaipanMainAdapter.IAction{

    /**
     * Comes from the bundle (false if absent) and is passed to the adapter's constructor only.
     */
    private boolean isShowCompanyFileList;
    private MaipanMainAdapter companyFileAdapter;
    /**
     * Group IDs sent with the list request; a missing list becomes an empty one before the
     * request.
     */
    private ArrayList<String> groupIDList;
    /**
     * Set to true by the first pull-to-refresh and not reset, so every later load also skips the
     * progress dialog.
     */
    private boolean isRefresh;
    /**
     * Client ID from the bundle, passed on to child screens and the help page; the list request
     * uses currentClientID instead.
     */
    private String clientID;
    /**
     * Null until a load succeeds. Each load overwrites it, so a failed load sets it back to null
     * and the my-file and shared taps then show a toast.
     */
    private McloudFileListRepBean mcloudFileListRepBean;
    private boolean isShowSearch;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;

    @BindView(R.id.rlyt_file_search)
    RelativeLayout rlytFileSearch;
    @BindView(R.id.llyt_file_search)
    LinearLayout llytFileSearch;
    @BindView(R.id.swipe_refresh_recyclerview)
    SwipeRefreshLayout swipeRefreshRecyclerView;
    @BindView(R.id.rlv_projectfile)
    RecyclerView rlvProjectfile;
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;
    /**
     * Read once when the activity is constructed, so a later change of logged-in client is not
     * picked up here.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(this, clientID, "", "",
                "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_BRIVIREL_PLATE.getValue(), "");
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maipan_main);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle the defaults stand: both flags false, clientID and groupIDList null.
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            isShowSearch = bundle.getBoolean("isShowSearch");
            isShowCompanyFileList = bundle.getBoolean("isShowCompanyFileList");
            groupIDList = bundle.getStringArrayList("groupIDList");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        if (isShowSearch) {
            rlytFileSearch.setVisibility(View.VISIBLE);
            llytFileSearch.setOnClickListener(this);
        } else {
            rlytFileSearch.setVisibility(View.GONE);
        }

        initCompanyFileData(isShowCompanyFileList);
        // Only the visibility changes; the click binding stays in place.
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    private void initCompanyFileData(boolean isShowCompanyFileList) {
        swipeRefreshRecyclerView.setProgressBackgroundColorSchemeResource(R.color.gray);
        swipeRefreshRecyclerView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner travels from 0 to 24dp, converted to pixels: on a display with density 2.0
        // that is 48px.
        swipeRefreshRecyclerView.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        setRefreshLayoutListener();
        LinearLayoutManager rlvProjectFileLayoutManager = new LinearLayoutManager(this);
        rlvProjectfile.setLayoutManager(rlvProjectFileLayoutManager);
        // The orientation is set after attaching, which works because it only changes the
        // manager's own setting.
        rlvProjectFileLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvProjectfile.setHasFixedSize(true);
        rlvProjectfile.setItemAnimator(new DefaultItemAnimator());

        // On first creation the data is still null here; the real data arrives later through
        // setData from getMcloudInfo.
        companyFileAdapter = new MaipanMainAdapter(this, isShowCompanyFileList, clientID, mcloudFileListRepBean);
        companyFileAdapter.setIAction(this);
        rlvProjectfile.setAdapter(companyFileAdapter);
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen returns to the foreground, so changes made in child
        // screens show up.
        getMcloudInfo();
        super.onResume();
    }

    private void setRefreshLayoutListener() {
        swipeRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getMcloudInfo();
                // The spinner is stopped after a fixed 3000 ms whether or not the load has
                // finished. The null check guards against the field having been cleared by
                // unbinding.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshRecyclerView != null) {
                            swipeRefreshRecyclerView.setRefreshing(false);
                        }
                    }
                }, 3000);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_file_search:
                IntentUtils.showActivity(this, FileSearchActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClickRecentlyUsedFileItem(MaipanMainAdapter.MaipanMainHolder holder, int position, BriviRelPlateHeadBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("titleText", data.getGroupName());
        IntentUtils.showActivity(MaipanMainActivity.this, RecentFileActivity.class, bundle);

    }

    @Override
    public void onClickMyFileItem(MaipanMainAdapter.MaipanMainHolder holder, int position, BriviRelPlateHeadBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("titleText", data.getGroupName());
        // Both the root folder ID and the check depend on a loaded list; without one, a toast is
        // shown and nothing opens.
        if (mcloudFileListRepBean == null) {
            ToastUtils.showShort("请检查您的网络");
            return;
        }
        // My files and shared files both start at the same own root folder and "/root" path; only
        // folderType (1 vs 2) and the target screen differ.
        bundle.putString("rootFolderID", mcloudFileListRepBean.getOwn().getFolderID());
        bundle.putString("path", "/root");
        bundle.putInt("folderType", 1);
        IntentUtils.showActivity(MaipanMainActivity.this, MyFileActivity.class, bundle);
    }

    @Override
    public void onClickShareFileItem(MaipanMainAdapter.MaipanMainHolder holder, int position, BriviRelPlateHeadBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putInt("folderType", 2);
        if (mcloudFileListRepBean == null) {
            ToastUtils.showShort("请检查您的网络");
            return;
        }
        bundle.putString("rootFolderID", mcloudFileListRepBean.getOwn().getFolderID());
        bundle.putString("path", "/root");
        bundle.putString("titleText", data.getGroupName());
        IntentUtils.showActivity(MaipanMainActivity.this, ShareFileActivity.class, bundle);
    }

    @Override
    public void onClickProjectFileItem(MaipanMainAdapter.MaipanMainHolder holder, int position,
                                       McloudFileListRepBean.GroupListBean data,ProjectDepartmentItem company) {
        // The permission is checked with code 300 for this company's group ID.
        boolean boolPermission = GroupPermissionManage.getInstance().handleBoolPermissionData(300,company.getGroupID());
        if (!boolPermission) {
            // Without the permission, open the local web version of the file system if it is present
            String path = getFilesDir().getAbsolutePath();
            Intent intent = new Intent(
                    MaipanMainActivity.this,
                    MainWebViewActivity.class);
            // Looks for a "dist" folder in app-internal storage; if it does not exist, the tap
            // does nothing.
            File filesPath = new File(path + "/dist");
            if (filesPath.exists()) {
                intent.putExtra("WebViewLoadUrl",path + "/dist/index.html");
                intent.putExtra("clientID", currentClientID);
                intent.putExtra("groupID", company.getGroupID());
                intent.putExtra("cityCode", "");
                intent.putExtra("modelType", "USERLEVEL");
                intent.putExtra("upgradeProject", 100);
                intent.putExtra("path", "USERLEVEL");
                startActivity(intent);
            }

        } else {

            String group_name = company.getGroupName();
            
            Bundle bundle = new Bundle();
            bundle.putString("titleText", group_name);
            bundle.putString("clientID", clientID);
            // putSerializable keeps the whole company item so the project screen can read its
            // group details.
            bundle.putSerializable("groupListBean", company);
            IntentUtils.showActivity(MaipanMainActivity.this, ProjectFileActivity.class, bundle);
        }
    }

    private void getMcloudInfo() {
        // Pull-to-refresh shows its own spinner, so the blocking progress dialog is shown only for
        // other loads.
        if (!isRefresh) {
            baseShowProgress("", false);
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (groupIDList == null) {
                    groupIDList = new ArrayList<>();
                }
                // A blocking network call made on the worker thread; its result replaces the field
                // directly, even when it is null.
                mcloudFileListRepBean = McloudRequestManage.getInstance().getPageFileAndFolderList(MaipanMainActivity.this, groupIDList, currentClientID);

                // Both branches hide the progress dialog; on failure the adapter keeps showing its
                // previous data.
                if (mcloudFileListRepBean != null) {
                    MaipanMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            companyFileAdapter.setData(mcloudFileListRepBean);
                        }
                    });
                } else {
                    MaipanMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                        }
                    });
                }
            }
        });
    }

}
