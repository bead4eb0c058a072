/*
 * Lists the user's shared folders in a pull-to-refresh list, opens them and applies rename,
 * removal and creation results. onCreate binds the views, initBundle reads the launch extras, and
 * initComponent fits the header and bottom bar to the mode given by the "type" extra. Each
 * onResume builds a fresh ShareFileAdapter and fetches the list on the IO executor. The list is
 * sorted by the order stored under "my_file_sort" before reaching the UI thread. Child screens for
 * new folders and row settings return results that onActivityResult patches into the adapter's
 * list.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile;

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
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileAttributesActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileSearchActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.NewDirectoryActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatFileChooseToSendManage;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.SortUtils;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateShareFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSharePermissionRepBean;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 文件列表界面
 */
public class ShareFileActivity extends BaseExtActivity implements View.OnClickListener, ShareFileAdapter.IAction {
    /**
     * Request code for NewDirectoryActivity; its result carries the created share folder as JSON
     * under "Json".
     */
    public static final int REQUEST_CODE = 1002;
    /**
     * Request code for FileAttributesActivity, opened from a row's settings action. Its result
     * renames or removes the row at settingClickPosition.
     */
    public static final int REQUEST_CODE1 = 10010;
    @BindView(R.id.tv_select_cancel)
    Button tvSelectCancel;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_filter)
    ImageButton ivFilter;
    @BindView(R.id.iv_upload)
    ImageButton ivUpload;
    @BindView(R.id.iv_search)
    ImageButton ivSearch;
    @BindView(R.id.llyt_iv_btn)
    LinearLayout llytIvBtn;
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
    @BindView(R.id.rv_myfile)
    RecyclerView rvMyfile;
    @BindView(R.id.swipe_refresh_recyclerview)
    SwipeRefreshLayout swipeRefreshRecyclerView;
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

    // file type 筛选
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
    @BindView(R.id.llyt_empty)
    LinearLayout llytEmpty;
    @BindView(R.id.rlyt_filter_grid)
    RelativeLayout rlytFilterGrid;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * Read from the launch bundle and passed on unchanged to NewDirectoryActivity and
     * MyFileActivity.
     */
    private int folderType;
    private ShareFileAdapter shareFileAdapter;
    private String clientID;//客户端ID
    /**
     * rootFolderID and path come from the launch bundle and are only forwarded to
     * NewDirectoryActivity.
     */
    private String rootFolderID;
    private String path;
    private String titleText;
    /**
     * "save" and "choose" switch initComponent to a bottom bar with two actions. null or any other
     * value keeps the plain list mode.
     */
    private String saveType;//判断是保存文件还是选择发送文件


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle bundle) {
        // Uses the activity_my_file layout, whose ids must cover every field bound in onCreate.
        setContentView(R.layout.activity_my_file);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, every field keeps its default: null strings and folderType 0.
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            path = bundle.getString("path");
            titleText = bundle.getString("titleText");
            rootFolderID = bundle.getString("rootFolderID");
            folderType = bundle.getInt("folderType");
            saveType = bundle.getString("type");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Testing for null first keeps equals from throwing when no "type" extra was given.
        if (null != saveType && saveType.equals("save")) {
            llFunction.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            rlytDeleteMove.setVisibility(View.VISIBLE);
            tvMoreSelectDelete.setText("新建文件夹");
            tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.theme_green));
            tvMoreSelectMove.setText("保存到当前目录");
        } else if (null != saveType && saveType.equals("choose")) {
            llFunction.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            rlytDeleteMove.setVisibility(View.VISIBLE);
            // The count is read once when the component is set up. For example, with two files in
            // the send map the label reads 已选择：2个文件.
            int count = ChatFileChooseToSendManage.getInstance().getSendMap().size();
            tvMoreSelectDelete.setText("已选择：" + count + "个文件");
            tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.theme_green));
            tvMoreSelectMove.setText("确定");
        } else {
            llytIvBtn.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.VISIBLE);
            ivUpload.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
        }
        // These settings apply in every mode: search is shown, and the more-choose entry starts
        // grey and unclickable.
        llytIvBtn.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        tvMoreChoose.setClickable(false);
        tvMoreChoose.setTextColor(getResources().getColor(R.color.text_project));
        // Only these six views are routed to onClick from here.
        ivBacktomain.setOnClickListener(this);
        rlTimeOrder.setOnClickListener(this);
        rlytTimeSort.setOnClickListener(this);
        rlytNameSort.setOnClickListener(this);
        tvNewDir.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is rebuilt and fetched again after any
        // child activity closes.
        initData();
    }

    private void initData() {
        title.setText(titleText);
        tvNewDir.setText("新建共享文件夹");
        // The default 1 shows time order in the header, and any other stored value shows name
        // order. This matches sortType, which writes 1 or 2.
        int sort = Remember.getInt("my_file_sort", 1);
        if (sort == 1) {
            tvTimeOrder.setText("时间排序");
        } else {
            tvTimeOrder.setText("名称排序");
        }
        ivArrow.setImageResource(R.drawable.ic_sort_down);

        swipeRefreshRecyclerView.setProgressBackgroundColorSchemeResource(R.color.gray);
        swipeRefreshRecyclerView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Places the spinner 24dp below the top, converted to pixels for the screen density; for
        // example, 24dp becomes 72px at density 3.0.
        swipeRefreshRecyclerView.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        setRefreshLayoutListener();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyfile.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyfile.setHasFixedSize(true);
        rvMyfile.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is made on each call, so rows from an earlier load are dropped until the
        // fetch below delivers a list.
        shareFileAdapter = new ShareFileAdapter(this, clientID);
        shareFileAdapter.setIAction(this);
        rvMyfile.setAdapter(shareFileAdapter);
        shareFileAdapter.notifyDataSetChanged();
        getAllShareListInfo();
    }


    /**
     * 显示下拉刷新的动画
     */
    private void setRefreshLayoutListener() {
        // Starts a new fetch and stops the spinner after a fixed 3000 ms, however long the fetch
        // takes. The null check covers the view being unbound before the delay ends.
        swipeRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllShareListInfo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != swipeRefreshRecyclerView) {
                            swipeRefreshRecyclerView.setRefreshing(false);
                        }
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                goneView();
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.rl_time_order://底部小箭头控件
                // Toggles the sort panel; a second tap on the same control closes it.
                initOrderDialog();
                break;
            case R.id.rlyt_header:
                goneView();
                break;
            case R.id.rlyt_time_sort://按时间排序
                sortType(1);
                break;
            case R.id.rlyt_name_sort://按名字排序
                sortType(2);
                break;
            case R.id.iv_search://搜索文件----马盘
                goneView();
                IntentUtils.showActivity(this, FileSearchActivity.class);
                break;
            case R.id.tv_new_dir://创建新的文件夹
                goneView();
                Bundle bundle = new Bundle();
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("path", path);
                bundle.putString("clientID", clientID);
                bundle.putString("titleText", titleText);
                bundle.putInt("folderType", folderType);
                // operateType 3 is handed to NewDirectoryActivity; the result returns to
                // onActivityResult under REQUEST_CODE.
                bundle.putInt("operateType", 3);
                IntentUtils.showActivityForResult(this, NewDirectoryActivity.class, REQUEST_CODE, bundle);
                break;
        }
    }

    /**
     * 排序方式 1:按时间 2:按名称
     */
    private void sortType(int type) {
        // Closes the sort panel and filter grid first, so picking an order also dismisses the
        // panel.
        goneView();
        switch (type) {
            case 1:
                tvTimeOrder.setText("时间排序");
                // initData, initOrderDialog, getAllShareListInfo and onActivityResult all read
                // this stored choice, so it survives reloads and restarts.
                Remember.putInt("my_file_sort", 1);
                // The list is reordered here; the adapter is notified after the switch.
                SortUtils.sortShareListBy(shareFileAdapter.getMcloudShareListRepBeenList(), 65);
                break;
            case 2:
                tvTimeOrder.setText("名称排序");
                Remember.putInt("my_file_sort", 2);
                SortUtils.sortShareListBy(shareFileAdapter.getMcloudShareListRepBeenList(), 66);
                break;
        }
        shareFileAdapter.notifyDataSetChanged();
    }

    private void goneView() {
        // Each panel is hidden only if shown. Closing the sort panel also resets the header label
        // to black and the arrow to point down.
        if (rlytFilterGrid.getVisibility() == View.VISIBLE) {
            rlytFilterGrid.setVisibility(View.GONE);
        }
        if (rlytSortSelect.getVisibility() == View.VISIBLE) {
            rlytSortSelect.setVisibility(View.GONE);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
            ivArrow.setImageResource(R.drawable.ic_sort_down);
        }
    }

    //选择排序方式
    private void initOrderDialog() {
        // When the panel is already visible, this closes it and returns, so the method acts as a
        // toggle.
        if (rlytSortSelect.getVisibility() == View.VISIBLE) {
            rlytSortSelect.setVisibility(View.GONE);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
            ivArrow.setImageResource(R.drawable.ic_sort_down);
            return;
        }
        tvTimeOrder.setTextColor(getResources().getColor(R.color.theme_green));

        ivArrow.setImageResource(R.drawable.ic_sort_up);
        llytSortSelect = (LinearLayout) findViewById(R.id.llyt_sort_select);
        llytEmptySort = (LinearLayout) findViewById(R.id.llyt_empty_sort);
        tvTimeSort = (TextView) findViewById(R.id.tv_time_sort);
        tvNameSort = (TextView) findViewById(R.id.tv_name_sort);
        ivTimeSortSelect = (ImageView) findViewById(R.id.iv_time_sort_select);
        ivNameSortSelect = (ImageView) findViewById(R.id.iv_name_sort_select);
        // X scale stays at 1, so the pivot X value has no effect. Y grows from 0 to full height
        // about pivot Y 0, the top edge, so the panel unrolls downward over 300 ms. fillAfter
        // keeps the final scale.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        rlytSortSelect.setVisibility(View.VISIBLE);
        llytSortSelect.setVisibility(View.VISIBLE);
        llytSortSelect.startAnimation(scaleAnimation);
        // Shows the current order in green with its select icon, and the other order in black
        // without one.
        int sort = Remember.getInt("my_file_sort", 1);
        if (sort == 1) {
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

        // Tapping llytEmptySort closes the panel and resets the label and arrow, but leaves the
        // filter grid as it is.
        llytEmptySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlytSortSelect.setVisibility(View.GONE);
                tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
                ivArrow.setImageResource(R.drawable.ic_sort_down);
            }
        });
    }

    @Override
    public void onClickPublicFileItem(int position) {
        // The progress dialog stays up until the permission call returns. It is hidden on the UI
        // thread before success or failure is checked.
        baseShowProgress("", false);
        // The row is read on the UI thread before the background call, so position still matches
        // the adapter's current list.
        final McloudShareListRepBean mcloudShareListRepBean = shareFileAdapter.getMcloudShareListRepBeenList().get(position).getMcloudShareListRepBean();
        final String shareID = mcloudShareListRepBean.getShareID();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null response means the lookup failed; that path ends with a toast and no
                // navigation.
                final McloudSharePermissionRepBean mcloudSharePermissionRepBean = McloudRequestManage.getInstance().sharePermission(ShareFileActivity.this, clientID, shareID);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        if (null == mcloudSharePermissionRepBean) {
                            ToastUtils.showShort("获取共享文件夹权限失败");
                            return;
                        }
                        //跳转到共享文件，与我的文件界面一样，权限根据共享文件夹查询接口得到
                        Bundle bundle = new Bundle();
                        bundle.putString("clientID", clientID);
                        String shareName = mcloudShareListRepBean.getFolderInfo().getFolderName();
                        String rootFolderID = mcloudShareListRepBean.getFolderInfo().getRootFolderID();
                        String folderID = mcloudShareListRepBean.getFolderInfo().getFolderID();
                        String path = mcloudShareListRepBean.getFolderInfo().getPath();
                        ArrayList<String> adminList = mcloudSharePermissionRepBean.getAdmin();
                        ArrayList<String> onlyPreviewList = mcloudSharePermissionRepBean.getOnlyPreview();
                        // Both flags go into the bundle as the strings "0" or "1". For example, if
                        // clientID is in the admin list but not the preview list, isAdmin is "1"
                        // and readOnly is "0".
                        int isAdmin = 0;
                        int readOnly = 0;
                        if (adminList.size() > 0 && adminList.contains(clientID)) {
                            isAdmin = 1;
                        }
                        if (onlyPreviewList.size() > 0 && onlyPreviewList.contains(clientID)) {
                            readOnly = 1;
                        }
                        bundle.putString("titleText", shareName);
                        bundle.putString("rootFolderID", rootFolderID);
                        bundle.putString("folderID", folderID);
                        bundle.putString("readOnly", String.valueOf(readOnly));
                        bundle.putString("isAdmin", String.valueOf(isAdmin));
                        bundle.putString("path", path);
                        bundle.putInt("folderType", folderType);
                        IntentUtils.showActivity(ShareFileActivity.this, MyFileActivity.class, bundle);
                    }
                });
            }
        });
    }

    /**
     * Remembers which row's settings were opened so the REQUEST_CODE1 result is applied to that
     * row. It only points at the right row while the list keeps its order and length.
     */
    private int settingClickPosition;
    /**
     * That row's bean, sent to FileAttributesActivity as a Serializable extra.
     */
    private McloudShareListRepBean mcloudShareListRepBean;

    @Override
    public void onClickSetLimit(int position) {
        settingClickPosition = position;
        mcloudShareListRepBean = shareFileAdapter.getMcloudShareListRepBeenList().get(position).getMcloudShareListRepBean();
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);

        bundle.putSerializable("mcloudShareListRepBean", mcloudShareListRepBean);
        IntentUtils.showActivityForResult(this, FileAttributesActivity.class, REQUEST_CODE1, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers this result before onResume. onResume then builds a new adapter and
        // fetches the list again, so the changes below show only until that fetch replaces them.
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled child screen, leaves the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The created folder arrives as JSON under the "Json" extra and is copied
                    // field by field into a new list-row bean.
                    McloudCreateShareFolderRepBean mcloudCreateShareFolderRepBean = GsonUtils.parseJson(data.getStringExtra("Json"), McloudCreateShareFolderRepBean.class);
                    String shareID = mcloudCreateShareFolderRepBean.getShareID();
                    String shareName = mcloudCreateShareFolderRepBean.getShareName();
                    String shareURL = mcloudCreateShareFolderRepBean.getShareURL();
                    int isAdmin = mcloudCreateShareFolderRepBean.getIsAdmin();
                    int shareStatus = mcloudCreateShareFolderRepBean.getShareStatus();
                    FolderInfoBean folderInfo = mcloudCreateShareFolderRepBean.getFolderInfo();
                    ShareList shareList = new ShareList();
                    McloudShareListRepBean mcloudShareListRepBean = new McloudShareListRepBean();
                    mcloudShareListRepBean.setFolderInfo(folderInfo);
                    mcloudShareListRepBean.setIsAdmin(isAdmin);
                    mcloudShareListRepBean.setShareID(shareID);
                    mcloudShareListRepBean.setShareName(shareName);
                    mcloudShareListRepBean.setShareStatus(shareStatus);
                    mcloudShareListRepBean.setShareURL(shareURL);
                    shareList.setMcloudShareListRepBean(mcloudShareListRepBean);
                    // The new row is appended and the whole list is then re-sorted by the stored
                    // order, so the row lands in its sorted place rather than at the end.
                    shareFileAdapter.getMcloudShareListRepBeenList().add(shareList);
                    ArrayList<ShareList> mcloudShareListRepBeenList = shareFileAdapter.getMcloudShareListRepBeenList();

                    // 65: 按时间排序, 66: 按名称排序
                    int sort = Remember.getInt("my_file_sort", 1);
                    if (sort == 1) {
                        SortUtils.sortShareListBy(mcloudShareListRepBeenList, 65);
                    } else {
                        SortUtils.sortShareListBy(mcloudShareListRepBeenList, 66);
                    }

                    if (mcloudShareListRepBeenList.size() > 0) {
                        setOrderOrMoreChooseGray(false, true);
                        rlEmpty.setVisibility(View.INVISIBLE);
                        rvMyfile.setVisibility(View.VISIBLE);
                    } else {
                        setOrderOrMoreChooseGray(true, true);
                    }
                    shareFileAdapter.setData(mcloudShareListRepBeenList);
                    break;
                case REQUEST_CODE1:
                    // A result intent carries newName for a rename; a result with no intent at all
                    // removes the row.
                    if (null != data) {
                        String newName = data.getStringExtra("newName");
                        // A name that checkEmpty reports as empty ends handling here, with the
                        // list unchanged.
                        if (StringUtils.checkEmpty(newName)) {
                            return;
                        }
                        ShareList shareList2 = shareFileAdapter.getMcloudShareListRepBeenList().get(settingClickPosition);
                        shareList2.getMcloudShareListRepBean().setShareName(newName);
                        // Both the share name and the folder name of the row receive the new
                        // value.
                        shareList2.getMcloudShareListRepBean().getFolderInfo().setFolderName(newName);
                        ArrayList<ShareList> mcloudShareListRepBeenList2 = shareFileAdapter.getMcloudShareListRepBeenList();
                        // The edited row is written into a copy of the list at the same index, and
                        // the copy goes to setData, so the adapter receives a different list
                        // object from the one it held.
                        ArrayList<ShareList> mcloudShareListRepBeenList3 = new ArrayList<>();
                        mcloudShareListRepBeenList3.addAll(mcloudShareListRepBeenList2);
                        mcloudShareListRepBeenList3.remove(settingClickPosition);
                        mcloudShareListRepBeenList3.add(settingClickPosition, shareList2);
                        shareFileAdapter.setData(mcloudShareListRepBeenList3);
                        return;
                    } else {
                        // Rows after the removed one move up one index. The empty view and sort
                        // entry then follow the remaining count; for example, removing the only
                        // row shows rlEmpty and greys the sort entry.
                        shareFileAdapter.getMcloudShareListRepBeenList().remove(settingClickPosition);
                        if (shareFileAdapter.getMcloudShareListRepBeenList().size() > 0) {
                            rlEmpty.setVisibility(View.INVISIBLE);
                            rvMyfile.setVisibility(View.VISIBLE);
                            setOrderOrMoreChooseGray(false, true);
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            rvMyfile.setVisibility(View.INVISIBLE);
                            setOrderOrMoreChooseGray(true, true);
                        }
                        shareFileAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private void getAllShareListInfo() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The network call and the sort both run on the IO executor; only the view updates
                // go through runOnUiThread.
                final ArrayList<ShareList> shareLists = McloudRequestManage.getInstance().shareList(ShareFileActivity.this, clientID);
                int sort = Remember.getInt("my_file_sort", 1);
                if (sort == 1) {
                    SortUtils.sortShareListBy(shareLists, 65);
                } else {
                    SortUtils.sortShareListBy(shareLists, 66);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips every view update when isAlive() reports the activity as gone,
                        // since the response can arrive after it has closed.
                        if (null == ShareFileActivity.this || !ShareFileActivity.this.isAlive()) {
                            return;
                        }
                        // An empty result hides the list, shows the empty view, greys the sort
                        // entry and returns without calling setData. The adapter therefore keeps
                        // whatever rows it already had, for example after a pull to refresh.
                        if (shareLists.size() == 0) {
                            rvMyfile.setVisibility(View.INVISIBLE);
                            rlEmpty.setVisibility(View.VISIBLE);
                            setOrderOrMoreChooseGray(true, true);
                            return;
                        }
                        rvMyfile.setVisibility(View.VISIBLE);
                        shareFileAdapter.setData(shareLists);
                        XLog.i("共享列表数据总数" + shareLists.size());
                        rlEmpty.setVisibility(View.GONE);
                        // With rows present, the sort entry is enabled. The more-choose entry
                        // stays disabled, since every call from this class passes true for it.
                        setOrderOrMoreChooseGray(false, true);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the content view. The bound views, the adapter set-up
        // in initData and the click handlers need this to have run.
        ButterKnife.bind(this);
    }

    /**
     * 设置排序和过滤选项为灰色，不可点击
     * timeOrderGray 是否设置排序
     * moreChooseGray 是否设置过滤
     */
    public void setOrderOrMoreChooseGray(boolean timeOrderGray, boolean moreChooseGray) {
        // Returns without change when these views are not bound, for example after unbinding.
        if (null == rlTimeOrder || null == tvMoreChoose || null == tvTimeOrder) {
            return;
        }
        // Grey #aaaaaa with clicks off marks a disabled entry; black #000000 with clicks on marks
        // an enabled one.
        if (timeOrderGray) {
            rlTimeOrder.setClickable(false);
            tvTimeOrder.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            rlTimeOrder.setClickable(true);
            tvTimeOrder.setTextColor(Color.parseColor("#000000"));
        }
        if (moreChooseGray) {
            tvMoreChoose.setClickable(false);
            tvMoreChoose.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            tvMoreChoose.setClickable(true);
            tvMoreChoose.setTextColor(Color.parseColor("#000000"));
        }
    }
}
