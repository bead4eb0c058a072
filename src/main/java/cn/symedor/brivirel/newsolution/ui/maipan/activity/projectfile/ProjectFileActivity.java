/*
 * Shows the folders of one project group in a swipe-refresh list, with a sort drop-down and a
 * file-type filter panel in the header. Values read in initBundle are the title, the client id and
 * the selected group item, whose id becomes groupID. These feed initData, which sets up the list
 * and adapter and starts getGroupFolderList. That method fetches the folder data on an IO executor
 * and hands it to ProjectFileAdapter on the UI thread. The adapter calls back through IAction to
 * open a folder in MyFileActivity or to open FileLimitManageActivity, whose result triggers a
 * reload when permissions changed. The sort choice is stored in Remember under my_file_sort (1 for
 * time, 2 for name).
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.projectfile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileLimitManageActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileSearchActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.FileFilterActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.PictureFilterActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class ProjectFileActivity extends BaseExtActivity implements View.OnClickListener, ProjectFileAdapter.IAction {


    /**
     * Views bound by id; they are null before binding and after unbind, which is why some later
     * callbacks check them for null.
     */
    @BindView(R.id.tv_select_cancel)
    Button tvSelectCancel;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.llyt_iv_btn)
    LinearLayout llytIvBtn;
    @BindView(R.id.iv_filter)
    ImageButton ivFilter;
    @BindView(R.id.iv_upload)
    ImageButton ivUpload;
    @BindView(R.id.iv_search)
    ImageButton ivSearch;
    @BindView(R.id.tv_all_select)
    Button tvAllSelect;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;

    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_time_order)
    RelativeLayout rlTimeOrder;
    @BindView(R.id.tv_more_choose)
    TextView tvMoreChoose;
    @BindView(R.id.tv_new_dir)
    TextView tvNewDir;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.swipe_refresh_recyclerview)
    SwipeRefreshLayout swipeRefreshRecyclerView;
    @BindView(R.id.rv_myfile)
    RecyclerView rvMyfile;
    @BindView(R.id.llyt_empty)
    LinearLayout llytEmpty;

    @BindView(R.id.v_line_bottom)
    View vLineBottom;
    @BindView(R.id.tv_more_select_delete)
    TextView tvMoreSelectDelete;
    @BindView(R.id.tv_more_select_move)
    TextView tvMoreSelectMove;
    @BindView(R.id.rlyt_delete_move)
    RelativeLayout rlytDeleteMove;

    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.iv_time_sort_select)
    ImageView ivTimeSortSelect;
    @BindView(R.id.rlyt_time_sort)
    RelativeLayout rlytTimeSort;

    @BindView(R.id.v_line_middle)
    View vLineMiddle;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.iv_name_sort_select)
    ImageView ivNameSortSelect;
    @BindView(R.id.rlyt_name_sort)
    RelativeLayout rlytNameSort;
    @BindView(R.id.llyt_sort_select)
    LinearLayout llytSortSelect;
    @BindView(R.id.llyt_empty_sort)
    LinearLayout llytEmptySort;
    @BindView(R.id.rlyt_sort_select)
    RelativeLayout rlytSortSelect;

    @BindView(R.id.tv_txtfile_logo)
    TextView tvTxtfileLogo;
    @BindView(R.id.rlyt_txtfile_logo)
    RelativeLayout rlytTxtfileLogo;
    @BindView(R.id.tv_zipfile_logo)
    TextView tvZipfileLogo;
    @BindView(R.id.rlyt_zipfile_logo)
    RelativeLayout rlytZipfileLogo;
    @BindView(R.id.tv_picfile_logo)
    TextView tvPicfileLogo;

    @BindView(R.id.rlyt_picfile_logo)
    RelativeLayout rlytPicfileLogo;
    @BindView(R.id.tv_vidiofile_logo)
    TextView tvVidiofileLogo;
    @BindView(R.id.rlyt_vidiofile_logo)
    RelativeLayout rlytVidiofileLogo;
    @BindView(R.id.tv_musicfile_logo)
    TextView tvMusicfileLogo;
    @BindView(R.id.rlyt_musicfile_logo)
    RelativeLayout rlytMusicfileLogo;
    @BindView(R.id.tv_apkfile_logo)
    TextView tvApkfileLogo;

    @BindView(R.id.rlyt_apkfile_logo)
    RelativeLayout rlytApkfileLogo;
    @BindView(R.id.tv_maipan_more_logo)
    TextView tvMaipanMoreLogo;
    @BindView(R.id.rlyt_maipan_more_logo)
    RelativeLayout rlytMaipanMoreLogo;

    @BindView(R.id.llyt_gridView)
    LinearLayout llytGridView;
    @BindView(R.id.rlyt_filter_grid)
    RelativeLayout rlytFilterGrid;

    /**
     * Title and client id from the launching bundle; both are reused in the bundles sent to the
     * screens opened from here.
     */
    private String titleText;
    private String clientID;
    /**
     * Id of the selected group, taken from groupListSelectedItem in initBundle and used for the
     * folder request and forwarded bundles.
     */
    private String groupID;
    /**
     * Selected group from the launching bundle, handed to the adapter at construction.
     */
    private ProjectDepartmentItem groupListSelectedItem;

    private ProjectFileAdapter projectFileAdapter;
    /**
     * Latest folder list fetched; written on the executor thread and read by the UI task that
     * getGroupFolderList posts afterwards.
     */
    private McloudProjectGroupFileAndFolderListRepBean mMyFolderLists;

    // 发起设置权限授权的请求code
    private int REQ_CODE_PERMISSION = 999;
    // 点击设置权限的位置
    private int mClickSetLimitPos = -1;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_file);

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle these fields stay null, and initData passes those nulls on to the
        // adapter and the request.
        if (bundle != null) {
            titleText = bundle.getString("titleText");
            clientID = bundle.getString("clientID");
            groupListSelectedItem = (ProjectDepartmentItem) bundle.getSerializable("groupListBean");

            groupID = groupListSelectedItem.getGroupID();

        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Shows the search and filter buttons and their container, which this screen uses.
        ivSearch.setVisibility(View.VISIBLE);
        llytIvBtn.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);

        ivFilter.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rlytTxtfileLogo.setOnClickListener(this);
        rlytZipfileLogo.setOnClickListener(this);
        rlytPicfileLogo.setOnClickListener(this);
        rlytVidiofileLogo.setOnClickListener(this);
        rlytMusicfileLogo.setOnClickListener(this);
        rlytApkfileLogo.setOnClickListener(this);
        rlytMaipanMoreLogo.setOnClickListener(this);
        rlTimeOrder.setOnClickListener(this);

        // More-choose and new-folder are made unclickable and greyed; initData later sets
        // tvMoreChoose's colour again through setOrderOrMoreChooseGray.
        tvMoreChoose.setClickable(false);
        tvMoreChoose.setTextColor(getResources().getColor(R.color.text_project));
        tvNewDir.setClickable(false);
        tvNewDir.setTextColor(getResources().getColor(R.color.text_project));

        ivBacktomain.setOnClickListener(this);
        rlytTimeSort.setOnClickListener(this);
        rlytNameSort.setOnClickListener(this);
        // initData relies on the bound views and on titleText, clientID and groupListSelectedItem
        // already set by initBundle.
        initData();

    }

    private void initData() {
        title.setText(titleText);

        // Default 1 means that with nothing saved yet the header shows time sort.
        if (Remember.getInt("my_file_sort", 1) == 1) {
            tvTimeOrder.setText("时间排序");
        } else {
            tvTimeOrder.setText("名称排序");
        }

        ivArrow.setImageResource(R.drawable.ic_sort_down);
        // 设置下拉刷新的按钮的颜色
        swipeRefreshRecyclerView.setProgressBackgroundColorSchemeResource(R.color.gray);
        // 设置上方出现的圆形进度条图形的颜色
        swipeRefreshRecyclerView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 设置下拉刷新的距离
        swipeRefreshRecyclerView.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        setRefreshLayoutListener();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyfile.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter changes never change its own size, so updates skip
        // re-measuring it.
        rvMyfile.setHasFixedSize(true);

        rvMyfile.setItemAnimator(new DefaultItemAnimator());
        // The spinner is switched on and then off in the same pass around adapter setup, so the
        // fetch started below runs without it.
        swipeRefreshRecyclerView.setRefreshing(true);

        // The adapter starts with no list data; getGroupFolderList supplies it later through
        // setmListRepBean.
        projectFileAdapter = new ProjectFileAdapter(this, clientID, groupListSelectedItem, null);
        projectFileAdapter.setIAction(this);
        rvMyfile.setAdapter(projectFileAdapter);
        projectFileAdapter.notifyDataSetChanged();
        swipeRefreshRecyclerView.setRefreshing(false);

        // Returns at once; the adapter is filled when the request finishes.
        getGroupFolderList();

        // 默认排序可用，更多选择置灰
        setOrderOrMoreChooseGray(false, true);
    }


    /**
     * 设置下拉刷新的监听
     */
    private void setRefreshLayoutListener() {
        // A pull starts a new fetch and stops the spinner after a fixed 3000 ms, whether or not
        // the fetch has finished by then.
        swipeRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGroupFolderList();
                // onRefresh runs on the UI thread, so this Handler posts the stop there. The null
                // check covers the views being unbound within those 3 seconds.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 3秒后停止刷新动画
                        if (swipeRefreshRecyclerView != null)
                            swipeRefreshRecyclerView.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // Panels are closed first, and the main screen is reached through the activity
                // stack only if a MainActivity instance is still there.
                goneView();
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.iv_filter:
                initFilterDialog();
                break;
            case R.id.iv_search:
                goneView();
                IntentUtils.showActivity(this, FileSearchActivity.class);
                break;
            // Toggles the sort drop-down, whose two rows then call sortType with 2 for name and 1
            // for time.
            case R.id.rl_time_order:
                initOrderDialog();
                break;
            case R.id.rlyt_name_sort:
                sortType(2);
                break;
            case R.id.rlyt_time_sort:
                sortType(1);
                break;
            // Filter rows map to type codes 1 to 6 in this order, and the more row maps to 0;
            // filterType picks the target screen from the code.
            case R.id.rlyt_txtfile_logo:
                filterType(1);
                break;
            case R.id.rlyt_zipfile_logo:
                filterType(2);
                break;
            case R.id.rlyt_picfile_logo:
                filterType(3);
                break;
            case R.id.rlyt_vidiofile_logo:
                filterType(4);
                break;
            case R.id.rlyt_musicfile_logo:
                filterType(5);
                break;
            case R.id.rlyt_apkfile_logo:
                filterType(6);
                break;
            case R.id.rlyt_maipan_more_logo:
                filterType(0);
                break;
            case R.id.rlyt_header:
                goneView();
                break;
        }
    }

    /**
     * Only updates the header text and the saved my_file_sort value; nothing here reloads or
     * re-sorts the list. Any type other than 1 or 2 just closes the panels.
     */
    private void sortType(int type) {
        goneView();
        switch (type) {
            case 1:
                tvTimeOrder.setText("时间排序");
                Remember.putInt("my_file_sort", 1);
                break;
            case 2:
                tvTimeOrder.setText("名称排序");
                Remember.putInt("my_file_sort", 2);
                break;
        }
    }

    /**
     * Every type sends the same bundle except for filterType. For example, the picture row passes
     * 3 and opens PictureFilterActivity without waiting for a result. The zip row passes 2 and
     * opens FileFilterActivity for a result with request code 0, which onActivityResult ignores.
     */
    private void filterType(int type) {
        goneView();
        //过滤文件类型
        Bundle bundle = new Bundle();
        // Sends an empty list, empty strings for root folder, admin and read-only values and
        // folderType 0, together with this group's id, title and client id.
        bundle.putSerializable("filterFileList", new ArrayList<ProjectDepartmentItem>());
        bundle.putInt("filterType", type);
        bundle.putInt("folderType", 0);
        bundle.putString("rootFolderID", "");
        bundle.putString("groupID", groupID);
        bundle.putString("titleText", titleText);
        bundle.putString("clientID", clientID);
        bundle.putString("isAdmin", "");
        bundle.putString("readOnly", "");
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                IntentUtils.showActivityForResult(this, FileFilterActivity.class, 0, bundle);
                break;
            case 3:

                IntentUtils.showActivity(this, PictureFilterActivity.class, bundle);
                break;
        }
    }

    /**
     * Closes whichever panel is open. Closing the sort panel also restores black header text and
     * the down arrow, the closed look that initOrderDialog expects.
     */
    private void goneView() {
        if (rlytFilterGrid.getVisibility() == View.VISIBLE) {
            rlytFilterGrid.setVisibility(View.GONE);

        }
        if (rlytSortSelect.getVisibility() == View.VISIBLE) {
            rlytSortSelect.setVisibility(View.GONE);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
            ivArrow.setImageResource(R.drawable.ic_sort_down);

        }
    }

    private void initOrderDialog() {
        // Works as a toggle: a second header tap closes the panel, restores its closed look and
        // returns before the animation code.
        if (rlytSortSelect.getVisibility() == View.VISIBLE) {
            rlytSortSelect.setVisibility(View.GONE);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
            ivArrow.setImageResource(R.drawable.ic_sort_down);
            return;

        } else {
            tvTimeOrder.setTextColor(getResources().getColor(R.color.theme_green));
            ivArrow.setImageResource(R.drawable.ic_sort_up);

        }
        // Scales only vertically from 0 to full height, pivoting on the panel's own top edge
        // (pivotY 0), so the list drops down over 300 ms. pivotX has no effect because the X scale
        // stays 1, and fillAfter keeps the end state.
        ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        rlytSortSelect.setVisibility(View.VISIBLE);
        llytSortSelect.setVisibility(View.VISIBLE);
        llytSortSelect.startAnimation(animation);
        // Highlights the saved choice: with my_file_sort unset or 1, the time row turns green and
        // shows its check, and any other value highlights the name row instead.
        if (Remember.getInt("my_file_sort", 1) == 1) {
            tvTimeSort.setTextColor(getResources().getColor(R.color.theme_green));
            ivTimeSortSelect.setVisibility(View.VISIBLE);
            tvNameSort.setTextColor(getResources().getColor(R.color.text_black));
            ivNameSortSelect.setVisibility(View.GONE);
        } else {
            tvNameSort.setTextColor(getResources().getColor(R.color.theme_green));
            ivNameSortSelect.setVisibility(View.VISIBLE);
            tvTimeSort.setTextColor(getResources().getColor(R.color.text_black));
            ivTimeSortSelect.setVisibility(View.GONE);
        }
        // Tapping the empty area outside the list closes the panel just like a second header tap;
        // the listener is set again on every open.
        llytEmptySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlytSortSelect.setVisibility(View.GONE);
                tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
                ivArrow.setImageResource(R.drawable.ic_sort_down);
            }
        });
    }

    /**
     * Same toggle and drop-down animation as the sort panel, but without any header colour change.
     */
    private void initFilterDialog() {
        if (rlytFilterGrid.getVisibility() == View.VISIBLE) {
            rlytFilterGrid.setVisibility(View.GONE);
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        rlytFilterGrid.setVisibility(View.VISIBLE);
        llytGridView.setVisibility(View.VISIBLE);
        llytGridView.startAnimation(animation);
        llytEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlytFilterGrid.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected View getHeaderView() {
        return null;

    }

    @Override
    public void onClickSetLimit(String folderID, int readOnly, int waterMark, int pos) {
        // Records the row position so onActivityResult can tell a settings request was made.
        mClickSetLimitPos = pos;
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("folderID", folderID);
        // Position 0 opens the screen titled 文件属性, and any other position opens it as 权限管理.
        bundle.putString("title", mClickSetLimitPos == 0 ? "文件属性" : "权限管理");
        bundle.putInt("readOnly", readOnly);
        bundle.putInt("waterMark", waterMark);
        // The result returns under REQ_CODE_PERMISSION, 999.
        IntentUtils.showActivityForResult(this, FileLimitManageActivity.class, REQ_CODE_PERMISSION, bundle);
    }

    @Override
    public void onClickPublicFileItem(ProjectFileAdapter.ProjectFileHolder holder, int i, McloudProjectGroupFileAndFolderListRepBean.PublicAreaBean publicAreaBean) {
        // A public-area folder keeps this screen's groupID. readOnly and isAdmin are sent as their
        // String.valueOf text, so a value of 1 arrives as "1".
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("titleText", publicAreaBean.getFolderName());
        bundle.putString("rootFolderID", publicAreaBean.getFolderID());
        bundle.putString("path", publicAreaBean.getPath());
        bundle.putString("groupID", groupID);
        bundle.putString("readOnly", String.valueOf(publicAreaBean.getReadOnly()));
        bundle.putString("isAdmin", String.valueOf(publicAreaBean.getIsAdmin()));
        bundle.putInt("folderType", publicAreaBean.getFolderType());

        IntentUtils.showActivity(ProjectFileActivity.this, MyFileActivity.class, bundle);
    }

    @Override
    public void onClickGroupFileItem(ProjectFileAdapter.ProjectFileHolder holder, int i, McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean gourpInfoListBean, ProjectDepartmentItem item) {
        // Unlike a public folder, a group folder sends its own group id as groupID and this
        // screen's groupID as mainGroupID.
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("titleText", gourpInfoListBean.getFolderName());
        bundle.putString("rootFolderID", gourpInfoListBean.getFolderID());
        bundle.putString("path", gourpInfoListBean.getPath());
        bundle.putString("readOnly", String.valueOf(gourpInfoListBean.getReadOnly()));
        bundle.putString("isAdmin", String.valueOf(gourpInfoListBean.getIsAdmin()));
        bundle.putString("groupID", gourpInfoListBean.getGroupID());
        bundle.putString("mainGroupID", groupID);
        bundle.putInt("folderType", gourpInfoListBean.getFolderType());

        IntentUtils.showActivity(this, MyFileActivity.class, bundle);
    }

    /**
     * Runs the request on the executor from getAllIOExecutor and posts the adapter update back
     * with runOnUiThread, since views may only be changed on the UI thread. Callers are initData,
     * pull-to-refresh and a permission change, and each call starts a new fetch whose result
     * replaces the adapter data.
     */
    private void getGroupFolderList(){
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mMyFolderLists = McloudRequestManage.getInstance().getProjectGroupFileAndFolderList(ProjectFileActivity.this, clientID, groupID);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        projectFileAdapter.setmListRepBean(mMyFolderLists);
                        projectFileAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断结果是否正常
        if (resultCode == RESULT_OK) {
            // A reload needs all of these: RESULT_OK, request code 999, a prior onClickSetLimit
            // call (position not -1), and isPermissionChanged true in the returned data.
            if (requestCode == REQ_CODE_PERMISSION) {
                if (mClickSetLimitPos != -1) {
                    int readOnly = data.getIntExtra("readOnly", -1);
                    int waterMark = data.getIntExtra("waterMark", -1);
                    boolean isPermissionChanged = data.getBooleanExtra("isPermissionChanged", false);
                    if (isPermissionChanged) {
                        getGroupFolderList();
                    }

                }
            }
        }


    }

    /**
     * true greys a control to #aaaaaa and makes it unclickable, and false restores black text and
     * clickability. It returns unchanged if any of the three views is null, as before binding or
     * after unbind. initData calls it with (false, true): sorting enabled and more-choose greyed.
     */
    public void setOrderOrMoreChooseGray(boolean disabledOrder, boolean disabledMoreChoose) {
        if (rlTimeOrder == null || tvMoreChoose == null || tvTimeOrder == null) {
            return;
        }
        if (disabledOrder) {
            rlTimeOrder.setClickable(false);
            tvTimeOrder.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            rlTimeOrder.setClickable(true);
            tvTimeOrder.setTextColor(Color.parseColor("#000000"));
        }

        if (disabledMoreChoose) {
            tvMoreChoose.setClickable(false);
            tvMoreChoose.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            tvMoreChoose.setClickable(true);
            tvMoreChoose.setTextColor(Color.parseColor("#000000"));
        }
    }
}
