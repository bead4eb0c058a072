/*
 * Shows the stored snapshot pictures of one module grouped by day and lets the user pick up to
 * nine of them, then hands the pick back to the screen that opened it. onCreate reads the caller
 * flags and module type from the intent and starts one of two background loads. Each load groups
 * pictures by day string into a map and a date-sorted key list, then swaps both into the fields on
 * the UI thread. The outer ListView makes one row per day, and each row's grid shows that day's
 * pictures. Taps in a grid toggle entries in the shared send map from SnapPhotoChooseManage and in
 * the static resultMap, while back, skip and confirm either clear that shared selection or call
 * the waiting screen's callback, then finish.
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
 * The activity is its own click listener, and onClick dispatches the four header and footer
 * buttons by view id.
 */
public class SnapShotModulePicChooseActivity extends BaseExtActivity implements View.OnClickListener {


    /**
     * Built once in onCreate and kept for the life of the screen; it reads mList and map on every
     * call, so swapping those fields and notifying is enough to refresh the list.
     */
    private CategoryListAdapter categoryListAdapter;


    /**
     * Read from the intent with -1 when the extra is absent; it selects the load path, the title,
     * the query passed to the database and the callback target on confirm.
     */
    public int moduleType;
    TextView tvModuleName;
    ImageView tvBacktomain;
    TextView tvBack;
    TextView tvSkip;
    ListView lvPicCategory;
    TextView tvChoosednum;
    TextView tvSure;
    /**
     * Maps a day string to that day's pictures; the grid adapters hold these same list objects, so
     * selection flags set in a grid land in these lists.
     */
    HashMap<String, ArrayList<SnapShotPicItemBean>> map = new HashMap<>();

    /**
     * Comes from the intent, defaulting to false; together with isFromJSSnap it decides the skip
     * button's role and whether confirm reports through a callback id.
     */
    private boolean isFromJS;
    /**
     * Passed unchanged to the confirm callback and to the atlas screen.
     */
    private String callbackId;
    /**
     * Null when the extra is missing; only the group load and the atlas intents use it.
     */
    private String groupID;
    private boolean isFromJSSnap;

    //将结果放在一个全局map中
    public static HashMap<String, SnapShotPicItemBean> resultMap = new HashMap<>();

    /**
     * Set only in onCreate, when moduleType equals the must-arrive enum value; it also decides
     * which load, which skip role and which confirm path apply.
     */
    private boolean isMustArrive;


    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Left empty because the content view is set directly in onCreate.
     */
    @Override
    public void setRootView(Bundle bundle) {}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and those views must exist
        // before the adapter and the loads use them.
        setContentView(R.layout.activity_snap_shot_module_pic_choose);

        tvModuleName = (TextView) findViewById(R.id.tv_module_name);
        tvBacktomain = (ImageView) findViewById(R.id.tv_backtomain);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        lvPicCategory = (ListView) findViewById(R.id.lv_pic_category);
        tvChoosednum = (TextView) findViewById(R.id.tv_choosednum);
        rlPicNum = (RelativeLayout) findViewById(R.id.rl_pic_num);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivNoData = (ImageView) findViewById(R.id.iv_noData);

        tvSure.setOnClickListener(this);
        tvBacktomain.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

        // The adapter is attached before any data loads, so the list starts with no rows and fills
        // when the background load notifies.
        categoryListAdapter = new CategoryListAdapter();
        lvPicCategory.setAdapter(categoryListAdapter);


        // Missing extras fall back to false, false, -1, null and null.
        isFromJS = getIntent().getBooleanExtra("isFromJS", false);
        isFromJSSnap = getIntent().getBooleanExtra("isFromJSSnap", false);
        moduleType = getIntent().getIntExtra("moduleType", -1);
        callbackId = getIntent().getStringExtra("callbackId");
        groupID = getIntent().getStringExtra("groupID");


