/*
 * Album screen for one group. It reads every picture for groupID from IrrelevantDBManage on an IO
 * thread, sorts them into buckets by integer type 0 to 8, and shows one list row per non-empty
 * bucket with up to four thumbnails. onStart first checks for pending picture saves; if any are
 * queued it waits for OnSaveFinished before loading, otherwise it loads at once. What a row click
 * does depends on the "from" and "isFromJS" extras. hasChanged is set when the module page reports
 * edits, and it both triggers a reload and stops the progress dialog from being shown on later
 * loads.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotItemListBean;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.newsolution.widget.NoClickGrideView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.mmutils.threadpool.runnable.DefaultQueueRunnable;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 相册主界面
 */
public class SnapShotAtlasActivity extends BaseExtActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DefaultQueueRunnable.OnFinishedListener {
    TextView tvBack;
    ImageView tvBacktomain;
    ListView lvAtlas;
    private AtlasListAdapter atlasListAdapter;
    /**
     * Set only from the module page's result. Once true, initData and the load callbacks skip
     * showing and hiding the progress dialog.
     */
    private boolean hasChanged;
    /**
     * Rows of the list, rebuilt by categoryData. AtlasListAdapter and onItemClick index it by row
     * position, so row n always maps to element n.
     */
    private ArrayList<SnapShotItemListBean> allModuleList = new ArrayList<>();
    private ImageView iv_noData;

