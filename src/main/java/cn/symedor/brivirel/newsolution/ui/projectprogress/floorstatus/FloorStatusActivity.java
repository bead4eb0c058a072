/*
 * Shows one building's floors with their progress and routes taps to progress screens, publishing,
 * floor records, mark-all-read and building deletion. initComponent injects mSymeDorApi, sets up
 * the RecyclerView and loads data, either from the server through floorsWokesProgrammeAll or, when
 * offline, from the ACache entry that call writes. initData then turns the reply into one row per
 * floor for the adapter. Adapter callbacks and the header popup go through checkGroupAdminInfo,
 * whose limit code picks the follow-up once the group permission comes back. Lower-floor
 * completion is checked with selectorFloorsProgressOne and, after confirmation, written by
 * layerProgressFinish. The refresh action broadcast after those writes is what the receiver
 * registered in onCreate listens for before it reloads the list.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.FloorsProgressAllResultBean;
import cn.symedor.brivirel.common.beans.FloorsProgressOneResultBean;
import cn.symedor.brivirel.common.beans.GroupAdminInfoResultBean;
import cn.symedor.brivirel.common.beans.ProgressCountResultBean;
import cn.symedor.brivirel.common.beans.ProgressFinishResultBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor.RemarkFloorActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 楼层进度列表
 */
public class FloorStatusActivity extends BaseExtActivity implements View.OnClickListener, FloorStatusListAdapter.IActionOnclick {
    /**
     * These four views are assigned by FloorStatusActivity$$ViewBinder and set back to null by its
     * unbind, so they hold views only while bound.
     */
    @BindView(R.id.btn_delete_building)
    Button btn_delete_building;
    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlyt_header;
    @BindView(R.id.rlv_floor_status_list)
    RecyclerView rlv_floor_status_list;

    /**
     * Filled by the Dagger component in initComponent, and every server request below goes through
     * it.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    /**
     * Building identity and shape, copied from the incoming bundle by initBundle. The ids are
     * reused in every request, and landFloors with undergroundFloors fixes the range of floors
     * that initData builds.
     */
    private String clientId;
    private String groupId;
    private String buildingName;
    private String buildingId;
    private int landFloors;
    private int undergroundFloors;
    private long completedTime;
    private int unreadNum;
    private FloorStatusListAdapter mFloorStatusListAdapter;
    /**
     * Rows shown by the adapter, rebuilt by each initData call. initData puts the layer 0 row
     * last, and clickProgress and the update action read that last row's detail 0 as the
     * foundation progress.
     */
    private ArrayList<FloorsProgressAllResultBean.ResultObject> allFloorsProgressList;
    private boolean isAdmin;
    /**
     * Holds the prompt text last set by progressCount's dialog.
     */
    private String msg;
    private ProgressDialog mProgressDialog;
    private ArrayList<FloorsProgressAllResultBean.ResultObject> allLayerProgressList;
    /**
     * Kept so onDestroy can unregister the same receiver that refreshReceiver registered.
     */
    private BroadcastReceiver mRefreshReceiver;