        // Must-arrive pictures are loaded with no group filter; every other module loads by
        // groupID and then gets a title from moduleType, and a type with no matching case,
        // including the -1 default, keeps the title from the layout.
        if (moduleType == SNAPSHOT_ENUM.MUSTARRIVE.getValue()) {

            tvModuleName.setText("必达");
            isMustArrive = true;

            //必达专门从数据库读数据
            initMustArriveDataFromDB();

        } else {
            //从数据库中读出数据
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

            }

        }


        //根据map中数据的数量,设置已选择和sure的状态
        HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();
        // The send map is shared and not cleared here, so picks already in it are counted.
        // Example: three entries give the prefix plus 3 and a selected confirm button; none gives
        // only the prefix and an unselected button.
        int size = sendHashMap.size();
        if (size > 0) {
            tvChoosednum.setText("已选择：" + sendHashMap.size() + "张");
            tvSure.setSelected(true);
        } else {
            tvChoosednum.setText("已选择：");
            tvSure.setSelected(false);
        }


        // Sets the tag that onClick reads. isFromJSSnap is checked first and wins over isFromJS,
        // and isFromJS wins over must-arrive.
        if (!isFromJSSnap) {


            if (!isFromJS) {
                if (isMustArrive) {
                    tvSkip.setTag(2);
                    tvSkip.setText("全部");
                }
            } else {
                tvSkip.setTag(1);
                tvSkip.setText("全部");
            }


        } else {
            tvSkip.setTag(0);
            tvSkip.setText("跳过");
        }


    }

    /**
     * Sorted day keys, one per ListView row; the loads replace this list wholesale, and the
     * refresh methods clear it first.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Filled with the same keys as mList and sorted the same way by both loads.
     */
    private ArrayList<String> mListTemp = new ArrayList<>();

    /**
     * Runs on the shared IO executor: it queries every stored picture of this module type with a
     * null group, groups them by day and swaps the result into map and mList on the UI thread.
     * Example: pictures on days A, A and B give map {A: two pictures, B: one} and two rows.
     */
    private void initMustArriveDataFromDB() {

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // A SnapShotException from the query only prints a stack trace, and the lists
                    // and empty-state views keep whatever they showed before.
                    final ArrayList<SnapShotPicItemBean> mustArriveModulePics = IrrelevantDBManage.getInstance()
                            .getModulePics(null, String.valueOf(moduleType));
                    // The local map and list are filled off the UI thread and only assigned to the
                    // fields inside runOnUiThread, so the adapter never reads a half-built list.
                    final HashMap<String, ArrayList<SnapShotPicItemBean>> map = new HashMap<>();
                    final ArrayList<String> mList = new ArrayList<>();
                    // The static resultMap is reset at the start of each must-arrive load;
                    // initDataFromDB does not reset it.
                    resultMap.clear();


                    SnapShotPicItemBean snapShotPicItemBean;
                    String dayStr;

                    ArrayList<SnapShotPicItemBean> list;

                    for (int i = 0; i < mustArriveModulePics.size(); i++) {

                        snapShotPicItemBean = mustArriveModulePics.get(i);

                        dayStr = snapShotPicItemBean.getDayStr();

                        //ListView显示时根据天分类, map的key为日期
                        if (map.containsKey(dayStr)) {
                            ArrayList<SnapShotPicItemBean> itemList = map.get(dayStr);
                            itemList.add(snapShotPicItemBean);
                        } else {
                            list = new ArrayList<>();
                            list.add(snapShotPicItemBean);
                            map.put(dayStr, list);
                        }
                    }


                    mList.clear();
                    mListTemp.clear();
                    // HashMap iteration order is arbitrary, which is why both key lists are sorted
                    // next.
                    for (Map.Entry<String, ArrayList<SnapShotPicItemBean>> entry : map.entrySet()) {

                        String key = entry.getKey();
                        mList.add(key);
                        mListTemp.add(key);

                    }


                    // mList drives the ListView rows; it is built here from the map keys on the IO
                    // thread and handed to the adapter on the UI thread, followed by
                    // notifyDataSetChanged before the next layout pass.
                    Collections.sort(mList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {

                            long posTime;
                            long posTime2;

                            // Each day string is parsed with the year-month-day format and the
                            // earlier day sorts first. Example: parsed values 2000 and 1000 give a
                            // positive difference, so compare returns 1 and the 1000 day comes
                            // first.
                            posTime = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN);
                            posTime2 = DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                            return (posTime - posTime2) >= 0 ? 1 : -1;

                        }
                    });

                    Collections.sort(mListTemp, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {

                            long posTime;
                            long posTime2;

                            posTime = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN);
                            posTime2 = DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                            return (posTime - posTime2) >= 0 ? 1 : -1;

                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            SnapShotModulePicChooseActivity.this.map = map;
                            SnapShotModulePicChooseActivity.this.mList = mList;
                            categoryListAdapter.notifyDataSetChanged();

                            // With no pictures, the count bar is hidden and the empty image is
                            // shown.
                            if (mustArriveModulePics.size() == 0) {
                                // INVISIBLE hides the count bar but keeps its space in the layout.
                                rlPicNum.setVisibility(View.INVISIBLE);
                                ivNoData.setVisibility(View.VISIBLE);

                            } else {
                                rlPicNum.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.INVISIBLE);

                                categoryListAdapter.notifyDataSetChanged();
                            }

                        }
                    });


                } catch (SnapShotException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    RelativeLayout rlPicNum;
    ImageView ivNoData;

    /**
     * Same steps as initMustArriveDataFromDB, but filtered by groupID and without clearing
     * resultMap; refreshAdapter calls it again after the first load.
     */
    private void initDataFromDB() {

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    final ArrayList<SnapShotPicItemBean> mustArriveModulePics = IrrelevantDBManage.getInstance()
                            .getModulePics(groupID, String.valueOf(moduleType));
                    final HashMap<String, ArrayList<SnapShotPicItemBean>> map = new HashMap<>();
                    final ArrayList<String> mList = new ArrayList<>();


                    SnapShotPicItemBean snapShotPicItemBean;
                    String dayStr;

                    ArrayList<SnapShotPicItemBean> list;

                    for (int i = 0; i < mustArriveModulePics.size(); i++) {

                        snapShotPicItemBean = mustArriveModulePics.get(i);

                        dayStr = snapShotPicItemBean.getDayStr();

                        //ListView显示时根据天分类, map的key为日期
                        if (map.containsKey(dayStr)) {
                            ArrayList<SnapShotPicItemBean> itemList = map.get(dayStr);
                            itemList.add(snapShotPicItemBean);
                        } else {
                            list = new ArrayList<>();
                            list.add(snapShotPicItemBean);
                            map.put(dayStr, list);
                        }
                    }

                    mList.clear();
                    mListTemp.clear();
                    for (Map.Entry<String, ArrayList<SnapShotPicItemBean>> entry : map.entrySet()) {

                        String key = entry.getKey();
                        mList.add(key);
                        mListTemp.add(key);

                    }


                    Collections.sort(mList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {

                            long posTime;
                            long posTime2;

                            posTime = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN);
                            posTime2 = DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                            return (posTime - posTime2) >= 0 ? 1 : -1;

                        }
                    });

                    Collections.sort(mListTemp, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {

                            long posTime;
                            long posTime2;

                            posTime = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN);
                            posTime2 = DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                            return (posTime - posTime2) >= 0 ? 1 : -1;

                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            SnapShotModulePicChooseActivity.this.map = map;
                            SnapShotModulePicChooseActivity.this.mList = mList;
                            categoryListAdapter.notifyDataSetChanged();

                            // A zero-picture result leaves mList empty, so the list shows no rows
                            // and only the empty image is visible.
                            if (mustArriveModulePics.size() == 0) {
                                rlPicNum.setVisibility(View.INVISIBLE);
                                ivNoData.setVisibility(View.VISIBLE);

                            } else {
                                rlPicNum.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.INVISIBLE);

                                categoryListAdapter.notifyDataSetChanged();
                            }

                        }
                    });


                } catch (SnapShotException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in onCreate send clicks here.
        switch (v.getId()) {

            //返回
            case R.id.tv_back:

                // Back discards the pick by clearing the delete list, the send map and the send
                // item list before finishing, so a later open of this screen counts zero picks.
                SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
                SnapPhotoChooseManage.getSendHashMap().clear();
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                finish();
                break;

            //返回主界面
            case R.id.tv_backtomain:
                // Only the send item list is cleared here, and the send map and delete list keep
                // their entries. This screen is not finished directly; MainActivity's
                // onKeyBack2MainActivity is called instead, and that step is skipped when no
                // MainActivity is on the ActivityStack.
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();


                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }


                break;

            //全部 OR 跳过
            case R.id.tv_skip:

                // The tag is set in onCreate: 0 means skip, 1 opens the atlas for a JS caller, 2
                // opens the atlas for must-arrive. When none of those branches runs the tag stays
                // unset and the tap does nothing.
                int tag = tvSkip.getTag() == null ? -1 : (int) tvSkip.getTag();


                if (tag == 2) {

                    // The must-arrive atlas gets groupID, the must-arrive flag and a fixed from
                    // label.
                    Intent intent = new Intent();
                    intent.setClass(SnapShotModulePicChooseActivity.this, SnapShotAtlasActivity.class);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("isMustArrive", isMustArrive);
                    intent.putExtra("from", "全部");
                    startActivity(intent);

                } else if (tag == 0) {


                    // Skip clears the shared selection the same way back does and finishes without
                    // any callback.
                    SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
                    SnapPhotoChooseManage.getSendHashMap().clear();
                    SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                    finish();


                } else if (tag == 1) {

                    // This intent carries moduleType as a String, whereas this screen reads it as
                    // an int extra.
                    Intent intent = new Intent();
                    intent.setClass(SnapShotModulePicChooseActivity.this, SnapShotAtlasActivity.class);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("isFromJS", isFromJS);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("callbackId", callbackId);
                    intent.putExtra("moduleType", String.valueOf(moduleType));
                    intent.putExtra("isMustArrive", isMustArrive);
                    startActivity(intent);

                }

                break;

            //确定
            case R.id.tv_sure:

                // Unlike back and skip, confirm leaves the shared selection in place and calls the
                // waiting screen's callback.
                if (isMustArrive) {

                    NewMustArriveActivity activityMustArriver = (NewMustArriveActivity) ActivityStack.getInstance().getActivityByClass(NewMustArriveActivity.class);
                    MeetingAppointmentActivity activityMeetAppo = (MeetingAppointmentActivity) ActivityStack.getInstance().getActivityByClass(MeetingAppointmentActivity.class);


                    // Either or both must-arrive screens can be found on the stack; each one found
                    // gets picCallBack, and then the picker instance found on the stack is
                    // finished.
                    if (activityMustArriver != null) {
                        activityMustArriver.picCallBack();
                        SnapShotModulePicChooseActivity activityByClass =
                                (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
                        if (activityByClass != null) {
                            activityByClass.finish();
                        }
                    }
                    if (activityMeetAppo != null) {
                        activityMeetAppo.picCallBack();
                        SnapShotModulePicChooseActivity activityByClass =
                                (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
                        if (activityByClass != null) {
                            activityByClass.finish();
                        }
                    }


                } else if (isFromJS || isFromJSSnap) {


                    SnapShotModulePicChooseActivity choosePicActivity = (SnapShotModulePicChooseActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModulePicChooseActivity.class);
                    MainWebViewActivity activity = (MainWebViewActivity) ActivityStack.getInstance().getActivityByClass(MainWebViewActivity.class);

                    // moduleType 2 reports to ProgressPublishActivity and any other type to
                    // MainWebViewActivity; in both cases the call is skipped when that screen is
                    // not on the stack.
                    if (moduleType == 2) {
                        ProgressPublishActivity activityPrograssPublish = (ProgressPublishActivity) ActivityStack.getInstance().getActivityByClass(ProgressPublishActivity.class);
                        if (null != activityPrograssPublish) {

                            activityPrograssPublish.onChoosePicFinished(callbackId, String.valueOf(moduleType));


                        }
                    } else {
                        //调方法
                        if (null != activity) {

                            activity.onChoosePicFinished(callbackId, String.valueOf(moduleType));

                        }
                    }

                    if (null != choosePicActivity) {
                        choosePicActivity.finish();
                    }

                }

                // Reached after every confirm branch, including a plain open with no flags, so
                // this screen closes even when no callback target was found.
                finish();


                break;
        }
    }

    @Override
    public void onBackPressed() {
        SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        super.onBackPressed();
    }


    /**
     * Clears the rows at once so stale days vanish, then reloads in the background by groupID. The
     * count label is updated synchronously from the send map, before that reload finishes.
     */
    public void refreshAdapter() {

        mList.clear();
        categoryListAdapter.notifyDataSetChanged();

        initDataFromDB();

        HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();
        int size = sendHashMap.size();
        if (size > 0) {
            tvChoosednum.setText("已选择：" + sendHashMap.size() + "张");
            tvSure.setSelected(true);
        } else {
            tvChoosednum.setText("已选择：");
            tvSure.setSelected(false);
        }

    }

    /**
     * Same steps as refreshAdapter but through the must-arrive load, which also resets resultMap.
     */
    public void refreshMustArriveAdapter() {

        mList.clear();
        categoryListAdapter.notifyDataSetChanged();

        initMustArriveDataFromDB();

        HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();
        int size = sendHashMap.size();
        if (size > 0) {
            tvChoosednum.setText("已选择：" + sendHashMap.size() + "张");
            tvSure.setSelected(true);
        } else {
            tvChoosednum.setText("已选择：");
            tvSure.setSelected(false);
        }

    }

    /**
     * Makes one row per day key in mList, and each row's pictures come from map under that key.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CategoryViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(SnapShotModulePicChooseActivity.this, R.layout.inflate_item_snapshot_category, null);

                holder = new CategoryViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            final String dayStr = mList.get(position);

            holder.tvModuleTime.setText(dayStr);

            // Expects a list for every key in mList; this holds because both fields are swapped in
            // together by the same load.
            final ArrayList<SnapShotPicItemBean> list = map.get(dayStr);
            Collections.sort(list, new Comparator<SnapShotPicItemBean>() {
                @Override
                public int compare(SnapShotPicItemBean o1, SnapShotPicItemBean o2) {
                    long posTime = o1.getPostTime();
                    long posTime2 = o2.getPostTime();
                    // Equal post times compare as equal, so the sort contract holds.
                    // The list is sorted in place on every getView call, so the map's
                    // lists themselves end up ordered oldest first.
                    return Long.signum(posTime - posTime2);
                }
            });
            // The grid adapter receives the same list object held in map, not a copy, so grid
            // edits change map's list.
            holder.picGridViewAdapter.setListData(list);
            holder.picGridViewAdapter.notifyDataSetChanged();


            return convertView;
        }
    }

    /**
     * Built once per inflated row; the click listener reads the adapter's current list at tap
     * time, so it follows whichever day the reused row now shows.
     */
    class CategoryViewHolder {

        private MyGridView gvPic;
        private TextView tvModuleTime;
        private PicGridViewAdapter picGridViewAdapter;


        public CategoryViewHolder(View view) {
            gvPic = (MyGridView) view.findViewById(R.id.gv_pic);
            tvModuleTime = (TextView) view.findViewById(R.id.tv_modulename);

            picGridViewAdapter = new PicGridViewAdapter();
            gvPic.setAdapter(picGridViewAdapter);

            gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    final ArrayList<SnapShotPicItemBean> allGridPicList = picGridViewAdapter.getAllGridPicList();
                    //点选项是,先从hashmap的key中获取key,用来判断是否被选择
                    SnapShotPicItemBean snapShotPicItemBean = allGridPicList.get(position);
                    // Pictures are keyed by post time as a decimal string, so two pictures with
                    // the same post time share one entry in the send map and resultMap.
                    long postTime = snapShotPicItemBean.getPostTime();
                    String key = String.valueOf(postTime);
                    HashMap<String, SnapShotPicItemBean> sendHashMap = SnapPhotoChooseManage.getSendHashMap();
                    if (sendHashMap.containsKey(key)) {
                        //已选中,点击取消选择,从SendHashMap中移除,并且键值对中的bean的selected状态置false
                        sendHashMap.remove(key);
                        snapShotPicItemBean.setSelected(false);
                    } else {
                        //未选中,
                        int maxCount = 9;
                        int totalCount = sendHashMap.size();
                        if (totalCount >= maxCount) {
                            ToastUtils.showShort("最多只能选择" + maxCount + "张");
                            return;
                        } else {
                            //选中,将选中的条目添加到sendhashmap中,并将bean的selected属性置为true,代表已经添加到map中
                            sendHashMap.put(key, snapShotPicItemBean);
                            snapShotPicItemBean.setSelected(true);
                        }
                    }

                    //处理result结果
                    if (resultMap.containsKey(key)) {//有
                        // resultMap follows the bean's new flag: the key is removed when the bean
                        // was just deselected and added when it was just selected.
                        if (!snapShotPicItemBean.isSelected()) {
                            resultMap.remove(key);
                        }
                    } else {//没有
                        if (snapShotPicItemBean.isSelected()) {
                            resultMap.put(key, snapShotPicItemBean);
                        }
                    }


                    // Removing the bean and reinserting it at the same index leaves the list order
                    // as it was, and each notify redraws the grid so the cell shows the new flag.
                    allGridPicList.remove(position);
                    picGridViewAdapter.notifyDataSetChanged();
                    allGridPicList.add(position, snapShotPicItemBean);
                    picGridViewAdapter.notifyDataSetChanged();


                    //判断是否有选择的图片,决定确认按钮及已选择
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
     * Holds the picture view and its selection marker for one grid cell.
     */
    class AtlasGVViewHolder {
        private ImageView iv_item;
        private ImageView ivSelected;

        public AtlasGVViewHolder(View convertView) {
            iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
        }
    }


    /**
     * Shows one day's pictures; its list is replaced each time a day row is bound, and it is
     * shared with map.
     */
    private class PicGridViewAdapter extends BaseAdapter {

        private ArrayList<SnapShotPicItemBean> allGridPicList = new ArrayList<>();

        public ArrayList<SnapShotPicItemBean> getAllGridPicList() {
            return allGridPicList;
        }

        public void setAllGridPicList(ArrayList<SnapShotPicItemBean> allGridPicList) {
            this.allGridPicList = allGridPicList;
        }

        /**
         * Like setAllGridPicList, this replaces the reference rather than copying, and the day
         * list's getView uses it.
         */
        public void setListData(ArrayList<SnapShotPicItemBean> allGridPicList) {
            this.allGridPicList = allGridPicList;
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


            AtlasGVViewHolder holder;

            if (convertView == null) {
                convertView = View.inflate(SnapShotModulePicChooseActivity.this, R.layout.inflate_item_gride, null);
                holder = new AtlasGVViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AtlasGVViewHolder) convertView.getTag();
            }

            SnapShotPicItemBean snapShotPicItemBean = allGridPicList.get(position);
            long postTime = snapShotPicItemBean.getPostTime();
            String key = String.valueOf(postTime);
            String localPath = snapShotPicItemBean.getLocalPath();


            // The marker is always shown; its selected state, not its visibility, indicates the
            // pick.
            holder.ivSelected.setVisibility(View.VISIBLE);

            //加载图片前,先判断数据只中是否有key,有key,就将控件status置为selected
            if (snapShotPicItemBean.isSelected()) {

                // A bean flagged as selected wins; otherwise the send map decides, so a picture
                // already in the send map shows as picked even when its bean flag is false.
                holder.ivSelected.setSelected(true);
            } else {
                if (!SnapPhotoChooseManage.getSendHashMap().containsKey(key)) {
                    holder.ivSelected.setSelected(false);
                } else {
                    holder.ivSelected.setSelected(true);
                }

            }


            // Loads the local file as a file URI with the fixed suffix appended, center-cropped,
            // with default_error shown as the placeholder while it loads.
            Glide.with(SnapShotModulePicChooseActivity.this)
                    .load("file:///" + localPath + "?imageView/1/w/100/h/100")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_error)
                            .centerCrop()).into(holder.iv_item);


            return convertView;
        }


    }


}
