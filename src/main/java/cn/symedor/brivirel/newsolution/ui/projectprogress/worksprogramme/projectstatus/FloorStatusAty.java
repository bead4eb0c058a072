/*
 * Shows the progress posts for one floor, or the foundation when layerNum is 0, and lets the user
 * filter them by construction type, like them, comment, reply and delete. initComponent injects
 * the API, sets up the adapter and loads data from the server or, offline, from the ACache entry
 * that each successful fetch writes. initData splits the result into per-type lists, which the
 * tabs and the delete handler swap into FloorStatusAdapter. Like and comment taps go to
 * PopupItemClickListener, which calls the server and updates the post's own lists; one bottom
 * input box and send button serve every comment and reply.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.CommentResultBean;
import cn.symedor.brivirel.common.beans.GroupAdminInfoResultBean;
import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;
import cn.symedor.brivirel.common.beans.ZanResultBean;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor.RemarkFloorActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.BaseRecordingRecyclerAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.LookSummaryOrderAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.OnActonListener;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.PraiseListView;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectSearchAty;
import cn.symedor.brivirel.newsolution.widget.ActionItem;
import cn.symedor.brivirel.newsolution.widget.SnsPopupWindow;
import cn.symedor.brivirel.newsolution.widget.TimeFixedProgress;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 工程状态汇总界面
 */
