/*
 * Shows the locally stored photo albums for one client and group, grouped by day and then by
 * module, and lets the user select albums and delete their image files and database rows. initData
 * reads rows from PhotoDataBase and builds a flat list of day-and-module groups, each holding
 * albums, and hands it to GalleryAdapter. initCheckBoxData builds the matching checkbox map from
 * group index to album index to checked flag. The adapter reports back through isShowGalleryBottom
 * and galleryNum, which rebuild timeGalleryMap, the selection keyed by album time that the delete
 * dialog consumes. After a delete or a gallery-list broadcast, initRefreshData reloads everything
 * and resets the selection bar.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryOneDataListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryResultBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoDataBase;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 图库界面
 */
public class LookGalleryActivity extends BaseExtActivity implements View.OnClickListener, GalleryAdapter
        .OnGalleryClickListener {

    /**
     * These ten fields are filled and cleared by LookGalleryActivity$$ViewBinder, so they must
     * stay non-private and keep these types.
     */
    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.llyt_saving)
    LinearLayout llyt_saving;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.rlyt_has_data)
    RelativeLayout rlyt_has_data;
    @BindView(R.id.rlv_gallery)
    RecyclerView rlvGallery;
    @BindView(R.id.llyt_delete_gallery)
    RelativeLayout llyt_delete_gallery;//图库删除栏
    @BindView(R.id.tv_isAllSelect)
    TextView tv_isAllSelect;
    @BindView(R.id.tv_selectNum)
    TextView tv_selectNum;
    @BindView(R.id.iv_picDelete)
    ImageView iv_picDelete;//删除图

    private PhotoDataBase photoDataBase;
    /**
     * photoList, dataStrList and currentTimeList are rebuilt from scratch on every initData call;
     * they hold the raw rows, the distinct day strings in first-seen order, and the distinct album
     * times in first-seen order.
     */
    private ArrayList<PhotoListBean> photoList;
    private ArrayList<String> dataStrList;//日期列表
    private ArrayList<Long> currentTimeList;//当前时间
    private String groupID;
    private String clientID;
    private ProgressDialog mProgressDialog;
    private GalleryAdapter mGalleryAdapter;
    /**
     * Rebuilt on every selection change rather than updated in place. Keys are album times, so the
     * same album can never be counted twice, and each value is the photo list whose files will be
     * deleted.
     */
    private HashMap<Long, ArrayList<PhotoListBean>> timeGalleryMap;//选中的图册，按时间
    private String absolutePath;//应用文件目录  getFilesDir().getAbsolutePath()
    /**
     * Result of the last initData call. The outer and inner indices of the adapter's checkbox map
     * are positions in its getGalleryOneDataList and in each entry's gallery list, so it must be
     * replaced together with the adapter data.
     */
    private GalleryResultBean mGalleryResultBean;
    private BroadcastReceiver mReceiver;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_gallery);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Both ids are read without defaults and passed straight into the database query in
        // initData, so a missing extra reaches the query as null.
        groupID = bundle.getString("groupID");
        clientID = bundle.getString("clientID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in onCreate, but the check keeps destroy working if registration
        // never ran.
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so the receiver exists for the whole life of the screen;
        // onDestroy unregisters it.
        registerReceiver();
    }

    private void registerReceiver() {

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this one action is registered below, so any other action reaching here is
                // ignored.
                if (intent.getAction().equals("com.union.gallery_all_list_notify")) {
                    // The saving banner follows the shared "saving_Image" flag, which is read
                    // again on each broadcast so it can turn on or off while the screen is open.
                    if(Remember.getBoolean("saving_Image", false)){
                        llyt_saving.setVisibility(View.VISIBLE);
                    }else{
                        llyt_saving.setVisibility(View.GONE);
                    }
                    // A broadcast reloads everything from the database and discards any current
                    // selection.
                    initRefreshData();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.union.gallery_all_list_notify");
        BroadcastUtil.registerReceiver(mReceiver, intentFilter);
    }


    @Override
    public void initComponent() {
        super.initComponent();
        mProgressDialog = new ProgressDialog(this);
        // Captured once and used as the prefix for each photo's localPath when files are deleted.
        absolutePath = getFilesDir().getAbsolutePath();
        // Same banner rule as the broadcast receiver, applied once at start-up.
        if(Remember.getBoolean("saving_Image", false)){
            llyt_saving.setVisibility(View.VISIBLE);
        }else{
            llyt_saving.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvGallery.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size is safe here because the list fills its parent; item count changes still
        // redraw the rows.
        rlvGallery.setHasFixedSize(true);//适配器内容改变时不会影响RecyclerView的大小变化
        rlvGallery.setItemAnimator(new DefaultItemAnimator());
        mGalleryAdapter = new GalleryAdapter(this);
        rlvGallery.setAdapter(mGalleryAdapter);
        // Registers this activity for the adapter's selection callbacks, isShowGalleryBottom and
        // galleryNum.
        mGalleryAdapter.setIAction(this);

        // The database handle must exist before initData runs, because initData queries it
        // directly.
        photoDataBase = PhotoDataBase.getInstances(this, "followphotograph.db", "followphotograph");

        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The load runs synchronously on the UI thread, so the dialog shown above is dismissed in
        // every branch below before this method returns.
        mGalleryResultBean = initData(clientID, groupID);
        if (mGalleryResultBean != null) {
            ArrayList<GalleryOneDataListBean> galleryOneDataListBeen = mGalleryResultBean.getGalleryOneDataList();//带筛选的时间佳
            if (galleryOneDataListBeen != null && galleryOneDataListBeen.size() > 0) {
                rlyt_has_data.setVisibility(View.VISIBLE);
                iv_no_data.setVisibility(View.GONE);

                // Data and checkbox map are set together so the map has one entry per group and
                // one flag per album of the data just given.
                mGalleryAdapter.setData(galleryOneDataListBeen);
                /**
                 * 添加数据默认设置checkbox未选中
                 */
                HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap = initCheckBoxData
                        (galleryOneDataListBeen, false);
                mGalleryAdapter.setGalleryHashMap(galleryHashMap);
                // Starts in plain viewing mode; checkboxes appear only after the adapter calls
                // isShowGalleryBottom.
                mGalleryAdapter.setIsShowCheckBox(false);
                mProgressDialog.dismiss();
            } else {
                iv_no_data.setVisibility(View.VISIBLE);
                rlyt_has_data.setVisibility(View.GONE);
                mProgressDialog.dismiss();
            }
        } else {
            iv_no_data.setVisibility(View.VISIBLE);
            rlyt_has_data.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btnCancel.setOnClickListener(this);
        tv_isAllSelect.setOnClickListener(this);
        iv_picDelete.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
    }


    @Override
    public void isShowGalleryBottom(boolean isShowCheckBox) {
        // Entering selection mode shows the bottom bar and Cancel, and keeps the delete icon
        // disabled until galleryNum reports at least one checked album.
        llyt_delete_gallery.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        iv_picDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
        iv_picDelete.setClickable(false);
        iv_picDelete.setEnabled(false);
        mGalleryAdapter.setIsShowCheckBox(isShowCheckBox);
    }

    @Override
    public void galleryNum(HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap) {
        // Built fresh from the adapter's full checkbox map each time, so unchecking an album
        // simply leaves it out. Example: {0:{0:true,1:false},1:{0:true}} picks album 0 of group 0
        // and album 0 of group 1, giving two entries and the label "已选择 2 个图册".
        timeGalleryMap = new HashMap<>();
        for (Map.Entry<Integer, HashMap<Integer, Boolean>> entry0 : galleryHashMap.entrySet()) {
            int key0 = entry0.getKey();
            HashMap<Integer, Boolean> gallerySubHashMap = entry0.getValue();
            for (Map.Entry<Integer, Boolean> entry1 : gallerySubHashMap.entrySet()) {
                boolean b = entry1.getValue();
                if (b) {
                    if (mGalleryResultBean != null) {
                        ArrayList<GalleryOneDataListBean> galleryOneDataList = mGalleryResultBean.getGalleryOneDataList();
                        if (galleryOneDataList != null && galleryOneDataList.size() > 0) {
                            // The map's keys are used as list positions, so they must match the
                            // current mGalleryResultBean; a map from older data could point past
                            // the end of these lists.
                            ArrayList<GalleryListBean> galleryList = galleryOneDataList.get(key0).getGalleryList();
                            int key1 = entry1.getKey();
                            GalleryListBean galleryListBean = galleryList.get(key1);
                            long currentTime = galleryListBean.getCurrentTime();
                            ArrayList<PhotoListBean> photoListBeen = galleryListBean.getPhotoList();
                            timeGalleryMap.put(currentTime, photoListBeen);
                        }
                    }
                }
            }
        }
        // A non-empty selection flips the toggle label to "全不选", which onClick reads as the state
        // of the select-all button; an empty selection restores "全选" and disables delete.
        if (timeGalleryMap != null && timeGalleryMap.size() > 0) {
            tv_selectNum.setText("已选择 " + String.valueOf(timeGalleryMap.size()) + " 个图册");
            tv_isAllSelect.setText("全不选");
            iv_picDelete.setImageResource(R.drawable.selector_pic_delete);
            iv_picDelete.setClickable(true);
            iv_picDelete.setEnabled(true);
        } else {
            tv_selectNum.setText("");
            tv_isAllSelect.setText("全选");
            iv_picDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
            iv_picDelete.setClickable(false);
            iv_picDelete.setEnabled(false);
        }
    }

    /**
     * 按分组初始化checkbox选中状态
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> initCheckBoxData(ArrayList<GalleryOneDataListBean>
                                                                                 galleryOneDataListBeen, boolean isCheck) {
        // Produces one inner map per group, keyed by album position. Example: two groups with 3
        // and 1 albums give {0:{0,1,2}, 1:{0}}, all set to isCheck. An empty input list gives an
        // empty map.
        HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap = new HashMap<>();
        for (int i = 0; i < galleryOneDataListBeen.size(); i++) {
            HashMap<Integer, Boolean> gallerySubHashMap = new HashMap<>();
            ArrayList<GalleryListBean> galleryList = galleryOneDataListBeen.get(i).getGalleryList();
            for (int j = 0; j < galleryList.size(); j++) {
                gallerySubHashMap.put(j, isCheck);
            }
            galleryHashMap.put(i, gallerySubHashMap);
        }
        return galleryHashMap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://取消
                // Cancel leaves selection mode and replaces the checkbox map with an all-unchecked
                // one. timeGalleryMap is not cleared here, and the delete bar becomes reachable
                // again only after isShowGalleryBottom.
                mGalleryAdapter.setIsShowCheckBox(false);
                if (mGalleryResultBean != null) {
                    ArrayList<GalleryOneDataListBean> galleryOneDataListBeen = mGalleryResultBean.getGalleryOneDataList
                            ();//带筛选的时间佳
                    if (galleryOneDataListBeen != null && galleryOneDataListBeen.size() > 0) {
                        /**
                         * 添加数据默认设置checkbox未选中
                         */
                        HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap = initCheckBoxData
                                (galleryOneDataListBeen, false);
                        mGalleryAdapter.setGalleryHashMap(galleryHashMap);
                    }
                }
                tv_selectNum.setText("");
                llyt_delete_gallery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                break;
            case R.id.iv_picDelete://删除图
                // Delete does nothing without a current selection, which matches the icon being
                // disabled in that case.
                if (timeGalleryMap != null && timeGalleryMap.size() > 0) {
                    initDialog(timeGalleryMap);
                }
                break;
            case R.id.tv_backtomain://返回主页
                // Returns by asking the running MainActivity, found through ActivityStack, to
                // handle it; if none is on the stack the tap is ignored.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_isAllSelect://是否全选
                // The toggle state is read from the label text itself, so every place that sets
                // this label must use exactly "全选" or "全不选".
                String s = tv_isAllSelect.getText().toString().trim();
                if (s.equals("全选")) {
                    if (mGalleryResultBean != null) {
                        ArrayList<GalleryOneDataListBean> galleryOneDataListBeen = mGalleryResultBean.getGalleryOneDataList();//带筛选的时间佳
                        if (galleryOneDataListBeen != null && galleryOneDataListBeen.size() > 0) {
                            HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap = initCheckBoxData
                                    (galleryOneDataListBeen, true);
                            mGalleryAdapter.setGalleryHashMap(galleryHashMap);
                            tv_isAllSelect.setText("全不选");
                            // Select-all builds the selection directly from the data instead of
                            // waiting for galleryNum, so the count equals the number of distinct
                            // album times across all groups.
                            timeGalleryMap = new HashMap<>();
                            for (GalleryOneDataListBean oneDataListBean : galleryOneDataListBeen) {
                                ArrayList<GalleryListBean> galleryList = oneDataListBean.getGalleryList();
                                for (GalleryListBean galleryListBean : galleryList) {
                                    long currentTime = galleryListBean.getCurrentTime();
                                    ArrayList<PhotoListBean> photoList = galleryListBean.getPhotoList();
                                    timeGalleryMap.put(currentTime, photoList);
                                }
                            }
                            tv_selectNum.setText("已选择 " + String.valueOf(timeGalleryMap.size()) + " 个图册");
                            iv_picDelete.setImageResource(R.drawable.selector_pic_delete);
                            iv_picDelete.setClickable(true);
                            iv_picDelete.setEnabled(true);
                        }
                    }
                } else {
                    // Select-none resets the checkboxes and the label. timeGalleryMap keeps its
                    // entries, but delete is disabled so they cannot be used.
                    if (mGalleryResultBean != null) {
                        ArrayList<GalleryOneDataListBean> galleryOneDataListBeen = mGalleryResultBean.getGalleryOneDataList();//带筛选的时间佳
                        if (galleryOneDataListBeen != null && galleryOneDataListBeen.size() > 0) {
                            HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap = initCheckBoxData
                                    (galleryOneDataListBeen, false);
                            mGalleryAdapter.setGalleryHashMap(galleryHashMap);
                            tv_isAllSelect.setText("全选");
                            tv_selectNum.setText("");
                            iv_picDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
                            iv_picDelete.setClickable(false);
                            iv_picDelete.setEnabled(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 确认删除选中图册的对话框
     *
     * @param timeGalleryMap
     */
    private void initDialog(final HashMap<Long, ArrayList<PhotoListBean>> timeGalleryMap) {
        // The count shown in the prompt is the number of selected albums, not the number of
        // photos.
        String prompt = "确定从您设备中删除这" + String.valueOf(timeGalleryMap.size()) + "个图册？";
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(LookGalleryActivity.this);
        // The dialog is sized to 80% of the screen width. For example, a 1080-pixel screen gives
        // 864 pixels. The window settings are applied after show because the dialog window is
        // configured once it is displayed.
        dialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        tv_title.setText("删除");
        tv_prompt_context.setText(prompt);
        tv_ok.setText("删除");
        tv_ok.setTextColor(Color.parseColor("#ffe70212"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs synchronously on the UI thread. Each album's files go first and
                // its database rows second, and the message set here is replaced when
                // initRefreshData shows its own.
                dialog.dismiss();
                mProgressDialog.setMessage("删除中...");
                mProgressDialog.show();
                Iterator<Map.Entry<Long, ArrayList<PhotoListBean>>> iterator = timeGalleryMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, ArrayList<PhotoListBean>> next = iterator.next();
                    ArrayList<PhotoListBean> photoList = next.getValue();
                    for (PhotoListBean photoListBean : photoList) {
                        String localPath = photoListBean.getLocalPath();
                        // The files directory path has no trailing separator, so a stored
                        // localPath must begin with one for the file to land inside it.
                        String filePath = absolutePath + localPath;
                        File file = new File(filePath);
                        // Files that are already gone are skipped, so a partly deleted album can
                        // still be removed from the database.
                        if (file.exists()) {//图片存在本地
                            file.delete();
                        }
                    }
                    long currentTime = next.getKey();//删除数据库内容
                    // Deleting by album time removes all database rows of that album in one call.
                    photoDataBase.delete(currentTime);
                }
                // Reloads from the database so the list, checkbox map and selection bar all
                // reflect what remains.
                initRefreshData();
            }
        });

    }

    private void initRefreshData() {
        // Guards against a call before initComponent has created the dialog, since the broadcast
        // receiver can fire from onCreate onward.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
        mGalleryResultBean = initData(clientID, groupID);
        if (mGalleryResultBean != null) {
            ArrayList<GalleryOneDataListBean> galleryOneDataListBeen = mGalleryResultBean.getGalleryOneDataList();//带筛选的时间佳
            if (galleryOneDataListBeen != null && galleryOneDataListBeen.size() > 0) {
                rlyt_has_data.setVisibility(View.VISIBLE);
                iv_no_data.setVisibility(View.GONE);

                mGalleryAdapter.setData(galleryOneDataListBeen);
                /**
                 * 添加数据默认设置checkbox未选中
                 */
                HashMap<Integer, HashMap<Integer, Boolean>> galleryHashMap = initCheckBoxData
                        (galleryOneDataListBeen, false);
                mGalleryAdapter.setGalleryHashMap(galleryHashMap);
                mGalleryAdapter.setIsShowCheckBox(false);

                mProgressDialog.dismiss();
            } else {
                iv_no_data.setVisibility(View.VISIBLE);
                rlyt_has_data.setVisibility(View.GONE);
                mProgressDialog.dismiss();
            }
        } else {
            iv_no_data.setVisibility(View.VISIBLE);
            rlyt_has_data.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }
        // Whatever the load result, the screen always ends in viewing mode with nothing selected
        // and the delete bar hidden.
        tv_isAllSelect.setText("全选");
        tv_selectNum.setText("");
        iv_picDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
        iv_picDelete.setClickable(false);
        iv_picDelete.setEnabled(false);
        llyt_delete_gallery.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     *
     * @param clientID
     * @param groupID
     */
    private GalleryResultBean initData(String clientID, String groupID) {
        GalleryResultBean galleryResultBean = new GalleryResultBean();
        /**
         * 查询数据库数据
         */
        String allClientId = "9986";
        // The query is given three values: this client's id, the group id, and a fixed id also
        // included in the results.
        Cursor cursor = photoDataBase.query(new String[]{clientID, groupID, allClientId});
        if (cursor != null) {
            // A null cursor skips all grouping and yields a result whose list is null, which
            // callers treat the same as an empty gallery.
            photoList = new ArrayList<>();
            dataStrList = new ArrayList<>();
            currentTimeList = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    String dayTime = cursor.getString(cursor.getColumnIndex("dayTime"));
                    long currentTime = cursor.getLong(cursor.getColumnIndex("currentTime"));
                    String picName = cursor.getString(cursor.getColumnIndex("picName"));
                    String localPath = cursor.getString(cursor.getColumnIndex("localPath"));
                    String photoClientID = cursor.getString(cursor.getColumnIndex("clientID"));
                    String moduleTitle = cursor.getString(cursor.getColumnIndex("moduleTitle"));
                    int picIndex = cursor.getInt(cursor.getColumnIndex("picIndex"));
                    PhotoListBean photoBean = new PhotoListBean();
                    photoBean.setDayTime(dayTime);
                    photoBean.setCurrentTime(currentTime);
                    photoBean.setPicName(picName);
                    photoBean.setLocalPath(localPath);
                    photoBean.setClientID(photoClientID);
                    photoBean.setModuleTitle(moduleTitle);
                    photoBean.setPicIndex(picIndex);
                    photoList.add(photoBean);
                    // Both contains checks are linear scans, so building these lists costs time
                    // proportional to rows times distinct values.
                    if (!dataStrList.contains(dayTime)) {//日期列表
                        dataStrList.add(dayTime);
                    }
                    if (!currentTimeList.contains(currentTime)) {//当前时间
                        currentTimeList.add(currentTime);
                    }
                } while (cursor.moveToNext());

            }

            /**
             * 相同时间的放到一起
             */
            ArrayList<GalleryListBean> beanArrayList = new ArrayList<>();
            // Makes one album per distinct time. Example: rows at times 100, 100, 200 and 300 give
            // three albums, with two photos in album 100.
            for (long l : currentTimeList) {//当前时间
                GalleryListBean galleryListBean = new GalleryListBean();
                ArrayList<PhotoListBean> photoBeen = new ArrayList<>();
                for (PhotoListBean photoBean : photoList) {
                    long currentTime = photoBean.getCurrentTime();
                    if (l == currentTime) {
                        photoBeen.add(photoBean);
                        // An album's time and module title come from its matching photos; if those
                        // photos disagree, the last one scanned wins the module title.
                        galleryListBean.setCurrentTime(currentTime);
                        String moduleTitle = photoBean.getModuleTitle();
                        galleryListBean.setModuleTitle(moduleTitle);
                    }

                }
                galleryListBean.setPhotoList(photoBeen);
                beanArrayList.add(galleryListBean);
            }
            /**
             * 按当前时间将所有图片降序排列
             */
            Collections.sort(beanArrayList, new Comparator<GalleryListBean>() {
                @Override
                public int compare(GalleryListBean lhs, GalleryListBean rhs) {
                    // Newest first; two albums with equal times compare as equal.
                    long b1 = (lhs.getCurrentTime() - rhs.getCurrentTime());
                    return b1 > 0 ? -1 : (b1 < 0 ? 1 : 0);
                }
            });

            /**
             * 按同年同月同日分组
             */
            ArrayList<GalleryOneDataListBean> galleryOneDataListBeen = new ArrayList<>();
            // Albums are placed under a day when the date formatted from their time equals the
            // stored dayTime string, so both must use the FORMAT_YMD layout. Because beanArrayList
            // is already sorted, each day keeps newest-first order.
            for (String dataStr : dataStrList) {//日期列表
                GalleryOneDataListBean galleryOneDataListBean = new GalleryOneDataListBean();
                ArrayList<GalleryListBean> galleryListBeen = new ArrayList<>();
                for (GalleryListBean galleryListBean : beanArrayList) {
                    long currentTime = galleryListBean.getCurrentTime();
                    String date = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD);
                    if (date.equals(dataStr)) {
                        galleryListBeen.add(galleryListBean);
                        galleryOneDataListBean.setDayTime(dataStr);
                    }
                }

                galleryOneDataListBean.setGalleryList(galleryListBeen);
                galleryOneDataListBeen.add(galleryOneDataListBean);
            }
            /**
             *  按dataStrList中时间将所有图片降序排列
             */
            Collections.sort(galleryOneDataListBeen, new Comparator<GalleryOneDataListBean>() {
                @Override
                public int compare(GalleryOneDataListBean lhs, GalleryOneDataListBean rhs) {
                    String lhsDayTime = lhs.getDayTime();
                    String rhsDayTime = rhs.getDayTime();
                    // Each day string is parsed back to milliseconds, so days sort by calendar
                    // order rather than by string order; the later day goes first.
                    long lhsDayTimeInMillis = DateUtils.getTimeInMillis(lhsDayTime, DateUtils.FORMAT_YMD);
                    long rhsDayTimeInMillis = DateUtils.getTimeInMillis(rhsDayTime, DateUtils.FORMAT_YMD);
                    long b1 = lhsDayTimeInMillis - rhsDayTimeInMillis;
                    return b1 > 0 ? -1 : 1;
                }
            });

            /**
             * 同一天内按模块名称分组
             */
            ArrayList<GalleryOneDataListBean> galleryOneData = new ArrayList<>();
            // Splits each day into one entry per module title, in first-seen order. Example: a day
            // with albums A at 200 and B at 100 becomes two entries, one holding the A album and
            // one holding the B album.
            for (GalleryOneDataListBean galleryOneDataListBean : galleryOneDataListBeen) {
                ArrayList<GalleryOneDataListBean> galleryModuleTabBeen = new ArrayList<>();
                ArrayList<GalleryListBean> galleryList = galleryOneDataListBean.getGalleryList();//所有分组
                ArrayList<String> moduleTitleList = new ArrayList<>();
                for (GalleryListBean galleryListBean : galleryList) {
                    String moduleTitle = galleryListBean.getModuleTitle();
                    if (!moduleTitleList.contains(moduleTitle)) {//判断所有分组中是否有名字相同的
                        moduleTitleList.add(moduleTitle);
                    }
                }
                for (int i = 0; i < moduleTitleList.size(); i++) {
                    GalleryOneDataListBean oneDataListBean = new GalleryOneDataListBean();
                    ArrayList<GalleryListBean> galleryModuleTabOnes = new ArrayList<>();
                    for (GalleryListBean galleryListBean : galleryList) {
                        if (moduleTitleList.get(i).equals(galleryListBean.getModuleTitle())) {
                            galleryModuleTabOnes.add(galleryListBean);
                            String dayTime = DateUtils.getDate(galleryListBean.getCurrentTime(), DateUtils.FORMAT_YMD);
                            oneDataListBean.setDayTime(dayTime);
                            oneDataListBean.setModuleTitle(galleryListBean.getModuleTitle());
                            // moduleNum comes from the module title and is the key for the sort
                            // below.
                            oneDataListBean.setModuleNum(GalleryModuleImageUtils.moduleSortPinToNum(galleryListBean.getModuleTitle()));
                        }
                    }
                    oneDataListBean.setGalleryList(galleryModuleTabOnes);
                    galleryModuleTabBeen.add(oneDataListBean);
                }
                XLog.d("******");
                /**
                 *  同一天内按模块编号升序排列
                 */
                Collections.sort(galleryModuleTabBeen, new Comparator<GalleryOneDataListBean>() {
                    @Override
                    public int compare(GalleryOneDataListBean lhs, GalleryOneDataListBean rhs) {
                        // A smaller moduleNum on the left returns -1, so modules come out in
                        // ascending number order within each day.
                        long b1 = (rhs.getModuleNum() - lhs.getModuleNum());
                        return b1 > 0 ? -1 : 1;
                    }
                });
                XLog.d("------");

                // Days are appended in order, each followed by its sorted modules, giving a single
                // flat list whose positions are the outer indices of the checkbox map.
                galleryOneData.addAll(galleryModuleTabBeen);
            }

            galleryResultBean.setGalleryOneDataList(galleryOneData);
            // Logs the whole result as JSON on every load.
            XLog.json(GsonUtils.toJson(galleryResultBean));
            return galleryResultBean;
        }
        galleryResultBean.setGalleryOneDataList(null);
        return galleryResultBean;
    }
}
