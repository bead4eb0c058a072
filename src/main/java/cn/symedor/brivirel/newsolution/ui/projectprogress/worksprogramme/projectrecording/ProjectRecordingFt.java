/*
 * Shows a building's construction progress records in a RecyclerView, with likes and comments on
 * each record. On every resume it loads the list through SymeDorApi when a network is present and
 * caches the result by Java serialization to a private file named "PR_" plus buildingID; without a
 * network it reads that file back instead. Either path fills the adapter or swaps the list for an
 * empty-state image. A row's popup menu either toggles a like or opens the shared edit box at the
 * bottom for a comment, and tapping an existing comment opens the same box for a reply. Each send
 * rebinds the single send button, posts through addComment and appends a local entry so the row
 * updates without a reload, while a global layout listener measures the soft keyboard to hide the
 * box or scroll the chosen row above it.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.RadioGroup;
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
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.BaseRecordingRecyclerAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.LookSummaryOrderAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.OnActonListener;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.PraiseListView;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeListComponent;
import cn.symedor.brivirel.newsolution.widget.ActionItem;
import cn.symedor.brivirel.newsolution.widget.SnsPopupWindow;
import cn.symedor.brivirel.newsolution.widget.TimeFixedProgress;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ProjectRecordingFt extends BaseExtFragment implements View.OnClickListener {

    /**
     * Injected through WorksProgrammeListComponent in initComponent; it is null before that call,
     * so no request may start earlier.
     */
    @Inject
    SymeDorApi mSymeDorApi;
    /**
     * The bound view fields are package-visible because the view binder in this package assigns
     * them directly; making them private would break binding.
     */
    @BindView(R.id.rely_recording)
    RelativeLayout relyRecording;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    @BindView(R.id.rlyt_ft_search)
    RelativeLayout ftSearch;
    @BindView(R.id.search_layer_recyclerview)
    RecyclerView recordingRecyclerView;
    @BindView(R.id.iv_data_empty)
    ImageView dataEmpty;

    /**
     * Rebuilt on every onResume; load results land in whichever instance is current when they
     * arrive.
     */
    private ProjectRecordingFtAdapter recordingFtAdapter;
    private String clientId;
    /**
     * Besides being sent to the server, buildingID names the cache file, so each building keeps
     * its own cached list.
     */
    private String buildingID;
    private String groupId;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Sent as the sender name on every like and comment this fragment posts.
     */
    private String clientName;

    //记录输入框发送消息
    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.btnSend)
    Button sendBtn;

    /**
     * Also read by the keyboard listener, which checks it for null because layout passes may
     * arrive before it is set.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * These three views belong to the host activity's layout, not to this fragment; they are only
     * measured to compute the scroll offset.
     */
    private LinearLayout llytWorksProgramme;
    private RelativeLayout rlytHeader;
    private RadioGroup rbRadioGroupProgramme;
    /**
     * Row height and adapter position of the row being commented on, written by
     * MyOnActonListener.sendMsg and read by the keyboard listener.
     */
    private int mItemProductHeight;
    private int mPosition;

    public static ProjectRecordingFt newInstance() {
        return new ProjectRecordingFt();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View recordingView = inflater.inflate(R.layout.fragment_recording, container, false);
        return recordingView;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the search area uses this fragment as its click listener, so onClick handles just
        // that id.
        ftSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_ft_search:
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingID);

                // Hands the same client, group and building ids to the search screen.
                IntentUtils.showActivity(getActivity(), ProjectSearchAty.class, bundle);
                break;
        }
    }

    @Override
    public void initBundle(Bundle args) {
        super.initBundle(args);

        // Assumes arguments are present; a null Bundle would throw on the first getString.
        clientName = getUser_2().getUserName();
        clientId = args.getString("clientId");
        groupId = args.getString("groupId");
        buildingID = args.getString("buildingID");
    }

    @Override
    public void initComponent() {
        // Injection has to run before super.initComponent() so that mSymeDorApi is set before any
        // base-class setup that might use it.
        getComponent(WorksProgrammeListComponent.class).inject(this);

        super.initComponent();

        recordingRecyclerView.setHasFixedSize(true);

        // Portrait gives a vertical list, any other orientation a horizontal one.
        int orientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
        linearLayoutManager = new LinearLayoutManager(getContext(), orientation, false);

        recordingRecyclerView.setLayoutManager(linearLayoutManager);

        // The host activity must contain these ids, because setViewTreeObserver dereferences the
        // first of these views right away.
        llytWorksProgramme = getActivity().findViewById(R.id.llyt_worksprogramme);
        rlytHeader = getActivity().findViewById(R.id.rlyt_header);
        rbRadioGroupProgramme = getActivity().findViewById(R.id.rb_RadioGroup_programme);
        setViewTreeObserver();

        //为recyclerview设置滑动监听
        recordingRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the edit box is open, the first touch on the list only closes it and is
                // consumed by returning true, so that gesture does not scroll or click a row;
                // otherwise the list handles it normally.
                if (rlytEditBox.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                    return true;
                }

                return false;
            }
        });
    }

    private void setViewTreeObserver() {
        llytWorksProgramme.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last measured keyboard height, kept so layout passes with an unchanged height return
            // early instead of scrolling again.
            private int currentKeyboardH;

            @Override
            public void onGlobalLayout() {
                //可见区域
                Rect r = new Rect();
                llytWorksProgramme.getWindowVisibleDisplayFrame(r);
                //根视图的高度
                int allHeight = llytWorksProgramme.getRootView().getHeight();
                // The keyboard height is the root height minus the visible frame height; for
                // example a root of 1920 with a visible frame from 72 to 1100 gives 1920 - 1028 =
                // 892.
                int nowKeyboardH = allHeight - (r.bottom - r.top);
                if (nowKeyboardH == currentKeyboardH) {
                    return;
                }
                currentKeyboardH = nowKeyboardH;

                int editBoxHeight = rlytEditBox.getHeight();
                int headerHeight = rlytHeader.getHeight();
                int radioGroupHeight = rbRadioGroupProgramme.getHeight();
                int llytSearchHeight = llytSearch.getHeight();
                // Under 150 pixels counts as no keyboard, so the edit box is closed and no scroll
                // happens.
                if (currentKeyboardH < 150) {
                    //隐藏编辑框体
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }

                if (linearLayoutManager == null) return;
                //定位到指定位置
                linearLayoutManager.scrollToPositionWithOffset(mPosition, allHeight - (currentKeyboardH + editBoxHeight + headerHeight + radioGroupHeight + llytSearchHeight) - mItemProductHeight);
            }

        });
    }

    /**
     * 动态显示或隐藏输入框和软键盘
     */
    public void updateEditTextBodyVisible(int visibility) {
        // Only VISIBLE and GONE are handled; any other value, such as INVISIBLE, changes nothing.
        if (visibility == View.VISIBLE) {
            //输入框获取焦点
            rlytEditBox.setVisibility(visibility);
            // The field is made focusable and focused before the keyboard is requested, so the
            // soft input has a focused target.
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();

            //打开软键盘
            CommonUtils.showSoftInput(editInput.getContext(), editInput);
        } else if (View.GONE == visibility) {
            rlytEditBox.setVisibility(visibility);
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetUtil.isHasNet(getActivity())) {
            progressListShow(clientId, buildingID);
        } else {
            //从Document中取数据
            File file = getActivity().getFileStreamPath("PR_" + buildingID);
            if (!file.exists()) {
                ToastUtils.showShort("网络错误");
            } else {
                readObject();
            }
        }
        //适配器初始化了...
        recordingFtAdapter = new ProjectRecordingFtAdapter(this);
        recordingFtAdapter.setOnActonListener(new MyOnActonListener());
        recordingRecyclerView.setAdapter(recordingFtAdapter);
        recordingFtAdapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    private void addPraise(String pushClientId, String groupId, String progressId, String clientId, String clientName) {
        // Only responses with status 0 pass the filter; other statuses show the server's info
        // text, a null response is dropped silently, and request errors show a generic toast. The
        // like list on screen is updated by the caller, not from this response.
        mSymeDorApi.addZan(pushClientId, groupId, progressId, clientId, clientName)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ZanResultBean, Boolean>() {
                    @Override
                    public Boolean call(ZanResultBean zanResultBean) {
                        if (zanResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = zanResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(zanResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<ZanResultBean>() {
                    @Override
                    public void call(ZanResultBean zanResultBean) {
                        zanResultBean.getResultObject().getZanID();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 评论
     */
    private void addComment(String clientId, String groupId, String progressId, int type, String fromId, String toId, String fromName, String toName, String content, long creatTime) {
        // Same status handling as addPraise; the comment list on screen has already been updated
        // by the caller when this runs.
        mSymeDorApi.addComment(clientId, groupId, progressId, type, fromId, toId, fromName, toName, content, creatTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CommentResultBean, Boolean>() {
                    @Override
                    public Boolean call(CommentResultBean commentResultBean) {
                        if (commentResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = commentResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(commentResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<CommentResultBean>() {
                    @Override
                    public void call(CommentResultBean commentResultBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 用于工作计划适配器的填充
     */
    private void progressListShow(String clientId, String buildingID) {
        // Loads this client's progress records for the building; a successful response is cached
        // first and then shown.
        mSymeDorApi.progressList(clientId, buildingID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        if (worksProgrammeListResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = worksProgrammeListResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(worksProgrammeListResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<WorksProgrammeListResultBean>() {
                    @Override
                    public void call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        //缓存数据
                        saveObject(worksProgrammeListResultBean);
                        List<WorksProgrammeListResultBean.ResultObject> mResultObject = worksProgrammeListResultBean.getResultObject();

                        int size = mResultObject.size();
                        if (size > 0) {
                            recordingRecyclerView.setVisibility(View.VISIBLE);
                            dataEmpty.setVisibility(View.GONE);

                            // The old rows are cleared first so a reload replaces the list rather
                            // than appending to it.
                            recordingFtAdapter.clear(false);

                            recordingFtAdapter.addAll(mResultObject);
                        } else {
                            recordingRecyclerView.setVisibility(View.GONE);
                            dataEmpty.setVisibility(View.VISIBLE);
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
     * 缓存工作计划数据
     */
    public void saveObject(WorksProgrammeListResultBean se) {
        // Serializes the bean on a background thread; the bean and its nested lists must be
        // Serializable. The result text is only printed to standard output.
        new AsyncTask<WorksProgrammeListResultBean, Integer, String>() {

            @Override
            protected void onPreExecute() {
            }


            //缓存数据
            @Override
            protected String doInBackground(WorksProgrammeListResultBean... params) {
                String result = "";
                FileOutputStream out = null;
                ObjectOutputStream fos = null;
                try {
                    //打开输出流，写入数据
                    out = getActivity().openFileOutput("PR_"+buildingID, Context.MODE_PRIVATE);

                    fos = new ObjectOutputStream(out);

                    //将数据转化为流
                    fos.writeObject(params[0]);
                    fos.flush();

                    result = "保存成功";
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "保存失败";
                } finally {
                    // Each stream is closed in its own try, so a failure, or a null stream when
                    // opening failed, never skips the other close.
                    try {
                        //关闭流
                        fos.close();
                    } catch (Exception e) {
                    }
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                }
                return result;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
            }

            @Override
            protected void onPostExecute(String result) {
                System.out.println(result);
            }
        }.execute(se);
    }

    //从document中取数据
    private void readObject() {
        // Reads the cached bean back on a background thread; any failure yields null, which leaves
        // the current list untouched.
        new AsyncTask<String, Void, WorksProgrammeListResultBean>() {
            @Override
            protected WorksProgrammeListResultBean doInBackground(String... arg0) {
                WorksProgrammeListResultBean a = null;
                FileInputStream in = null;
                ObjectInputStream ois = null;
                try {
                    //将File转化为流，读取数据
                    in = getActivity().openFileInput(arg0[0]);

                    ois = new ObjectInputStream(in);

                    //读流
                    a = (WorksProgrammeListResultBean) ois.readObject();

                } catch (FileNotFoundException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                    // InvalidClassException means the cached object no longer matches the current
                    // class; the file is deleted so the next offline resume shows the network
                    // toast instead of failing again.
                    if (e instanceof InvalidClassException) {
                        File file = getActivity().getFileStreamPath(arg0[0]);
                        file.delete();
                    }
                } finally {
                    try {
                        ois.close();
                    } catch (Exception e) {
                    }
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
                return a;
            }

            //主线程里面执行，拿到数据
            @Override
            protected void onPostExecute(WorksProgrammeListResultBean b) {
                //读取失败时没有数据
                if (b == null) {
                    return;
                }

                List<WorksProgrammeListResultBean.ResultObject> mResultObject = b.getResultObject();

                int size = mResultObject.size();
                if (size > 0) {
                    recordingRecyclerView.setVisibility(View.VISIBLE);
                    dataEmpty.setVisibility(View.GONE);

                    recordingFtAdapter.clear(false);

                    recordingFtAdapter.addAll(mResultObject);
                } else {
                    recordingRecyclerView.setVisibility(View.GONE);
                    dataEmpty.setVisibility(View.VISIBLE);
                }

            }

        }.execute("PR_" + buildingID);

    }

    //活动监听函数
    class MyOnActonListener implements OnActonListener {

        @Override
        public void sendMsg(RecyclerView.ViewHolder holder, int position) {
            // Saves the row height and position before opening the box, because opening it
            // triggers the keyboard layout pass that reads them.
            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
            mPosition = position;

            //显示输入框
            updateEditTextBodyVisible(View.VISIBLE);
        }
    }

    private int getLayoutManagerOrientation(int getResourceConfigurationOrientation) {
        return getResourceConfigurationOrientation == Configuration.ORIENTATION_PORTRAIT ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
    }

    /**
     * 用于工作计划适配器
     */
    class ProjectRecordingFtAdapter extends BaseRecordingRecyclerAdapter<RecyclerView.ViewHolder> {

        /**
         * Parent width taken when a holder is created; it sizes thumbnail requests and stays 0
         * until the first holder exists.
         */
        private int itemWidth;
        private ProjectRecordingFt projectRecordingFt;
        private String summaryText;
        /**
         * Overwritten on every bind, so these hold the lists of the most recently bound row.
         */
        private List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList;
        private List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList;
        private OnActonListener mOnActonListener;
        private String workstageText;
        private String orderText;

        public void setOnActonListener(OnActonListener onActonListener) {
            mOnActonListener = onActonListener;
        }

        public ProjectRecordingFtAdapter(ProjectRecordingFt projectRecordingFt) {

            this.projectRecordingFt = projectRecordingFt;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
            itemWidth = parent.getWidth();
            // ViewHolder is abstract, so an empty anonymous subclass is used; it caches no views,
            // which is why onBindViewHolder calls findViewById each time.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;

            //用户头像
            ImageView userHeadImg = itemView.findViewById(R.id.iv_user);
            //用户名称
            TextView userName = itemView.findViewById(R.id.work_name);
            //职位
            TextView timing = itemView.findViewById(R.id.work_type);
            //楼层
            TextView tvFloor = itemView.findViewById(R.id.tv_floor);
            //施工阶段 0-基础施工 1-主体结构 2-二次结构 3-装饰工程
            TextView tvScheduleName = itemView.findViewById(R.id.tv_schedule_name);
            //施工进度条
            TimeFixedProgress tvScheduleProgress = itemView.findViewById(R.id.schedule_progressbar);
            //施工总结
            TextView tvSummary = itemView.findViewById(R.id.tv_summary);
            //查看全部
            TextView tvLookAll = itemView.findViewById(R.id.tv_look_all);

            //图片
            RelativeLayout rlytGridview = itemView.findViewById(R.id.rlyt_gridview);
            NineImageView ivRecordingPhoto = itemView.findViewById(R.id.gv_building_photo);
            //日期
            TextView tvData = itemView.findViewById(R.id.tv_data);
            //时间
            TextView tvTime = itemView.findViewById(R.id.tv_time);

            //功能按钮
            ImageView ivBtnFeatures = itemView.findViewById(R.id.iv_btn_features);

            //点赞评论
            LinearLayout llytPraiseComment = itemView.findViewById(R.id.llyt_praise_comment);
            //点赞大布局
            PraiseListView praiseListView = itemView.findViewById(R.id.praiseListView);
            //评论大布局
            CommentListView commentListView = itemView.findViewById(R.id.commentListView);
            //分割线
            View line = itemView.findViewById(R.id.line);
            // Kept final so the click listeners below use this row's record.
            final WorksProgrammeListResultBean.ResultObject item = getItem(position);
            //用户头像
            ImageLoaderHelper.loadImage(getContext(), getItem(position).getClientImg(), userHeadImg);

            //用户名称
            userName.setText(getItem(position).getClientName());

            //团队成员的职位
            String timing1 = getItem(position).getPosition();
            if (timing1 != null && !timing1.isEmpty()) {

            }

            timing.setText("");

            //用field区分楼层（是否为基础楼层）
            int layer = getItem(position).getLayer();
            // Layer 0 shows "基础"; any other value is shown with "层", so 5 becomes "5层".
            tvFloor.setText(layer == 0 ? "基础" : layer + "层");

            //施工阶段
            switch (getItem(position).getConstructionType()) {
                case 0:
                    //基础施工
                    tvScheduleName.setText("基础施工");
                    break;
                case 1:
                    //主体结构
                    tvScheduleName.setText("主体结构");
                    break;
                case 2:
                    //二次结构
                    tvScheduleName.setText("二次结构");
                    break;
                case 3:
                    //装饰工程
                    tvScheduleName.setText("装饰工程");
                    break;
            }

            //TimeFixedProgress在widget包下的自定义控件
            tvScheduleProgress.setProgress(getItem(position).getProgress());

            //工作总结
            summaryText = getItem(position).getSummary();
            // A missing summary becomes an empty string so no older text stays on a recycled view.
            if (summaryText == null || summaryText.isEmpty()) {
                summaryText = "";
            }
            tvSummary.setText(summaryText);

            tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The whole record is passed as a Serializable extra to the summary screen.
                    bundle.putSerializable("item", item);

                    IntentUtils.showActivity(getActivity(), LookSummaryOrderAty.class, bundle);
                }
            });

            //进度照片
            final String imgs = getItem(position).getImgs();
            if (imgs != null && !imgs.isEmpty()) {
                rlytGridview.setVisibility(View.VISIBLE);

                ArrayList<String> thumbnailList = new ArrayList<>();
                final ArrayList<String> imgsBig = new ArrayList<>();
                // Integer math multiplies before dividing, so a width of 1080 gives 1080 * 5 / 18
                // = 300 and the suffix "?imageView/1/w/300/h/300".
                String addStr = "?imageView/1/w/" + itemWidth * 5 / 18 + "/h/" + itemWidth * 5 / 18;
                // imgs is a comma-separated URL list: imgsBig keeps the plain URLs for the
                // full-size viewer, and thumbnailList adds the size suffix for the grid.
                if (imgs.contains(",")) {
                    String[] imgStrArray = imgs.split(",");
                    for (int i = 0; i < imgStrArray.length; i++) {
                        imgsBig.add(imgStrArray[i]);
                        thumbnailList.add(imgStrArray[i] + addStr);
                    }
                } else {
                    imgsBig.add(imgs);
                    thumbnailList.add(imgs + addStr);
                }
                ivRecordingPhoto.setImageList(thumbnailList, R.drawable.default_error, R.drawable.default_error);

                //设置图片监听事件
                ivRecordingPhoto.setOnClick(new NineImageView.OnClick() {

                    @Override
                    public void callBack(ArrayList<String> imageList, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list", imgsBig);
                        bundle.putInt("pos", position);

                        IntentUtils.showActivity(getActivity(), PhotoActivity.class, bundle);
                    }
                });

            } else {
                rlytGridview.setVisibility(View.GONE);
            }

            Date date = new Date(11111111111l);
            // The same Date is formatted twice, once as yyyy/MM/dd for the date text and once as
            // HH:mm for the time text.
            SimpleDateFormat formatData = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.CHINA);
            //日期
            String datatime = formatData.format(date);
            //时间
            String time = formatTime.format(date);

            tvData.setText(datatime);
            tvTime.setText(time);

            zanList = getItem(position).getZanList();
            commentList = getItem(position).getCommentList();

            //弹出菜单
            final SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
            snsPopupWindow.update();
            PopupItemClickListener implls = new PopupItemClickListener(holder, item, mOnActonListener, position);
            snsPopupWindow.setmItemClickListener(implls);

            //功能按钮
            ivBtnFeatures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snsPopupWindow.showPopupWindow(view);
                }
            });

            //点赞评论的布局
            //没有点赞和评论则隐藏整个布局
            boolean isupdateZan = zanList.size() > 0;
            boolean isupdateComment = commentList.size() > 0;

            if (!isupdateZan && !isupdateComment) {
                llytPraiseComment.setVisibility(View.GONE);
            } else {
                llytPraiseComment.setVisibility(View.VISIBLE);

                if (isupdateZan) {
                    praiseListView.setVisibility(View.VISIBLE);
                    praiseListView.setDatas(zanList);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }

                if (isupdateComment) {
                    commentListView.setVisibility(View.VISIBLE);
                    commentListView.setDatas(commentList);

                    // Replies are appended to the list returned by getCommentList, which is then
                    // shown again.
                    final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = getItem(position).getCommentList();
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            //显示outEdit输入框
                            updateEditTextBodyVisible(View.VISIBLE);
                            final WorksProgrammeListResultBean.ResultObject.CommentList mCommentList1 = mCommentList.get(position);
                            // Replaces any earlier send listener, so the button always acts on
                            // whichever comment or row opened the box last.
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String content = editInput.getText().toString().trim();
                                    if (content == null || content.isEmpty()) {
                                        ToastUtils.showShort("请输入回复内容...");
                                        return;
                                    }
                                    long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                                    // Creation time is the device clock plus the stored offset
                                    // under "dTimeStamp"; the same value goes to the server and
                                    // the local entry.
                                    long creatTime = System.currentTimeMillis() + dTimeStamp;

                                    String progressID_2 = mCommentList1.getProgressID();
                                    int type_2 = mCommentList1.getType();
                                    String fromID_2 = mCommentList1.getFromID();
                                    String fromName_2 = mCommentList1.getFromName();
                                    String toID_2 = mCommentList1.getToID();
                                    String toName_2 = mCommentList1.getToName();

                                    int type_3;
                                    // The reply is addressed to the tapped comment's author; type
                                    // 0 when that author is the current user, otherwise 1.
                                    if (fromID_2.equals(clientId)) {
                                        type_3 = 0;
                                    } else {
                                        type_3 = 1;
                                    }

                                    // The current user is the sender, the tapped comment's author
                                    // is the recipient, and the progress id comes from that
                                    // comment.
                                    addComment(clientId, groupId, progressID_2, type_3, clientId, fromID_2, clientName, fromName_2, content, creatTime);

                                    //根据提交的内容，添加数据显示
                                    WorksProgrammeListResultBean.ResultObject.CommentList comment = new WorksProgrammeListResultBean.ResultObject.CommentList();
                                    comment.setClientID(clientId);
                                    comment.setGroupID(groupId);
                                    comment.setProgressID(progressID_2);
                                    comment.setType(type_3);
                                    comment.setFromID(clientId);
                                    comment.setFromName(clientName);
                                    comment.setToID(fromID_2);
                                    comment.setToName(fromName_2);
                                    comment.setContent(content);
                                    comment.setCreatTime(creatTime);
                                    mCommentList.add(comment);
                                    commentListView.setDatas(mCommentList);
                                    editInput.setText("");
                                    rlytEditBox.setVisibility(View.GONE);
                                    //关闭软键盘
                                    CommonUtils.hideSoftInput(editInput.getContext(), editInput);
                                }
                            });
                        }
                    });

                } else {
                    commentListView.setVisibility(View.GONE);
                }
            }

            // The divider shows only when the row has both likes and comments.
            if (isupdateZan && isupdateComment) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

            //判断自己是否已经点赞
            if (zanList.size() > 0) {
                for (int i = 0; i < zanList.size(); i++) {
                    if (zanList.get(i).getClientID().equals(clientId)) {
                        snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
                        break;
                    } else {
                        snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
                    }
                }
            }
        }
    }

    /**
     * 用于实现工作计划里面的点赞和评论功能
     */
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {

        /**
         * Time of the last accepted like tap on this row, in the same offset clock, used to ignore
         * taps less than 700 ms apart; starting at 0 lets the first tap through.
         */
        private long creatTime = 0;
        private WorksProgrammeListResultBean.ResultObject item;
        private OnActonListener mOnActonListener;
        private int index;
        private RecyclerView.ViewHolder holder;

        public PopupItemClickListener(RecyclerView.ViewHolder holder, WorksProgrammeListResultBean.ResultObject item, OnActonListener mOnActonListener, int position) {
            this.holder = holder;
            this.item = item;
            this.mOnActonListener = mOnActonListener;
            this.index = position;
        }

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList = item.getZanList();
            List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList = item.getCommentList();

            LinearLayout llytPraiseComment = holder.itemView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = holder.itemView.findViewById(R.id.praiseListView);
            CommentListView commentListView = holder.itemView.findViewById(R.id.commentListView);
            View line = holder.itemView.findViewById(R.id.line);

            //群组id
            String groupID = item.getGroupID();
            //当前施工进度编号（唯一）
            String progressId = item.getProgressID();

            //推送者的id
            String pushClientID = item.getClientID();
            String toName = item.getClientName();

            //时间差，与当前时间相加得到点赞和评论的创建时间
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

            switch (position) {
                case 0:
                    //点赞，700毫秒内的重复点击忽略
                    if (System.currentTimeMillis() + dTimeStamp - creatTime < 700) {
                        return;
                    }
                    creatTime = System.currentTimeMillis() + dTimeStamp;
                    // The menu title carries the like state: "赞" posts a like, appends a local
                    // entry and switches the title to "取消"; any other title removes the current
                    // user's entries from the local list.
                    if ("赞".equals(actionItem.mTitle.toString())) {
                        //点赞
                        addPraise(pushClientID, groupID, progressId, clientId, clientName);
                        //立即显示到点赞列表
                        WorksProgrammeListResultBean.ResultObject.ZanList zan2 = new WorksProgrammeListResultBean.ResultObject.ZanList();
                        zan2.setClientID(clientId);
                        zan2.setProgressID(progressId);
                        zan2.setPushClientID(pushClientID);
                        zan2.setGroupID(groupID);
                        zan2.setClientName(clientName);
                        zan2.setCreatTime(creatTime);
                        zanList.add(zan2);
                        actionItem.mTitle = "取消";
                    } else {
                        if (zanList.size() > 0) {
                            for (int i = 0; i < zanList.size(); i++) {
                                if (zanList.get(i).getClientID().equals(clientId)) {
                                    zanList.remove(i);
                                }
                            }
                        }
                    }
                    // Visibility is worked out again from both lists after the change, matching
                    // the rules used when binding.
                    if (zanList.size() > 0) {
                        llytPraiseComment.setVisibility(View.VISIBLE);
                        praiseListView.setVisibility(View.VISIBLE);
                        praiseListView.setDatas(zanList);
                    } else if (commentList.size() > 0) {
                        llytPraiseComment.setVisibility(View.VISIBLE);
                        commentListView.setVisibility(View.VISIBLE);
                    } else {
                        praiseListView.setVisibility(View.GONE);
                        commentListView.setVisibility(View.GONE);
                        llytPraiseComment.setVisibility(View.GONE);
                    }

                    if (zanList.size() > 0 && commentList.size() > 0) {
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    //评论
                    if (mOnActonListener != null) {
                        // Opens the edit box and records this row, so the keyboard listener can
                        // scroll it above the box.
                        mOnActonListener.sendMsg(holder, index);
                    }

                    // Replaces the send listener, so the next send posts a comment on this row
                    // rather than a reply.
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String content = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showShort("评论内容为空...");
                                return;
                            }

                            // This local value shadows the field, so sending a comment does not
                            // affect the like debounce.
                            long creatTime = System.currentTimeMillis() + dTimeStamp;
                            //向服务器发送评论数据
                            addComment(clientId, groupID, progressId, 0, clientId, pushClientID, clientName, toName, content, creatTime);

                            //根据提交的内容，添加数据显示
                            WorksProgrammeListResultBean.ResultObject.CommentList comment = new WorksProgrammeListResultBean.ResultObject.CommentList();
                            comment.setClientID(clientId);
                            comment.setGroupID(groupID);
                            comment.setProgressID(progressId);
                            comment.setType(0);
                            comment.setFromID(clientId);
                            comment.setFromName(clientName);
                            comment.setToID(pushClientID);
                            comment.setToName(toName);
                            comment.setContent(content);
                            comment.setCreatTime(creatTime);
                            commentList.add(comment);

                            // Input is cleared and the box and keyboard closed only after the
                            // request has started and the local entry is added.
                            editInput.setText("");
                            //发评论提交后，隐藏输入框
                            rlytEditBox.setVisibility(View.GONE);
                            CommonUtils.hideSoftInput(editInput.getContext(), editInput);

                            //显示评论列表
                            if (commentList.size() > 0) {
                                llytPraiseComment.setVisibility(View.VISIBLE);
                                commentListView.setVisibility(View.VISIBLE);
                                commentListView.setDatas(commentList);
                            } else if (zanList.size() > 0) {
                                llytPraiseComment.setVisibility(View.VISIBLE);
                                praiseListView.setVisibility(View.VISIBLE);
                            } else {
                                llytPraiseComment.setVisibility(View.GONE);
                                praiseListView.setVisibility(View.GONE);
                                commentListView.setVisibility(View.GONE);
                            }

                            if (zanList.size() > 0 && commentList.size() > 0) {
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
     * 工作计划相片加载的适配器
     */
    class RecordingAdapter extends BaseAdapter {

        private final List<String> imageUrlList;

        public RecordingAdapter(List<String> imageUrlList) {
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
            PhotoHolder photoHolder;
            // Each layout is inflated once and its holder is stored in the view tag, so recycled
            // views skip the inflate and lookup.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.layout_buildingphoto, null);
                photoHolder = new PhotoHolder();
                photoHolder.photoImageView = (ImageView) convertView.findViewById(R.id.iv_building_photo);
                convertView.setTag(photoHolder);
            } else {
                photoHolder = (PhotoHolder) convertView.getTag();
            }
            ImageLoaderHelper.loadImage(getContext(), imageUrlList.get(position), photoHolder.photoImageView);

            return convertView;
        }
    }

    /**
     * Holder kept in a row view's tag so its ImageView is looked up only once.
     */
    class PhotoHolder {
        ImageView photoImageView;
    }


}