    /**
     * The header returned here is also the anchor that initPopWindow places the popup under.
     */
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_floor_status_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate, and stays registered until onDestroy removes it.
        refreshReceiver();
    }

    /**
     * Registers a receiver for the floor-status refresh action. When the action arrives, the list
     * reloads from the server if a network is available, or from this building's cached reply if
     * not, which is the same choice initComponent makes at start.
     */
    private void refreshReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                intent.getStringExtra("");
                if (action.equals("com.union.refresh.floor.status")) {
                    if (NetUtil.isHasNet(FloorStatusActivity.this)) {
                        //楼层进度列表
                        floorsWokesProgrammeAll(clientId, groupId, buildingId);
                    } else {
                        ToastUtils.showShort("网络错误");
                        // The key must match the one floorsWokesProgrammeAll writes, PS_ plus the
                        // building id. When no entry exists, nothing is redrawn and the old list
                        // stays.
                        Object cacheData = ACache.get(FloorStatusActivity.this).getAsObject("PS_" + buildingId);
                        if (cacheData != null) {
                            FloorsProgressAllResultBean cacheResultBean = (FloorsProgressAllResultBean) cacheData;
                            initData(cacheResultBean);
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.refresh.floor.status");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // The values come from whatever bundle the base class passes in. A missing key gives null
        // for the strings and 0 for the numbers, so zero floors in both counts makes initData
        // build a single layer 0 row.
        Bundle bundle = savedInstanceState;
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingName = bundle.getString("buildingName");
        buildingId = bundle.getString("buildingId");
        landFloors = bundle.getInt("landFloors");
        undergroundFloors = bundle.getInt("undergroundFloors");
        completedTime = bundle.getLong("completedTime");
        unreadNum = bundle.getInt("unreadNum");
    }

    @Override
    public void initListener() {
        super.initListener();

        btn_delete_building.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The delete button opens the popup menu. The back icon looks up MainActivity through
        // ActivityStack and calls its onKeyBack2MainActivity, and does nothing when MainActivity
        // is not found.
        switch (v.getId()) {
            case R.id.btn_delete_building: {
                //删除建筑包按钮
                initPopWindow();
                break;
            }
            case R.id.tv_backtomain: {
                //返回主页面
                MainActivity main = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (main != null) {
                    main.onKeyBack2MainActivity(null);
                }
            }
            default:
                break;
        }
    }

    /**
     * Builds a focusable popup with two actions, and each action dismisses the popup first. Delete
     * goes through checkGroupAdminInfo with limit 3, so the permission check and the count check
     * run before anything is removed. Mark-all-read calls setAllReadProgress.
     */
    private void initPopWindow() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.layout_all_read_pop, null, false);
        int pWidth;
        // The width is two fifths of Constant.WIDTH, or of the display width while that constant
        // is still 0. For example, 1080 gives 1080 * 2 / 5 = 432 pixels.
        if (Constant.WIDTH != 0) {
            pWidth = Constant.WIDTH * 2 / 5;
        } else {
            pWidth = getResources().getDisplayMetrics().widthPixels * 2 / 5;

        }
        final PopupWindow pWindow = new PopupWindow(popupWindow_view, pWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView tv_delete_progress = (TextView) popupWindow_view.findViewById(R.id.tv_delete_progress);
        TextView tv_read_progress = (TextView) popupWindow_view.findViewById(R.id.tv_read_progress);


        //显示删除列表
        tv_delete_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                Bundle mBundle = new Bundle();
                // An empty bundle is enough, because the limit 3 branch only uses the activity's
                // own ids.
                checkGroupAdminInfo(clientId, groupId, 3, 0, mBundle, 0);
            }
        });

        //一键已读
        tv_read_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                //一键已读接口
                setAllReadProgress(groupId, clientId, buildingId);
            }
        });

        int[] location = new int[2];

        // getLocationOnScreen fills location with the header's screen x and y. The popup is then
        // shown at the right edge with its top at y plus the header height, just below the header.
        rlyt_header.getLocationOnScreen(location);

        pWindow.showAtLocation(rlyt_header, Gravity.RIGHT | Gravity.TOP, 0, location[1] + rlyt_header.getHeight());

    }

    @Override
    public void initComponent() {
        // Injection must come before anything below uses mSymeDorApi.
        DaggerFloorStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);

        // super.initComponent runs only after injection. The setup and the load below use
        // clientId, groupId and buildingId, so initBundle must have set them before this point.
        super.initComponent();
        mProgressDialog = new ProgressDialog(this);
        // The list gets a vertical LinearLayoutManager and fixed size here, but no adapter.
        // initData attaches a new adapter once data exists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_floor_status_list.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_floor_status_list.setHasFixedSize(true);
        rlv_floor_status_list.setItemAnimator(new DefaultItemAnimator());
        if (NetUtil.isHasNet(FloorStatusActivity.this)) {
            //楼层进度列表
            floorsWokesProgrammeAll(clientId, groupId, buildingId);
        } else {
            ToastUtils.showShort("网络错误");
            // Same offline fallback as in the receiver: a cached reply under PS_ plus the building
            // id is redrawn, and with none the list stays empty.
            Object cacheData = ACache.get(this).getAsObject("PS_" + buildingId);
            if (cacheData != null) {
                FloorsProgressAllResultBean cacheResultBean = (FloorsProgressAllResultBean) cacheData;
                initData(cacheResultBean);
            }
        }
    }

    /**
     * Builds one row per floor, from the deepest basement up to the top floor, fills each from the
     * server items with the same layerNum, and gives the list to a new adapter. Floors the server
     * did not report still get a row with zero progress. Items whose layerNum falls outside the
     * range are ignored.
     */
    private void initData(FloorsProgressAllResultBean mFloorsProgressAllResultBean) {

        List<FloorsProgressAllResultBean.ResultObject> mResultObject = mFloorsProgressAllResultBean.getResultObject();
        int landFloors = this.landFloors;
        //地上层数
        int lowestFloor = -1 * this.undergroundFloors;
        //地下层数
        //初始化楼层进度展示前的自定义数据的结构数据
        allFloorsProgressList = new ArrayList<>();
        // Example: with 3 floors above ground and 2 below, i runs from -2 to 3, giving six rows
        // including layer 0.
        for (int i = lowestFloor; i <= landFloors; i++) {
            FloorsProgressAllResultBean.ResultObject mObject = new FloorsProgressAllResultBean.ResultObject();
            mObject.setLayerNum(i);
            // Unread back info defaults to 0. The other two unread fields are set only when a
            // matching item exists, and if several items share a layer, the last one wins.
            mObject.setBackInfoUnread(0);
            for (FloorsProgressAllResultBean.ResultObject mItem : mResultObject) {
                if (mItem.getLayerNum() == i) {
                    mObject.setBackInfoUnread(mItem.getBackInfoUnread());
                    mObject.setNewProgressUnread(mItem.getNewProgressUnread());
                    mObject.setNewZanOrPost(mItem.getNewZanOrPost());
                }
            }

            ArrayList<FloorsProgressAllResultBean.ResultObject.Detail> mDetailList = new ArrayList<>();
            // Every row gets exactly four details, construction types 0 to 3, so the get(0) to
            // get(3) reads in clickProgress and checkGroupAdminInfo find an entry for rows built
            // here. A type missing from the reply stays at progress 0.
            for (int j = 0; j < 4; j++) {
                FloorsProgressAllResultBean.ResultObject.Detail mDetail = new FloorsProgressAllResultBean.ResultObject.Detail();
                mDetail.setConstructionType(j);
                mDetail.setProgress(0);
                //各项目详细进度
                for (FloorsProgressAllResultBean.ResultObject mItem : mResultObject) {
                    if (mItem.getLayerNum() == i) {
                        List<FloorsProgressAllResultBean.ResultObject.Detail> mContent = mItem.getDetail();
                        for (FloorsProgressAllResultBean.ResultObject.Detail mContentItem : mContent) {
                            if (mContentItem.getConstructionType() == j) {
                                mDetail.setProgress(mContentItem.getProgress());
                            }
                        }
                    }
                }
                mDetailList.add(mDetail);
            }
            mObject.setDetail(mDetailList);
            allFloorsProgressList.add(mObject);
        }

        // Reversing puts the highest floor first, so the example becomes 3, 2, 1, 0, -1, -2.
        Collections.reverse(allFloorsProgressList);

        // Layer 0 is then moved to the end, giving 3, 2, 1, -1, -2, 0, so the foundation row sits
        // below the deepest basement. When the loop reaches it again at the last index, it is
        // removed and appended in place, which changes nothing.
        for (int i = 0; i < allFloorsProgressList.size(); i++) {
            if (allFloorsProgressList.get(i).getLayerNum() == 0) {
                FloorsProgressAllResultBean.ResultObject mObject = allFloorsProgressList.remove(i);
                allFloorsProgressList.add(mObject);
            }
        }

        // The adapter gets a fresh bundle holding the ids, the building name and both floor
        // counts.
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingName", buildingName);
        bundle.putString("buildingId", buildingId);
        bundle.putInt("landFloors", this.landFloors);
        bundle.putInt("undergroundFloors", undergroundFloors);
        mFloorStatusListAdapter = new FloorStatusListAdapter(this, allFloorsProgressList, bundle);
        mFloorStatusListAdapter.setIAction(this);
        rlv_floor_status_list.setAdapter(mFloorStatusListAdapter);
        // The list has landFloors + undergroundFloors + 1 rows, so this is the last index. In the
        // example, 3 + 2 = 5 scrolls to the layer 0 row.
        rlv_floor_status_list.scrollToPosition(this.landFloors + undergroundFloors);
        //刷新adapter UI
        mFloorStatusListAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickLayer(FloorsProgressAllResultBean.ResultObject mObject, FloorStatusListAdapter.FloorStatusListHolder mHolder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultObject", mObject);
        checkGroupAdminInfo(clientId, groupId, 1, 0, bundle, 0);
    }

    @Override
    public void clickProgress(FloorsProgressAllResultBean.ResultObject mObject, FloorStatusListAdapter.FloorStatusListHolder mHolder) {
        //楼层
        int layerNum = mObject.getLayerNum();
        //基础进度
        int basisProgress = mObject.getDetail().get(0).getProgress();
        //主体进度
        int subjectProgress = mObject.getDetail().get(1).getProgress();
        //签证、洽商进度
        int twiceProgress = mObject.getDetail().get(2).getProgress();
        //安装、装修进度
        int decorateProgress = mObject.getDetail().get(3).getProgress();

        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingId", buildingId);
        bundle.putInt("layerNum", layerNum);
        bundle.putInt("basisProgress", basisProgress);
        bundle.putInt("subjectProgress", subjectProgress);
        bundle.putInt("twiceProgress", twiceProgress);
        bundle.putInt("decorateProgress", decorateProgress);
        bundle.putInt("landFloors", landFloors);
        bundle.putInt("undergroundFloors", undergroundFloors);

        // Layer 0 always opens FloorStatusAty directly. The lowest floor, which is
        // -undergroundFloors when basements exist and 1 otherwise, opens directly only when the
        // last row's detail 0 is 100. Every other floor goes through selectorFloorsProgressOne
        // with jumpType 0. Example with 2 basements: -2 depends on the foundation, while -1 and
        // all floors above are checked.
        if (layerNum != 0) {
            //非0层
            if (undergroundFloors > 0) {
                //地下层数大于0
                if (layerNum == undergroundFloors * -1) {
                    //地下负一层
                    if (allFloorsProgressList.get(allFloorsProgressList.size() - 1).getDetail().get(0).getProgress() == 100) {
                        //跳转选择上次的层数
                        IntentUtils.showActivity(this, FloorStatusAty.class, bundle);
                    } else {
                        //地下大于0层查询
                        selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, bundle, 0);
                    }
                } else {
                    //大于负一层
                    selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, bundle, 0);
                }
            } else {
                //没有地下层
                if (layerNum == 1) {
                    //地上1层
                    if (allFloorsProgressList.get(allFloorsProgressList.size() - 1).getDetail().get(0).getProgress() == 100) {
                        //跳转选择上次的层数
                        IntentUtils.showActivity(this, FloorStatusAty.class, bundle);
                    } else {
                        //地上1层层数查询
                        selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, bundle, 0);
                    }
                } else {
                    //地上大于1层
                    selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, bundle, 0);
                }
            }
        } else {
            //跳转选择上次的层数
            IntentUtils.showActivity(this, FloorStatusAty.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }

    /**
     * Second step of deleting the building, reached only through limit 3 with permission 1. The
     * server count decides the dialog: above 10, only cancel remains and deletion is refused; at
     * 10 or fewer, a confirmation appears whose OK calls deleteProgress.
     */
    private void progressCount(final String clientId, final String groupId, final String buildingId) {
        mSymeDorApi.obtainProgressCount(clientId, groupId, buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressCountResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressCountResultBean mResultBean) {
                        // The filter drops a null reply silently and shows the server info for a
                        // non-zero status, so the success action only runs for status 0. Most
                        // requests below use the same filter.
                        if (null == mResultBean) return false;
                        boolean bResult = mResultBean.getStatus() == 0;
                        if (!bResult) baseShowMessage(mResultBean.getInfo());
                        return bResult;
                    }
                })
                .subscribe(new Action1<ProgressCountResultBean>() {
                    @Override
                    public void call(ProgressCountResultBean mResultBean) {
                        int count = mResultBean.getResultObject().getCount();
                        final InputDialog dialog = new InputDialog(FloorStatusActivity.this, R.layout.dialog_has_prompt);
                        dialog.show();

                        LinearLayout llyt_prompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
                        TextView tv_prompt_context = (TextView) dialog.findViewById(R.id.tv_prompt_context);
                        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                        View view_line = dialog.findViewById(R.id.view_line);
                        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);

                        llyt_prompt.setVisibility(View.VISIBLE);

                        // Example: a count of 11 blocks deletion, while exactly 10 still allows
                        // it.
                        if (count > 10) {
                            msg = "您更新的进度超过10条，不能再删除。";
                            tv_prompt_context.setText(msg);
                            // Hiding OK and its divider leaves cancel as the only button on this
                            // notice.
                            tv_ok.setVisibility(View.GONE);
                            view_line.setVisibility(View.GONE);
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            msg = "确定删除该建筑包括更新的全部内容，\n请谨慎操作，删除后无法恢复？";
                            tv_prompt_context.setText(msg);
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    //删除进度
                                    deleteProgress(clientId, groupId, buildingId);
                                }
                            });
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Checks the network before sending. A status 0 reply shows a toast and then calls
     * ActivityStack's finishActivity, and a thrown error shows the retry message.
     */
    private void deleteProgress(String clientId, String groupId, String buildingId) {
        if (NetUtil.isHasNet(this)) {
            mSymeDorApi.deleteProgress(clientId, groupId, buildingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<BaseBean, Boolean>() {
                        @Override
                        public Boolean call(BaseBean mResultBean) {
                            if (null == mResultBean) return false;
                            boolean bResult = mResultBean.getStatus() == 0;
                            if (!bResult) baseShowMessage(mResultBean.getInfo());
                            return bResult;
                        }
                    })
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean mResultBean) {
                            ToastUtils.showShort("删除成功");
                            ActivityStack.getInstance().finishActivity();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    });
        } else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }
    }

    /**
     * Sends the read-all request with the group id first, the same order initPopWindow passes.
     * Only a status 0 reply sends a local broadcast of the refresh action that refreshReceiver's
     * filter matches.
     */
    private void setAllReadProgress(String groupId, String clientId, String buildingId) {
        if (NetUtil.isHasNet(this)) {
            mSymeDorApi.setAllReadProgress(groupId, clientId, buildingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<BaseBean, Boolean>() {
                        @Override
                        public Boolean call(BaseBean mResultBean) {
                            if (null == mResultBean) return false;
                            boolean bResult = mResultBean.getStatus() == 0;
                            if (!bResult) baseShowMessage(mResultBean.getInfo());
                            return bResult;
                        }
                    })
                    .subscribe(new Action1<BaseBean>() {

                        @Override
                        public void call(BaseBean baseBean) {
                            LocalBroadcastManager.getInstance(FloorStatusActivity.this)
                                    .sendBroadcast(new Intent("com.union.refresh.floor.status"));//..............注意.......................局部广播
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    });
        } else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }

    }

    /**
     * Loads the list from the server. On success it redraws the list and overwrites the offline
     * cache for this building. The progress dialog is dismissed on success, on error, and
     * when the filter drops the reply.
     */
    private void floorsWokesProgrammeAll(String clientId, String groupId, final String buildingId) {
        // The dialog is shown before its message is set.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mSymeDorApi.floorsProgressAll(clientId, groupId, buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressAllResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressAllResultBean mResultBean) {
                        if (null == mResultBean) {
                            mProgressDialog.dismiss();
                            return false;
                        }
                        boolean bResult = mResultBean.getStatus() == 0;
                        if (!bResult) {
                            mProgressDialog.dismiss();
                            baseShowMessage(mResultBean.getInfo());
                        }
                        return bResult;
                    }
                })
                .subscribe(new Action1<FloorsProgressAllResultBean>() {
                    @Override
                    public void call(FloorsProgressAllResultBean mFloorsProgressAllResultBean) {
                        mProgressDialog.dismiss();
                        // initData runs before the cache write. The object stored here is what the
                        // offline paths later cast back to FloorsProgressAllResultBean.
                        initData(mFloorsProgressAllResultBean);
                        ACache.get(FloorStatusActivity.this).put("PS_" + buildingId, mFloorsProgressAllResultBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * limit
     * <p>
     * 0 判定是否显示删除按钮
     * 1 点击楼层，弹出更新进度与进度记录的选项
     * 2 默认下层进度完成后再跳转
     * 3 删除建筑前的权限判定
     */
    private void checkGroupAdminInfo(String mClientId, String mGroupId, final int limit, final int layerNum,
                                     final Bundle bundle, final int jumpType) {
        // Every limit first fetches the group permission. Its progress value decides the outcome,
        // with 1 treated as permitted and any other value as not. Without a network, no request is
        // made and only a toast appears.
        if (NetUtil.isHasNet(this)) {
            mSymeDorApi.groupAdminInfo(mClientId, mGroupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                        @Override
                        public Boolean call(GroupAdminInfoResultBean mResultBean) {
                            if (null == mResultBean) return false;
                            boolean bResult = mResultBean.getStatus() == 0;
                            if (!bResult) baseShowMessage(mResultBean.getInfo());
                            return bResult;
                        }
                    })
                    .subscribe(new Action1<GroupAdminInfoResultBean>() {
                        @Override
                        public void call(final GroupAdminInfoResultBean mResultBean) {
                            int condition = mResultBean.getResultObject().getPermission().getProgress();
                            if (limit == 0) {
                                btn_delete_building.setVisibility(condition == 1 ? View.VISIBLE : View.GONE);
                            } else if (limit == 1) {
                                // Limit 1 takes the floor from the tapped row in the bundle, not
                                // from the layerNum parameter, which is 0 on this path; the local
                                // layerNum shadows that parameter.
                                FloorsProgressAllResultBean.ResultObject resultObject = (FloorsProgressAllResultBean.ResultObject) bundle.getSerializable("resultObject");

                                final int layerNum = resultObject.getLayerNum();
                                final int basisProgress = resultObject.getDetail().get(0).getProgress();
                                final int subjectProgress = resultObject.getDetail().get(1).getProgress();
                                final int twiceProgress = resultObject.getDetail().get(2).getProgress();
                                final int decorateProgress = resultObject.getDetail().get(3).getProgress();

                                final int unreadBackInfo = resultObject.getBackInfoUnread();

                                final InputDialog dialog = new InputDialog(FloorStatusActivity.this, R.layout.dialog_item_onclick);
                                dialog.show();

                                LinearLayout llyt_layer = (LinearLayout) dialog.findViewById(R.id.llyt_layer);
                                TextView tv_update_floor = (TextView) dialog.findViewById(R.id.tv_update_floor);
                                RelativeLayout rlyt_remark = (RelativeLayout) dialog.findViewById(R.id.rlyt_remark);
                                ImageView iv_remark_red = (ImageView) dialog.findViewById(R.id.iv_remark_red);
                                TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

                                // The red dot on the record row shows only when the row has unread
                                // back info.
                                iv_remark_red.setVisibility(unreadBackInfo == 0 ? View.GONE : View.VISIBLE);

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.BOTTOM);
                                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);  //添加动画

                                // Only permitted users see the update row. Its label names the
                                // foundation for layer 0 and otherwise the floor number, for
                                // example 3.
                                if (condition == 1) {
                                    llyt_layer.setVisibility(View.VISIBLE);
                                    tv_update_floor.setText(layerNum == 0 ? "更新基础进度" : "更新" + layerNum + "层进度");
                                    // 更新xx进度
                                    tv_update_floor.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // A fresh bundle shadows the outer one, so the row
                                            // object stored under resultObject is not passed on.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("clientId", clientId);
                                            bundle.putString("groupId", groupId);
                                            bundle.putString("buildingId", buildingId);
                                            bundle.putInt("layerNum", layerNum);
                                            bundle.putInt("basisProgress", basisProgress);
                                            bundle.putInt("subjectProgress", subjectProgress);
                                            bundle.putInt("twiceProgress", twiceProgress);
                                            bundle.putInt("decorateProgress", decorateProgress);
                                            // Same routing test as clickProgress, but the direct
                                            // target is ProgressPublishActivity and the fallback
                                            // check uses jumpType 1. Example with no basements:
                                            // layer 0 opens directly, layer 1 opens directly only
                                            // when the last row's detail 0 is 100, and layer 2
                                            // goes through selectorFloorsProgressOne.
                                            if (layerNum == 0 || (undergroundFloors > 0 ? (layerNum == undergroundFloors * -1) && allFloorsProgressList.get(allFloorsProgressList.size() - 1).getDetail().get(0).getProgress() == 100 : layerNum == 1 && allFloorsProgressList.get(allFloorsProgressList.size() - 1).getDetail().get(0).getProgress() == 100)) {
                                                //进到页面的方法....转跳向需要跳转的!
                                                IntentUtils.showActivity(FloorStatusActivity.this, ProgressPublishActivity.class, bundle);
                                            } else {
                                                //查询楼层的提示！
                                                selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, bundle, 1);
                                            }
                                        }
                                    });

                                } else {
                                    llyt_layer.setVisibility(View.GONE);
                                }

                                //进度记录
                                rlyt_remark.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("clientId", clientId);
                                        bundle.putString("groupId", groupId);
                                        bundle.putString("buildingId", buildingId);
                                        // The record screen receives the floor under the key
                                        // layer, not layerNum.
                                        bundle.putInt("layer", layerNum);
                                        IntentUtils.showActivity(FloorStatusActivity.this, RemarkFloorActivity.class, bundle);
                                    }
                                });
                                //取消
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            } else if (limit == 2) {
                                // Limit 2 comes from initDialog's confirm button. Permitted users
                                // go on to layerProgressFinish with the same bundle and jumpType;
                                // others are offered the permission request.
                                if (condition == 1) {
                                    layerProgressFinish(clientId, groupId, buildingId, layerNum, bundle, jumpType);
                                } else {
                                    initPermissionDialog("您还不是工程进度管理员,\r\n是否要申请成为管理员?");
                                }
                            } else if (limit == 3) {
                                // Limit 3 comes from the popup's delete action and leads to the
                                // count check in progressCount.
                                if (condition == 1) {
                                    progressCount(clientId, groupId, buildingId);
                                } else {
                                    initPermissionDialog("您还不是工程进度管理员,\r\n是否要申请成为管理员?");
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    });
        } else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }
    }

    /**
     * 查询楼层进度跟推送的判断 jumpType :  0 表示跳转到FloorStatusAty  1 表示跳转到ProgressPublishActivity.class
     */
    private void selectorFloorsProgressOne(final String clientId, final String mBuildingId, String groupId, final int layerNum,
                                           final Bundle bundle, final int jumpType) {
        // A lastIsFinish of 0 leads to initDialog. Any other value opens FloorStatusAty when
        // jumpType is 0 and ProgressPublishActivity for any other jumpType, passing the same
        // bundle.
        if (NetUtil.isHasNet(this)) {
            mSymeDorApi.floorsProgressOne(clientId, mBuildingId, groupId, layerNum)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<FloorsProgressOneResultBean, Boolean>() {
                        @Override
                        public Boolean call(FloorsProgressOneResultBean mResultBean) {
                            if (null == mResultBean) return false;
                            boolean bResult = mResultBean.getStatus() == 0;
                            if (!bResult) baseShowMessage(mResultBean.getInfo());
                            return bResult;
                        }
                    })
                    .subscribe(new Action1<FloorsProgressOneResultBean>() {
                        @Override
                        public void call(FloorsProgressOneResultBean mResultBean) {
                            if (mResultBean.getResultObject().getLastIsFinish() == 0) {
                                initDialog(layerNum, bundle, jumpType);
                            } else {
                                IntentUtils.showActivity(FloorStatusActivity.this,
                                        jumpType == 0 ? FloorStatusAty.class : ProgressPublishActivity.class, bundle);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    });
        } else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }

    }

    private void initDialog(final int layerNum, final Bundle bundle, final int jumpType) {
        //没有新建后续进度
        String msg = (undergroundFloors > 0 ? layerNum == undergroundFloors * -1 : layerNum == 1) ?
                "基础工程未完工，\n如果要新建" + layerNum + "层进度，\n必须默认基础工程进度100%？" :
                layerNum + "层以下主体未完工，\n如果要新建" + layerNum + "层进度，\n必须默认" + layerNum + "层以下主体进度100%？";
        // The message names the foundation when layerNum is the lowest floor and the floors below
        // it otherwise. Confirming re-runs the permission check with limit 2, carrying layerNum,
        // bundle and jumpType so that layerProgressFinish can open the intended screen. Cancel
        // does nothing.
        AddProgrammeDialog dialog = new AddProgrammeDialog(this, "提示", msg, "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                // Both ids come from the bundle, which clickProgress and the update action fill
                // with the activity's own ids.
                String clientId = bundle.getString("clientId");
                String groupId = bundle.getString("groupId");
                bundle.getString("buildingId");
                checkGroupAdminInfo(clientId, groupId, 2, layerNum, bundle, jumpType);
            }

            @Override
            public void onLeftClick() {
            }
        });
        dialog.show();
    }

    private void initPermissionDialog(String msg) {
        // Confirming calls applyGroupPermission for the activity's own client and group ids.
        // Cancelling closes the dialog without a request.
        AddProgrammeDialog dialog = new AddProgrammeDialog(this, "提示", msg, "取消", "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                //申请成为管理员
                applyGroupPermission(clientId, groupId);
            }

            @Override
            public void onLeftClick() {
            }
        });
        dialog.show();
    }

    private void layerProgressFinish(String clientId, String groupId, String buildingId, final int layerNum,
                                     final Bundle bundle, final int jumpType) {
        // The layer below: 5 gives 4, -2 gives -3, and 1 gives -1, skipping layer 0; the lowest
        // floor gives the foundation layer 0.
        int nextLayer = (undergroundFloors > 0 ? layerNum == undergroundFloors * -1 : layerNum == 1) ? 0
                : layerNum == 1 ? layerNum * -1 : layerNum - 1;
        // The request carries nextLayer, not the tapped layer, while the bundle and jumpType still
        // describe the tapped floor for the screen opened afterwards.
        mSymeDorApi.progressFinish(clientId, groupId, buildingId, nextLayer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean mResultBean) {
                        // The reply passes when its status is 0 or its info is exactly Success. A
                        // rejected reply shows no message.
                        return mResultBean.getStatus() == 0 || "Success".equals(mResultBean.getInfo());
                    }
                })
                .subscribe(new Action1<ProgressFinishResultBean>() {
                    @Override
                    public void call(ProgressFinishResultBean mResultBean) {
                        // On success, the target screen opens, the refresh action is broadcast
                        // locally, and the current adapter is notified of a change to its existing
                        // rows.
                        IntentUtils.showActivity(FloorStatusActivity.this, jumpType == 0 ? FloorStatusAty.class : ProgressPublishActivity.class, bundle);
                        LocalBroadcastManager.getInstance(FloorStatusActivity.this)
                                .sendBroadcast(new Intent("com.union.refresh.floor.status"));//..............注意.......................局部广播
                        mFloorStatusListAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private void applyGroupPermission(String clientId, String groupId) {
        // Asks for the permission with type 1. On success, it shows a waiting message and calls
        // ActivityStack's finishActivity.
        mSymeDorApi.groupPermissionApply(clientId, groupId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mResultBean) {
                        if (null == mResultBean) return false;
                        boolean bResult = mResultBean.getStatus() == 0;
                        if (!bResult) baseShowMessage(mResultBean.getInfo());
                        return bResult;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mResultBean) {
                        baseShowMessage("申请成功，请等待管理员通过!");
                        ActivityStack.getInstance().finishActivity();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
