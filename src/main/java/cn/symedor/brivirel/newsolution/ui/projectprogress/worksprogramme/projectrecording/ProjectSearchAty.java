/*
 * Searches the progress records of a building by keyword and lets the user like or comment on each
 * result inline. initBundle reads the client, group, building and layer from the launch bundle,
 * and the search button calls searchAll, whose successful response fills SearchAdapter. Each row's
 * popup goes through PopupItemClickListener, which calls addPraise or opens the bottom comment box
 * through MyOnActonListener and updateEditTextBodyVisible. Tapping an existing comment opens the
 * same box to reply. A global-layout listener detects the soft keyboard, hides the box when the
 * keyboard closes and scrolls the chosen row (mPosition, mItemProductHeight) to sit just above the
 * box. New likes and comments are added to the local lists as soon as their request is sent.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.CommentResultBean;
import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;
import cn.symedor.brivirel.common.beans.ZanResultBean;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.BaseRecordingRecyclerAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.LookSummaryOrderAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.OnActonListener;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.PraiseListView;
import cn.symedor.brivirel.newsolution.widget.ActionItem;
import cn.symedor.brivirel.newsolution.widget.SnsPopupWindow;
import cn.symedor.brivirel.newsolution.widget.TimeFixedProgress;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ProjectSearchAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Set by the component injection in initComponent and null before it, so no request can run
     * earlier.
     */
    @Inject
    SymeDorApi mSymeDorApi;
    @BindView(R.id.rlyt_activity)
    RelativeLayout rlytActivity;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.tv_search)
    TextView searchButton;
    @BindView(R.id.tv_data_empty)
    TextView tv_data_empty;
    @BindView(R.id.searchRecyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.btnSend)
    Button sendBtn; //发送评论按钮
    /**
     * Kept so that the keyboard listener can scroll the list to the row whose comment box is open.
     */
    private LinearLayoutManager linearLayoutManager;
    private SearchAdapter searchAdapter;
    /**
     * Pixel height of the row whose comment box was last opened, read from the row's
     * item_recording_list view. The keyboard listener subtracts it so that the row's bottom lands
     * right above the input box.
     */
    private int mItemProductHeight;
    /**
     * Adapter position of that row, used as the target of scrollToPositionWithOffset when the
     * keyboard appears.
     */
    private int mPosition;

    /**
     * Current user's id from the launch bundle. It is the author of every new like and comment,
     * and it is compared with like and comment authors to pick the popup label and the reply type.
     */
    private String clientId;
    private String groupId;
    private String buildingID;
    /**
     * Extra filter passed to searchAll. Bundle.getInt yields 0 when the key is missing.
     */
    private int layerNum;
    /**
     * Display name of the current user, taken from getUser_2() rather than from the bundle, and
     * written into local like and comment entries.
     */
    private String clientName;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_search);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientName = getUser_2().getUserName();
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
        layerNum = bundle.getInt("layerNum");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the search button is routed to onClick. Send-button listeners are attached later,
        // one for each comment or reply.
        searchButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // A whitespace-only keyword trims to an empty string and produces a toast instead
                // of a request.
                String trim = searchEdit.getText().toString().trim();
                if (trim != null && !trim.isEmpty()) {
                    searchAll(clientId, groupId, buildingID, trim);
                } else {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                }
                break;
        }

    }

    @Override
    public void initComponent() {

        // Injection must run before super.initComponent() so that mSymeDorApi is set before the
        // base class or any listener can use it.
        DaggerProjectSearchComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();

        // Rows changing their content never resize the RecyclerView itself, which lets it skip a
        // full relayout on item updates.
        searchRecyclerview.setHasFixedSize(true);

        //根据屏幕方向，获取LinearLayoutManager方向；
        int orientation = getResources().getConfiguration().orientation;
        // Portrait gives a vertical list and any other orientation gives a horizontal one, as
        // getLayoutManagerOrientation decides.
        int layoutManagerOrientation = getLayoutManagerOrientation(orientation);
        linearLayoutManager = new LinearLayoutManager(getBaseContext(), layoutManagerOrientation, false);
        searchRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter starts empty. searchAll later clears it and refills it with each successful
        // result.
        searchAdapter = new SearchAdapter(this);
        searchAdapter.setOnActonListener(new MyOnActonListener());
        searchRecyclerview.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        // The keyboard listener is registered once here and stays on rlytActivity's tree observer
        // for the life of the view.
        setViewTreeObserver();
        // The screen starts with the empty-state text shown and the list hidden, until a search
        // returns rows.
        tv_data_empty.setVisibility(View.VISIBLE);
        searchRecyclerview.setVisibility(View.GONE);

        searchRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment box is open, a touch on the list closes it and is consumed, so
                // that touch neither scrolls nor clicks a row. With the box closed the touch
                // passes through.
                if (rlytEditBox.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                    return true;
                } else {
                    return false;
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search field returns to the empty state, but the adapter keeps its
                // old rows until the next successful search replaces them.
                String search_trim = searchEdit.getText().toString().trim();
                if (search_trim == null || search_trim.isEmpty()) {
                    tv_data_empty.setVisibility(View.VISIBLE);
                    searchRecyclerview.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * 设置键盘的弹出和隐藏的监听
     */
    private void setViewTreeObserver() {
        rlytActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last keyboard height acted on. It starts at 0, so a first layout with no keyboard
            // and no other gap is ignored.
            private int currentKeyboardH;

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                //获取当前界面可视部分
                ProjectSearchAty.this.rlytActivity.getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = rlytActivity.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int keyboardHeight = screenHeight - (rect.bottom - rect.top);

                // Global layout fires on many passes. Acting only when the height changes keeps
                // the scroll from repeating on every pass.
                if (keyboardHeight == currentKeyboardH) {
                    return;
                }

                currentKeyboardH = keyboardHeight;
                //输入框的高度
                int editHeight = rlytEditBox.getHeight();
                int headerHeight = rlytHeader.getHeight();
                // Any gap under 150 pixels is treated as a closed keyboard, so small gaps such as
                // a status bar never count as a keyboard. The box is hidden in that case.
                if (keyboardHeight < 150) {
                    //说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }
                if (linearLayoutManager != null) {
                    // Example: with screen 1920, header 150, edit box 120, keyboard 800 and row
                    // 600, dy = (1920 - 150 - 120 - 800) - 600 = 250. The row top is then placed
                    // 250 px down the list, so its bottom at 150 + 250 + 600 = 1000 meets the box
                    // top at 1920 - 800 - 120 = 1000.
                    int dy = (screenHeight - headerHeight - editHeight - keyboardHeight) - mItemProductHeight;
                    linearLayoutManager.scrollToPositionWithOffset(mPosition, dy);
                }
            }
        });
    }


    /**
     * 修改底部整个布局的可见性（当键盘弹起时需要显示，当键盘隐藏时需要隐藏）
     *
     * @param visibility
     */
    public void updateEditTextBodyVisible(int visibility) {
        // Only VISIBLE and GONE are handled, and any other value does nothing. Showing the box
        // forces focus onto editInput before asking for the keyboard, and the keyboard's
        // appearance then triggers the scroll in the layout listener.
        if (View.VISIBLE == visibility) {
            rlytEditBox.setVisibility(visibility);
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
     * Called from the popup's comment action. It must record the row height and position before
     * showing the box, because the layout listener reads both when the keyboard opens.
     */
    class MyOnActonListener implements OnActonListener {

        @Override
        public void sendMsg(RecyclerView.ViewHolder holder, int position) {
            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
            mPosition = position;
            updateEditTextBodyVisible(View.VISIBLE);
        }
    }

    /**
     * 点赞
     *
     * @param clientID
     * @param groupID
     * @param progressID
     * @param toID
     * @param toName
     */
    private void addPraise(final String clientID, final String groupID,
                           final String progressID, String toID, String toName) {

        // The filter drops null responses and shows the server's info text for any non-zero
        // status, so only status 0 reaches the success action. That action only reads the new zan
        // id, because the caller has already updated the local list. Any error shows a fixed
        // failure toast.
        mSymeDorApi.addZan(clientID, groupID, progressID, toID, toName)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ZanResultBean, Boolean>() {
                    @Override
                    public Boolean call(ZanResultBean mZanResultBean) {
                        if (mZanResultBean == null) {
                            return false;
                        }
                        boolean isSucess = mZanResultBean.getStatus() == 0;
                        if (!isSucess) {
                            baseShowMessage(mZanResultBean.getInfo());
                            return isSucess;
                        }
                        return isSucess;
                    }
                })
                .subscribe(new Action1<ZanResultBean>() {
                    @Override
                    public void call(ZanResultBean mZanResultBean) {
                        mZanResultBean.getResultObject().getZanID();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                });

    }


    /**
     * 添加评论
     *
     * @param clientID
     * @param groupID
     * @param progressID
     * @param type
     * @param fromID
     * @param toID
     * @param fromName
     * @param toName
     * @param content
     * @param creatTime
     */
    private void addComment(String clientID, String groupID, String progressID, final int type,
                            String fromID, String toID, String fromName, String toName, String content, long creatTime) {

        // Status 0 counts as success and needs no further work, because callers append the comment
        // locally right after this call. A non-zero status shows the server's message and an error
        // shows a fixed failure toast. Neither case changes the local list.
        mSymeDorApi.addComment(clientID, groupID, progressID, type, fromID, toID, fromName, toName, content, creatTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CommentResultBean, Boolean>() {
                    @Override
                    public Boolean call(CommentResultBean mCommentResultBean) {
                        if (mCommentResultBean == null) {
                            return false;
                        }
                        boolean isSucess = mCommentResultBean.getStatus() == 0;
                        if (!isSucess) {
                            baseShowMessage(mCommentResultBean.getInfo());
                            return isSucess;
                        }
                        return isSucess;
                    }
                })
                .subscribe(new Action1<CommentResultBean>() {
                    @Override
                    public void call(CommentResultBean mCommentResultBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                });
    }


    /**
     * 搜索
     *
     * @param clientId
     * @param groupId
     * @param buildingID
     * @param keyword
     */
    private void searchAll(String clientId, String groupId, String buildingID, String keyword) {
        // Connectivity is checked first. With no network a toast is shown and no request is made.
        if (NetUtil.isHasNet(this)) {
            mSymeDorApi.searchAll(clientId, groupId, buildingID, keyword, layerNum)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                        @Override
                        public Boolean call(WorksProgrammeListResultBean mWorksProgrammeListResultBean) {
                            if (mWorksProgrammeListResultBean == null) {
                                return false;
                            }
                            boolean isSucess = mWorksProgrammeListResultBean.getStatus() == 0;
                            if (!isSucess) {
                                baseShowMessage(mWorksProgrammeListResultBean.getInfo());
                                return isSucess;
                            }
                            return isSucess;
                        }
                    })
                    .subscribe(new Action1<WorksProgrammeListResultBean>() {
                        @Override
                        public void call(WorksProgrammeListResultBean mWorksProgrammeListResultBean) {
                            // The result list is read without a null check, so a successful
                            // response must carry one. Hiding the keyboard here leaves the results
                            // fully visible.
                            List<WorksProgrammeListResultBean.ResultObject> resultObjects = mWorksProgrammeListResultBean.getResultObject();
                            CommonUtils.hideSoftInput(searchEdit.getContext(), searchEdit);
                            if (resultObjects.size() > 0) {
                                tv_data_empty.setVisibility(View.GONE);
                                searchRecyclerview.setVisibility(View.VISIBLE);
                                // Old rows are cleared before the new ones are added, so each
                                // search replaces the list rather than appending to it.
                                searchAdapter.clear(false);
                                searchAdapter.addAll(resultObjects);

                            } else {
                                // An empty result shows the empty state and a toast, while the
                                // adapter keeps the rows of the previous search.
                                tv_data_empty.setVisibility(View.VISIBLE);
                                searchRecyclerview.setVisibility(View.GONE);
                                ToastUtils.showShort("\u6ca1\u6709\u641c\u7d22\u5230\u6570\u636e");

                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            baseShowMessage("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    });
        } else {
            ToastUtils.showShort("\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u901a\u7545\uff01");
        }
    }


    /**
     * RecyclerView Adapter
     */
    class SearchAdapter extends BaseRecordingRecyclerAdapter<RecyclerView.ViewHolder> {

        /**
         * Activity handed to every SnsPopupWindow this adapter builds.
         */
        private final ProjectSearchAty mActivity;
        /**
         * workstageText, summaryText, zanList, commentList and orderText hold the values of the
         * row bound most recently, and each bind overwrites them.
         */
        private String workstageText;
        private String summaryText;
        private List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList;
        private List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList;
        private String orderText;
        private OnActonListener mOnActonListener;
        /**
         * Width of the parent at the last onCreateViewHolder call. It sizes the image thumbnails
         * and stays 0 until a holder has been created.
         */
        private int w;

        public void setOnActonListener(OnActonListener onActonListener) {
            this.mOnActonListener = onActonListener;
        }

        public SearchAdapter(ProjectSearchAty mActivity) {
            this.mActivity = mActivity;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Every row uses the same layout and a plain anonymous ViewHolder. Child views are
            // looked up again on each bind instead of being cached in the holder.
            View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
            w = parent.getWidth();
            return new RecyclerView.ViewHolder(inflateView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            View itemView = holder.itemView;
            ImageView iv_icon = (ImageView) itemView.findViewById(R.id.iv_user); //头像
            TextView name = (TextView) itemView.findViewById(R.id.work_name); //姓名
            TextView floor = (TextView) itemView.findViewById(R.id.tv_floor); //楼层
            TextView schedule_name = (TextView) itemView.findViewById(R.id.tv_schedule_name); //工程进度
            TimeFixedProgress schedule_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.schedule_progressbar); //进度条
            LinearLayout summary_and_order = (LinearLayout) itemView.findViewById(R.id.llyt_sum); //工程摘要和图纸
            TextView summary = (TextView) itemView.findViewById(R.id.tv_summary); //工程摘要
            TextView order = (TextView) itemView.findViewById(R.id.tv_look_all); //查看完整图纸
            RelativeLayout gridview_rellayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_gridview);
            NineImageView gridview_building_photo = (NineImageView) itemView.findViewById(R.id.gv_building_photo); //工程图片
            TextView data = (TextView) itemView.findViewById(R.id.tv_data); //日期
            TextView time = (TextView) itemView.findViewById(R.id.tv_time); //时间
            ImageView iv_btn_features = (ImageView) itemView.findViewById(R.id.iv_btn_features); //功能按钮
            final LinearLayout mPraiseComment = (LinearLayout) itemView.findViewById(R.id.llyt_praise_comment);//赞和评论整体布局

            final PraiseListView praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView); //点赞View
            final CommentListView commentListView = (CommentListView) itemView.findViewById(R.id.commentListView); //评论View

            final View view = itemView.findViewById(R.id.line); //分隔线

            // Captured for the summary click listener, which sends this row's whole record to
            // LookSummaryOrderAty.
            final WorksProgrammeListResultBean.ResultObject mResultObject = getItem(position);

            ImageLoaderHelper.loadImage(ProjectSearchAty.this, ImageSizeConvertHelper.getAvatarImageUrl(getItem(position).getClientImg()),
                    iv_icon, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            name.setText(getItem(position).getClientName());
            // Layer 0 shows a fixed text. Any other layer shows its number followed by a suffix.
            floor.setText(getItem(position).getLayer() == 0 ? "\u57fa\u7840" : getItem(position).getLayer() + "\u5c42");

            // Only construction types 0 to 3 set a stage label. For any other value the TextView
            // keeps what a recycled row last showed.
            switch (getItem(position).getConstructionType()) {
                case 0:
                    workstageText = "\u57fa\u7840\u5de5\u7a0b";
                    schedule_name.setText(workstageText);
                    break;
                case 1:
                    workstageText = "\u4e3b\u4f53\u7ed3\u6784";
                    schedule_name.setText(workstageText);
                    break;
                case 2:
                    workstageText = "\u4e8c\u6b21\u7ed3\u6784";
                    schedule_name.setText(workstageText);
                    break;
                case 3:
                    workstageText = "\u88c5\u9970\u5de5\u7a0b";
                    schedule_name.setText(workstageText);
                    break;
            }
            schedule_progressbar.setProgress(getItem(position).getProgress());  //设置进度
            summaryText = getItem(position).getSummary();
            // A null or empty summary hides the whole summary-and-drawing block, together with its
            // link.
            if (summaryText == null || summaryText.isEmpty()) {
                summary_and_order.setVisibility(View.GONE);
            } else {
                summary_and_order.setVisibility(View.VISIBLE);
                summary.setVisibility(View.VISIBLE);
                order.setVisibility(View.VISIBLE);
                summary.setText(summaryText);  //工程摘要

                order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", mResultObject);
                        IntentUtils.showActivity(ProjectSearchAty.this, LookSummaryOrderAty.class, bundle);
                    }
                });
            }
            String imgs = getItem(position).getImgs();

            if (imgs == null || imgs.isEmpty()) {
                gridview_rellayout.setVisibility(View.GONE);
            } else {
                gridview_rellayout.setVisibility(View.VISIBLE);
                final ArrayList<String> pathList_small = new ArrayList<>();
                final ArrayList<String> pathList_big = new ArrayList<>();
                // Integer arithmetic: a parent width of 1080 gives 1080 * 5 / 18 = 300, so each
                // small URL gets 300 appended for both width and height.
                String small_size = "?imageView/1/w/" + w * 5 / 18 + "/h/" + w * 5 / 18;
                // A comma-separated imgs string gives one entry per piece, and split drops
                // trailing empty pieces. A single URL becomes a one-element list. Full-size paths
                // go to the viewer and sized paths to the grid.
                if (imgs.contains(",")) {
                    String[] split = imgs.split(",");
                    for (int i = 0; i < split.length; i++) {
                        pathList_big.add(split[i]);
                        pathList_small.add(split[i] + small_size);
                    }

                } else {
                    pathList_big.add(imgs);
                    pathList_small.add(imgs + small_size);
                }

                gridview_building_photo.setImageList(pathList_small, R.drawable.default_error, R.drawable.default_error);
                // A tap opens PhotoActivity with the full-size list and the tapped index. The
                // pathList the widget passes in is not used.
                gridview_building_photo.setOnClick(new NineImageView.OnClick() {
                    @Override
                    public void callBack(ArrayList<String> pathList, int pos) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list", pathList_big);
                        bundle.putInt("pos", pos);
                        IntentUtils.showActivity(ProjectSearchAty.this, PhotoActivity.class, bundle);

                    }
                });
            }

            // finishTime is taken as epoch milliseconds and formatted in the device's default time
            // zone, once as a date and once as hour:minute.
            long finishTime = getItem(position).getFinishTime();

            Date resultDate = new Date(finishTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String format = sdf.format(resultDate);
            String format2 = sdf2.format(resultDate);
            data.setText(format); //日期
            time.setText(format2); //时间
            zanList = getItem(position).getZanList();
            commentList = getItem(position).getCommentList();
            // A new popup is built on every bind, so its first action title is set again below
            // from this row's likes.
            final SnsPopupWindow finalSnsPopupWindow = new SnsPopupWindow(mActivity);
            finalSnsPopupWindow.update();
            // The click listener gets the holder, record and position of this bind, so a like or
            // comment acts on this row's lists.
            finalSnsPopupWindow.setmItemClickListener(new PopupItemClickListener(holder, mResultObject, mOnActonListener, position));

            iv_btn_features.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalSnsPopupWindow.showPopupWindow(v);
                }
            });
            // Both lists are used without null checks, so every record must carry them, even when
            // they are empty.
            boolean hasPraise = zanList.size() > 0;
            boolean hasCommentList = commentList.size() > 0;

            if (!hasPraise && !hasCommentList) {

                mPraiseComment.setVisibility(View.GONE);
            } else {
                mPraiseComment.setVisibility(View.VISIBLE);

                //点赞列表
                if (hasPraise) {
                    praiseListView.setVisibility(View.VISIBLE);
                    praiseListView.setDatas(zanList);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }

                //评论列表
                if (hasCommentList) {
                    commentListView.setVisibility(View.VISIBLE);
                    commentListView.setDatas(commentList);
                    // Replies are appended to this list and shown again through setDatas, so the
                    // row updates without a new search.
                    final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = getItem(position).getCommentList();
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int commentPosition) {

                            // Same bookkeeping as MyOnActonListener.sendMsg, so that the keyboard
                            // scroll places this row above the box.
                            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
                            mPosition = position;
                            updateEditTextBodyVisible(View.VISIBLE);
                            final WorksProgrammeListResultBean.ResultObject.CommentList commentList = mCommentList.get(commentPosition);
                            // Replaces the send button's only listener, so the box posts a reply
                            // to this comment until another comment or row opens it again.
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The stored dTimeStamp value is added to the local clock to
                                    // form the creation time. For example, a local 1,000,000 with
                                    // a stored 2,500 gives 1,002,500.
                                    long serverSpace = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                                    String contentStr = editInput.getText().toString().trim();
                                    if (contentStr == null || contentStr.isEmpty()) {
                                        ToastUtils.showShort("\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9...");
                                        return;
                                    }
                                    long creatTime = System.currentTimeMillis() + serverSpace;
                                    //接口数据
                                    String progressID = commentList.getProgressID();
                                    int type = commentList.getType();
                                    String fromID = commentList.getFromID();
                                    String fromName = commentList.getFromName();
                                    String toID = commentList.getToID();
                                    String toName = commentList.getToName();

                                    // The reply type is 0 when the tapped comment was written by
                                    // the current user and 1 otherwise. The reply is addressed to
                                    // that comment's author (fromID), not to its recipient.
                                    int type_final = 0;
                                    if (fromID.equals(clientId)) {
                                        type_final = 0;
                                    } else {
                                        type_final = 1;
                                    }
                                    addComment(clientId, groupId, progressID, type_final, clientId, fromID, clientName, fromName, contentStr, creatTime);

                                    // A local entry with the same fields as the request lets the
                                    // list show the reply at once.
                                    final WorksProgrammeListResultBean.ResultObject.CommentList temp = new WorksProgrammeListResultBean.ResultObject.CommentList();
                                    temp.setClientID(clientId);
                                    temp.setGroupID(groupId);
                                    temp.setProgressID(progressID);
                                    temp.setType(type_final);
                                    temp.setFromID(clientId);
                                    temp.setFromName(clientName);
                                    temp.setToID(fromID);
                                    temp.setToName(fromName);
                                    temp.setContent(contentStr);
                                    temp.setCreatTime(creatTime);

                                    mCommentList.add(temp);
                                    commentListView.setDatas(mCommentList);
                                    // Clears the text and hides the box and keyboard directly,
                                    // which has the same effect as
                                    // updateEditTextBodyVisible(View.GONE).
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

            // The divider between likes and comments shows only when both are present.
            if (!hasPraise || !hasCommentList) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

//==========修改删除文字===================
            if (zanList.size() > 0) {
                for (int i = 0; i < zanList.size(); i++) {
                    if (zanList.get(i).getClientID().equals(clientId)) {
                        finalSnsPopupWindow.getmActionItems().get(0).mTitle = "\u53d6\u6d88";
                        break;
                    } else {
                        finalSnsPopupWindow.getmActionItems().get(0).mTitle = "\u8d5e";
                    }

                }
            }
        }
    }

    /**
     * SnsPopupWindow ItemClick Listener
     */
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Holder, record and position are fixed at bind time, so the listener keeps acting on the
         * views and lists of that bind.
         */
        private final RecyclerView.ViewHolder holder;
        private final WorksProgrammeListResultBean.ResultObject item;
        private final OnActonListener mOnActonListener;
        private final int index;
        /**
         * Time of the last like tap that was handled, on the adjusted clock. It starts at 0, and
         * each bind creates a new listener, so the first tap after a bind passes the 700 ms check.
         */
        private long creatTime = 0;

        public PopupItemClickListener(RecyclerView.ViewHolder holder, WorksProgrammeListResultBean.ResultObject item, OnActonListener mOnActonListener, int index) {
            this.holder = holder;
            this.item = item;
            this.mOnActonListener = mOnActonListener;
            this.index = index;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {

            List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList = item.getZanList();
            List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = item.getCommentList();

            LinearLayout mPraiseComment = (LinearLayout) holder.itemView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = (PraiseListView) holder.itemView.findViewById(R.id.praiseListView);
            CommentListView commentListView = (CommentListView) holder.itemView.findViewById(R.id.commentListView);
            View view1 = holder.itemView.findViewById(R.id.line);
            //groupID ,progressID, clientID等
            String groupID = item.getGroupID();
            String progressID = item.getProgressID();
            String pushClientID = item.getClientID();
            String toName = item.getClientName();
            // Same stored time offset as for replies, added to every time this listener creates.
            long serverSpace = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

            // Position 0 is the like action and 1 is the comment action. Other positions do
            // nothing.
            switch (position) {
                case 0: // 点赞
                    ToastUtils.showShort("\u70b9\u8d5e");
                    long currentTimeMillis = System.currentTimeMillis() + serverSpace;
                    // Taps within 700 ms of the last handled one are dropped, although the toast
                    // above still shows. For example, taps at 10,000 and 10,500 ms give 500 < 700,
                    // so the second one returns.
                    if ((currentTimeMillis - creatTime) < 700) return;
                    creatTime = (System.currentTimeMillis() + serverSpace);

                    // The action title decides the direction. The like text adds a local ZanList
                    // entry, calls addPraise and switches the title to the cancel text. Any other
                    // title removes the current user's entries from zanList.
                    if ("\u8d5e".equals(actionitem.mTitle.toString())) {
                        addPraise(pushClientID, groupID, progressID, clientId, clientName);
                        final WorksProgrammeListResultBean.ResultObject.ZanList temp = new WorksProgrammeListResultBean.ResultObject.ZanList();
                        temp.setClientID(clientId);
                        temp.setProgressID(progressID);
                        temp.setPushClientID(pushClientID);
                        temp.setGroupID(groupID);
                        temp.setClientName(clientName);
                        temp.setCreatTime(creatTime);

                        zanList.add(temp);
                        actionitem.mTitle = "\u53d6\u6d88";
                    } else {
                        if (zanList.size() > 0) {
                            for (int i = 0; i < zanList.size(); i++) {
                                if (zanList.get(i).getClientID().equals(clientId)) {
                                    zanList.remove(i); // 删掉上一次赞数据
                                }
                            }
                        }


                    }

                    //点赞列表
                    if (zanList.size() > 0) {
                        mPraiseComment.setVisibility(View.VISIBLE);
                        praiseListView.setVisibility(View.VISIBLE);
                        praiseListView.setDatas(zanList);
                    } else {
                        if (mCommentList.size() > 0) {
                            mPraiseComment.setVisibility(View.VISIBLE);
                            commentListView.setVisibility(View.VISIBLE);
                            praiseListView.setVisibility(View.GONE);

                        } else {
                            praiseListView.setVisibility(View.GONE);
                            commentListView.setVisibility(View.GONE);
                            mPraiseComment.setVisibility(View.GONE);

                        }
                    }

                    // The divider shows only when both lists are non-empty, as in
                    // onBindViewHolder.
                    if (zanList.size() > 0 && mCommentList.size() > 0) {
                        view1.setVisibility(View.VISIBLE);
                    } else {
                        view1.setVisibility(View.GONE);
                    }
                    break;
                case 1: // 评论
                    // sendMsg records the row height and position and opens the box. The send
                    // button is then pointed at a top-level comment on this row.
                    if (mOnActonListener != null) {
                        mOnActonListener.sendMsg(holder, index);
                    }
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String contentStr = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(contentStr)) {
                                ToastUtils.showShort("\u8bc4\u8bba\u5185\u5bb9\u4e3a\u7a7a...");
                                return;
                            }
                            // Local time for this comment, separate from the field used for the
                            // like delay.
                            long creatTime = System.currentTimeMillis() + serverSpace;
                            //发送评论到接口
                            addComment(clientId, groupID, progressID, 0, clientId, pushClientID, clientName, toName, contentStr, creatTime);
                            final WorksProgrammeListResultBean.ResultObject.CommentList commentList = new WorksProgrammeListResultBean.ResultObject.CommentList();
                            commentList.setClientID(clientId);
                            commentList.setGroupID(groupID);
                            commentList.setProgressID(progressID);
                            commentList.setType(0);
                            commentList.setFromID(clientId);
                            commentList.setFromName(clientName);
                            commentList.setToID(pushClientID);
                            commentList.setToName(toName);
                            commentList.setContent(contentStr);
                            commentList.setCreatTime(creatTime);
                            // Appending to the record's own list keeps the comment after the row
                            // is bound again.
                            mCommentList.add(commentList);
                            editInput.setText("");
                            rlytEditBox.setVisibility(View.GONE);
                            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
                            if (mCommentList.size() > 0) {
                                mPraiseComment.setVisibility(View.VISIBLE);
                                commentListView.setVisibility(View.VISIBLE);
                                commentListView.setDatas(mCommentList);

                            } else {
                                if (zanList.size() > 0) {
                                    mPraiseComment.setVisibility(View.VISIBLE);
                                    praiseListView.setVisibility(View.VISIBLE);

                                } else {
                                    mPraiseComment.setVisibility(View.GONE);
                                    praiseListView.setVisibility(View.GONE);
                                    commentListView.setVisibility(View.GONE);

                                }
                            }

                            // Divider rule as above, evaluated after the new comment is added.
                            if (zanList.size() > 0 && mCommentList.size() > 0) {
                                view1.setVisibility(View.VISIBLE);
                            } else {
                                view1.setVisibility(View.GONE);
                            }
                        }
                    });

                    break;


            }
        }
    }


    /**
     * Holds the image view of a grid cell so that a recycled cell skips the lookup, reached
     * through the view tag.
     */
    class PhotoHolder {
        ImageView iv_building_photo;
    }

    /**
     * Portrait maps to VERTICAL. Landscape and undefined orientations map to HORIZONTAL.
     */
    private int getLayoutManagerOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return LinearLayoutManager.VERTICAL;
        } else {
            return LinearLayoutManager.HORIZONTAL;
        }
    }


    /**
     * GridView Adapter
     */
    class SearchPhotoAdapter extends BaseAdapter {
        /**
         * Grid adapter over image URLs. Only getCount and getView use the list, while getItem
         * returns null and getItemId returns 0 for every position.
         */
        private final List<String> imageUrlList;

        public SearchPhotoAdapter(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;

        }

        @Override
        public int getCount() {
            return imageUrlList.size();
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
            PhotoHolder holder = null;
            // A new cell is inflated and tagged with its holder only when no recycled view is
            // given. Otherwise the holder comes back from the tag.
            if (convertView == null) {
                convertView = View.inflate(ProjectSearchAty.this, R.layout.layout_buildingphoto, null);
                holder = new PhotoHolder();
                holder.iv_building_photo = (ImageView) convertView.findViewById(R.id.iv_building_photo);
                convertView.setTag(holder);
            } else {
                holder = (PhotoHolder) convertView.getTag();
            }

            // The image is loaded on every call, so a recycled cell switches to the URL at the new
            // position.
            ImageLoaderHelper.loadImage(ProjectSearchAty.this, imageUrlList.get(position), holder.iv_building_photo);
            return convertView;
        }
    }


}
