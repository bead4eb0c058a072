/*
 * Shows the photos stored for one module, grouped by day, and lets the user toggle up to nine of
 * them into a selection map shared with the rest of the snapshot flow. onCreate reads the launch
 * extras, picks one of two loaders, and sets the selection count label. The loader runs on an IO
 * executor: it queries IrrelevantDBManage, groups the results into map by day string, sorts the
 * day keys by date, and hands them to mList on the UI thread. CategoryListAdapter draws one row
 * per day, and each row holds a grid adapter over that day's list. Grid taps update the shared
 * send map, resultMap and the count label. The confirm button finds the caller through
 * ActivityStack, calls it back, and closes the chain.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SNAPSHOT_ENUM;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes static state owned elsewhere (SnapPhotoChooseManage's send map) as well as the
 * static resultMap, so selections made here remain visible to other screens after this activity
 * finishes.
 */
public class SnapShotLastChooseActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Day string to the photos taken that day, filled by the loaders on the IO thread and read by
     * CategoryListAdapter.getView for each row. Nothing in this class clears it, and the grid
     * adapters hold these same list objects, not copies.
     */
    HashMap<String, ArrayList<SnapShotPicItemBean>> map = new HashMap<>();

    private CategoryListAdapter categoryListAdapter;

    /**
     * Day keys in ascending date order; the backing list of CategoryListAdapter, replaced only
     * inside a runOnUiThread block so the ListView never sees its count change off the UI thread.
     */
    private ArrayList<String> mList = new ArrayList<>();

    //在比较完后，对该集合的数据进行sort
    private ArrayList<String> mListTemp = new ArrayList<>();

    /**
     * Views bound in onCreate. The loaders toggle rlPicNum and lvPicCategory together, opposite to
     * ivNoData, depending on whether the query returned any photos.
     */
    TextView tvModuleName;
    ImageView tvBacktomain;
    TextView tvBack;
    ListView lvPicCategory;
    TextView tvSure;
    TextView tvChoosednum;
    RelativeLayout rlPicNum;
    ImageView ivNoData;

    /**
     * 此集合只存放本次选择进来的图片
     */
    public static HashMap<String, SnapShotPicItemBean> resultMap = new HashMap<>();

    /**
     * Taken from the "moduleType" extra with -1 as the default. It selects the loader and the
     * title, is passed as a string to the DB query, and is sent back in the JS callbacks.
     */
    private int moduleType;

    /**
     * Used only by initDataFromDB; the must-arrive loader queries with a null group instead.
     */
    private String groupID;

    /**
     * Consulted only on confirm outside must-arrive mode; when true, callbackId is passed to the
     * web or progress-publish screen so it can match the result to its request.
     */
    private boolean isFromJS;
    private String callbackId;

    /**
     * 是不是从必达选择的照片,如果是，点击"完成"按钮后，回调必达页面并关闭图片列表
     */
    private boolean isMustArrive;

    /**
     * Returns no header view; the whole layout comes from setContentView in onCreate.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Left empty because the content view is set directly in onCreate.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    /**
     * The adapter is attached before a loader starts, because the loader's final UI-thread step
     * calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_shot_last_choose);
        tvModuleName = findViewById(R.id.tv_module_name);
        tvBacktomain = findViewById(R.id.tv_backtomain);
        tvBack = findViewById(R.id.tv_back);
        lvPicCategory = findViewById(R.id.lv_pic_category);
        tvChoosednum = findViewById(R.id.tv_choosednum);
        rlPicNum = findViewById(R.id.rl_pic_num);
        tvSure = findViewById(R.id.tv_sure);
        ivNoData = findViewById(R.id.iv_noData);
        tvSure.setOnClickListener(this);
        tvBacktomain.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        categoryListAdapter = new CategoryListAdapter();
        lvPicCategory.setAdapter(categoryListAdapter);

        // Every extra has a fallback: false for the flags, -1 for moduleType, and null for the
        // strings when absent.
        isFromJS = getIntent().getBooleanExtra("isFromJS", false);
        callbackId = getIntent().getStringExtra("callbackId");
        isMustArrive = getIntent().getBooleanExtra("isMustArrive", false);
        moduleType = getIntent().getIntExtra("moduleType", -1);
        groupID = getIntent().getStringExtra("groupID");

        // The must-arrive value picks the group-less loader; any other value loads by groupID and
        // sets a title from cases 0 to 8. A value outside those cases, including the default -1,
        // still loads but leaves the title as the layout set it.
        if (moduleType == SNAPSHOT_ENUM.MUSTARRIVE.getValue()) {
            tvModuleName.setText("必达");
            initMustArriveDataFromDB();
        } else {
            initDataFromDB();
            switch (moduleType) {
                case 0:
                    tvModuleName.setText("质量");
                    break;
                case 1:
                    tvModuleName.setText("安全");
                    break;
                case 2:
                    tvModuleName.setText("工程进度");
                    break;
                case 3:
                    tvModuleName.setText("日志");
                    break;
                case 4:
                    tvModuleName.setText("设备管理");
                    break;
                case 5:
                    tvModuleName.setText("审批");
                    break;
                case 6:
                    tvModuleName.setText("必达");
                    break;
                case 7:
                    tvModuleName.setText("公告");
                    break;
                case 8:
                    tvModuleName.setText("工作汇报");
                    break;
            }
        }

        // The send map may already hold photos picked on earlier screens, so the label starts from
        // its size. For example, with 3 entries it reads "已选择：3张" and tvSure is selected; when
        // empty it shows no count and tvSure is unselected. The grid click handler repeats the
        // same logic.
        HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();
        if (sendHashMap.size() > 0) {
            tvChoosednum.setText("已选择：" + sendHashMap.size() + "张");
            tvSure.setSelected(true);
        } else {
            tvChoosednum.setText("已选择：");
            tvSure.setSelected(false);
        }


    }

    /**
     * 初始化必达模块的图片
     */
    private void initMustArriveDataFromDB() {
        // The query runs on the shared IO executor, and every view change is posted back with
        // runOnUiThread. The group argument is null here, so all photos of the module type are
        // fetched regardless of group.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // getModulePics may throw SnapShotException, which is caught at the end of
                    // run; in that case none of the views change.
                    ArrayList<SnapShotPicItemBean> pics = IrrelevantDBManage.getInstance().getModulePics(null, String.valueOf(moduleType));
                    // An empty result hides the count bar and the list, shows the no-data image,
                    // and leaves mList and map untouched.
                    if (pics.size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPicNum.setVisibility(View.GONE);
                                lvPicCategory.setVisibility(View.GONE);
                                ivNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        // The list is made visible before grouping finishes; until the later post
                        // it still shows whatever mList held before.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPicNum.setVisibility(View.VISIBLE);
                                lvPicCategory.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.GONE);
                            }
                        });
                        // Each photo is appended to its day's list in query order. For example,
                        // days A, B, A give {A:[p1,p3], B:[p2]}.
                        for (int i = 0; i < pics.size(); i++) {
                            SnapShotPicItemBean snapShotPicItemBean = pics.get(i);
                            String dayString = snapShotPicItemBean.getDayStr();

                            if (map.containsKey(dayString)) {
                                //如果已包含该key,取出arrayList,将数据放入arrayList,更新
                                map.get(dayString).add(snapShotPicItemBean);
                            } else {
                                ArrayList<SnapShotPicItemBean> arrayList = new ArrayList<>();
                                arrayList.add(snapShotPicItemBean);
                                map.put(dayString, arrayList);
                            }

                        }

                        // The keys are copied into a local final list so the sort happens on this
                        // thread without touching mList, which the adapter reads on the UI thread.
                        final ArrayList<String> keys = new ArrayList<>();
                        mListTemp.clear();
                        for (Map.Entry<String, ArrayList<SnapShotPicItemBean>> mapEntry : map.entrySet()) {
                            String key = mapEntry.getKey();
                            keys.add(key);
                            mListTemp.add(key);
                        }
                        // Each key is parsed with FORMAT_YMD_CN and the millisecond values are
                        // compared. If s is an earlier day, the difference is negative and -1 puts
                        // s first, so days come out oldest first.
                        Collections.sort(keys, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                long s1 = DateUtils.getTimeInMillis(s, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(t1, DateUtils.FORMAT_YMD_CN);
                                return s1 >= 0 ? 1 : -1;
                            }
                        });

                        Collections.sort(mListTemp, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                long s1 = DateUtils.getTimeInMillis(s, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(t1, DateUtils.FORMAT_YMD_CN);
                                return s1 >= 0 ? 1 : -1;
                            }
                        });

                        // mList takes the new keys on the UI thread, right before the adapter is
                        // notified. ListView must see the new count on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mList.clear();
                                mList.addAll(keys);
                                categoryListAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                } catch (SnapShotException e) {
                    // Failure is only printed to the log; the screen keeps its current visibility
                    // and rows.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pipeline as initMustArriveDataFromDB, except that the query is narrowed to groupID.
     */
    private void initDataFromDB() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // Filters by both groupID and module type; a null groupID comes straight from
                    // a missing extra.
                    ArrayList<SnapShotPicItemBean> pics = IrrelevantDBManage.getInstance().getModulePics(groupID, String.valueOf(moduleType));
                    if (pics.size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPicNum.setVisibility(View.GONE);
                                lvPicCategory.setVisibility(View.GONE);
                                ivNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPicNum.setVisibility(View.VISIBLE);
                                lvPicCategory.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.GONE);
                            }
                        });
                        for (int i = 0; i < pics.size(); i++) {
                            SnapShotPicItemBean snapShotPicItemBean = pics.get(i);
                            String dayString = snapShotPicItemBean.getDayStr();
                            if (map.containsKey(dayString)) {
                                //如果已包含该key,取出arrayList,将数据放入arrayList,更新
                                map.get(dayString).add(snapShotPicItemBean);
                            } else {
                                ArrayList<SnapShotPicItemBean> arrayList = new ArrayList<>();
                                arrayList.add(snapShotPicItemBean);
                                map.put(dayString, arrayList);
                            }
                        }

                        final ArrayList<String> keys = new ArrayList<>();
                        mListTemp.clear();
                        for (Map.Entry<String, ArrayList<SnapShotPicItemBean>> mapEntry : map.entrySet()) {
                            String key = mapEntry.getKey();
                            keys.add(key);
                            mListTemp.add(key);
                        }
                        Collections.sort(keys, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                long s1 = DateUtils.getTimeInMillis(s, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(t1, DateUtils.FORMAT_YMD_CN);
                                return s1 >= 0 ? 1 : -1;
                            }
                        });

                        Collections.sort(mListTemp, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                long s1 = DateUtils.getTimeInMillis(s, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(t1, DateUtils.FORMAT_YMD_CN);
                                return s1 >= 0 ? 1 : -1;
                            }
                        });

                        // Same hand-off as the must-arrive loader: mList is replaced and the
                        // adapter notified together on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mList.clear();
                                mList.addAll(keys);
                                categoryListAdapter.notifyDataSetChanged();
                            }
                        });


                    }
                } catch (SnapShotException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the three header and footer buttons registered in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In must-arrive mode, refresh() updates the picker screen beneath so it shows the
            // selection made here, before this screen closes.
            case R.id.tv_back:
                if (isMustArrive) {
                    refresh();
                }
                SnapShotLastChooseActivity.this.finish();
                break;
            case R.id.tv_backtomain:
                // Looks up the live MainActivity from ActivityStack and casts it; if it is no longer
                // on the stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            // In must-arrive mode, each caller found on the stack (new must-arrive, meeting
            // appointment, or both) gets picCallBack, and the picker beneath is closed after each.
            // Outside must-arrive mode without isFromJS, nothing is called back; the choice stays
            // in the shared send map.
            case R.id.tv_sure:
                if (isMustArrive) {
                    NewMustArriveActivity newMustArriveActivity = (NewMustArriveActivity) ActivityStack.getInstance().getActivityByClass(NewMustArriveActivity.class);
                    MeetingAppointmentActivity meetingAppointmentActivity = (MeetingAppointmentActivity) ActivityStack.getInstance().getActivityByClass(MeetingAppointmentActivity.class);
                    if (null != newMustArriveActivity) {
                        newMustArriveActivity.picCallBack();
                        SnapShotModulePicChooseActivity triggerActivity = (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
                        if (null != triggerActivity) {
                            triggerActivity.finish();
                        }
                    }

                    if (null != meetingAppointmentActivity) {
                        meetingAppointmentActivity.picCallBack();
                        SnapShotModulePicChooseActivity triggerActivity = (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
                        if (null != triggerActivity) {
                            triggerActivity.finish();
                        }
                    }
                } else {
                    // The branch depends on the picker's own moduleType field, not this
                    // activity's. At 2 the result goes to ProgressPublishActivity; otherwise it
                    // goes to MainWebViewActivity. Both receive callbackId and this activity's
                    // moduleType as a string.
                    if (isFromJS) {
                        SnapShotModulePicChooseActivity snapShotModulePicChooseActivity = (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
                        if (null != snapShotModulePicChooseActivity && snapShotModulePicChooseActivity.moduleType == 2) {
                            //从工程进度发布进来的相册
                            ProgressPublishActivity progressPublishActivity = (ProgressPublishActivity) ActivityStack.getInstance().getActivityByClass(ProgressPublishActivity.class);
                            if (progressPublishActivity != null) {
                                progressPublishActivity.onChoosePicFinished(callbackId, String.valueOf(moduleType));
                            }
                        } else {
                            MainWebViewActivity triggerActivity = (MainWebViewActivity) ActivityStack.getInstance().getActivityByClass(MainWebViewActivity.class);
                            if (null != triggerActivity) {
                                triggerActivity.onChoosePicFinished(callbackId, String.valueOf(moduleType));
                            }
                        }
                        // In the JS path the picker is closed whichever callback branch ran, as
                        // long as it is still on the stack.
                        if (null != snapShotModulePicChooseActivity) {
                            snapShotModulePicChooseActivity.finish();
                        }
                    }
                }
                // The confirm button always closes this screen, whichever callback branch ran.
                SnapShotLastChooseActivity.this.finish();
                break;
        }
    }

    /**
     * One row per day key in mList; each row shows the day text and a grid of that day's photos.
     */
    private class CategoryListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows use the view-holder pattern: a recycled row keeps its holder and grid adapter, and
         * the adapter is simply pointed at the new day's list.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            CategoryViewHolder categoryViewHolder = null;

            if (view == null) {
                view = View.inflate(SnapShotLastChooseActivity.this, R.layout.inflate_item_snapshot_category, null);
                categoryViewHolder = new CategoryViewHolder(view);
                view.setTag(categoryViewHolder);
            } else {
                categoryViewHolder = (CategoryViewHolder) view.getTag();
            }

            String stringKey = mList.get(position);

            //设置时间
            categoryViewHolder.tvModuleTime.setText(stringKey);

            // The key always exists here, because mList is built from map's own keys and map only
            // gains entries.
            ArrayList<SnapShotPicItemBean> stringStringHashMap = map.get(stringKey);

            // Each day's photos are sorted oldest postTime first, in place, every time the row is
            // drawn. Equal postTimes compare as equal.
            Collections.sort(stringStringHashMap, new Comparator<SnapShotPicItemBean>() {
                @Override
                public int compare(SnapShotPicItemBean s, SnapShotPicItemBean t1) {
                    long s1 = s.getPostTime() - t1.getPostTime();
                    return Long.signum(s1);
                }
            });

            // The grid adapter takes the map's list object itself, so reordering or editing done
            // through the grid changes the data in map too.
            categoryViewHolder.picGridViewAdapter.setListData(stringStringHashMap);
            categoryViewHolder.picGridViewAdapter.notifyDataSetChanged();

            return view;
        }
    }

    /**
     * Created once per inflated row. The click listener reads the adapter's list at click time, so
     * it follows whichever day the recycled row is currently bound to.
     */
    class CategoryViewHolder {
        private MyGridView gvPic;
        private TextView tvModuleTime;
        private PicGridViewAdapter picGridViewAdapter;

        public CategoryViewHolder(View view) {
            gvPic = view.findViewById(R.id.gv_pic);
            tvModuleTime = view.findViewById(R.id.tv_modulename);

            picGridViewAdapter = new PicGridViewAdapter();

            gvPic.setAdapter(picGridViewAdapter);
            gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // This is the same list object that map stores for the row's day.
                    ArrayList<SnapShotPicItemBean> allGridPicList = picGridViewAdapter.getAllGridPicList();

                    //不管是必达模块还是其他模块，需要在此时加入发送记录
                    SnapShotPicItemBean snapShotPicItemBean = allGridPicList.get(position);

                    // The postTime string identifies a photo in both the send map and resultMap;
                    // photos with the same postTime count as one selection.
                    String postTime = String.valueOf(snapShotPicItemBean.getPostTime());

                    HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();


                    // Deselecting is always allowed. Selecting when 9 entries are already present
                    // shows a toast and returns before resultMap, the grid or the label change.
                    // For example, with 9 chosen, a tap on a 10th photo does nothing else.
                    if (sendHashMap.containsKey(postTime)) {
                        //若发送队列中已经存在当前对象，则去除此对象
                        snapShotPicItemBean.setSelected(false);
                        sendHashMap.remove(postTime);
                    } else {
                        //否则加入此对象
                        if (sendHashMap.size() >= 9) {
                            ToastUtils.showShort("最多只能选择9张");
                            return;
                        }
                        snapShotPicItemBean.setSelected(true);
                        sendHashMap.put(postTime, snapShotPicItemBean);
                    }

                    // resultMap follows the bean's flag as just set: a newly selected photo is
                    // added, and a deselected one is removed if present.
                    if (resultMap.containsKey(postTime)) {
                        if (!snapShotPicItemBean.isSelected()) {
                            resultMap.remove(postTime);
                        }
                    } else {
                        if (snapShotPicItemBean.isSelected()) {
                            resultMap.put(postTime, snapShotPicItemBean);
                        }
                    }


                    // Removing and reinserting at the same index leaves the list's order and size
                    // unchanged; the two notifications make the grid redraw that cell with its new
                    // selected state.
                    allGridPicList.remove(position);

                    //然后更新适配器
                    picGridViewAdapter.notifyDataSetChanged();

                    //然后加入新对象
                    allGridPicList.add(position, snapShotPicItemBean);

                    //然后更新适配器
                    picGridViewAdapter.notifyDataSetChanged();

                    // Same label rule as in onCreate, recomputed from the send map after each
                    // toggle.
                    if (sendHashMap.size() > 0) {
                        tvChoosednum.setText("已选择：" + sendHashMap.size() + "张");
                        tvSure.setSelected(true);
                    } else {
                        tvChoosednum.setText("已选择：");
                        tvSure.setSelected(false);
                    }

                }
            });
        }
    }

    /**
     * Holds a reference to a day's list rather than a copy; setListData and setAllGridPicList both
     * just replace that reference.
     */
    private class PicGridViewAdapter extends BaseAdapter {

        private ArrayList<SnapShotPicItemBean> allGridPicList = new ArrayList<SnapShotPicItemBean>();

        public ArrayList<SnapShotPicItemBean> getAllGridPicList() {
            return allGridPicList;
        }

        public void setAllGridPicList(ArrayList<SnapShotPicItemBean> allGridPicList) {
            this.allGridPicList = allGridPicList;
        }

        public void setListData(ArrayList<SnapShotPicItemBean> listData) {
            this.allGridPicList = listData;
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

        /**
         * The selection marker is visible on every cell. It is checked when the bean's flag is set
         * or, failing that, when its postTime is already in the send map, so photos chosen on
         * another screen still show as checked here.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            AtlasGVViewHolder atlasGVViewHolder = null;

            if (view == null) {
                view = View.inflate(SnapShotLastChooseActivity.this, R.layout.inflate_item_gride, null);
                atlasGVViewHolder = new AtlasGVViewHolder(view);
                view.setTag(atlasGVViewHolder);
            } else {
                atlasGVViewHolder = (AtlasGVViewHolder) view.getTag();
            }

            SnapShotPicItemBean snapShotPicItemBean = allGridPicList.get(position);
            String postTime = String.valueOf(snapShotPicItemBean.getPostTime());
            String localPath = snapShotPicItemBean.getLocalPath();
            atlasGVViewHolder.ivSelected.setVisibility(View.VISIBLE);

            if (snapShotPicItemBean.isSelected()) {
                atlasGVViewHolder.ivSelected.setSelected(true);
            } else {
                HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();
                if (sendHashMap.containsKey(postTime)) {
                    //已在发送队列中，显示为选中
                    atlasGVViewHolder.ivSelected.setSelected(true);
                } else {
                    //否则显示为未选中
                    atlasGVViewHolder.ivSelected.setSelected(false);
                }
            }

            // Loads the local file into the cell, center-cropped, with default_error shown as the
            // placeholder while loading.
            Glide.with(SnapShotLastChooseActivity.this)
                    .load("file:///" + localPath + "?imageView/1/w/100/h/100")
                    .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop())
                    .into(atlasGVViewHolder.iv_item);

            return view;
        }

    }

    /**
     * Caches the two image views of one grid cell so getView skips findViewById on recycled cells.
     */
    class AtlasGVViewHolder {
        private ImageView iv_item;
        private ImageView ivSelected;

        public AtlasGVViewHolder(View view) {
            iv_item = (ImageView) view.findViewById(R.id.iv_item);
            ivSelected = view.findViewById(R.id.iv_selected);
        }
    }

    /**
     * Applies the same must-arrive refresh as the back button before the default back handling
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isMustArrive) {
            refresh();
        }
        super.onBackPressed();
    }

    /**
     * Looks up the picker screen on the stack and refreshes its must-arrive or normal adapter
     * according to isMustArrive; if the picker is no longer on the stack, nothing happens.
     */
    private void refresh() {
        SnapShotModulePicChooseActivity snapShotModulePicChooseActivity = (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
        if (snapShotModulePicChooseActivity != null) {
            if (isMustArrive) {
                snapShotModulePicChooseActivity.refreshMustArriveAdapter();
            } else {
                snapShotModulePicChooseActivity.refreshAdapter();
            }
        }
    }
}
