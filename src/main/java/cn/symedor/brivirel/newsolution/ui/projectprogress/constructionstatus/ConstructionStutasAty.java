/*
 * Lets the user say how far construction of a new building has got, then creates the building on
 * the server and records that stage. Building details arrive through initBundle, and initComponent
 * parses the floor counts into ints and builds the floor list. Tapping one of the three status
 * views does one of two things: the foundation and whole-structure choices go through a confirm
 * dialog, while the middle one opens a popup floor picker. addBuilding creates the building. A
 * zero layer goes straight to FloorStatusActivity, and any other layer first goes through
 * LayerProgressFinish.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddBuildingResultBean;
import cn.symedor.brivirel.common.beans.ProgressFinishResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus.FloorStatusActivity;

import com.hyphenate.util.DensityUtil;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConstructionStutasAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Filled by inject in initComponent; both server calls go through it.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    @BindView(R.id.tv_basis_status)
    TextView basisStatus;

    @BindView(R.id.tv_subject_over)
    TextView subjectOver;

    @BindView(R.id.tv_subject_all_over)
    TextView subjectAllOver;

    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;

    /**
     * Raw values copied from the launching bundle; the String floor counts are turned into
     * mLandFloors and mUndergroundFloors by initComponent.
     */
    private String clientId;
    private String groupId;
    private String buildingName;
    private int mLandFloors;
    private String landFloors;
    private int mUndergroundFloors;
    private String undergroundFloors;
    private long expectedTime;
    /**
     * Padded floor labels built in initComponent, underground floors first, such as "  -2  层".
     */
    private List<String> numberList;


    /**
     * Shared by addBuilding and LayerProgressFinish; every path that ends a request chain
     * dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set by showPopWindow and nulled by dismissPopwindow, whose null check turns a second dismiss
     * into a no-op.
     */
    private PopupWindow popupWindow;
    /**
     * Floor numbers offered in the popup picker, also used by the item click to build the label.
     */
    private List<Integer> mList;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_construction_stutas);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // initComponent parses landFloors and undergroundFloors, so these must be set before it
        // runs.
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingName = bundle.getString("buildingName");
        landFloors = bundle.getString("landFloors");
        undergroundFloors = bundle.getString("undergroundFloors");
        expectedTime = bundle.getLong("expectedTime");
    }


    @Override
    public void initListener() {
        super.initListener();
        basisStatus.setOnClickListener(this);
        subjectOver.setOnClickListener(this);
        subjectAllOver.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The picker and back-to-main taps leave totalFloor at -1 and msg empty, so the empty-msg
        // check below opens no confirm dialog for them.
        int totalFloor = -1;
        String msg = "";
        switch (v.getId()) {
            case R.id.tv_basis_status:
                // Layer 0 stands for the foundation stage; addBuilding then records no floor
                // progress and opens the floor screen directly.
                totalFloor = 0;
                msg = "确定选择该楼正在基础施工状态\n(确定后无法修改)";
                break;
            case R.id.tv_subject_over:
                showPopWindow();
                break;
            case R.id.tv_subject_all_over:
                // Whole structure done is sent as the top land floor; with mLandFloors at 0 this
                // is 0 and takes the same path as the foundation stage.
                totalFloor = mLandFloors;
                msg = "确定选择该楼层主体已经完工\n(确定后无法修改)";
                break;
            case R.id.tv_backtomain:
                // Looks MainActivity up among the tracked activities; when none is found the tap
                // does nothing.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
        if (!msg.isEmpty()) {
            initDialog(totalFloor, msg);
        }
    }

    private void showPopWindow() {
        final View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_layout, null);

        final RelativeLayout rlyt_dailog = (RelativeLayout) contentView.findViewById(R.id.rlyt_dailog);
        final TextView tv_selector_floor = (TextView) contentView.findViewById(R.id.tv_selector_floor);
        TextView btn_left = (TextView) contentView.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) contentView.findViewById(R.id.btn_right);
        final RelativeLayout pop_layout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
        final ImageView iv_up_layer = (ImageView) contentView.findViewById(R.id.iv_up_layer);

        final ListView listview_layer = (ListView) contentView.findViewById(R.id.listview_layer);

        // The final true makes the popup focusable, so it takes key events such as back while
        // showing.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ANIMATIONS_FADE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.alpha = 1f;
                getWindow().setAttributes(attrs);
            }
        });
        // Dims the activity while the popup shows. Closing the popup in any way puts alpha back to 1.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopwindow();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set by the item click below, for example "3层".
                String trim = tv_selector_floor.getText().toString().trim();
                if (trim == null || trim.isEmpty()) {
                    ToastUtils.showShort("请输入楼层");
                    return;
                }
                // Splitting on 层 and parsing the part before it gives the floor: "3层" gives 3 and
                // "-2层" gives -2.
                int selectedFloor = Integer.parseInt(trim.split("层")[0].trim());
                // Creates the building and records the picked floor; the popup closes at once,
                // without waiting for the request.
                addBuilding(clientId, groupId, buildingName, mLandFloors, mUndergroundFloors, expectedTime, selectedFloor);
                dismissPopwindow();
            }
        });

        tv_selector_floor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves the dialog to the bottom and shows the list panel; each tap builds a fresh
                // adapter over mList.
                rlyt_dailog.setGravity(Gravity.BOTTOM);
                pop_layout.setVisibility(View.VISIBLE);
                FloorAdapter adapter = new FloorAdapter(mList);
                listview_layer.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // 获取listView对应的适配器
                final ListAdapter listAdapter = listview_layer.getAdapter();
                if (listAdapter == null) {
                    return;
                }
                // Adds up the measured height of every row, since the list's own height is set by
                // hand below.
                int totalHeight = 0;
                for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
                    View listItem = listAdapter.getView(i, null, listview_layer);
                    listItem.measure(0, 0); //计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
                }
                ViewGroup.LayoutParams params = listview_layer.getLayoutParams();
                // Up to 4 floors, the list fits its rows exactly. For example, 3 rows of 40px with
                // 1px dividers give 120 + 2 = 122px. Above 4 floors it is capped at 163dp and
                // scrolls.
                params.height = listAdapter.getCount() > 4 ? DensityUtil.dip2px(getApplicationContext(), 163) : totalHeight + (listview_layer.getDividerHeight() * (listAdapter.getCount() - 1));
                listview_layer.setLayoutParams(params); //listView.getDividerHeight()获取子项间分隔符占用的高度
                listview_layer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Writes the label that the confirm button later splits on 层.
                        tv_selector_floor.setText(mList.get(position) + "层");
                        tv_selector_floor.setTextColor(Color.BLACK);
                    }
                });

                iv_up_layer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolling back to the top only matters when the list is capped (more
                        // than 4 floors); if the list is already at the top, nothing happens.
                        if (listAdapter.getCount() > 4) {
                            if (listview_layer.getFirstVisiblePosition() == 0)
                                return;
                            listview_layer.setSelection(0);
                        }
                    }
                });
            }
        });
    }

    private void dismissPopwindow() {
        // Nulling popupWindow after dismiss lets the next showPopWindow build a new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void initComponent() {
        // Sets mSymeDorApi; addBuilding and LayerProgressFinish need it.
        DaggerConstructionStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        mProgressDialog = new ProgressDialog(this);

        // If landFloors fails to parse, neither int is set; if only undergroundFloors fails,
        // mLandFloors keeps its value. A count that is not set stays 0.
        try {
            mLandFloors = Integer.parseInt(landFloors);
            mUndergroundFloors = Integer.parseInt(undergroundFloors);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mList = new ArrayList<>();
        // Skips 0 between the two ranges. For example, 2 underground and 3 land floors give [-2,
        // -1, 1, 2, 3].
        for (int i = -mUndergroundFloors; i <= mLandFloors; i++) {
            if (i != 0)
                mList.add(i);
        }
        numberList = new ArrayList<>();
        if (mUndergroundFloors > 0) {
            for (int i = -mUndergroundFloors; i <= -1; i++) {
                // One-digit negatives get two leading spaces, for example "  -3  层", and -10 or
                // below gets none, so the labels line up.
                String number = (i > -10 ? ("  ") : ("")) + String.valueOf(i) + "  层";
                numberList.add(number);
            }
        }
        for (int i = 1; i <= mLandFloors; i++) {
            // Floors 1 to 9 get three leading spaces and 10 or more get one, for example "   7  层"
            // and " 12  层".
            String number = (i > 9 ? (" ") : ("   ")) + String.valueOf(i) + "  层";
            numberList.add(number);
        }
    }

    /**
     * Only the confirm button starts a request, with the given layer; the cancel callback does
     * nothing here.
     */
    private void initDialog(final int layer, String msg) {
        final AddProgrammeDialog dialog = new AddProgrammeDialog(this, "提示",
                msg, "取消", "确认",
                new AddProgrammeDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        addBuilding(clientId, groupId, buildingName, mLandFloors, mUndergroundFloors, expectedTime, layer);
                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
        dialog.show();
    }

    /**
     * Gives one row per floor in the list it is handed, labelled like "-1层". getItem and getItemId
     * carry no data, so clicks read the activity's mList by position.
     */
    class FloorAdapter extends BaseAdapter {

        private final List<Integer> mList;

        public FloorAdapter(List<Integer> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given; otherwise it reuses that view's
            // holder from its tag.
            if (convertView == null) {
                convertView = View.inflate(ConstructionStutasAty.this, R.layout.item_layer, null);
                holder = new ViewHolder();
                holder.tvLayer = (TextView) convertView.findViewById(R.id.tv_layer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvLayer.setText(mList.get(position) + "层");
            return convertView;
        }
    }

    class ViewHolder {
        TextView tvLayer;
    }

    /**
     * Sends landFloorCount, undergroundFloorCount and openningTime to the server, then branches on
     * layer once the building exists. At 0 it finishes here; otherwise the new building id goes to
     * LayerProgressFinish.
     */
    private void addBuilding(final String clientId, final String groupId, final String buildingName, int landFloorCount, int undergroundFloorCount, final long openningTime, final int layer) {

        // The dialog stays up across both requests when layer is not 0.
        mProgressDialog.show();
        mProgressDialog.setMessage("创建中...");

        // Results are handled on the main thread because the callbacks touch dialogs and start
        // activities.
        mSymeDorApi.addBuilding(clientId, groupId, buildingName, landFloorCount, undergroundFloorCount, openningTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AddBuildingResultBean, Boolean>() {
                    @Override
                    public Boolean call(AddBuildingResultBean addBuildingResultBean) {
                        // A null result ends the chain quietly, with no message.
                        if (addBuildingResultBean == null) {
                            mProgressDialog.dismiss();
                            return false;
                        }

                        // Status 0 means success; any other status shows the server's info text
                        // and stops the chain before subscribe.
                        boolean flag = addBuildingResultBean.getStatus() == 0;
                        if (!flag) {
                            mProgressDialog.dismiss();
                            ConstructionStutasAty.this.baseShowMessage(addBuildingResultBean.getInfo());
                        }
                        return flag;
                    }
                })
                .subscribe(new Action1<AddBuildingResultBean>() {
                    @Override
                    public void call(AddBuildingResultBean addBuildingResultBean) {
                        final String buildingId = addBuildingResultBean.getResultObject().getBuildingID();
                        if (layer == 0) {
                            mProgressDialog.dismiss();

                            Bundle bundle = new Bundle();
                            bundle.putString("clientId", clientId);
                            bundle.putString("groupId", groupId);
                            bundle.putString("buildingName", buildingName);
                            bundle.putString("buildingId", buildingId);
                            bundle.putInt("landFloors", mLandFloors);
                            bundle.putInt("undergroundFloors", mUndergroundFloors);
                            bundle.putLong("expectedTime", openningTime);
                            // Sends the floor-status refresh broadcast, opens FloorStatusActivity
                            // with the building data, then closes ProjectProgressAddBuildingAty
                            // and calls the no-argument finishActivity.
                            LocalBroadcastManager.getInstance(ConstructionStutasAty.this).sendBroadcast(new Intent("com.union.refresh.floor.status"));
                            IntentUtils.showActivity(ConstructionStutasAty.this, FloorStatusActivity.class, bundle);

                            ActivityStack.getInstance().finishActivity(ProjectProgressAddBuildingAty.class);
                            ActivityStack.getInstance().finishActivity();
                        } else {
                            // The dialog stays open here; LayerProgressFinish dismisses it on
                            // every outcome.
                            LayerProgressFinish(clientId, groupId, buildingId, layer);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and other errors close the dialog and show a generic retry
                        // message.
                        mProgressDialog.dismiss();
                        ConstructionStutasAty.this.baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Records layer as finished for the new building, then hands off to FloorStatusActivity the
     * same way the layer-0 path does. The one difference is that it takes expectedTime from the
     * field rather than from a parameter.
     */
    private void LayerProgressFinish(final String clientId, final String groupId, final String buildingId, int layer) {
        mSymeDorApi.progressFinish(clientId, groupId, buildingId, layer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean progressFinishResultBean) {
                        // Counts as success on status 0, or when info is exactly "Success" even if
                        // the status differs. Anything else closes the progress dialog, shows the
                        // server's info text and is filtered out.
                        boolean success = progressFinishResultBean.getStatus() == 0 || "Success".equals(progressFinishResultBean.getInfo());
                        if (!success) {
                            mProgressDialog.dismiss();
                            ConstructionStutasAty.this.baseShowMessage(progressFinishResultBean.getInfo());
                        }
                        return success;
                    }
                })
                .subscribe(new Action1<ProgressFinishResultBean>() {
                    @Override
                    public void call(ProgressFinishResultBean progressFinishResultBean) {
                        mProgressDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("clientId", clientId);
                        bundle.putString("groupId", groupId);
                        bundle.putString("buildingName", buildingName);
                        bundle.putString("buildingId", buildingId);
                        bundle.putInt("landFloors", mLandFloors);
                        bundle.putInt("undergroundFloors", mUndergroundFloors);
                        bundle.putLong("expectedTime", expectedTime);
                        LocalBroadcastManager.getInstance(ConstructionStutasAty.this).sendBroadcast(new Intent("com.union.refresh.floor.status"));
                        IntentUtils.showActivity(ConstructionStutasAty.this, FloorStatusActivity.class, bundle);

                        ActivityStack.getInstance().finishActivity(ProjectProgressAddBuildingAty.class);
                        ActivityStack.getInstance().finishActivity();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressDialog.dismiss();
                        ConstructionStutasAty.this.baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