    //公用数据
    private ArrayList<SnapShotPicItemBean> qualityList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> safeList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> consprogressList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> logList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> deviceList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> approvalList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> mustariveList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> noticeList = new ArrayList<>();
    private ArrayList<SnapShotPicItemBean> workReportList = new ArrayList<>();
    /**
     * The value "全部" makes the group come from Remember and changes how row clicks are routed.
     */
    private String from;
    private boolean isMustArrive;
    private boolean isFromJS;
    private String groupID;
    private String callbackId;
    private String moduleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_shot_atlas);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBacktomain = (ImageView) findViewById(R.id.tv_backtomain);
        iv_noData = (ImageView) findViewById(R.id.iv_noData);
        lvAtlas = (ListView) findViewById(R.id.lv_atlas);
        Intent intent = getIntent();
        moduleType = intent.getStringExtra("moduleType");
        from = intent.getStringExtra("from");
        callbackId = intent.getStringExtra("callbackId");
        isFromJS = intent.getBooleanExtra("isFromJS", false);
        isMustArrive = intent.getBooleanExtra("isMustArrive", false);
        /**
         * 判断从哪里过来的
         */
        if (from == null || !from.equals("全部")) {
            groupID = intent.getStringExtra("groupID");
        } else {
            groupID = Remember.getString("mGroupId", "");
        }


        atlasListAdapter = new AtlasListAdapter();
        lvAtlas.setAdapter(atlasListAdapter);
        lvAtlas.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
        tvBacktomain.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pending save tasks mean the database is not yet complete, so loading is put off until
        // the save listener fires.
        if (IrrelevantDBManage.saveRunnable.getWillExcuteTaskNumber() != 0) {
            XLog.i("if");
            // OnSaveFinished then posts initData to the UI thread.
            IrrelevantDBManage.saveRunnable.setOnSavePicFinishedListener(this);
        } else {
            XLog.i("else");
            initData();
        }
    }

    /**
     * 初始化过程
     */
    private void initData() {
        // Any failure in showing the progress dialog is printed and ignored, so loading still
        // starts.
        try {
            if (!hasChanged) {
                baseShowProgress("读取随手拍图册中", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The query runs on the IO executor. Every view update that follows is posted back with
        // runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                quaryPicListFromDB();
            }
        });
    }

    /**
     * 从数据库中读取图片
     */
    private void quaryPicListFromDB() {
        try {
            // An empty group skips the query. The list is shown with whatever allModuleList
            // already holds, which is nothing on the first load.
            if (groupID.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!hasChanged) {
                                baseHideProgress();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        iv_noData.setVisibility(View.GONE);
                        lvAtlas.setVisibility(View.VISIBLE);
                        atlasListAdapter.notifyDataSetChanged();
                    }
                });

            } else {
                // getAllPic may throw SnapShotException, which is handled in the catch below.
                final ArrayList<SnapShotPicItemBean> allPic = IrrelevantDBManage.getInstance().getAllPic(groupID);
                // For a null or empty result, the no-data image is shown and the list is hidden,
                // but allModuleList is not cleared.
                if (allPic != null && allPic.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // categoryData runs on the UI thread, so the buckets and allModuleList
                            // are only changed on the thread where the adapter reads them.
                            categoryData(allPic);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!hasChanged) {
                                    baseHideProgress();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            iv_noData.setVisibility(View.VISIBLE);
                            lvAtlas.setVisibility(View.GONE);
                        }
                    });
                    XLog.e("相册中暂无数据");
                }

            }
        } catch (SnapShotException e) {
            // On a query error only the progress dialog is hidden; the views stay as they were.
            XLog.e("查询数据库出错" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!hasChanged) {
                            baseHideProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            e.printStackTrace();

        }
    }

    //对数据进行分类
    private void categoryData(ArrayList<SnapShotPicItemBean> allPicList) {

        // Clearing first stops a reload from adding the same pictures a second time.
        safeList.clear();
        qualityList.clear();
        consprogressList.clear();
        logList.clear();
        deviceList.clear();
        approvalList.clear();
        mustariveList.clear();
        noticeList.clear();
        workReportList.clear();

        //属性是多少添加到对应的集合里
        for (int i = 0; i < allPicList.size(); i++) {
            SnapShotPicItemBean itemBean = allPicList.get(i);
            // Types outside 0 to 8 match no case and are dropped; a picture of type 9, for
            // example, appears in no row.
            switch (itemBean.getType()) {
                case 0://质量
                    qualityList.add(itemBean);
                    break;
                case 1://安全
                    safeList.add(itemBean);
                    break;
                case 2://工程进度
                    consprogressList.add(itemBean);
                    break;
                case 3://日志
                    logList.add(itemBean);
                    break;
                case 4://设备
                    deviceList.add(itemBean);
                    break;
                case 5://审批
                    approvalList.add(itemBean);
                    break;
                case 6://必达
                    mustariveList.add(itemBean);
                    break;
                case 7://公告
                    noticeList.add(itemBean);
                    break;
                case 8://工作汇报
                    workReportList.add(itemBean);
                    break;
            }
        }

        //先清空
        allModuleList.clear();
        //然后一一加入
        if (qualityList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(0);
            // The row stores the live bucket list, which the next categoryData call will clear in
            // place.
            snapShotItemListBean.setPicItemList(qualityList);
            allModuleList.add(snapShotItemListBean);
        }
        if (safeList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(1);
            snapShotItemListBean.setPicItemList(safeList);
            allModuleList.add(snapShotItemListBean);
        }
        if (consprogressList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(2);
            snapShotItemListBean.setPicItemList(consprogressList);
            allModuleList.add(snapShotItemListBean);

        }
        if (logList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(3);
            snapShotItemListBean.setPicItemList(logList);
            allModuleList.add(snapShotItemListBean);

        }
        if (deviceList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(4);
            snapShotItemListBean.setPicItemList(deviceList);
            allModuleList.add(snapShotItemListBean);
        }
        if (approvalList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(5);
            snapShotItemListBean.setPicItemList(approvalList);
            allModuleList.add(snapShotItemListBean);
        }
        if (mustariveList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(6);
            snapShotItemListBean.setPicItemList(mustariveList);
            allModuleList.add(snapShotItemListBean);
        }
        if (noticeList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(7);
            snapShotItemListBean.setPicItemList(noticeList);
            allModuleList.add(snapShotItemListBean);
        }
        if (workReportList.size() != 0) {
            SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
            snapShotItemListBean.setModuleType(8);
            snapShotItemListBean.setPicItemList(workReportList);
            allModuleList.add(snapShotItemListBean);
        }

        // categoryData already runs on the UI thread, so runOnUiThread executes this block at once
        // instead of queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (!hasChanged) {
                        baseHideProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_noData.setVisibility(View.GONE);
                lvAtlas.setVisibility(View.VISIBLE);
                atlasListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Reports RESULT_OK, the same as onBackPressed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_backtomain:
                ActivityStack instance = ActivityStack.getInstance();
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity activityByClass = (MainActivity) instance.getActivityByClass(MainActivity.class);
                if (activityByClass != null) {
                    activityByClass.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // When "from" is set, only "全部" opens the next screen; any other value makes a row click
        // do nothing. The isFromJS and module-page branches are reached only when "from" is null.
        if (from != null) {
            if (from.equals("全部")) {
                Intent intent = new Intent();
                intent.setClass(this, SnapShotLastChooseActivity.class);
                // The row position indexes allModuleList directly to get that row's module type.
                intent.putExtra("moduleType", allModuleList.get(position).getModuleType());
                if (isMustArrive) {
                    intent.putExtra("isMustArrive", true);
                }
                intent.putExtra("groupID", groupID);
                intent.putExtra("from", from);
                startActivity(intent);
                // This screen closes straight after starting the next one.
                finish();
            }
        } else if (isFromJS) {
            Intent intent = new Intent();
            intent.setClass(this, SnapShotLastChooseActivity.class);
            int moduleType = allModuleList.get(position).getModuleType();
            intent.putExtra("groupID",groupID);
            // Unlike the "全部" branch, isMustArrive is always passed here, whether true or false,
            // together with the JS callback id.
            intent.putExtra("moduleType", Integer.valueOf(moduleType));
            intent.putExtra("isMustArrive", isMustArrive);
            intent.putExtra("isFromJS", isFromJS);
            intent.putExtra("callbackId", callbackId);
            // Started for a result with request code 14332, and this activity finishes immediately
            // afterwards.
            startActivityForResult(intent, 14332);
            finish();
        } else {
            SnapShotItemListBean snapShotItemListBean = allModuleList.get(position);
            Intent intent = new Intent();
            // The row bean is sent as a JSON string, so the module page works on a copy. Its edits
            // reach this screen only through the hasChanged result.
            String json = GsonUtils.toJson(snapShotItemListBean);
            intent.putExtra("snapShotItemListBean", json);
            intent.putExtra("groupID",groupID);
            intent.setClass(this, SnapShotModuleActivity.class);
            // The result for request code 9997 is handled in onActivityResult.
            startActivityForResult(intent, 9997);
        }


    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInsatanceState) {

    }

    @Override
    public void OnSaveFinished() {
        if (this != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }
    }


    private class AtlasListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per non-empty type bucket.
            return allModuleList.size();
        }

        @Override
        public Object getItem(int position) {
            return allModuleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AtlasViewHolder atlasViewHolder;
            // Standard view-holder reuse. Each holder owns its own grid adapter, so a reused row
            // only needs its data rebound.
            if (convertView == null) {
                convertView = View.inflate(SnapShotAtlasActivity.this,R.layout.inflate_item_snapshotatlas, null);
                atlasViewHolder = new AtlasViewHolder(convertView);
                convertView.setTag(atlasViewHolder);
            } else {
                atlasViewHolder = (AtlasViewHolder) convertView.getTag();
            }

            SnapShotItemListBean snapShotItemListBean = allModuleList.get(position);
            ArrayList<SnapShotPicItemBean> picItemList = snapShotItemListBean.getPicItemList();
            // Type 8 (work report) has no icon of its own, so a reused row's icon is cleared.
            switch (snapShotItemListBean.getModuleType()) {
                case 0:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_quality);
                    atlasViewHolder.tvModuleName.setText("质量");
                    break;
                case 1:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_quality_safety);
                    atlasViewHolder.tvModuleName.setText("安全");
                    break;
                case 2:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_project_progress);
                    atlasViewHolder.tvModuleName.setText("工程进度");
                    break;
                case 3:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_construction);
                    atlasViewHolder.tvModuleName.setText("日志");
                    break;
                case 4:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_device_manage);
                    atlasViewHolder.tvModuleName.setText("设备管理");
                    break;
                case 5:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_approval);
                    atlasViewHolder.tvModuleName.setText("审批");
                    break;
                case 6:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_must_arrive);
                    atlasViewHolder.tvModuleName.setText("必达");
                    break;
                case 7:
                    atlasViewHolder.ivLogo.setImageResource(R.drawable.ic_public_notice);
                    atlasViewHolder.tvModuleName.setText("公告");
                    break;
                case 8:
                    atlasViewHolder.ivLogo.setImageDrawable(null);
                    atlasViewHolder.tvModuleName.setText("工作汇报");
                    break;
            }

            ArrayList<SnapShotPicItemBean> gridPicList = new ArrayList<>();
            // Shows at most four thumbnails: 7 pictures show the first four, while 3 pictures show
            // all three.
            if (picItemList.size() > 4) {
                gridPicList.add(picItemList.get(0));
                gridPicList.add(picItemList.get(1));
                gridPicList.add(picItemList.get(2));
                gridPicList.add(picItemList.get(3));
            } else {
                gridPicList.addAll(picItemList);
            }
            // A new list is built on every bind, so the grid adapter never holds a bucket list
            // directly.
            atlasViewHolder.atlasGridViewAdapter.setListData(gridPicList);
            atlasViewHolder.atlasGridViewAdapter.notifyDataSetChanged();


            return convertView;
        }

    }

    class AtlasViewHolder {
        private NoClickGrideView gvPic;
        private ImageView ivLogo;
        private TextView tvModuleName;
        private AtlasGridViewAdapter atlasGridViewAdapter;

        public AtlasViewHolder(View convertView) {
            gvPic = convertView.findViewById(R.id.gv_pic);
            ivLogo = convertView.findViewById(R.id.iv_logo);
            tvModuleName = convertView.findViewById(R.id.tv_modulename);
            atlasGridViewAdapter = new AtlasGridViewAdapter();
            gvPic.setAdapter(atlasGridViewAdapter);
            gvPic.setClickable(false);
        }
    }

    private class AtlasGridViewAdapter extends BaseAdapter {

        /**
         * Replaced as a whole by setListData; the caller must call notifyDataSetChanged
         * afterwards, as the row adapter does.
         */
        private ArrayList<SnapShotPicItemBean> allGridPicList = new ArrayList<>();

        public void setListData(ArrayList<SnapShotPicItemBean> gridPicList) {
            this.allGridPicList = gridPicList;
        }

        @Override
        public int getCount() {
            return allGridPicList.size();
        }

        @Override
        public Object getItem(int position) {
            return allGridPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AtlasGVViewHolder atlasGVViewHolder;
            if (convertView == null) {
                convertView = View.inflate(SnapShotAtlasActivity.this,R.layout.inflate_item_snap_gridview, null);
                atlasGVViewHolder = new AtlasGVViewHolder(convertView);
                convertView.setTag(atlasGVViewHolder);
            } else {
                atlasGVViewHolder = (AtlasGVViewHolder) convertView.getTag();
            }

            SnapShotPicItemBean itemBean = allGridPicList.get(position);
            String localPath = itemBean.getLocalPath();
            // Builds a file URL string from the local path, with a fixed suffix added.
            String url = "file:///" + localPath + "?imageView/1/w/100/h/100";
            RequestOptions requestOptions = new RequestOptions();
            // default_error is shown while the image loads, and centerCrop fills the grid cell.
            requestOptions.placeholder(R.drawable.default_error).centerCrop();
            Glide.with(SnapShotAtlasActivity.this).load(url).apply(requestOptions).into(atlasGVViewHolder.iv_item);
            return convertView;
        }
    }

    class AtlasGVViewHolder {
        private ImageView iv_item;

        public AtlasGVViewHolder(View convertView) {
            iv_item = convertView.findViewById(R.id.iv_item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the module page, request code 9997, is acted on here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9997) {
                //模块页有改动时重新加载数据
                hasChanged = data.getBooleanExtra("hasChanged", false);
                // The reload happens only when the module page reports a change. hasChanged is
                // never reset afterwards, so every later load on this screen skips the progress
                // dialog.
                if (hasChanged) {
                    initData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK, matching the back button handled in onClick.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