public class FloorStatusAty extends BaseExtActivity implements View.OnClickListener {
    /**
     * 当前activity实例
     */
    public static FloorStatusAty activityInstance;
    /**
     * Root layout of the screen. The keyboard listener in setViewTreeObserver measures the visible
     * part of the window through this view.
     */
    @BindView(R.id.rlyt_Activity)
    RelativeLayout rlytActivity;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;
    @BindView(R.id.ibtn_progress)
    ImageButton ibtn_progress;
    @BindView(R.id.rlyt_tab)
    RelativeLayout rlytTab;
    /**
     * Tab group for the floor view. Its checked-change listener is attached at the end of
     * initComponent, so the floorAll.setChecked call earlier in that method does not run it.
     */
    @BindView(R.id.rb_floor_programme)
    RadioGroup floorProgramme;
    @BindView(R.id.rb_floor_all)
    RadioButton floorAll;
    @BindView(R.id.rb_floor_subject)
    RadioButton floorSubject;
    @BindView(R.id.rb_floor_twice)
    RadioButton floorTwice;
    @BindView(R.id.rb_floor_decorate)
    RadioButton floorDecorate;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    @BindView(R.id.rlyt_ft_search)
    RelativeLayout rlytFtSearch;
    @BindView(R.id.floor_recyclerview)
    RecyclerView floorRecyclerView;
    /**
     * Kept as a field so the keyboard listener can scroll the post being commented on above the
     * input box.
     */
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.btn_add_project)
    Button btn_add_project;

    //无数据
    @BindView(R.id.llyt_data_empty)
    LinearLayout llyt_data_empty;
    //回复
    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;
    /**
     * The one input used for both new comments and replies. Whichever handler last set btnSend's
     * click listener decides who the text is sent to.
     */
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.btnSend)
    Button btnSend;

    // 汇总列表
    private List<WorksProgrammeListResultBean.ResultObject> searchLayerList;
    /**
     * Derived lists, rebuilt by initData from searchLayerList. basisList holds type 0 posts,
     * allList every post whose type is not 0, and the other three hold types 1, 2 and 3. All of
     * them stay null until the first non-empty result arrives.
     */
    private List<WorksProgrammeListResultBean.ResultObject> basisList;
    private List<WorksProgrammeListResultBean.ResultObject> allList;
    private List<WorksProgrammeListResultBean.ResultObject> subjectList;
    private List<WorksProgrammeListResultBean.ResultObject> twiceList;
    private List<WorksProgrammeListResultBean.ResultObject> decorateList;
    /**
     * Created in registerReceiver during onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mRefreshReceiver;
    /**
     * 各个工程类型进度
     */
    private int progressAdmin;//是否是管理员
    /**
     * Last progress permission read by checkGroupAdminInfo; 1 marks a progress admin.
     */
    private int basisProgress;//基础工程当前进度
    private int subjectProgress;//主体结构当前进度
    private int twiceProgress;//二次结构当前进度
    private int decorateProgress;//装饰装修工程当前进度

    /**
     * Id of the current user, read from the extras. Delete buttons and the like title are decided
     * by comparing post and like owners with this id.
     */
    private String clientId;
    private String groupId;// 群Id
    private String clientName;//个人名称
    private String buildingId;
    private String buildingName;//楼盘名
    /**
     * 0 selects the foundation view with the tabs hidden; any other value is the floor number
     * shown in the title and in the menu text.
     */
    private int layerNum;
    private ProgressDialog mProgressDialog;
    private PopupWindow popupWindow;
    /**
     * Menu popup; initPopWindow builds a new one on every call.
     */
    private PopupWindow pWindow;
    private FloorStatusAdapter floorStatusAdapter;
    //评论相关
    private int mItemProductHeight;
    private int mPosition;//当前需要评论的Item的位置

    /**
     * Filled by the component injection at the start of initComponent; it is null before that.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_floor_status);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        clientName = getUser_2().getUserName();
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        layerNum = bundle.getInt("layerNum");
        basisProgress = bundle.getInt("basisProgress");
        subjectProgress = bundle.getInt("subjectProgress");
        twiceProgress = bundle.getInt("twiceProgress");
        decorateProgress = bundle.getInt("decorateProgress");
        // Stores a true flag keyed by the group id, for example "Progress_isClear_g1" for group
        // g1.
        Remember.putBoolean("Progress_isClear_" + groupId, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        floorAll.setOnClickListener(this);
        floorSubject.setOnClickListener(this);
        floorTwice.setOnClickListener(this);
        floorDecorate.setOnClickListener(this);
        ibtn_progress.setOnClickListener(this);
        rlytFtSearch.setOnClickListener(this);
        btn_add_project.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Both buttons go through the group-admin check. Flag 1 opens the menu popup; flag 0
            // (btn_add_project) opens the publish screen or asks for admin rights.
            case R.id.ibtn_progress:
                checkGroupAdminInfo(clientId, groupId, 1);
                break;
            case R.id.btn_add_project:
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingId);
                bundle.putInt("layerNum", layerNum);
                checkGroupAdminInfo(clientId, groupId, 0);
                break;
            // The search screen gets the building under the key "buildingID", while the publish
            // screen gets it under "buildingId".
            case R.id.rlyt_ft_search:
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingId);
                bundle.putInt("layerNum", layerNum);
                IntentUtils.showActivity(this, ProjectSearchAty.class, bundle);
                break;
            case R.id.tv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity= (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the receiver to this activity's
        // lifetime.
        registerReceiver();
    }


    private void registerReceiver() {
        // Reloads when the refresh action arrives. With a network it queries the server again.
        // Without one it shows an error and falls back to the cached result for this building and
        // layer, and the screen stays unchanged when there is no cache entry.
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                if (action.equals("com.union.refresh.floor.status")) {
                    if (NetUtil.isHasNet(FloorStatusAty.this)) {
                        searchWokesProgrammeLayer(clientId, FloorStatusAty.this.groupId, buildingId, layerNum);
                    } else {
                        ToastUtils.showShort("网络错误");
                        // The key matches the one written after each successful fetch; building
                        // "b7" on layer 3 gives "FS_b7_3".
                        String cacheKey = "FS_" + buildingId + "_" + layerNum;
                        WorksProgrammeListResultBean worksProgrammeListResultBean = (WorksProgrammeListResultBean) ACache.get(FloorStatusAty.this).getAsObject(cacheKey);
                        if (worksProgrammeListResultBean != null) {
                            initData(worksProgrammeListResultBean);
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
    public void initComponent() {
        // Injection must run before anything else here, because mSymeDorApi is used further down
        // in this same method.
        DaggerFloorStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();
        activityInstance = this;
        //通知刷新楼层进度数据
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.union.refresh.floor.status"));
        // The title is built from the layer: 0 gives "基础进度" with the tabs hidden, and 5 gives
        // "5层进度" with the tabs shown and 全部 checked.
        if (layerNum == 0) {
            title.setText("基础进度");
            rlytTab.setVisibility(View.GONE);
        } else {
            title.setText(layerNum + "层进度");
            rlytTab.setVisibility(View.VISIBLE);
            floorAll.setChecked(true);
        }

        // Created with the activity as its context; searchWokesProgrammeLayer creates one only if
        // this field is still null.
        mProgressDialog = new ProgressDialog(this);

        floorRecyclerView.setHasFixedSize(true);
        // 布局方向（决定是 水平展示 还是 垂直展示）
        int orientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);

        linearLayoutManager = new LinearLayoutManager(getBaseContext(), orientation, false);
        floorRecyclerView.setLayoutManager(linearLayoutManager);
        floorStatusAdapter = new FloorStatusAdapter(FloorStatusAty.this);
        floorStatusAdapter.setOnActonListener(new MyOnActonListener());//评论所需监听
        floorRecyclerView.setAdapter(floorStatusAdapter);
        floorStatusAdapter.notifyDataSetChanged();//强制刷新
        // First load, by the same rule as the receiver: the server when online, otherwise the
        // cached result for this building and layer.
        if (NetUtil.isHasNet(FloorStatusAty.this)) {
            searchWokesProgrammeLayer(clientId, groupId, buildingId, layerNum);
        } else {
            ToastUtils.showShort("网络错误");
            String cacheKey = "FS_" + buildingId + "_" + layerNum;
            WorksProgrammeListResultBean worksProgrammeListResultBean = (WorksProgrammeListResultBean) ACache.get(FloorStatusAty.this).getAsObject(cacheKey);
            if (worksProgrammeListResultBean != null) {
                initData(worksProgrammeListResultBean);
            }
        }

        floorProgramme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each tab first checks searchLayerList, because the per-type lists are null until
                // a non-empty result arrives. It then shows either the empty view or that tab's
                // list, after clearing the adapter.
                switch (checkedId) {
                    case R.id.rb_floor_all:
                        if (!(searchLayerList != null && searchLayerList.size() > 0)) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            if (!(allList != null && allList.size() > 0)) {
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            } else {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(allList);
                            }
                        }
                        break;
                    case R.id.rb_floor_subject:
                        if (!(searchLayerList != null && searchLayerList.size() > 0)) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            if (!(subjectList != null && subjectList.size() > 0)) {
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            } else {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(subjectList);
                            }
                        }

                        break;
                    case R.id.rb_floor_twice:
                        if (!(searchLayerList != null && searchLayerList.size() > 0)) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            if (!(twiceList != null && twiceList.size() > 0)) {
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            } else {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(twiceList);

                            }
                        }
                        break;
                    case R.id.rb_floor_decorate:
                        if (!(searchLayerList != null && searchLayerList.size() > 0)) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            if (!(decorateList != null && decorateList.size() > 0)) {
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            } else {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(decorateList);
                            }
                        }
                        break;
                }
            }
        });

        // Any touch on the list closes the popup. If the input box is open, the touch closes the
        // box and the keyboard and is consumed, so it does not reach the list.
        floorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopwindow();
                if (View.VISIBLE == rlytEditBox.getVisibility()) {
                    updateEditTextBodyVisible(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化工程进度删除Dialog
     */
    private void initDeleteProgressDialog(WorksProgrammeListResultBean.ResultObject item) {
        // Asks for confirmation before deleting. Cancel only closes the dialog; OK closes it and
        // then calls floorStatusdeleteProgress for this item.
        final InputDialog inputDialog = new InputDialog(FloorStatusAty.this, R.layout.dialog_has_prompt);
        //弹出自定义对话框
        inputDialog.show();
        //对话框前景
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);//出现效果
        WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(params);
        //调整最大尺寸
        int dialog_margin_size = ScreenUtils.getScreenWidth(FloorStatusAty.this);
        // Width is 80% of the screen, for example 864 px on a 1080 px screen, with the height
        // fitting the content.
        inputDialog.getWindow().setLayout((int) (dialog_margin_size * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);


        //根据id在布局中找到控件对象
        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        //设置数据
        llyt_prompt.setVisibility(View.VISIBLE);
        tv_title.setText("删除");
        tv_prompt_context.setText("确定删除？");
        tv_cancel.setText("取消");
        tv_ok.setTextColor(Color.parseColor("#ff00ba0e"));//纯绿色
        tv_ok.setText("删除");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inputDialog.dismiss();
                floorStatusdeleteProgress(item);
            }
        });

    }

    /**
     * 显示键盘
     *
     * @param visibility
     */
    public void updateEditTextBodyVisible(int visibility) {
        // Only VISIBLE and GONE are handled; INVISIBLE or any other value changes nothing.
        if (View.VISIBLE == visibility) {
            rlytEditBox.setVisibility(visibility);

            // Makes the field focusable and focuses it before asking for the soft keyboard, so
            // typed text goes into editInput.
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            CommonUtils.showSoftInput(editInput.getContext(), editInput);
        } else if (View.GONE == visibility) {
            rlytEditBox.setVisibility(visibility);
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
        }
    }

    /**
     * 监听软键盘的显示与隐藏
     */
    private void setViewTreeObserver() {
        // Adds a global-layout listener that estimates the keyboard height as the root view height
        // minus the visible window height. It acts only when that estimate changes.
        rlytActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int currentKeyboardH = 0;
            private int tabHeight;
            private int searchHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rlytActivity.getWindowVisibleDisplayFrame(r);
                int screenHeight = rlytActivity.getRootView().getHeight();
                // Example: a root 1920 px tall with a visible frame from 0 to 1080 gives keyboardH
                // 840. With no keyboard open the gap stays under 150, which the check below treats
                // as a closed keyboard.
                int keyboardH = screenHeight - (r.bottom - r.top);
                if (keyboardH == currentKeyboardH) {
                    return;
                }
                currentKeyboardH = keyboardH;
                int editHeight = rlytEditBox.getHeight();
                int headerHeight = rlytHeader.getHeight();
                // The tab bar counts toward the offset only while it is shown; in the foundation
                // view its height is taken as 0.
                if (rlytTab.getVisibility() == View.VISIBLE) {
                    tabHeight = rlytTab.getHeight();
                } else {
                    tabHeight = 0;
                }
                searchHeight = llytSearch.getHeight();
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }
                if (null != linearLayoutManager) {
                    // Places the commented post so its bottom sits just above the input box.
                    // Example: screen 1920, keyboard 800, input 120, header 150, tabs 100, search
                    // 100, item 400 gives offset 1920 - 1270 - 400 = 250 px.
                    linearLayoutManager.scrollToPositionWithOffset(mPosition, (screenHeight - (keyboardH + editHeight + headerHeight + tabHeight + searchHeight)) - mItemProductHeight);
                }
            }
        });

    }

    /**
     * Receives the comment action from a post's popup. It records that post's height and position
     * for the keyboard listener and then opens the input box.
     */
    class MyOnActonListener implements OnActonListener {

        @Override
        public void sendMsg(RecyclerView.ViewHolder holder, int position) {
            // Reads the height from the view with id item_recording_list inside the holder, so
            // that id must exist in the item layout.
            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();//获取当前item布局的高度
            mPosition = position;
            updateEditTextBodyVisible(View.VISIBLE);
        }
    }

    /**
     * Stores the result in searchLayerList and splits it into the per-type lists, then fills the
     * adapter for the current view. Both online loads and cache fallbacks end here.
     */
    private void initData(WorksProgrammeListResultBean worksProgrammeListResultBean) {
        searchLayerList = worksProgrammeListResultBean.getResultObject();
        if (!(searchLayerList != null && searchLayerList.size() > 0)) {
            // With no results, the empty view is shown only if a tab is checked, which happens
            // only for a layer other than 0. The per-type lists keep their earlier contents.
            if (floorAll.isChecked() || floorSubject.isChecked() || floorTwice.isChecked() || floorDecorate.isChecked()) {
                llyt_data_empty.setVisibility(View.VISIBLE);
                floorRecyclerView.setVisibility(View.GONE);
            }
        } else {
            basisList = new ArrayList<>();
            allList = new ArrayList<>();
            subjectList = new ArrayList<>();
            twiceList = new ArrayList<>();
            decorateList = new ArrayList<>();
            // Example: posts of types 0, 1, 3 and 5 give basisList [0], allList [1, 3, 5],
            // subjectList [1] and decorateList [3]; type 5 matches no tab other than 全部.
            for (int i = 0; i < searchLayerList.size(); i++) {
                int constructionType = searchLayerList.get(i).getConstructionType();
                switch (constructionType) {
                    case 0:
                        basisList.add(searchLayerList.get(i));
                        break;
                    case 1:
                        allList.add(searchLayerList.get(i));
                        subjectList.add(searchLayerList.get(i));
                        break;
                    case 2:
                        allList.add(searchLayerList.get(i));
                        twiceList.add(searchLayerList.get(i));
                        break;
                    case 3:
                        allList.add(searchLayerList.get(i));
                        decorateList.add(searchLayerList.get(i));
                        break;
                    default:
                        allList.add(searchLayerList.get(i));
                        break;
                }
            }

            // The foundation view lists only type 0 posts and never shows the tabs.
            if (layerNum == 0) {  //基础工程
                rlytTab.setVisibility(View.GONE);
                if (basisList == null || basisList.size() <= 0) {
                    llyt_data_empty.setVisibility(View.VISIBLE);
                    floorRecyclerView.setVisibility(View.GONE);
                } else {
                    floorRecyclerView.setVisibility(View.VISIBLE);
                    llyt_data_empty.setVisibility(View.GONE);
                    floorStatusAdapter.clear(false);
                    floorStatusAdapter.addAll(basisList);
                }
                setViewTreeObserver();
            } else {//默认首次进入横向全部显示
                rlytTab.setVisibility(View.VISIBLE);
                // Every reload resets the tab to 全部. If another tab was checked, the
                // checked-change listener also runs and fills the adapter from allList before the
                // lines below do the same.
                floorAll.setChecked(true);
                if (allList == null || allList.size() <= 0) {
                    llyt_data_empty.setVisibility(View.VISIBLE);
                    floorRecyclerView.setVisibility(View.GONE);
                } else {
                    floorRecyclerView.setVisibility(View.VISIBLE);
                    llyt_data_empty.setVisibility(View.GONE);
                    floorStatusAdapter.clear(false);
                    floorStatusAdapter.addAll(allList);
                }
                setViewTreeObserver();
            }
        }
    }

    /**
     * Closing the popup also sets the window alpha back to full, undoing any dimming.
     */
    private void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            // 添加背景透明度
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    /**
     * 管理员申请提示框
     */
    private void initPermissionDialog(String title) {
        // The right button applies for admin rights and the left button finishes an activity
        // through ActivityStack. The back key is swallowed by keylistener, so one of the two
        // buttons has to be chosen.
        AddProgrammeDialog dialog = new AddProgrammeDialog(this, "提示", title, "取消", "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                applyGroupPermission(clientId, groupId);
            }

            @Override
            public void onLeftClick() {
                ActivityStack.getInstance().finishActivity();
            }
        });
        dialog.setOnKeyListener(keylistener);
        dialog.show();
    }


    /**
     * 重写返回键监听
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // An ordinary back press has repeat count 0, so it is consumed and cannot close the
            // dialog. Held-key repeats and all other keys go to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 进度提示框
     */
    private void initProgressDialog(String title) {
        // The right button runs the flag-0 admin check, the same path as btn_add_project.
        AddProgrammeDialog dialog = new AddProgrammeDialog(this, "提示", title, "取消", "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {

                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingId);
                bundle.putInt("layerNum", layerNum);
                checkGroupAdminInfo(clientId, groupId, 0);
            }

            @Override
            public void onLeftClick() {
                ActivityStack.getInstance().finishActivity();
            }
        });
        dialog.setOnKeyListener(keylistener);
        dialog.show();
    }


    /**
     * 检查群管理员信息
     *
     * @param clientId
     * @param groupId
     */
    private void checkGroupAdminInfo(String clientId, String groupId, int flag) {
        // Asks the server for the user's group permissions, then either opens the publish screen,
        // asks for admin rights (flag 0), or shows the menu (any other flag). Without a network
        // only a toast is shown.
        if (NetUtil.isHasNet(this)) {
            // Drops a null response silently. A non-zero status shows the server's info text and
            // stops the chain, so the subscriber only ever sees status 0.
            mSymeDorApi.groupAdminInfo(clientId, groupId).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<GroupAdminInfoResultBean, Boolean>() {

                @Override
                public Boolean call(GroupAdminInfoResultBean groupAdminInfoResultBean) {
                    if (groupAdminInfoResultBean == null) {
                        return false;
                    }
                    boolean isOK = groupAdminInfoResultBean.getStatus() == 0;
                    if (!isOK) {
                        baseShowMessage(groupAdminInfoResultBean.getInfo());
                    }
                    return isOK;
                }
            }).subscribe(new Action1<GroupAdminInfoResultBean>() {

                @Override
                public void call(GroupAdminInfoResultBean groupAdminInfoResultBean) {
                    // Assumes the result object and its permission are present whenever the status
                    // is 0.
                    progressAdmin = groupAdminInfoResultBean.getResultObject().getPermission().getProgress();
                    // Example: flag 0 with progress 1 opens ProgressPublishActivity; flag 0 with
                    // progress 0 shows the apply dialog; flag 1 always opens the menu, which
                    // initPopWindow adjusts for admins.
                    if (flag == 0) {
                        if (progressAdmin == 1) {
                            //可以提交
                            Bundle bundle = new Bundle();
                            bundle.putInt("layerNum", layerNum);
                            bundle.putString("clientId", FloorStatusAty.this.clientId);
                            bundle.putString("groupId", FloorStatusAty.this.groupId);
                            bundle.putString("buildingId", buildingId);//当前楼盘id
                            bundle.putInt("basisProgress", basisProgress);//基础工程的当前进度
                            bundle.putInt("subjectProgress", subjectProgress);//主体结构的当前进度
                            bundle.putInt("twiceProgress", twiceProgress);//二次结构的当前进度
                            bundle.putInt("decorateProgress", decorateProgress);//装饰装修的当前进度
                            IntentUtils.showActivity(FloorStatusAty.this, ProgressPublishActivity.class, bundle);
                        } else {
                            //申请管理员
                            String s = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
                            initPermissionDialog(s);
                        }
                    } else {
                        initPopWindow(progressAdmin);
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
     * Parent width from the last onCreateViewHolder call; onBindViewHolder uses it to size the
     * image thumbnails.
     */
    private int width;

    /**
     * Binds each progress post. Like and comment taps go through a per-row SnsPopupWindow to
     * PopupItemClickListener, and comment input is opened through the OnActonListener set in
     * initComponent.
     */
    class FloorStatusAdapter extends BaseRecordingRecyclerAdapter<RecyclerView.ViewHolder> {

        private final FloorStatusAty mActivity;
        private OnActonListener mOnActonListener;

        public void setOnActonListener(OnActonListener onActonListener) {
            mOnActonListener = onActonListener;
        }

        public FloorStatusAdapter(FloorStatusAty activity) {
            this.mActivity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder carries no cached views, so onBindViewHolder looks every child view up
            // again on each bind.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
            width = parent.getWidth();
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
            };
            return viewHolder;
        }

        /**
         * Shared by all rows and overwritten on every bind; only the bind that set them reads
         * them.
         */
        private List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList;
        private List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList;

        private String summaryText;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final View view = holder.itemView;

            //item里面的控件
            final ImageView iv_user = (ImageView) view.findViewById(R.id.iv_user);//头像
            final TextView work_name = (TextView) view.findViewById(R.id.work_name);//发布者名字
            final TextView work_type = (TextView) view.findViewById(R.id.work_type);//职位
            final TextView tv_floor = (TextView) view.findViewById(R.id.tv_floor);//几层

            final TextView tv_schedule_name = (TextView) view.findViewById(R.id.tv_schedule_name);//工程类型
            final TimeFixedProgress schedule_progressbar = (TimeFixedProgress) view.findViewById(R.id.schedule_progressbar);//进度条
            final LinearLayout llyt_sum = (LinearLayout) view.findViewById(R.id.llyt_sum);
            final TextView tv_summary = (TextView) view.findViewById(R.id.tv_summary);//总结
            final TextView tv_look_all = (TextView) view.findViewById(R.id.tv_look_all);//查看全部文字
            final RelativeLayout rlyt_gridview = (RelativeLayout) view.findViewById(R.id.rlyt_gridview);
            final NineImageView gv_building_photo = (NineImageView) view.findViewById(R.id.gv_building_photo);//gridView显示

            final TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            final ImageView iv_btn_features = (ImageView) view.findViewById(R.id.iv_btn_features);
            final LinearLayout llyt_praise_comment = (LinearLayout) view.findViewById(R.id.llyt_praise_comment);
            final PraiseListView praiseListView = (PraiseListView) view.findViewById(R.id.praiseListView);
            final CommentListView commentListView = (CommentListView) view.findViewById(R.id.commentListView);
            final View line = view.findViewById(R.id.line);

            final WorksProgrammeListResultBean.ResultObject item = getItem(position);

            // The avatar URL goes through ImageSizeConvertHelper, with round default and loading
            // images while it loads.
            ImageLoaderHelper.loadImage(FloorStatusAty.this, ImageSizeConvertHelper.getAvatarImageUrl(getItem(position).getClientImg()), iv_user,
                    ImageLoaderHelper.getRoundDefaultOptions(
                            R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading
                    )
            );

            work_name.setText(getItem(position).getClientName());
            String position_ = getItem(position).getPosition();
            // A non-empty job title is shown in parentheses, so "X" becomes "(X)"; a null or empty
            // one shows nothing.
            if (position_ != null && !position_.isEmpty()) {
                position_ = "(" + position_ + ")";
            } else {
                position_ = "";
            }
            work_type.setText(position_);
            tv_floor.setVisibility(View.GONE);

            // Maps construction types 0 to 3 to their labels. Any other type leaves the text as it
            // was, which on a reused row is the previous post's label.
            switch (getItem(position).getConstructionType()) {
                case 0:
                    tv_schedule_name.setText("基础工程");
                    break;
                case 1:
                    tv_schedule_name.setText("主体结构");
                    break;
                case 2:
                    tv_schedule_name.setText("二次结构");
                    break;
                case 3:
                    tv_schedule_name.setText("装饰工程");
                    break;
            }

            schedule_progressbar.setProgress(getItem(position).getProgress());

            summaryText = getItem(position).getSummary();
            // The summary row is shown only for a non-empty summary; 查看全部 opens
            // LookSummaryOrderAty with the whole post passed as a Serializable.
            if (summaryText != null && !summaryText.isEmpty()) {
                llyt_sum.setVisibility(View.VISIBLE);
                tv_summary.setVisibility(View.VISIBLE);
                tv_look_all.setVisibility(View.VISIBLE);
                tv_summary.setText(summaryText);
                //查看全部  点击查看全部 跳转去查看界面界面
                tv_look_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", item);
                        IntentUtils.showActivity(FloorStatusAty.this, LookSummaryOrderAty.class, bundle);
                    }
                });
            } else {
                llyt_sum.setVisibility(View.GONE);
            }

            String imgs = getItem(position).getImgs();
            if (imgs != null && !imgs.isEmpty()) {
                rlyt_gridview.setVisibility(View.VISIBLE);
                final List<String> imgsSmall = new ArrayList<>();
                final ArrayList<String> imgsBig = new ArrayList<>();
                // Thumbnails are square, at 5/18 of the list width: a 1080 px list gives 300, so
                // "a.jpg" is loaded as "a.jpg?imageView/1/w/300/h/300".
                String dpi = "?imageView/1/w/" + ((width * 5) / 18) + "/h/" + ((width * 5) / 18);
                // Images arrive as one comma-separated string. imgsBig keeps the plain URLs for
                // the full-screen viewer, and imgsSmall adds the size suffix for the grid.
                if (imgs.contains(",")) {
                    String[] split = imgs.split(",");
                    for (int i = 0; i < split.length; i++) {
                        imgsBig.add(split[i]);
                        imgsSmall.add(split[i] + dpi);
                    }
                } else {
                    imgsBig.add(imgs);
                    imgsSmall.add(imgs + dpi);

                }
                gv_building_photo.setImageList((ArrayList<String>) imgsSmall, R.drawable.default_error, R.drawable.default_error);
                gv_building_photo.setOnClick(new NineImageView.OnClick() {
                    @Override
                    public void callBack(ArrayList<String> imgsSmall, int position) {

                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list", imgsBig);
                        bundle.putInt("pos", position);
                        IntentUtils.showActivity(FloorStatusAty.this, PhotoActivity.class, bundle);
                    }
                });
            } else {
                rlyt_gridview.setVisibility(View.GONE);
            }


            // postTime is read as epoch milliseconds and formatted in the device's default time
            // zone as a date ("yyyy/MM/dd") and a time ("HH:mm").
            long postTime = getItem(position).getPostTime();

            Date date = new Date(postTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String time1 = format.format(date);
            String time2 = format2.format(date);


            tv_data.setText(time1);
            tv_time.setText(time2);

            // Only the author of the post sees the delete button; tapping it opens the
            // confirmation dialog for this item.
            if (item.getClientID().equals(clientId)) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initDeleteProgressDialog(item);
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }

            zanList = getItem(position).getZanList();
            commentList = getItem(position).getCommentList();
            // A new popup is made on every bind, tied to this holder, item and position, so its
            // like title is always computed from the current post's likes.
            SnsPopupWindow snsPopupWindow = new SnsPopupWindow(mActivity);
            snsPopupWindow.update();
            snsPopupWindow.setmItemClickListener(new PopupItemClickListener(holder, item, mOnActonListener, position));
            iv_btn_features.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出赞和评论菜单
                    snsPopupWindow.showPopupWindow(v);
                }
            });
            // getZanList and getCommentList must return non-null lists, because size() is called
            // on them directly.
            boolean hasZan = zanList.size() > 0;
            boolean hasComment = commentList.size() > 0;
            //有赞或有评论就显示
            if (hasZan || hasComment) {
                llyt_praise_comment.setVisibility(View.VISIBLE);
                if (hasZan) {//有赞
                    praiseListView.setVisibility(View.VISIBLE);
                    praiseListView.setDatas(zanList);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }
                if (hasComment) {//有评论
                    commentListView.setVisibility(View.VISIBLE);
                    commentListView.setDatas(commentList);
                    // The same list object the post holds, so replies added below show up in the
                    // post itself and survive rebinding.
                    final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = getItem(position).getCommentList();
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int clickCommentPos) {
                            // Tapping a comment opens a reply. The post's height and position are
                            // recorded for the keyboard listener just as in MyOnActonListener.
                            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();//获取当前item布局的高度
                            mPosition = position;
                            updateEditTextBodyVisible(View.VISIBLE);
                            final WorksProgrammeListResultBean.ResultObject.CommentList commentList = mCommentList.get(clickCommentPos);
                            // Replaces btnSend's listener, so a send after this tap replies to the
                            // tapped comment until another comment or popup action sets a new
                            // listener.
                            btnSend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The stored dTimeStamp offset is added to the device clock to
                                    // get the timestamp sent with the comment.
                                    long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                                    String s = editInput.getText().toString().trim();
                                    if (s == null || s.isEmpty()) {
                                        ToastUtils.showShort("请输入回复内容...");
                                        return;
                                    }
                                    long creatTime = dTimeStamp + System.currentTimeMillis();
                                    //回复评论
                                    String progressID = commentList.getProgressID();
                                    int type = commentList.getType();
                                    String fromID = commentList.getFromID();//被回复人的Id
                                    String fromName = commentList.getFromName();
                                    String toID = commentList.getToID();
                                    String toName = commentList.getToName();
                                    // Type 0 when the user replies to their own comment, type 1
                                    // otherwise; the type stored on the tapped comment is not
                                    // used.
                                    if (fromID.equals(clientId)) {
                                        type = 0;
                                    } else {
                                        type = 1;
                                    }
                                    // The reply is added to the list and shown right away, without
                                    // waiting for the server's answer, so a failed request still
                                    // leaves it on screen.
                                    addComment(clientId, groupId, progressID, type, clientId, fromID, clientName, fromName, s, creatTime);
                                    WorksProgrammeListResultBean.ResultObject.CommentList commentList2 = new WorksProgrammeListResultBean.ResultObject.CommentList();
                                    commentList2.setClientID(clientId);
                                    commentList2.setGroupID(groupId);
                                    commentList2.setProgressID(progressID);
                                    commentList2.setType(type);
                                    commentList2.setFromID(clientId);
                                    commentList2.setFromName(clientName);
                                    commentList2.setToID(fromID);
                                    commentList2.setToName(fromName);
                                    commentList2.setContent(s);
                                    commentList2.setCreatTime(creatTime);

                                    mCommentList.add(commentList2);
                                    commentListView.setDatas(mCommentList);
                                    editInput.setText("");
                                    rlytEditBox.setVisibility(View.GONE);
                                    CommonUtils.hideSoftInput(editInput.getContext(), editInput);
                                }
                            });
                        }
                    });
                } else {
                    commentListView.setVisibility(View.GONE);
                }
            }
            if (hasZan && hasComment) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            ActionItem actionItem;
            // The loop stops at the user's own like, so the title reads "已赞" whenever any like
            // is the user's own.
            if (zanList.size() > 0) {//有赞且赞中包含自身
                for (int i = 0; i < zanList.size(); i++) {
                    if (zanList.get(i).getClientID().equals(clientId)) {
                        actionItem = snsPopupWindow.getmActionItems().get(0);
                        actionItem.mTitle = "已赞";
                        break;
                    } else {
                        actionItem = snsPopupWindow.getmActionItems().get(0);
                        actionItem.mTitle = "赞";
                    }
                }
            }

        }
    }

    /**
     * Handles the popup menu of one post: position 0 likes it, position 1 opens the input box and
     * sets up btnSend to post a comment on it.
     */
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private final RecyclerView.ViewHolder holder;
        private final int index;
        private final WorksProgrammeListResultBean.ResultObject item;
        private final OnActonListener mOnActonListener;
        /**
         * Time of the last accepted like tap on this post. Starting at 0 means the first tap
         * always passes the 700 ms check.
         */
        private long creatTime = 0;

        public PopupItemClickListener(RecyclerView.ViewHolder holder, WorksProgrammeListResultBean.ResultObject item, OnActonListener actonListener, int index) {
            this.holder = holder;
            this.item = item;
            this.mOnActonListener = actonListener;
            this.index = index;
        }

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            //弹出项的点击事件:位置0为赞，1为评论
            final List<WorksProgrammeListResultBean.ResultObject.ZanList> mZanList = item.getZanList();
            final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = item.getCommentList();

            LinearLayout mPraiseComment = (LinearLayout) holder.itemView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = (PraiseListView) holder.itemView.findViewById(R.id.praiseListView);
            CommentListView commentListView = (CommentListView) holder.itemView.findViewById(R.id.commentListView);
            View line = holder.itemView.findViewById(R.id.line);
            String groupID = item.getGroupID();
            String progressID = item.getProgressID();
            String pushClientID = item.getClientID();//被推送的人的Id
            // Inside onItemClick, clientName means the post author's name; the current user's name
            // is reached as FloorStatusAty.this.clientName.
            String clientName = item.getClientName();//被推送的人的名字

            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

            switch (position) {
                case 0://赞
                    ToastUtils.showShort("点赞");
                    // Example: with offset-adjusted time 10 000 ms and a last accepted tap at 9
                    // 600, the 400 ms gap is under 700 and the tap is ignored. The "点赞" toast
                    // above still appears.
                    if (System.currentTimeMillis() + dTimeStamp - creatTime < 700) {
                        return;
                    }
                    creatTime = System.currentTimeMillis() + dTimeStamp;
                    // The menu title, set during bind to "已赞" when the user's like is found,
                    // decides the action. Only "赞" sends a like, which is added to the list at
                    // once and flips the title.
                    if ("赞".equals(actionItem.mTitle.toString())) {

                        addPraise(pushClientID, groupID, progressID, clientId, FloorStatusAty.this.clientName);//提交点赞
                        WorksProgrammeListResultBean.ResultObject.ZanList resultObject = new WorksProgrammeListResultBean.ResultObject.ZanList();
                        resultObject.setClientID(clientId);
                        resultObject.setProgressID(progressID);
                        resultObject.setPushClientID(pushClientID);
                        resultObject.setGroupID(groupID);
                        resultObject.setClientName(FloorStatusAty.this.clientName);
                        resultObject.setCreatTime(creatTime);
                        mZanList.add(resultObject);
                        actionItem.mTitle = "已赞";
                    } else if (mZanList.size() > 0) {//有赞且赞中包含自身
                        for (int i = 0; i < mZanList.size(); i++) {
                            if (mZanList.get(i).getClientID().equals(clientId)) {
                                ToastUtils.showShort("已经点赞");
                            }
                        }
                    }

                    // When there are likes the like list is shown. Otherwise any comments are
                    // shown, and with neither the whole area is hidden. The divider appears only
                    // when both exist.
                    if (mZanList.size() > 0) {//有赞或有评论就显示
                        mPraiseComment.setVisibility(View.VISIBLE);
                        praiseListView.setVisibility(View.VISIBLE);
                        praiseListView.setDatas(mZanList);
                    } else if (mCommentList.size() > 0) {//有赞或有评论就显示
                        mPraiseComment.setVisibility(View.VISIBLE);
                        commentListView.setVisibility(View.VISIBLE);
                    } else {
                        praiseListView.setVisibility(View.GONE);
                        commentListView.setVisibility(View.GONE);
                        mPraiseComment.setVisibility(View.GONE);
                    }
                    if (mZanList.size() > 0 && mCommentList.size() > 0) { //有赞且有评论
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.GONE);
                    }

                    break;
                case 1://评论
                    if (mOnActonListener != null) {
                        mOnActonListener.sendMsg(holder, index);//弹出输入框
                    }
                    // Replaces btnSend's listener with one that posts a new comment to this post,
                    // replacing any reply listener set earlier.
                    btnSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String content = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showShort("评论内容为空...");
                                return;
                            }
                            long creatTime = System.currentTimeMillis() + dTimeStamp;
                            // Type 0 for a comment on the post itself, addressed to the post's
                            // author.
                            int type = 0;
                            addComment(clientId, groupID, progressID, type, clientId, pushClientID, FloorStatusAty.this.clientName, clientName, content, creatTime);

                            WorksProgrammeListResultBean.ResultObject.CommentList resultObject = new WorksProgrammeListResultBean.ResultObject.CommentList();

                            resultObject.setClientID(clientId);
                            resultObject.setGroupID(groupID);
                            resultObject.setProgressID(progressID);
                            resultObject.setType(type);
                            resultObject.setFromID(clientId);
                            resultObject.setFromName(FloorStatusAty.this.clientName);
                            resultObject.setToID(pushClientID);
                            resultObject.setToName(clientName);
                            resultObject.setContent(content);
                            resultObject.setCreatTime(creatTime);
                            mCommentList.add(resultObject);
                            editInput.setText("");
                            rlytEditBox.setVisibility(View.GONE);
                            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
                            //有赞或有评论就显示
                            if (mCommentList.size() > 0) {
                                mPraiseComment.setVisibility(View.VISIBLE);
                                commentListView.setVisibility(View.VISIBLE);
                                commentListView.setDatas(mCommentList);
                                // The comment list is filled here directly, and then every row is
                                // rebound.
                                floorStatusAdapter.notifyDataSetChanged();
                            } else if (mZanList.size() > 0) {
                                mPraiseComment.setVisibility(View.VISIBLE);
                                praiseListView.setVisibility(View.VISIBLE);
                            } else {
                                mPraiseComment.setVisibility(View.GONE);
                                praiseListView.setVisibility(View.GONE);
                                commentListView.setVisibility(View.GONE);
                            }
                            if (mZanList.size() > 0 && mCommentList.size() > 0) { //赞和评论同时存在的时候
                                line.setVisibility(View.VISIBLE);
                            } else {
                                line.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Only ORIENTATION_PORTRAIT gives a vertical list; landscape and undefined both give a
     * horizontal one.
     */
    private int getLayoutManagerOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return LinearLayoutManager.VERTICAL;
        }
        return LinearLayoutManager.HORIZONTAL;
    }


    /**
     * 申请群管理员权限
     *
     * @param clientId
     * @param groupId
     */
    private void applyGroupPermission(String clientId, String groupId) {
        // Applies for admin rights with type 1. On success it shows a waiting message and finishes
        // an activity through ActivityStack; a non-zero status shows the server's text instead.
        mSymeDorApi.groupPermissionApply(clientId, groupId, 1).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<BaseBean, Boolean>() {

            @Override
            public Boolean call(BaseBean baseBean) {
                if (baseBean == null) {
                    return false;
                }
                boolean isOK = baseBean.getStatus() == 0;
                if (!isOK) {
                    baseShowMessage(baseBean.getInfo());
                }
                return isOK;
            }
        }).subscribe(new Action1<BaseBean>() {

            @Override
            public void call(BaseBean baseBean) {
                //申请成功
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


    /**
     * Builds a new menu popup below the header. Admins (progressAdmin 1) also get the
     * progress-update entry, and everyone gets the floor-remark entry.
     */
    private void initPopWindow(int progressAdmin) {
        // 设置菜单显示的View
        View v = LayoutInflater.from(this).inflate(R.layout.layout_menu_popwindow, null);
        //未取得屏幕宽度时使用当前显示宽度
        int screenWidth = Constant.WIDTH == 0 ? getResources().getDisplayMetrics().widthPixels : Constant.WIDTH;
        pWindow = new PopupWindow(v, screenWidth * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // 控制软键盘变化，防止软键盘遮挡选项窗口
        pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayout llyt_update_progress = (LinearLayout) v.findViewById(R.id.llyt_update_progress);
        //管理员
        TextView tv_update_progress = (TextView) v.findViewById(R.id.tv_update_progress);
        TextView tv_remake = (TextView) v.findViewById(R.id.tv_remake);

        if (progressAdmin == 1) {//管理员
            llyt_update_progress.setVisibility(View.VISIBLE);
            // Example: layer 0 reads "更新基础进度" and layer 4 reads "更新4层进度".
            tv_update_progress.setText(layerNum == 0 ? "更新基础进度" : "更新" + layerNum + "层进度");
            tv_update_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pWindow.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("layerNum", layerNum);
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("buildingId", buildingId);//当前楼盘id
                    bundle.putInt("basisProgress", basisProgress);//基础工程的当前进度
                    bundle.putInt("subjectProgress", subjectProgress);//主体结构的当前进度
                    bundle.putInt("twiceProgress", twiceProgress);//二次结构的当前进度
                    bundle.putInt("decorateProgress", decorateProgress);//装饰装修的当前进度

                    // Opens the publish screen with the same extras as the flag-0 admin path in
                    // checkGroupAdminInfo.
                    IntentUtils.showActivity(FloorStatusAty.this, ProgressPublishActivity.class, bundle);
                }
            });

        } else {
            llyt_update_progress.setVisibility(View.GONE);

        }

        tv_remake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("clientId", FloorStatusAty.this.clientId);
                bundle.putString("groupId", FloorStatusAty.this.groupId);
                bundle.putString("buildingId", buildingId);
                // RemarkFloorActivity gets the layer under the key "layer", not "layerNum".
                bundle.putInt("layer", layerNum);

                IntentUtils.showActivity(FloorStatusAty.this, RemarkFloorActivity.class, bundle);

            }
        });


        int[] location = new int[2];
        rlytHeader.getLocationOnScreen(location);
        // Anchors the popup to the right edge with its top at the header's bottom edge on screen:
        // the header's top y plus its height.
        pWindow.showAtLocation(rlytHeader, Gravity.RIGHT | Gravity.TOP, 0, location[1] + rlytHeader.getHeight());

    }

    /**
     * 删除工程进度
     *
     * @param item
     */
    private void floorStatusdeleteProgress(WorksProgrammeListResultBean.ResultObject item) {
        // Sends the delete with the post's own building, author, layer and type. The local lists
        // change only after the server returns status 0.
        String buildingID = item.getBuildingID();
        String clientID = item.getClientID();
        int layer = item.getLayer();
        String progressID = item.getProgressID();
        String groupID = item.getGroupID();
        int constructionType = item.getConstructionType();

        mSymeDorApi.floorDeleteProgress(buildingID, clientID, layer, progressID, groupID, constructionType).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<BaseBean, Boolean>() {

            @Override
            public Boolean call(BaseBean baseBean) {
                if (baseBean == null) {
                    return false;
                }
                boolean isOK = baseBean.getStatus() == 0;
                if (!isOK) {
                    baseShowMessage(baseBean.getInfo());
                }
                return isOK;
            }
        }).subscribe(new Action1<BaseBean>() {

            @Override
            public void call(BaseBean baseBean) {
                //删除成功
                //刷新数据
                if (layer == 0) {
                    basisList.remove(item);
                    allList.remove(item);
                    if (basisList == null || basisList.size() <= 0) {
                        llyt_data_empty.setVisibility(View.VISIBLE);
                        floorRecyclerView.setVisibility(View.GONE);
                    } else {
                        floorRecyclerView.setVisibility(View.VISIBLE);
                        llyt_data_empty.setVisibility(View.GONE);
                        floorStatusAdapter.clear(false);
                        floorStatusAdapter.addAll(basisList);
                    }
                    setViewTreeObserver();

                } else {
                    // On a floor, the checked tab decides which type list loses the item; allList
                    // loses it too, so the 全部 tab stays consistent.
                    if (floorSubject.isChecked()) {
                        subjectList.remove(item);
                        allList.remove(item);
                        if (subjectList == null || subjectList.size() <= 0) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            floorRecyclerView.setVisibility(View.VISIBLE);
                            llyt_data_empty.setVisibility(View.GONE);
                            floorStatusAdapter.clear(false);
                            floorStatusAdapter.addAll(subjectList);
                        }

                    } else if (floorTwice.isChecked()) {
                        twiceList.remove(item);
                        allList.remove(item);
                        if (twiceList == null || twiceList.size() <= 0) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            floorRecyclerView.setVisibility(View.VISIBLE);
                            llyt_data_empty.setVisibility(View.GONE);
                            floorStatusAdapter.clear(false);
                            floorStatusAdapter.addAll(twiceList);
                        }
                    } else if (floorDecorate.isChecked()) {
                        decorateList.remove(item);
                        allList.remove(item);
                        if (decorateList == null || decorateList.size() <= 0) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            floorRecyclerView.setVisibility(View.VISIBLE);
                            llyt_data_empty.setVisibility(View.GONE);
                            floorStatusAdapter.clear(false);
                            floorStatusAdapter.addAll(decorateList);
                        }
                    } else {
                        // With 全部 checked (or no tab), the post's own construction type picks the
                        // list. Types outside 1 to 3 are removed from neither list, but the
                        // adapter is still refilled from allList.
                        switch (constructionType) {
                            case 1:
                                subjectList.remove(item);
                                allList.remove(item);
                                break;
                            case 2:
                                twiceList.remove(item);
                                allList.remove(item);
                                break;
                            case 3:
                                decorateList.remove(item);
                                allList.remove(item);
                                break;
                        }

                        if (allList == null || allList.size() <= 0) {
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        } else {
                            floorRecyclerView.setVisibility(View.VISIBLE);
                            llyt_data_empty.setVisibility(View.GONE);
                            floorStatusAdapter.clear(false);
                            floorStatusAdapter.addAll(allList);
                        }
                    }
                }
                //通知刷新楼层进度数据
                LocalBroadcastManager.getInstance(FloorStatusAty.this).sendBroadcast(new Intent("com.union.refresh.floor.status"));
                LocalBroadcastManager.getInstance(FloorStatusAty.this).sendBroadcast(new Intent("com.union.refresh.floor.status"));
            }

        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }


    /***
     * 点赞
     */
    private void addPraise(String pushClientId, String groupId, String progressId, String clientId, String practiceName) {

        // Sends a like. A non-zero status shows the server's text and a failure shows a generic
        // message; the caller has already added the like locally either way.
        mSymeDorApi.addZan(pushClientId, groupId, progressId, clientId, practiceName)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ZanResultBean, Boolean>() {

                    @Override
                    public Boolean call(ZanResultBean zanResultBean) {
                        if (zanResultBean == null) {
                            return false;
                        }
                        boolean isOK = zanResultBean.getStatus() == 0;
                        if (!isOK) {
                            baseShowMessage(zanResultBean.getInfo());
                        }
                        return isOK;
                    }
                })
                .subscribe(new Action1<ZanResultBean>() {

                    @Override
                    public void call(ZanResultBean zanResultBean) {
                        String zanID = zanResultBean.getResultObject().getZanID();

                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    /**
     * 发布评论
     */
    private void addComment(String pushClientId, String groupId, String progressId, int type, String fromId, String toId, String fromName, String toName, String content, long creatTime) {

        // Posts a comment or reply with the given type, ids, names and timestamp. A non-zero
        // status shows the server's text and a failure shows a generic message; the callers have
        // already added the comment locally.
        mSymeDorApi.addComment(pushClientId, groupId, progressId, type, fromId, toId, fromName, toName, content, creatTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CommentResultBean, Boolean>() {

                    @Override
                    public Boolean call(CommentResultBean commentResultBean) {
                        if (commentResultBean == null) {
                            return false;
                        }
                        boolean isOK = commentResultBean.getStatus() == 0;
                        if (!isOK) {
                            baseShowMessage(commentResultBean.getInfo());
                        }
                        return isOK;
                    }
                })
                .subscribe(new Action1<CommentResultBean>() {

                    @Override
                    public void call(CommentResultBean commentResultBean) {
                        String commentID = commentResultBean.getResultObject().getCommentID();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    /**
     * 根据楼层查询工程进度
     *
     * @param clientId
     * @param groupId
     * @param buildingId
     * @param layerNum
     */
    private void searchWokesProgrammeLayer(String clientId, String groupId, String buildingId, int layerNum) {
        // Loads the posts for one building and layer. The loading dialog is closed on every
        // outcome (null response, non-zero status, success or error), and only a status-0 result
        // reaches initData.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getApplicationContext());
        }
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));

        mProgressDialog.show();
        mSymeDorApi.searchLayer(clientId, groupId, buildingId, layerNum)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(WorksProgrammeListResultBean progressListResultBean) {
                        if (progressListResultBean == null) {
                            mProgressDialog.dismiss();
                            return false;
                        }
                        boolean isOK = progressListResultBean.getStatus() == 0;
                        if (!isOK) {
                            mProgressDialog.dismiss();
                            baseShowMessage(progressListResultBean.getInfo());
                        }
                        return isOK;
                    }
                }).subscribe(new Action1<WorksProgrammeListResultBean>() {
            @Override
            public void call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                mProgressDialog.dismiss();
                // Caches each successful result under "FS_" plus the building id and layer, the
                // key the offline paths in initComponent and the receiver read back.
                String cacheKey = "FS_" + FloorStatusAty.this.buildingId + "_" + FloorStatusAty.this.layerNum;
                ACache.get(FloorStatusAty.this).put(cacheKey, worksProgrammeListResultBean);
                initData(worksProgrammeListResultBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mProgressDialog.dismiss();
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }
}
