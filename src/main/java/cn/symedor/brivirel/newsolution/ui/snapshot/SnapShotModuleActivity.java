/*
 * Shows one module's snapshot pictures grouped by day, with a selection mode for deleting them.
 * The screen parses the bean from the intent, groups its pictures by day string into `map`, and
 * sorts the day keys by date into `mList` and `mListTemp`. `CategoryListAdapter` draws one row per
 * day, and each row's `PicGridViewAdapter` draws that day's pictures. Selected pictures gather in
 * the static `resultMap` keyed by post time. Deletion runs on an IO executor and then regroups on
 * the UI thread, while detail-screen results and deletion callbacks update the groups;
 * `hasChanged` is returned to the caller on back.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotItemListBean;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Also receives single-picture deletions from PhotoDetailActivity once `setPhotoDetaileActivity`
 * has registered it as the listener.
 */
public class SnapShotModuleActivity extends BaseExtActivity implements View.OnClickListener, PhotoDetailActivity.OnDeletedPicItemListner {


    private TextView tvModuleName;
    private TextView tvChoose;
    private TextView tvBack;
    private ImageView tv_backtomain;
    private ImageView ivNoData;
    private ListView lvPicCategory;
    private RelativeLayout rlChoose;
    private TextView tvChooseAll;
    private ImageView ivDelete;
    /**
     * Title text chosen in initData, restored whenever the screen leaves selection mode or
     * finishes a deletion.
     */
    private String mudoleName;
    private SnapShotPicItemBean snapShotPicItemBean;
    /**
     * Day keys the category list actually displays; `mListTemp` keeps the same sorted keys so
     * `mList` can be refilled after it is cleared to force a rebind.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mListTemp = new ArrayList<>();
    private CategoryListAdapter categoryListAdapter;
    /**
     * Source pictures from the intent; deletions shrink it and sortData rebuilds every grouping
     * from it.
     */
    private ArrayList<SnapShotPicItemBean> picItemList;
    /**
     * Selected pictures keyed by String.valueOf(postTime), so two pictures with the same post time
     * occupy one entry; static, hence cleared in onCreate.
     */
    public static HashMap<String, SnapShotPicItemBean> resultMap = new HashMap<>();
    /**
     * Day string to that day's pictures; the grid adapters hold these same list objects, not
     * copies.
     */
    HashMap<String, ArrayList<SnapShotPicItemBean>> map = new HashMap<>();
    /**
     * Set whenever pictures are deleted, the list becomes empty or a picture comes back from the
     * detail screen; only then is a result with this flag returned.
     */
    private boolean hasChanged;
    /**
     * Last batch removed by deletePicItem, used to strip those beans from picItemList.
     */
    ArrayList<SnapShotPicItemBean> deletedList = new ArrayList<>();
    /**
     * Passed through unchanged to PhotoDetailActivity.
     */
    private String groupID;
    /**
     * 是否单独点击过图片条目
     */
    private boolean isClicked = false;


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_shot_module);
        initView();
        initClickListener();
        // The adapter reads `mList` and `map` each time it is asked, not at construction, so
        // attaching it before initData fills them works.
        categoryListAdapter = new CategoryListAdapter();
        lvPicCategory.setAdapter(categoryListAdapter);
        Intent intent = getIntent();
        // The extra must hold JSON for a SnapShotItemListBean; initData dereferences the parsed
        // result without a null check.
        SnapShotItemListBean snapShotItemListBean = GsonUtils.parseJson(intent.getStringExtra("snapShotItemListBean"), SnapShotItemListBean.class);
        groupID = intent.getStringExtra("groupID");
        // Being static, the map could still hold selections from an earlier instance of this
        // screen.
        resultMap.clear();
        initData(snapShotItemListBean);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
    }

    private void initData(SnapShotItemListBean snapShotItemListBean) {
        // Types 0 to 8 each set a fixed title; any other value leaves the layout's default text,
        // which then becomes `mudoleName`.
        int moduleType = snapShotItemListBean.getModuleType();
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
        // Captured after the switch so selection mode, which overwrites the title with a count,
        // can put it back.
        mudoleName = tvModuleName.getText().toString();
        picItemList = snapShotItemListBean.getPicItemList();
        sortData();
    }

    /**
     * Rebuilds the day grouping from picItemList. On an empty list it shows the no-data image,
     * hides the list, the choose button and the selection bar, marks the screen changed and
     * returns with `map` empty.
     */
    private void sortData() {
        map.clear();
        if (picItemList.size() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
            tvChoose.setVisibility(View.GONE);
            lvPicCategory.setVisibility(View.GONE);
            rlChoose.setVisibility(View.GONE);
            hasChanged = true;
            return;
        }
        tvChoose.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        lvPicCategory.setVisibility(View.VISIBLE);

        // Pictures are appended to their day's list in source order; getView of
        // CategoryListAdapter later sorts each list by post time.
        for (int i = 0; i < picItemList.size(); i++) {
            SnapShotPicItemBean snapShotPicItemBean = picItemList.get(i);
            String dayStr = snapShotPicItemBean.getDayStr();
            if (map.containsKey(dayStr)) {
                ArrayList<SnapShotPicItemBean> list = map.get(dayStr);
                list.add(snapShotPicItemBean);
            } else {
                ArrayList<SnapShotPicItemBean> list = new ArrayList<>();
                list.add(snapShotPicItemBean);
                map.put(dayStr, list);
            }
        }
        mList.clear();
        mListTemp.clear();
        // HashMap iteration order is arbitrary, so the keys are sorted right after.
        for (Map.Entry<String, ArrayList<SnapShotPicItemBean>> entry : map.entrySet()) {
            String key = entry.getKey();
            mList.add(key);
            mListTemp.add(key);
        }

        // Parses each key with FORMAT_YMD_CN and orders by time ascending: for two days a day
        // apart, o1 earlier gives a negative difference and -1, so the earlier day is listed
        // first.
        Collections.sort(mList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                long time = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                return time >= 0 ? 1 : -1;
            }
        });
        // Kept in the same order so refilling `mList` from it restores identical rows.
        Collections.sort(mListTemp, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                long time = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                return time >= 0 ? 1 : -1;
            }
        });

    }

    /**
     * Must run after setContentView, since every lookup is in the inflated layout.
     */
    private void initView() {
        tvModuleName = (TextView) findViewById(R.id.tv_module_name);
        tvChoose = (TextView) findViewById(R.id.tv_choose);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tv_backtomain = (ImageView) findViewById(R.id.tv_backtomain);
        ivNoData = (ImageView) findViewById(R.id.iv_noData);
        lvPicCategory = (ListView) findViewById(R.id.lv_pic_category);
        rlChoose = (RelativeLayout) findViewById(R.id.rl_pic_choose);
        tvChooseAll = (TextView) findViewById(R.id.tv_chooseall);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
    }

    /**
     * All five views share onClick, which branches on the view id.
     */
    private void initClickListener() {
        tvChoose.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvChooseAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delete needs at least one selected picture; otherwise only a toast is shown and no
            // dialog opens.
            case R.id.iv_delete:
                if (resultMap.size() == 0) {
                    ToastUtils.showShort("您未选中任何图片");
                    return;
                }
                initDialog();
                break;
            // Mirrors onBackPressed: without changes no result is set, so the caller receives
            // Android's default canceled result.
            case R.id.tv_back:
                if (hasChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("hasChanged", hasChanged);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.tv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            // Toggles selection mode. Entering shows the current selection count and the selection
            // bar; leaving clears `resultMap` and the choose-all state.
            case R.id.tv_choose:
                tvChoose.setSelected(!tvChoose.isSelected());
                tvChoose.setText(tvChoose.isSelected() ? "取消" : "选择");
                tvModuleName.setText(tvChoose.isSelected() ? "已选择:" + resultMap.size() + "张" : mudoleName);
                rlChoose.setVisibility(tvChoose.isSelected() ? View.VISIBLE : View.GONE);
                tvChooseAll.setText(tvChoose.isSelected() ? "全选" : "全不选");
                if (!tvChoose.isSelected()) {
                    resultMap.clear();
                    tvChooseAll.setSelected(false);
                }
                // Emptying and refilling the key list with a notify after each step makes every
                // row rebind, so each grid redraws its selection markers for the new mode.
                this.mList.clear();
                this.categoryListAdapter.notifyDataSetChanged();
                this.mList.addAll(this.mListTemp);
                this.categoryListAdapter.notifyDataSetChanged();
                break;
            // Choose-all toggle. Both branches reset `isClicked`, so PicGridViewAdapter.getView
            // forces every bound picture to the new state instead of following per-picture flags.
            case R.id.tv_chooseall:
                tvChooseAll.setSelected(!tvChooseAll.isSelected());
                // Selecting all: as rows bind, getView marks each picture selected and adds it to
                // `resultMap`; the title shows picItemList.size(), e.g. 7 pictures gives a count
                // of 7.
                if (tvChooseAll.isSelected()) {
                    this.mList.clear();
                    this.categoryListAdapter.notifyDataSetChanged();
                    this.mList.addAll(this.mListTemp);
                    tvChooseAll.setText("全不选");
                    this.categoryListAdapter.notifyDataSetChanged();
                    tvModuleName.setText("已选择:" + picItemList.size() + "张");
                    isClicked = false;

                } else {
                    // Deselecting all: `resultMap` is emptied here and getView clears each
                    // picture's flag as it rebinds.
                    this.mList.clear();
                    tvChooseAll.setText("全选");
                    this.categoryListAdapter.notifyDataSetChanged();
                    this.mList.addAll(this.mListTemp);
                    tvModuleName.setText("已选择:" + 0 + "张");
                    this.categoryListAdapter.notifyDataSetChanged();
                    isClicked = false;
                    resultMap.clear();
                }
                break;
        }
    }

    /**
     * Removes the first picture with a matching post time. The break is required because removing
     * inside a for-each and continuing would throw ConcurrentModificationException. Groups are
     * rebuilt only when pictures remain; `hasChanged` is set either way.
     */
    @Override
    public void onDeletedPicItem(SnapShotPicItemBean snapShotPicItemBean) {
        for (SnapShotPicItemBean spi : picItemList) {
            if (spi.getPostTime() == snapShotPicItemBean.getPostTime()) {
                picItemList.remove(spi);
                break;
            }
        }
        if (picItemList.size() != 0) {
            sortData();
            resultMap.clear();
            categoryListAdapter.notifyDataSetChanged();
        }
        hasChanged = true;
    }

    /**
     * Must be called with the detail screen for its deletions to reach onDeletedPicItem.
     */
    public void setPhotoDetaileActivity(PhotoDetailActivity photoDetailActivity) {
        photoDetailActivity.setOnOnDeletedPicItemListner(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the detail screen started with request code 9998 in the grid click handler;
        // `data` is read without a null check, so a RESULT_OK reply must carry an intent.
        if (resultCode == RESULT_OK && requestCode == 9998) {
            // The detail screen reports no pictures left: show the empty state as sortData does,
            // without touching the groups.
            if (data.getBooleanExtra("noData", false)) {
                ivNoData.setVisibility(View.VISIBLE);
                tvChoose.setVisibility(View.GONE);
                lvPicCategory.setVisibility(View.GONE);
                rlChoose.setVisibility(View.GONE);
                hasChanged = true;
                return;
            }
            // Otherwise one picture comes back as JSON and is added to its day group; only `map`
            // is updated here, not picItemList.
            snapShotPicItemBean = GsonUtils.parseJson(data.getStringExtra("json"), SnapShotPicItemBean.class);
            if (snapShotPicItemBean != null) {
                hasChanged = true;
                String dayStr = snapShotPicItemBean.getDayStr();
                // Same grouping rule as sortData: append to the existing day list or start a new
                // one.
                if (map.containsKey(dayStr)) {
                    ArrayList<SnapShotPicItemBean> list = map.get(dayStr);
                    list.add(snapShotPicItemBean);
                } else {
                    ArrayList<SnapShotPicItemBean> list = new ArrayList<>();
                    list.add(snapShotPicItemBean);
                    map.put(dayStr, list);
                }

                // Keys are rebuilt and sorted exactly as in sortData so a new day appears in date
                // order.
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
                        long time = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                        return time >= 0 ? 1 : -1;
                    }
                });
                Collections.sort(mListTemp, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        long time = DateUtils.getTimeInMillis(o1, DateUtils.FORMAT_YMD_CN) - DateUtils.getTimeInMillis(o2, DateUtils.FORMAT_YMD_CN);
                        return time >= 0 ? 1 : -1;
                    }
                });
                categoryListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same result handling as the back button in onClick.
        if (hasChanged) {
            Intent intent = new Intent();
            intent.putExtra("hasChanged", hasChanged);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Created once per recycled category row; it owns one grid adapter whose list is swapped on
     * each bind.
     */
    class CategoryViewHolder {
        private MyGridView gvPic;
        private TextView tvModuleTime;
        private PicGridViewAdapter picGridViewAdapter;

        public CategoryViewHolder(View convertView) {
            gvPic = (MyGridView) convertView.findViewById(R.id.gv_pic);
            tvModuleTime = (TextView) convertView.findViewById(R.id.tv_modulename);
            picGridViewAdapter = new PicGridViewAdapter();
            gvPic.setAdapter(picGridViewAdapter);

            //设置条目监听
            gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's list is the day's list from `map`, already sorted by post time,
                    // so `position` indexes the tapped picture.
                    ArrayList<SnapShotPicItemBean> allGridPicList = picGridViewAdapter.getAllGridPicList();
                    SnapShotPicItemBean snapShotPicItemBean = allGridPicList.get(position);
                    // Outside selection mode the detail screen gets the whole day list and the
                    // tapped position; since that list is the same object sorted in place, the
                    // position lines up in the detail screen.
                    if (!tvChoose.isSelected()) {
                        Intent intent = new Intent();
                        intent.setClass(SnapShotModuleActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("groupID", groupID);
                        intent.putExtra("position", position);
                        String dayStr = snapShotPicItemBean.getDayStr();
                        ArrayList<SnapShotPicItemBean> list = map.get(dayStr);
                        SnapShotItemListBean items = new SnapShotItemListBean();
                        items.setPicItemList(list);
                        items.setModuleType(snapShotPicItemBean.getType());
                        intent.putExtra("json", GsonUtils.toJson(items));
                        startActivityForResult(intent, 9998);

                    } else {
                        // In selection mode the tap flips the picture's flag and syncs
                        // `resultMap`; setting `isClicked` makes getView follow per-picture flags
                        // instead of forcing all selected or all cleared.
                        isClicked = true;
                        boolean selected = snapShotPicItemBean.isSelected();
                        snapShotPicItemBean.setSelected(!selected);
                        String postTime = String.valueOf(snapShotPicItemBean.getPostTime());
                        if (resultMap.containsKey(postTime)) {
                            if (!snapShotPicItemBean.isSelected()) {
                                resultMap.remove(postTime);
                            }
                        } else {
                            if (snapShotPicItemBean.isSelected()) {
                                resultMap.put(postTime, snapShotPicItemBean);
                            }
                        }

                        // Removing and reinserting the same bean at the same index leaves the list
                        // as it was; the notify calls redraw the grid so the marker reflects the
                        // new flag.
                        allGridPicList.remove(position);
                        picGridViewAdapter.notifyDataSetChanged();
                        allGridPicList.add(position, snapShotPicItemBean);
                        picGridViewAdapter.notifyDataSetChanged();
                        // Count comes from `resultMap`, e.g. after choose-all on 5 pictures then
                        // one tap, the entry is removed and the title shows 4.
                        tvModuleName.setText("已选择:" + resultMap.size() + "张");
                    }
                }
            });
        }
    }

    /**
     * Caches the picture and marker views of one grid cell so recycled cells skip the lookups.
     */
    class AtlasGVViewHolder {
        private ImageView iv_item;
        private ImageView ivSelected;

        public AtlasGVViewHolder(View view) {
            iv_item = (ImageView) view.findViewById(R.id.iv_item);
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }

    /**
     * Holds a reference to one day's list from `map`, not a copy, so flag changes made here are
     * seen through `map` and `resultMap`.
     */
    private class PicGridViewAdapter extends BaseAdapter {
        private ArrayList<SnapShotPicItemBean> allGridPicList = new ArrayList<>();

        public ArrayList<SnapShotPicItemBean> getAllGridPicList() {
            return allGridPicList;
        }

        public void setAllGridPicList(ArrayList<SnapShotPicItemBean> allGridPicList) {
            this.allGridPicList = allGridPicList;
        }

        public void setListData(ArrayList<SnapShotPicItemBean> list) {
            allGridPicList = list;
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
         * Sets the marker per cell. Outside selection mode the flag is cleared and the marker
         * hidden. In selection mode after a tap, the marker follows the picture's flag and
         * `resultMap` is synced. With choose-all on and no tap, the picture is forced selected and
         * added. With choose-all off and no tap, it is forced unselected and `resultMap` is left
         * alone.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            AtlasGVViewHolder atlasGVViewHolder;
            if (view == null) {
                view = View.inflate(SnapShotModuleActivity.this, R.layout.inflate_item_gride, null);
                atlasGVViewHolder = new AtlasGVViewHolder(view);
                view.setTag(atlasGVViewHolder);
            } else {
                atlasGVViewHolder = (AtlasGVViewHolder) view.getTag();
            }
            SnapShotPicItemBean picItemBean = allGridPicList.get(position);
            String filePath = picItemBean.getLocalPath();
            // Fixed query suffix appended to the file URI handed to Glide.
            String isSnap = "?imageView/1/w/100/h/100";
            if (tvChoose.isSelected()) {
                atlasGVViewHolder.ivSelected.setVisibility(View.VISIBLE);
                if (tvChooseAll.isSelected()) {
                    if (isClicked) {
                        String postTime = String.valueOf(picItemBean.getPostTime());
                        if (!picItemBean.isSelected()) {
                            atlasGVViewHolder.ivSelected.setSelected(false);
                            if (resultMap.containsKey(postTime)) {
                                resultMap.remove(postTime);
                            }
                        } else {
                            atlasGVViewHolder.ivSelected.setSelected(true);
                            if (!resultMap.containsKey(postTime)) {
                                resultMap.put(postTime, picItemBean);
                            }
                        }
                    } else {
                        picItemBean.setSelected(true);
                        atlasGVViewHolder.ivSelected.setSelected(true);
                        String postTime = String.valueOf(picItemBean.getPostTime());
                        if (!resultMap.containsKey(postTime)) {
                            resultMap.put(postTime, picItemBean);
                        }
                    }
                } else {
                    if (isClicked) {
                        String postTime = String.valueOf(picItemBean.getPostTime());
                        if (!picItemBean.isSelected()) {
                            atlasGVViewHolder.ivSelected.setSelected(false);
                            if (resultMap.containsKey(postTime)) {
                                resultMap.remove(postTime);
                            }
                        } else {
                            atlasGVViewHolder.ivSelected.setSelected(true);
                            if (!resultMap.containsKey(postTime)) {
                                resultMap.put(postTime, picItemBean);
                            }
                        }
                    } else {
                        picItemBean.setSelected(false);
                        atlasGVViewHolder.ivSelected.setSelected(false);
                    }
                }
            } else {
                picItemBean.setSelected(false);
                // Reinserts the same bean at the same index, so the list order is unchanged.
                allGridPicList.remove(position);
                allGridPicList.add(position, picItemBean);
                atlasGVViewHolder.ivSelected.setVisibility(View.GONE);
            }
            Glide.with(SnapShotModuleActivity.this)
                    .load("file:///" + filePath + isSnap)
                    .apply(new RequestOptions().placeholder(R.drawable.default_error)
                            .centerCrop())
                    .into(atlasGVViewHolder.iv_item);
            return view;
        }
    }

    /**
     * Builds the delete confirmation dialog at 80% of the screen width (e.g. 1080 px gives 864)
     * with the background dimmed to 0.4. OK dismisses it, shows progress and runs the deletion off
     * the UI thread.
     */
    private void initDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        //背景颜色更深
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvTitle = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tvContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        tvTitle.setText("删除");
        tvContext.setText("确定从您设备中删除所选的图片？");
        tvOk.setText("删除");
        tvOk.setTextColor(Color.parseColor("#ffe70212"));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                baseShowProgress("删除照片中", false);
                // deletePicItem does database and file work, so it runs on the IO executor and
                // posts its UI changes back itself.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        deletePicItem(null, null);

                    }
                });
            }
        });
    }

    /**
     * Chooses what to delete: with both arguments null it takes every value in `resultMap`; with
     * only a bean it deletes that bean; with a list given it uses the list as is. Called from a
     * worker thread, so every view update goes through runOnUiThread.
     */
    private void deletePicItem(ArrayList<SnapShotPicItemBean> deletedList, SnapShotPicItemBean snapShotPicItemBean) {
        if (null == deletedList && null == snapShotPicItemBean) {
            deletedList = new ArrayList<>();
            for (Map.Entry<String, SnapShotPicItemBean> entry : resultMap.entrySet()) {
                SnapShotPicItemBean entryValue = entry.getValue();
                deletedList.add(entryValue);
            }
        } else if (null == deletedList && null != snapShotPicItemBean) {
            deletedList = new ArrayList<>();
            deletedList.add(snapShotPicItemBean);
        }

        try {
            // The database rows are removed first, then each local file that still exists; the
            // files are deleted only when the database delete succeeds.
            boolean isDelete = IrrelevantDBManage.getInstance().deletePicList(deletedList);
            if (isDelete) {
                for (int i = 0; i < deletedList.size(); i++) {
                    SnapShotPicItemBean itemBean = deletedList.get(i);
                    String localPath = itemBean.getLocalPath();
                    File file = new File(localPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                XLog.e("从随手拍数据库删除数据失败");
                // Final copy so the UI Runnable can report how many pictures were removed.
                final ArrayList finalDeleteList = deletedList;
                // Copied into the field so picItemList.removeAll drops the same beans; the match
                // relies on SnapShotPicItemBean equality.
                this.deletedList.clear();
                this.deletedList.addAll(deletedList);
                picItemList.removeAll(this.deletedList);
                // Back on the UI thread: hide progress, regroup from the shrunken picItemList,
                // drop the selection and restore the module title.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        ToastUtils.showShort("共删除" + finalDeleteList.size() + "张照片");
                        sortData();
                        resultMap.clear();
                        categoryListAdapter.notifyDataSetChanged();
                        tvModuleName.setText(mudoleName);
                    }
                });
            } else {
                // The database refused the delete, so no files are touched and only an error toast
                // is shown.
                XLog.e("从随手拍数据库删除数据失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        ToastUtils.showShort("删除数据出错");
                    }
                });
            }
        } catch (SnapShotException e) {
            XLog.e("从随手拍数据库删除数据失败" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * One row per day key in `mList`; each row's grid is pointed at that day's list in `map`.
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
            CategoryViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(SnapShotModuleActivity.this, R.layout.inflate_item_snapshot_category, null);
                holder = new CategoryViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            String time = mList.get(position);
            holder.tvModuleTime.setText(time);
            // Sorts the shared day list in place, newest first, on every bind: post times 100,
            // 300, 200 become 300, 200, 100. Long.signum keeps the long difference from being
            // truncated.
            ArrayList<SnapShotPicItemBean> picItemBeen = map.get(time);
            Collections.sort(picItemBeen, new Comparator<SnapShotPicItemBean>() {
                @Override
                public int compare(SnapShotPicItemBean o1, SnapShotPicItemBean o2) {
                    long time = o1.getPostTime() - o2.getPostTime();
                    return Long.signum(-time);
                }
            });
            // The grid gets the shared list itself, so its selection changes act on the same beans
            // that `map` and `resultMap` hold.
            holder.picGridViewAdapter.setListData(picItemBeen);
            holder.picGridViewAdapter.notifyDataSetChanged();
            return convertView;
        }
    }
}
