/*
 * Screen for recording a new progress entry for one construction category of a building: the
 * percentage done, a set of chosen work stages each with a remark, photos and a written summary.
 * The launch extras supply the client, group, building, category and the progress already reached.
 * initComponent injects the API; sets up the seek bar, the stage grid, the ticked-stage list and
 * the photo grid; and requests the stage names for this client and category. Stages the user types
 * in get a random ID, are appended to the grid and are saved through OrderPrefUtil as name-id-type
 * records, which are merged into the server list on the next load. Ticking a stage puts it in
 * mCheckList, which the remark list shares; on publish, initData copies those stages and remarks
 * into wList and the picked images are uploaded, with their addresses joined into imgs.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammeorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddWorkstageResultBean;
import cn.symedor.brivirel.common.beans.GetWorkstageResultBean;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.common.beans.WorkstageCheckBean;
import cn.symedor.brivirel.common.beans.WorkstageList;
import com.alrilin.shinelibrary.widget.MyListView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.OrderPrefUtil;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 功能：填写上传进度
 */
public class WorksProgrammeOrderAty extends BaseExtActivity implements View.OnClickListener {
    @Inject
    SymeDorApi mSymeDorApi;
    @BindView(R.id.rlyt_Activity)
    RelativeLayout rlytActivity;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_publish)
    ImageView publish;
    @BindView(R.id.gv_programme_order)
    MyGridView gvProgrammeOrder;
    @BindView(R.id.add_order)
    ImageView addOrder;
    @BindView(R.id.gv_takePictures)
    MyGridView takePictures;
    @BindView(R.id.lv_construction_order)
    MyListView lv_construction_order;
    @BindView(R.id.constructionType)
    TextView type;
    @BindView(R.id.tv_process_data)
    TextView processData;
    @BindView(R.id.seekBar)
    SeekBar progressBar;
    @BindView(R.id.et_summary)
    EditText summary;

    //编辑框
    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;

    @BindView(R.id.editInput)
    EditText editInput;

    @BindView(R.id.btnSend)
    Button btnOk;
    private EditText etOrder;


    /**
     * Grid adapter over workstageGetList. Each cell is a check box, and toggling it adds or
     * removes that stage in mCheckList.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Stages offered in the grid: the server result plus the matching locally saved entries and
     * any stages typed in on this screen. It stays null until the first non-empty server result or
     * the first manual add.
     */
    private List<GetWorkstageResultBean.ResultObject> workstageGetList;

    private MemoUploadPhotoAdapter photoAdapter;
    /**
     * Thumbnails for the picked images, newest first, at most nine. The list is rebuilt on each
     * selector result.
     */
    private List<PicItem> mOrderPhotoList;

    /**
     * Remark list built over mCheckList itself rather than a copy, so a newly ticked stage appears
     * there after notifyDataSetChanged.
     */
    private WorkstageAdapter workstageAdapter;
    private String clientId, groupId, buildingID, buildName;
    private int constructionType;//项目类型
    private long updateTime;
    /**
     * Progress already recorded, in percent. The seek bar cannot be moved below it.
     */
    private int layerProgress, layerNum;//层数
    /**
     * Either layerProgress or five times the seek bar position, whichever the bar listener last
     * set.
     */
    private int mProgress;//进度
    private String mSummary;//总结
    /**
     * Uploaded image addresses joined with commas; set only when the upload succeeds.
     */
    private String imgs;//图片
    private String typeText;

    /**
     * Local paths of the pictures picked in the selector. This list is what gets uploaded, and
     * removing a thumbnail removes its path here.
     */
    private ArrayList<String> resultList = new ArrayList<>();//相册返回数据
    /**
     * Stages currently ticked, in tick order. The grid callbacks, WorkstageAdapter and initData
     * all share this list.
     */
    private List<WorkstageCheckBean> mCheckList = new ArrayList<>();

    /**
     * Name and remark pairs that initData builds from mCheckList for the publish step.
     */
    private List<WorkstageList> wList = new ArrayList<>();//数据上传

    private String clientName;//客户


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_worksprogramme_order);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getInt and getLong return 0 for a missing key. A screen opened without
        // constructionType is therefore treated as category 0, and one opened without progress
        // starts from 0%.
        clientName = bundle.getString("clientName");
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
        buildName = bundle.getString("buildName");
        constructionType = bundle.getInt("constructionType");
        updateTime = bundle.getLong("updateTime");
        layerProgress = bundle.getInt("progress");
        layerNum = bundle.getInt("layerNum");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_order:
                updateEditTextBodyVisible(View.VISIBLE);
                break;
            case R.id.btn_publish:
                // The stage list is rebuilt into wList before the summary check. The image upload
                // starts only when the summary is non-empty.
                mSummary = summary.getText().toString();
                initData();
                if (mSummary != null && !mSummary.isEmpty()) {
                    baseShowProgress("发布中...", true);
                    //上传图片
                    new UploadImageHelper(this).uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
                        @Override
                        public void onSuccess(List<String> imaList) {
                            // Joins the trimmed addresses with commas and drops the trailing
                            // comma, e.g. [a.jpg, b.jpg] becomes a.jpg,b.jpg. An empty result
                            // leaves imgs as an empty string rather than null.
                            StringBuffer sb = new StringBuffer();
                            for (int j = 0; j < imaList.size(); j++) {
                                sb.append(imaList.get(j).toString().trim());
                                sb.append(",");
                            }
                            if (sb.length() > 0) {
                                imgs = sb.substring(0, sb.length() - 1);
                            } else {
                                imgs = "";
                            }

                        }

                        @Override
                        public void onFailure() {
                            baseHideProgress();
                            ToastUtils.showShort("上传失败");
                        }
                    });
                } else {
                    ToastUtils.showShort("请输入总结");
                }
                break;
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        addOrder.setOnClickListener(this);
        publish.setOnClickListener(this);
        // photoAdapter is created in initComponent, so this needs initComponent to have run first.
        // Removing a thumbnail drops its path from resultList, so it is neither uploaded nor
        // passed back to the selector as already chosen.
        photoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String data) {
                if (resultList.contains(data)) {
                    resultList.remove(data);
                }

            }
        });
    }

    @Override
    public void initComponent() {
        // Injection must happen before showWorkStage below, which uses mSymeDorApi.
        DaggerWorksProgrammeOrderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

        // The layout listener hides the name input box whenever the soft keyboard closes; see
        // setViewTreeObserver.
        setViewTreeObserver();
        // Maps the category code to its label. Any code outside 0 to 3 leaves typeText null.
        switch (constructionType) {
            case 0:
                typeText = "基础施工";
                break;
            case 1:
                typeText = "主体结构";
                break;
            case 2:
                typeText = "二次结构";
                break;
            case 3:
                typeText = "装饰工程";
                break;
        }
        type.setText(typeText);
        title.setText("新建" + typeText + "进度");
        // The bar works in steps of five percent: position = percent / 5 with integer division. At
        // 100% the bar sits at position 20 and is disabled, so the value stays at 100.
        if (layerProgress == 100) {

            mProgress = 100;
            progressBar.setProgress(layerProgress / 5);
            processData.setText(layerProgress + "%");
            progressBar.setEnabled(false);
        } else {
            // Below 100 the starting value is kept exactly. For example, 37% is shown as 37% while
            // the bar sits at position 7.
            mProgress = layerProgress;
            progressBar.setProgress(layerProgress / 5);
            processData.setText(layerProgress + "%");
        }

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the bar from going below the recorded progress. With layerProgress 40 the
                // floor is position 8: dragging to 6 snaps back to 8 and keeps mProgress at 40,
                // while dragging to 12 gives 60%.
                if (progress < (layerProgress / 5)) {
                    progressBar.setProgress(layerProgress / 5);
                    processData.setText(layerProgress + "%");
                    mProgress = layerProgress;
                } else {
                    processData.setText(progress * 5 + "%");
                    mProgress = progress * 5;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //展示工序
        showWorkStage(clientId, constructionType);

        // The adapter is created after showWorkStage is called. The response is delivered through
        // observeOn to the main thread's queue, so its callback runs after this method has
        // assigned the adapter.
        baseQuickAdapter = new BaseQuickAdapter<GetWorkstageResultBean.ResultObject>(this, R.layout.layout_checkbox) {
            @Override
            public void convert(BaseViewHolder helper, GetWorkstageResultBean.ResultObject item) {

                final CheckBox checkBox = helper.getView(R.id.cb_programme_order);
                checkBox.setText(item.getWorkstageName());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A fresh bean is built on every toggle and an add appends it at the end
                        // of mCheckList. List.remove matches by equals, so which entry it drops
                        // depends on WorkstageCheckBean's equality.
                        WorkstageCheckBean workstage = new WorkstageCheckBean(checkBox,
                                item.getWorkstageID(),
                                item.getWorkstageName(),
                                "");
                        if (isChecked) {
                            mCheckList.add(mCheckList.size(), workstage);
                        } else {
                            // Unticking also forgets the stage's remark, so ticking it again
                            // starts with an empty remark.
                            workstageAdapter.mEditRemarkHash.remove(item.getWorkstageID());
                            mCheckList.remove(workstage);
                        }
                        workstageAdapter.notifyDataSetChanged();

                    }
                });
            }
        };
        gvProgrammeOrder.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();

        //展示listView 布局
        workstageAdapter = new WorkstageAdapter(mCheckList);
        lv_construction_order.setAdapter(workstageAdapter);
        workstageAdapter.notifyDataSetChanged();
        //初始化图片list
        mOrderPhotoList = new ArrayList<>();
        photoAdapter = new MemoUploadPhotoAdapter(this, mOrderPhotoList);
        photoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Opens the multi-image picker capped at nine, passing resultList as the existing
                // selection. The result handled in onActivityResult then replaces resultList.
                ImageSelectorHelper.getInstance(WorksProgrammeOrderAty.this).executeMultiImage(9, resultList);
            }
        });
        //删除图片监听
        photoAdapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
            @Override
            public void onRefresh() {
            }
        });

        takePictures.setAdapter(photoAdapter);

    }

    /**
     * list 序列化
     *
     * @param file1 待序列化的list
     * @return string
     * @throws Exception
     */
    public static String SceneList2String(List file1) throws Exception {

        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
        // writeObject 方法负责写入特定类的对象的状态，以便相应的readObject方法可以还原它
        objectOutputStream.writeObject(file1);
        // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String fileString = new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
        // 关闭objectOutputStream
        objectOutputStream.close();
        // The returned text is Base64 DEFAULT output, which may contain line breaks, and
        // String2SceneList decodes it with the same flag. Every element of the list must be
        // Serializable, or writeObject throws.
        return fileString;
    }


    /**
     * list 反序列化
     *
     * @param ListString 待反序列化的字符串
     * @return List
     * @throws Exception
     */
    public static List String2SceneList(String ListString) throws Exception {
        // Reverses SceneList2String: Base64 decoding, then Java deserialization cast to a raw
        // List. Text that is not valid Base64, or not a serialized List, throws.
        byte[] mobileBytes = Base64.decode(ListString.getBytes(),
                Base64.DEFAULT);
        ByteArrayInputStream namebais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(
                namebais);
        List readObject = (List) objectInputStream.readObject();
        objectInputStream.close();
        return readObject;
    }

    /**
     * 监听窗口的变化
     */
    private void setViewTreeObserver() {
        // The listener runs on every global layout pass of the root layout. It estimates the
        // keyboard height as the root view height minus the height of the visible window frame.
        final ViewTreeObserver swipeRefreshLayoutVTO = rlytActivity.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int currentKeyboardH;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rlytActivity.getWindowVisibleDisplayFrame(r);
                int screenH = rlytActivity.getRootView().getHeight();
                // With the keyboard closed, the difference is small, e.g. about 60 when only a
                // status bar is excluded from the frame. That is why any value under 150 counts as
                // hidden.
                int keyboardH = screenH - (r.bottom - r.top);

                // currentKeyboardH starts at 0, so a first pass with no gap is also ignored.
                if (keyboardH == currentKeyboardH) {// 有变化时才处理
                    return;

                }
                currentKeyboardH = keyboardH;

                // Only the closing edge is acted on: below 150 the input box is hidden. A larger
                // value just records the new height.
                if (keyboardH < 150) {// 说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }
            }
        });
    }

    /**
     * 编辑框获取焦点，并显示软件盘
     */
    public void updateEditTextBodyVisible(int visibility) {
        // VISIBLE shows the name box, focuses it and opens the keyboard. GONE hides both. Any
        // other value does nothing.
        if (View.VISIBLE == visibility) {
            rlytEditBox.setVisibility(visibility);
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            CommonUtils.showSoftInput(editInput.getContext(), editInput);
            // A new click listener replaces the previous one each time the box is shown.
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String content = editInput.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入工序名称");
                        return;
                    }
                    // Commas are rejected because the saved stage records are separated by commas.
                    if (content.contains(",")) {
                        ToastUtils.showShort("工序名称不能包含逗号");
                        return;
                    }
                    //存储工序到适配器
                    GetWorkstageResultBean.ResultObject resultObject = new GetWorkstageResultBean.ResultObject();
                    resultObject.setClientID(clientId);
                    resultObject.setGroupID(groupId);
                    resultObject.setWorkstageName(content);
                    resultObject.setType(constructionType);
                    // A 24-character ID made only of letters and digits. It has no hyphen, which
                    // the name-id-type record parsing relies on.
                    String workstageID = getCharAndNumr(24);
                    resultObject.setWorkstageID(workstageID);
                    // The list is still null if no server stages have loaded. A new list is
                    // created and handed to the grid adapter so the manual stage appears.
                    if (workstageGetList == null) {
                        workstageGetList = new ArrayList<>();
                        baseQuickAdapter.setDatas(workstageGetList);
                    }
                    workstageGetList.add(resultObject);
                    baseQuickAdapter.notifyDataSetChanged();

                    //清空editText和背景框
                    editInput.setText("");
                    rlytEditBox.setVisibility(View.GONE);
                    //隐藏键盘
                    CommonUtils.hideSoftInput(editInput.getContext(), editInput);

                    //本地持久化
                    String string = content + "-" + workstageID + "-" + String.valueOf(constructionType);
                    // Appends name-id-type to the saved record string. For example, the existing
                    // Pile-a1-0 plus the new Wall-b2-0 becomes Pile-a1-0,Wall-b2-0.
                    String programmeOrderStr = OrderPrefUtil.getProgrammeOrderStr();
                    if (programmeOrderStr == null || programmeOrderStr.isEmpty()) {
                        OrderPrefUtil.setProgrammeOrderStr(string);
                    } else {

                        OrderPrefUtil.setProgrammeOrderStr(programmeOrderStr + "," + string);

                    }


                }
            });

        } else if (View.GONE == visibility) {
            rlytEditBox.setVisibility(visibility);
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
        }

    }

    /**
     * Lists the ticked stages, each with an editable remark. Remarks are kept in mEditRemarkHash,
     * keyed by stage ID, so they survive row recycling and redraws.
     */
    class WorkstageAdapter extends BaseAdapter {

        /**
         * Maps stage ID to remark text. It is public so the grid callback can drop a remark when a
         * stage is unticked.
         */
        public HashMap<String, String> mEditRemarkHash = new HashMap<>();

        /**
         * Bean of the row most recently bound in getView; it is only read within that call.
         */
        private WorkstageCheckBean workstageBean;

        private List<WorkstageCheckBean> mList = new ArrayList<>();

        public WorkstageAdapter(List<WorkstageCheckBean> Mlist) {
            this.mList = Mlist;
        }

        @Override
        public int getCount() {
            if (mList == null) {
                return 0;
            }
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            workstageBean = mList.get(position);
            if (convertView == null) {
                convertView = View.inflate(WorksProgrammeOrderAty.this, R.layout.item_workstage, null);
                holder = new ViewHolder();
                holder.workstageName = (TextView) convertView.findViewById(R.id.tv_workstageName);
                holder.workstageInfo = (EditText) convertView.findViewById(R.id.edit_workstageInfo);
                holder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
                // Each recycled row keeps its watcher; setPosition below points it at the row now
                // shown.
                holder.remarkWatcher = new RemarkTextChanged(position);//初始化监听
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.workstageName.setText(workstageBean.getWorkstageName());
            String txt = "";
            if (mEditRemarkHash.containsKey(workstageBean.getWorkstageId())) {
                txt = mEditRemarkHash.get(workstageBean.getWorkstageId());
            }
            // The watcher is detached while the saved remark is written back, so restoring the
            // text does not count as an edit.
            holder.workstageInfo.removeTextChangedListener(holder.remarkWatcher);
            holder.workstageInfo.setText(txt);
            mList.get(position).setRemark(txt);
            holder.workstageInfo.addTextChangedListener(holder.remarkWatcher);
            // Ensures the stage has a hash entry, empty when the stage is new. afterTextChanged
            // ignores stages without one.
            mEditRemarkHash.put(workstageBean.getWorkstageId(), holder.workstageInfo.getText().toString());
            holder.remarkWatcher.setPosition(position);


            holder.delete.setVisibility(View.GONE);

            return convertView;
        }

        class ViewHolder {
            private TextView workstageName, delete;
            private EditText workstageInfo;
            RemarkTextChanged remarkWatcher;
        }

        /**
         * One watcher per row view. Its position is reset on every bind because a recycled view
         * may show a different stage.
         */
        class RemarkTextChanged implements TextWatcher {
            private int position;

            public RemarkTextChanged(int position) {
                this.position = position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits update both the hash and the bean's remark, so initData sees an edit
                // without waiting for the list to redraw.
                WorkstageCheckBean checkBean = mList.get(position);
                // Only stages that getView has registered in the hash are updated, and unchanged
                // text is not rewritten.
                String oldString = mEditRemarkHash.get(checkBean.getWorkstageId());
                if (oldString == null) {
                    return;
                }
                if (!oldString.equals(s.toString())) {
                    mEditRemarkHash.put(checkBean.getWorkstageId(), s.toString());
                    checkBean.setRemark(s.toString());

                }
            }
        }
    }

    /**
     * 初始化工序数据
     */
    private void initData() {
        // With nothing ticked, wList is left as it was rather than cleared. Otherwise it is
        // rebuilt with one name-and-remark entry per ticked stage, in tick order.
        if (mCheckList.size() > 0) {
            wList.clear();
            //拿到工序及备注
            for (int i = 0; i < mCheckList.size(); i++) {
                WorkstageList lsitBean = new WorkstageList();
                String workStage = mCheckList.get(i).getWorkstageName();
                String wRemark = mCheckList.get(i).getRemark();
                lsitBean.setWorkstageName(workStage);
                lsitBean.setWorkstageinfo(wRemark);
                wList.add(lsitBean);
            }
        }

    }


    /**
     * 图片列表 相册返回
     */

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value stored under dTimeStamp is added to the current time to stamp each picture.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            // Only successful results with request code 10002 are handled. The whole photo list is
            // rebuilt from the returned selection, which also replaces resultList.
            if (requestCode == 10002) {
                mOrderPhotoList.clear();
                resultList = extras.getStringArrayList("select_result");
                for (String s : resultList) {
                    if (s == null) {
                        continue;
                    }
                    PicItem picItem = new PicItem(System.currentTimeMillis() + dTimeStamp, s, s);
                    if (mOrderPhotoList.size() < 9) {//多张图片
                        // Inserting at index 0 reverses the order, so the last picked image comes
                        // first. Null paths are skipped and at most nine are kept.
                        mOrderPhotoList.add(0, picItem);
                    }

                }
                photoAdapter.setDatas(mOrderPhotoList);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 生成指定长度的随机小写字母和数字组成的字符串
     *
     * @param location 长度
     * @return
     */
    public static String getCharAndNumr(int location) {
        // Each position independently picks, with equal chance, a lowercase letter (97 is 'a',
        // plus 0 to 25) or a digit. A length of zero or less returns an empty string.
        String val = "";
        Random random = new Random();
        for (int i = 0; i < location; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num"; // 输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) // 字符串
            {
                int choice = random.nextInt(2) % 2;

                val += (char) (random.nextInt(26) + 97);
            } else if ("num".equalsIgnoreCase(charOrNum)) // 数字

            {
                val += String.valueOf(random.nextInt(10));
            }

        }
        return val;
    }


    private void addWorkStageBox(String clientId, String workstageName, String workstageID, String srctext) {
        // Sends one stage to the server. The filter passes only responses with status 0, shows the
        // server's info text for any other status, and drops a null response silently. A transport
        // error shows a generic message, and a successful response needs no further action here.
        mSymeDorApi.addWorkstage(clientId, workstageName, workstageID, srctext).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<AddWorkstageResultBean, Boolean>() {
            @Override
            public Boolean call(AddWorkstageResultBean bean) {
                if (bean == null) {
                    return false;
                }

                boolean isSuccess = bean.getStatus() == 0;
                if (!isSuccess) {
                    baseShowMessage(bean.getInfo());
                }
                return isSuccess;
            }
        }).subscribe(new Action1<AddWorkstageResultBean>() {
            @Override
            public void call(AddWorkstageResultBean addWorkstageResultBean) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }


    private void showWorkStage(final String clientId, final int type) {
        // The same filter as addWorkStageBox: status 0 passes, other statuses show their info
        // text, and null is dropped.
        mSymeDorApi.getWorkstage(clientId, type).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<GetWorkstageResultBean, Boolean>() {
            @Override
            public Boolean call(GetWorkstageResultBean bean) {
                if (bean == null) {
                    return false;
                }

                boolean isSuccess = bean.getStatus() == 0;
                if (!isSuccess) {
                    baseShowMessage(bean.getInfo());
                }
                return isSuccess;


            }
        }).subscribe(new Action1<GetWorkstageResultBean>() {
            @Override
            public void call(GetWorkstageResultBean getWorkstageResultBean) {

                // Only a non-empty server list is used. With an empty one, neither the server
                // stages nor the locally saved ones reach the grid.
                if (getWorkstageResultBean.getResultObject().size() > 0) {
                    workstageGetList = getWorkstageResultBean.getResultObject();
                    //筛选后的数据
                    String programmeOrderStr = OrderPrefUtil.getProgrammeOrderStr();
                    if (programmeOrderStr != null && !programmeOrderStr.isEmpty()) {
                        // Several saved records are separated by commas; a single record has none.
                        if (programmeOrderStr.contains(",")) {
                            String[] array1 = programmeOrderStr.split(",");
                            for (int i = 0; i < array1.length; i++) {
                                // Each entry has the form name-id-type; the name may hold
                                // hyphens, so only the last two hyphens separate fields, and
                                // malformed entries are skipped.
                                String[] array2 = array1[i].split("-(?=[^-]*-[^-]*$)|-(?=[^-]*$)");
                                if (array2.length < 3 || !array2[2].matches("-?\\d+")) {
                                    continue;
                                }
                                String workName = array2[0];
                                String workId = array2[1];
                                String workType = array2[2];

                                // Only records saved for the category being shown are merged. For
                                // example, with type 1, a record ending in -0 is skipped.
                                if (Integer.parseInt(workType) == type) {
                                    GetWorkstageResultBean.ResultObject resultObject = new GetWorkstageResultBean.ResultObject();
                                    resultObject.setClientID(clientId);
                                    resultObject.setGroupID(groupId);
                                    resultObject.setWorkstageName(workName);
                                    resultObject.setWorkstageID(workId);
                                    resultObject.setType(Integer.parseInt(workType));
                                    workstageGetList.add(resultObject);
                                }
                            }

                        } else {

                            // The lone record is split the same way, at its last two hyphens.
                            String[] array2 = programmeOrderStr.split("-(?=[^-]*-[^-]*$)|-(?=[^-]*$)");
                            String workName = array2[0];
                            String workId = array2[1];
                            String workType = array2[2];
                            if (Integer.parseInt(workType) == type) {
                                GetWorkstageResultBean.ResultObject resultObject = new GetWorkstageResultBean.ResultObject();
                                resultObject.setClientID(clientId);
                                resultObject.setGroupID(groupId);
                                resultObject.setWorkstageName(workName);
                                resultObject.setWorkstageID(workId);
                                resultObject.setType(Integer.parseInt(workType));
                                workstageGetList.add(resultObject);
                            }

                        }
                    }
                    // Replaces the grid's data with the merged list.
                    baseQuickAdapter.setDatas(workstageGetList);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }


}
