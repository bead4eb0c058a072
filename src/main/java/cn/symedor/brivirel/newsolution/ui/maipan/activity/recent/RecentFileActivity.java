/*
 * Shows the list of recently opened cloud-drive files and opens one when it is tapped. Setup
 * restores the client id and title from saved state and wires the swipe-refresh layout and the
 * RecyclerView to a RecentFileAdapter. It then loads the recent cache on an IO executor and posts
 * the result back to the UI thread, which shows either the list or the empty-state text. The
 * adapter calls back through IAction: picture files go to PicDetailActivity with a one-entry map,
 * and any other file is sent as JSON to FileDetailActivity. Pulling to refresh reloads the same
 * cache.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.recent;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.PicDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.McloudFileCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean.RecentBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentFileActivity extends BaseExtActivity implements View.OnClickListener, RecentFileAdapter.IAction {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_no_recentfile)
    TextView tvNoRecentfile;
    @BindView(R.id.rlv_recentfile)
    RecyclerView rlvRecentfile;
    @BindView(R.id.swipe_refresh_recyclerview)
    SwipeRefreshLayout swipeRefreshRecyclerView;

    private RecentFileAdapter recentAdapter;

    private String clientID;
    private String titleText;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recent_file);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // With no saved state, clientID and titleText stay null, so the title below is set to null
        // text.
        if (null != savedInstanceState) {
            clientID = savedInstanceState.getString("clientID");
            titleText = savedInstanceState.getString("titleText");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);

        title.setText(titleText);

        swipeRefreshRecyclerView.setProgressBackgroundColorSchemeResource(R.color.gray);
        // 设置下拉刷新的按钮的颜色
        swipeRefreshRecyclerView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // The spinner's end offset is 24 dp converted to pixels for this screen; at a density of
        // 3.0 that is 72 px, and the cast drops any fraction.
        swipeRefreshRecyclerView.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        setRefreshLayoutListener();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvRecentfile.setLayoutManager(layoutManager);
        // Orientation is set after the manager is attached; vertical is also LinearLayoutManager's
        // default, so the list scrolls vertically either way.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlvRecentfile.setHasFixedSize(true);
        rlvRecentfile.setItemAnimator(new DefaultItemAnimator());

        recentAdapter = new RecentFileAdapter(this);
        recentAdapter.setIAction(this);
        rlvRecentfile.setAdapter(recentAdapter);
        // The adapter starts with an empty list, so this first pass shows no rows until getData
        // delivers.
        recentAdapter.notifyDataSetChanged();

        // A missing network only triggers a toast; loading still goes ahead.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络异常，请检查您的网络");
        }
        getData();
    }

    /**
     * Reads every recent entry off the UI thread, then switches back to it before touching views,
     * since views may only be changed there. A null result leaves the screen unchanged. An empty
     * list shows tvNoRecentfile and hides the RecyclerView, while a non-empty one replaces the
     * adapter's data and swaps the visibility the other way.
     */
    private void getData() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<RecentBean> allRecentCache = McloudFileCacheManage.getInstance().getAllRecentCache();
                if (null != allRecentCache) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (RecentFileActivity.this == null) {
                                return;
                            }

                            // The cache read can finish after the activity is gone, so views are
                            // left alone unless isAlive returns true.
                            if (!RecentFileActivity.this.isAlive()) {
                                return;
                            }

                            if (allRecentCache.size() > 0) {
                                recentAdapter.setData(allRecentCache);
                                tvNoRecentfile.setVisibility(View.INVISIBLE);
                                rlvRecentfile.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRecentfile.setVisibility(View.VISIBLE);
                                rlvRecentfile.setVisibility(View.INVISIBLE);
                            }

                        }
                    });
                }


            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * 设置下拉刷新监听
     */
    private void setRefreshLayoutListener() {

        // The spinner is not tied to when the reload finishes: a timer stops it 3000 ms after the
        // pull, whether getData has delivered or not.
        swipeRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the delayed run landing after the binder's unbind
                        // has already cleared the field.
                        if (null != swipeRefreshRecyclerView) {
                            swipeRefreshRecyclerView.setRefreshing(false);
                        }

                    }
                }, 3000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-main icon registers this listener in initComponent, so it is the one id
        // handled here.
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity activity = (MainActivity) ActivityStack.getInstance().
                        getActivityByClass(MainActivity.class);
                if (activity != null) {
                    activity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

    /**
     * position is the adapter index captured when the row was bound, and it is used to fetch the
     * RecentBean. For a picture suffix, a FileInfoBean is filled from the bean, using the last
     * open time as both create and update time and empty strings for fields the bean lacks. It is
     * wrapped in a ListAdapterItemBean and handed to PicDetailActivity. Otherwise a
     * SubMsgFileSendMcloudFile built from the bean, with zero size and times, is serialized with
     * Gson and sent to FileDetailActivity.
     */
    @Override
    public void onClickFileItem(RecentFileAdapter.RecentFileHolder holder, int position) {
        Bundle bundle = new Bundle();

        RecentBean recentBean = recentAdapter.getmList().get(position);
        String appPath = recentBean.getAppPath();
        String fileNameSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(appPath);

        // A null suffix skips the picture branch, so such files always open in FileDetailActivity.
        if (null != fileNameSuffix && MaipanFileNameManage.getInstance().isPicFile(fileNameSuffix)) {

            bundle.putLong("key", recentBean.getLastOpenTime());

            FileInfoBean fileInfoBean = new FileInfoBean();
            fileInfoBean.setMd5("");
            fileInfoBean.setFsMetaID(recentBean.getFsMetaID());
            fileInfoBean.setFolderID(recentBean.getFolderID());
            fileInfoBean.setFileSize(recentBean.getFileSize());
            fileInfoBean.setCreateClientID("");
            fileInfoBean.setCreateTime(recentBean.getLastOpenTime());
            fileInfoBean.setFileID(recentBean.getFileID());
            fileInfoBean.setFileName(recentBean.getFileName());
            fileInfoBean.setPath(recentBean.getAppPath());
            fileInfoBean.setSortKey("");
            fileInfoBean.setSuffix("");
            fileInfoBean.setUpdateTime(recentBean.getLastOpenTime());

            ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean.Builder()
                    .withFolderInfoBean(null)
                    .withType(1)
                    .withFileInfoBean(fileInfoBean)
                    .withName(fileInfoBean.getFileName())
                    .withTimeStamp(fileInfoBean.getUpdateTime())
                    .withRootFolderID("")
                    .build();

            HashMap<Long, ListAdapterItemBean> fileInfoBeanHashMap = new HashMap<>();
            // The single map key is the timestamp passed to the builder, the last open time, which
            // matches the "key" extra.
            fileInfoBeanHashMap.put(listAdapterItemBean.getTimeStamp(), listAdapterItemBean);
            bundle.putSerializable("picMap", fileInfoBeanHashMap);
            IntentUtils.showActivity(this, PicDetailActivity.class, bundle);
            // Returning here keeps picture files out of the generic file-detail path below.
            return;
        }

        SubMsgFileSendMcloudFile subMsgFileSend = new SubMsgFileSendMcloudFile.Builder()
                .withFileID(recentBean.getFileID())
                .withFileName(recentBean.getFileName())
                .withFileSize(0.0)
                .withCreateClientID("")
                .withCreateTime(0L)
                .withFolderID(recentBean.getFolderID())
                .withFsMetaID(recentBean.getFsMetaID())
                .withPath(appPath)
                .withSortKey("")
                .withSuffix(fileNameSuffix)
                .withUpdateTime(0L)
                .withMd5("")
                .build();

        String json = GsonUtils.toJson(subMsgFileSend);

        Intent filedetailintent = new Intent();
        filedetailintent.setClass(this, FileDetailActivity.class);
        filedetailintent.putExtra("json", json);
        // The "type" extra is fixed to "chat" for every non-picture file opened from this list.
        filedetailintent.putExtra("type", "chat");
        startActivity(filedetailintent);
    }

    @Override
    public void moreFunction(RecentFileAdapter.RecentFileHolder holder, int position) {
        RecentBean recentBean = recentAdapter.getmList().get(position);
    }
}
