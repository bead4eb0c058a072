/*
 * Publishes one progress entry for a building layer and one construction type. After Dagger
 * injection in initComponent, the screen loads the layer's four stored progress values from the
 * server, and that callback sets the title, the active type, the seek bar, the default date and
 * the picture grid. The submit button uploads the chosen local pictures with initUrl. A successful
 * upload runs initPublish, which checks the date and the required input before progressPublish
 * posts the entry. On success, progressPublish deletes the sent snapshot pictures and reopens
 * FloorStatusAty with the updated values; picture picks come back through onActivityResult or
 * onChoosePicFinished, and leaving clears the shared snapshot selection.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddWorksProgrammeResultBean;
import cn.symedor.brivirel.common.beans.FloorsProgressAllResultBean;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.common.beans.ProgressFinishResultBean;
import com.alrilin.shinelibrary.dialog.ChangeTimeDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.NinePhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotModulePicChooseActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 该页面用于发布一条进度
 */
public class ProgressPublishActivity extends BaseExtActivity implements View.OnClickListener{

    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;//回到主页
    @BindView(R.id.tv_title)
    TextView tv_title;//页面标题

    @BindView(R.id.llyt_type)
    LinearLayout llyt_type;//选择施工方式
    @BindView(R.id.rb_type)
    RadioGroup rb_type;
    @BindView(R.id.rb_type_subject)
    RadioButton rb_type_subject;//主体结构
    @BindView(R.id.rb_type_twice)
    RadioButton rb_type_twice;//二次结构
    @BindView(R.id.rb_type_decorate)
    RadioButton rb_type_decorate;//装饰工程

    @BindView(R.id.tv_progress_type)
    TextView tv_progress_type;//选择施工方式 基础工程、主体结构、二次结构、装饰工程进度
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;//发布进度
    @BindView(R.id.tv_process)
    TextView tv_process;//发布进度百分比

    @BindView(R.id.et_summary)
    EditText et_summary;//输入内容
    @BindView(R.id.iv_publish_pic)
    ImageView iv_publish_pic;//点击添加图片

    @BindView(R.id.llyt_completed_time)
    LinearLayout llyt_completed_time;


    @BindView(R.id.tv_completed_time)
    TextView tv_completed_time;//选择完成日期


    @BindView(R.id.btn_progress_submit)
    //提交
    TextView btn_progress_submit;

    @BindView(R.id.gv_publish_pic)
    //添加图片
            MyGridView gv_publish_pic;

    /**
     * Latest stored percentage per type (0 basis, 1 subject, 2 twice, 3 decorate): first taken
     * from the bundle, replaced when the server load succeeds, and subjectProgress becomes 100
     * after layerProgressFinish succeeds.
     */
    private int twiceProgress, subjectProgress, basisProgress, decorateProgress;

    /**
     * Copies taken right after the load, used only to fill the FloorStatusAty bundle for the three
     * types that were not just published.
     */
    private int mBasisProgress, mSubjectProgress, mTwiceProgress, mDecorateProgress;

    private String clientId, clientName, groupId, buildingId;
    /**
     * layerNum 0 selects the basis screen; constructionType is the active type 0 to 3;
     * layerProgress is that type's stored value and the lower limit of the seek bar; mProgress is
     * the percentage that will be sent.
     */
    private int layerNum, constructionType, layerProgress, mProgress;

    /**
     * Comma-joined uploaded picture URLs, set by initUrl immediately before it calls initPublish,
     * which reads them.
     */
    private String imgs;

    /**
     * Request code used when the snapshot picker is started for a result.
     */
    private static final int REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY = 12322;

    /**
     * Set in the load callback; initChangeTimeDialog reads it, so that dialog needs the load to
     * have finished first.
     */
    private Calendar mCalendar;
    //现场选择的图片
    private List<PicItem> mPublishPicList;
    /**
     * The grid list and its adapter are created inside the load callback, so code that touches
     * them relies on that callback having run.
     */
    private NinePhotoAdapter publishPicAdapter;

    /**
     * Local paths of the chosen pictures: initUrl uploads exactly these, and the publish success
     * path matches snapshot items against them.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Looked up by id in initListener; it is not among the ButterKnife-bound views.
     */
    private ImageButton ivBack;

    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_progress_publish);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Missing keys give 0 for the ints and null for the strings; the four progress values here
        // are overwritten once floorsWokesProgrammeAll succeeds.
        layerNum = bundle.getInt("layerNum");
        clientId = bundle.getString("clientId");
        // The user name, not an id from the bundle, is what progressPublish later sends as uid.
        clientName = getUser_2().getUserName();
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        basisProgress=bundle.getInt("basisProgress");
        subjectProgress=bundle.getInt("subjectProgress");
        twiceProgress=bundle.getInt("twiceProgress");
        decorateProgress=bundle.getInt("decorateProgress");

    }

    @Override
    public void initListener() {
        super.initListener();
        // The cast assumes the view with id ibtn_back is an ImageButton; all five click targets
        // are handled by onClick below.
        ivBack = (ImageButton) findViewById(R.id.ibtn_back);
        llyt_completed_time.setOnClickListener(this);
        iv_publish_pic.setOnClickListener(this);
        btn_progress_submit.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }


    /**
     * 楼层施工方式进度查询
     *
     * @param clientId
     * @param groupId
     * @param buildingId
     */
    private void floorsWokesProgrammeAll(String clientId, String groupId, String buildingId) {
        // Loads the progress of every layer of the building. The filter drops null responses and
        // those with a non-zero status, the latter after showing the server's message, so the
        // subscriber only sees successful data and the screen is set up only then.
        mSymeDorApi.floorsProgressAll(clientId, groupId, buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressAllResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressAllResultBean resultBean) {
                        if (resultBean == null) {
                            return false;
                        }
                        boolean isSuccess = resultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(resultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<FloorsProgressAllResultBean>() {
                    @Override
                    public void call(FloorsProgressAllResultBean bean) {
                        List<FloorsProgressAllResultBean.ResultObject> list=bean.getResultObject();

                        // Reset first so that a layer missing from the response reads as 0 for
                        // every type.
                        basisProgress=0 ;subjectProgress=0 ;twiceProgress=0 ;decorateProgress=0;

                        List<FloorsProgressAllResultBean.ResultObject.Detail> details =new ArrayList<>();

                        boolean mark=false;
                        // For the matching layer this builds exactly four details, types 0 to 3,
                        // each defaulting to 0 and taking the progress of the last server entry of
                        // that type. Example: entries {type 1: 60, type 1: 70} give subject 70 and
                        // 0 for the others. If several items share layerNum, each adds four more
                        // details and later ones win in the switch below.
                        for (FloorsProgressAllResultBean.ResultObject item:list) {
                            int itemidx=item.getLayerNum();
                            if(layerNum==itemidx){
                                mark=true;
                                List<FloorsProgressAllResultBean.ResultObject.Detail> itemList=item.getDetail();
                                //初始化每个节点数据
                                for(int i=0;i<4;i++){
                                    FloorsProgressAllResultBean.ResultObject.Detail detail=new FloorsProgressAllResultBean.ResultObject.Detail();
                                    detail.setConstructionType(i);
                                    detail.setProgress(0);
                                    //判断每个节点 如果存在 就赋值给detail
                                    for(FloorsProgressAllResultBean.ResultObject.Detail tempDetail:itemList){
                                        if (tempDetail.getConstructionType()==i){
                                            detail.setProgress(tempDetail.getProgress());
                                        }
                                    }
                                    //添加到临时list中
                                    details.add(detail);
                                }
                            }
                        }
                        // No matching layer: all four values stay at 0.
                        if (mark==false){
                            basisProgress=0 ;subjectProgress=0 ;twiceProgress=0 ;decorateProgress=0;
                        }
                        else{
                            for (FloorsProgressAllResultBean.ResultObject.Detail detail:details){
                                switch (detail.getConstructionType()){
                                    case 0:
                                       basisProgress=detail.getProgress();
                                        break;
                                    case 1:
                                        subjectProgress=detail.getProgress();
                                        break;
                                    case 2:
                                        twiceProgress=detail.getProgress();
                                        break;
                                    case 3:
                                        decorateProgress=detail.getProgress();
                                }
                            }
                        }


                        XLog.d("== "+String.valueOf(basisProgress) + " == " + String.valueOf(subjectProgress) + " == "
                                + String.valueOf(twiceProgress) + " == " + String.valueOf(decorateProgress));
                        mBasisProgress = basisProgress;
                        mSubjectProgress = subjectProgress;
                        mTwiceProgress = twiceProgress;
                        mDecorateProgress = decorateProgress;

                        //根据层数判断显示基础工程，还是其它工程
                        if (layerNum == 0) {  //基础工程
                            // Layer 0 is handled only as basis work, so the type selector is
                            // hidden and constructionType is fixed at 0.
                            llyt_type.setVisibility(View.GONE);
                            tv_title.setText("更新基础进度");
                            constructionType = 0;
                            tv_progress_type.setText("基础工程进度：");
                            layerProgress = basisProgress;
                        } else {  //实体工程
                            // Other layers take the type from the checked radio button; if none is
                            // checked, constructionType and layerProgress keep their earlier
                            // values.
                            llyt_type.setVisibility(View.VISIBLE);
                            tv_title.setText("更新" + layerNum + "层进度");
                            if (rb_type_subject.isChecked()) { //主体结构
                                constructionType = 1;
                                tv_progress_type.setText("主体结构进度：");
                                layerProgress = subjectProgress;
                            } else if (rb_type_twice.isChecked()) { //二次结构
                                constructionType = 2;
                                tv_progress_type.setText("二次结构进度：");
                                layerProgress = twiceProgress;
                            } else if (rb_type_decorate.isChecked()) { //装饰工程
                                constructionType = 3;
                                tv_progress_type.setText("装饰工程进度：");
                                layerProgress = decorateProgress;
                            }
                        }

                        //初始化日期
                        mCalendar = Calendar.getInstance();

                        // dTimeStamp is an offset kept in preferences and added to the device
                        // clock, so the default completion day follows the adjusted time, as the
                        // date picker's starting day does.
                        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                        dTimeStamp += DateUtils.getTimeInMillis();
                        String time = DateUtils.getFormatIntoDay(dTimeStamp);
                        tv_completed_time.setText(time);

                        // Changing the type loads that type's stored value into the bar and clears
                        // the chosen pictures and the summary, so they are not published under
                        // another type. mPublishPicList and publishPicAdapter are created further
                        // down in this same callback, before any user change can reach this
                        // listener.
                        rb_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.rb_type_subject: //主体结构
                                        constructionType = 1;
                                        tv_progress_type.setText("主体结构进度：");
                                        layerProgress = subjectProgress;
                                        initProgress();
                                        mPublishPicList.clear();
                                        resultList.clear();
                                        publishPicAdapter.notifyDataSetChanged();
                                        break;

                                    case R.id.rb_type_twice: //二次结构
                                        constructionType = 2;
                                        tv_progress_type.setText("二次结构进度：");
                                        layerProgress = twiceProgress;
                                        initProgress();
                                        mPublishPicList.clear();
                                        resultList.clear();
                                        publishPicAdapter.notifyDataSetChanged();
                                        break;

                                    case R.id.rb_type_decorate: //装饰工程
                                        constructionType = 3;
                                        tv_progress_type.setText("装饰工程进度：");
                                        layerProgress = decorateProgress;
                                        initProgress();
                                        mPublishPicList.clear();
                                        resultList.clear();
                                        publishPicAdapter.notifyDataSetChanged();
                                        break;

                                    // Unknown ids return early, so the summary text is kept in
                                    // that case.
                                    default:
                                        return;
                                }
                                //清空现场文字
                                et_summary.setText("");
                            }
                        });
                        // Applies the starting type's value before the seek bar listener is
                        // attached, so this first setProgress goes through no listener.
                        initProgress();

                        //seekbar点击
                        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int process, boolean fromUser) {
                                // The bar moves in steps of 5 percent (position = percent / 5) and
                                // may not go below the stored value. Example: layerProgress 45
                                // gives a floor of position 9; dragging to 8 snaps back to 9 and
                                // keeps 45%, while dragging to 12 shows 60% and sets mProgress to
                                // 60.
                                if (process < layerProgress / 5) { //若progress小于前一次进度
                                    sb_progress.setProgress(layerProgress / 5);
                                    tv_process.setText(layerProgress + "%");
                                    mProgress = layerProgress;
                                } else {
                                    tv_process.setText(process * 5 + "%");
                                    mProgress = process * 5;
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                        //添加照片
                        mPublishPicList = new ArrayList<PicItem>();
                        // The adapter is built over mPublishPicList; later code clears and refills
                        // that same list or passes it back through setDatas.
                        publishPicAdapter = new NinePhotoAdapter(ProgressPublishActivity.this, mPublishPicList);
                        gv_publish_pic.setAdapter(publishPicAdapter);
                        publishPicAdapter.notifyDataSetChanged();

                        // Removing a picture from the grid also drops its path from resultList, so
                        // initUrl will not upload it.
                        publishPicAdapter.setOnItemAction(new NinePhotoAdapter.OnItemAction() {
                            @Override
                            public void onRemove(String data) {
                                if (resultList.contains(data)) {
                                    resultList.remove(data);
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                SnapPhotoChooseManage.getSendHashMap().clear();
                finish();
                break;

            case R.id.llyt_completed_time:  //点击完成日期
                // The picked day is shown as year-month-day; initPublish later joins this text
                // with the current time of day.
                initChangeYMDTimeDialog().setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // Built from the strings the dialog returns, so any padding such as
                        // two-digit months depends on that dialog.
                        String time = year + '-' + month + '-' + day;
                        tv_completed_time.setText(time);
                    }
                });
                break;

            case R.id.tv_backtomain:
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                SnapPhotoChooseManage.getSendHashMap().clear();
                //返回主界面的快捷键
                MainActivity mainAct = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainAct != null) {
                    mainAct.onKeyBack2MainActivity(null);
                }
                break;

            case R.id.iv_publish_pic:  //添加图片
                selectPicDialog();
                break;
            case R.id.btn_progress_submit:  //发布
                // Submitting always starts with the picture upload; the input checks run only
                // after it succeeds, inside initPublish.
                initUrl();

                break;

            default:
                break;
        }
    }

    /**
     * Reuses a generic dialog layout with its own texts to offer three choices: snapshot pictures,
     * camera or gallery, or cancel.
     */
    private void selectPicDialog() {
        final InputDialog dialog = new InputDialog(this, R.layout.add_linkman_dailog);
        dialog.show();

        /** 设置window背景 */
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);

        //设置window动画
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);

        //设置透明度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(layoutParams);

        // The dialog is 70 percent of the screen width, e.g. 1080 px gives 756 px, with height
        // following content.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        //设置window大小
        dialog.getWindow().setLayout((int) (screenWidth * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_team_person = (TextView) dialog.findViewById(R.id.tv_team_person);
        TextView tv_linkman = (TextView) dialog.findViewById(R.id.tv_linkman);
        TextView tv_contacts = (TextView) dialog.findViewById(R.id.tv_contacts);
        TextView tv_manual_input = (TextView) dialog.findViewById(R.id.tv_manual_input);

        tv_team_person.setText("图片路径选择");

        // The snapshot row gets this label only under the flag; otherwise it keeps the layout's
        // own text but still opens the snapshot picker.
        if (VersionUIConfig.isLittleUIChange) {
            tv_linkman.setText("从随手拍选择");
        }
        tv_contacts.setText("拍照或系统相册选择");
        tv_manual_input.setText("取消");

        tv_linkman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The snapshot picker is started for a result with module type 2, the JS flag and
                // the current group id.
                Intent intent = new Intent();
                intent.putExtra("moduleType", 2);
                intent.putExtra("isFromJS", true);
                intent.putExtra("groupID", groupId);
                intent.setClass(ProgressPublishActivity.this, SnapShotModulePicChooseActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY);
            }
        });
        tv_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Allows up to nine images and passes the current resultList as the existing
                // selection.
                ImageSelectorHelper.getInstance(ProgressPublishActivity.this).executeMultiImage(9, resultList);
            }
        });
        tv_manual_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 发布
     */
    private void initPublish() {
        // Runs only after a successful upload, with imgs already set. Each rejection branch hides
        // the spinner shown by initUrl before returning; a valid entry goes to progressPublish,
        // which hides the spinner when the request ends.
        try {
            String trim_summary = et_summary.getText().toString().trim();
            String trim_completed_time = tv_completed_time.getText().toString().trim();

            long currentTime=DateUtils.getTimeInMillis();
            //将选择的节点时间和当前时间节点拼接，作为一个新的Date
            String newDateStr=trim_completed_time+" "+DateUtils.getDate(currentTime,DateUtils.FORMAT_HMS);
            long newDateMill=DateUtils.getTimeInMillis(newDateStr,DateUtils.FORMAT_YMDHMS);

            // The chosen day plus the current time of day must not be later than now, so any
            // future day is rejected. For today, the composed time at whole seconds is never after
            // currentTime and passes.
            if(newDateMill>currentTime){
                baseHideProgress();
                ToastUtils.showShort("完成时间必须小于选择时刻当天的时间");
                return;
            }
            // Per type: when the stored value is already 100, a summary or pictures are required;
            // otherwise a summary, pictures or a raised percentage is enough. Example: stored 40,
            // bar left at 40, empty summary and imgs "" give a difference of 0 and the entry is
            // refused.
            switch (constructionType) {
                case 0:  //基础界面
                    if (basisProgress == 100) {  //为100时必须选择图片或输入文字
                        if (trim_summary.isEmpty() && imgs.isEmpty()) {
                            baseHideProgress();
                            ToastUtils.showShort("请选择进度");
                            return;
                        } else {
                            // Basis entries are sent with layer 0 and type 0, whatever layerNum
                            // holds.
                            progressPublish(clientId, clientName, groupId, newDateMill, buildingId, 0, 0, mProgress, trim_summary, imgs);
                        }
                    } else {
                        int progress = mProgress - basisProgress;
                        if (trim_summary.isEmpty() && (progress == 0) && imgs.isEmpty()) {
                            baseHideProgress();
                            ToastUtils.showShort("请选择进度");
                            return;
                        } else {
                            progressPublish(clientId, clientName, groupId, newDateMill, buildingId, 0, 0, mProgress, trim_summary, imgs);
                        }
                    }
                    break;
                case 1:  //主体界面
                    if (subjectProgress == 100) {  //为100时必须选择图片或输入文字
                        if (trim_summary.isEmpty() && imgs.isEmpty()) {
                            baseHideProgress();
                            ToastUtils.showShort("请选择进度");
                            return;
                        } else {
                            progressPublish(clientId, clientName, groupId, newDateMill, buildingId, layerNum, 1, mProgress, trim_summary, imgs);
                        }
                    } else {
                        int progress = mProgress - subjectProgress;
                        if (trim_summary.isEmpty() && (progress == 0) && imgs.isEmpty()) {
                            baseHideProgress();
                            ToastUtils.showShort("请选择进度");
                            return;
                        } else {
                            progressPublish(clientId, clientName, groupId, newDateMill, buildingId, layerNum, 1, mProgress, trim_summary, imgs);
                        }
                    }
                    break;
                case 2:  //二次界面
                    // The twice type needs the subject value at 100 first; otherwise nothing is
                    // sent and the dialog offers to mark this layer and those below as finished.
                    if (subjectProgress == 100) {  //主体结构是否为100
                        if (twiceProgress == 100) { //二次结构为100时
                            if (trim_summary.isEmpty() && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                                return;
                            } else {
                                progressPublish(clientId, clientName, groupId, newDateMill, buildingId, layerNum, 2, mProgress, trim_summary, imgs);
                            }
                        } else {
                            int progress = mProgress - twiceProgress;
                            if (trim_summary.isEmpty() && (progress == 0) && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                                return;
                            } else {
                                progressPublish(clientId, clientName, groupId, newDateMill, buildingId, layerNum, 2, mProgress, trim_summary, imgs);
                            }
                        }
                    } else {
                        baseHideProgress();
                        initDialog(layerNum + "层及以下主体未完工，\n如果要新建" + layerNum + "层二次结构进度，\n必须默认" + layerNum + "层及以下主体进度100%");
                    }
                    break;
                case 3://装饰
                    // Decoration has the same precondition as the twice type: the subject value
                    // must already be 100.
                    if (subjectProgress == 100) {  //主体结构是否为100
                        if (decorateProgress == 100) { //装饰   为100
                            if (trim_summary.isEmpty() && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                                return;
                            } else {
                                progressPublish(clientId, clientName, groupId, newDateMill, buildingId, layerNum, 3, mProgress, trim_summary, imgs);
                            }
                        } else {
                            int progress = mProgress - decorateProgress;
                            if (trim_summary.isEmpty() && (progress == 0) && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                                return;
                            } else {
                                progressPublish(clientId, clientName, groupId, newDateMill, buildingId, layerNum, 3, mProgress, trim_summary, imgs);
                            }
                        }
                    } else {
                        baseHideProgress();
                        initDialog(layerNum + "层及以下主体未完工，\n如果要新建" + layerNum + "层装饰工程进度，\n必须默认" + layerNum + "层及以下主体进度100%");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner, uploads the local paths in resultList and joins the returned URLs with
     * commas into imgs. Example: ["u1", "u2"] gives "u1,u2", and an empty result gives "". A
     * failed upload hides the spinner and shows a toast without calling initPublish.
     */
    private void initUrl() {
        baseShowProgress("加载中...",true);
        new UploadImageHelper(this).uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> list) {
                StringBuffer result = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    result.append(list.get(i).toString().trim()).append(",");
                }
                if(result.length()>0){
                    imgs=result.substring(0, result.length()-1);
                }else{
                    imgs="";
                }
                initPublish();
            }

            @Override
            public void onFailure() {
                baseHideProgress();
                ToastUtils.showShort("上传失败");
            }
        });
    }

    @Override
    public void initComponent() {
        DaggerProgressPublishComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

        // Runs after injection because floorsWokesProgrammeAll needs mSymeDorApi. It also relies
        // on clientId, groupId and buildingId from initBundle.
        floorsWokesProgrammeAll(clientId,groupId,buildingId);
    }

    /**
     * 初始化进度：
     */
    private void initProgress() {
        //若完成100，设置不可选
        if (layerProgress == 100) {
            // A finished type is pinned: mProgress 100, bar at position 20, and the bar disabled
            // so the value cannot change.
            mProgress = 100;
            sb_progress.setProgress(layerProgress / 5);
            tv_process.setText(layerProgress + "%");

            sb_progress.setEnabled(false);
        } else {
            // Otherwise the bar starts at the stored value. Example: 35 puts it at position 7,
            // shows 35% and sets mProgress to 35, so an untouched bar means no change.
            mProgress = layerProgress;
            sb_progress.setProgress(layerProgress / 5);
            tv_process.setText(layerProgress + "%");
            sb_progress.setEnabled(true);
        }
    }

    /**
     * Confirming calls layerProgressFinish for the current layer, and cancelling does nothing. The
     * entry itself is not resent either way, so the user must submit again afterwards.
     */
    private void initDialog(String msg) {
        new AddProgrammeDialog(ProgressPublishActivity.this, "提示", msg,
                "取消", "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onLeftClick() { //取消

            }

            @Override
            public void onRightClick() { //确定   提交层数完工
                layerProgressFinish(clientId, groupId, buildingId, layerNum);
            }
        }).show();
    }


    /**
     * Seeds the dialog from mCalendar, which is only set in the load callback, so this needs the
     * load to have succeeded.
     */
    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog dialog = new ChangeTimeDialog(this);
        dialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
                String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        dialog.show();

        return dialog;
    }

    /**
     * Starts the day picker at today's date on the offset-adjusted clock. The time is formatted to
     * a day and parsed back, so the calendar holds that day; on a parse error, cal keeps the
     * device's own current time. The same adjusted time is passed to the dialog as its node time,
     * along with the limit type.
     */
    private ChangeYMDDialog initChangeYMDTimeDialog() {
        ChangeYMDDialog dialog = new ChangeYMDDialog(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        Calendar cal = Calendar.getInstance();
        //当前时间加上时间差
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long currentTime=DateUtils.getTimeInMillis()+dTimeStamp;
        String currentTimeStr="";
        try {
            currentTimeStr = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD);
            Date currentDate  = new SimpleDateFormat("yyyy-MM-dd").parse(currentTimeStr);
            cal.setTime(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dialog.setLimitType("true");
        dialog.setNodeTime(currentTime);

        dialog.setDate(String.valueOf(cal.get(Calendar.YEAR)), String.valueOf(cal.get(Calendar.MONTH) + 1),
                String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        dialog.show();
        return dialog;
    }

    /**
     * 层数完工，主体结构进度设为100
     *
     * @param clientId
     * @param groupId
     * @param buildingId
     * @param fixLayerNum
     */
    private void layerProgressFinish(String clientId, String groupId, String buildingId, int fixLayerNum) {
        // Accepts a response whose status is 0 or whose info is "Success". Success sets
        // subjectProgress to 100 here, so the next submit of a twice or decoration entry passes
        // its check, and sends the floor-status refresh action through the local broadcast
        // manager.
        mSymeDorApi.progressFinish(clientId, groupId, buildingId, fixLayerNum)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean resultBean) {
                        return (resultBean.getStatus() == 0) || "Success".equals(resultBean.getInfo());
                    }
                })
                .subscribe(new Action1<ProgressFinishResultBean>() {
                    @Override
                    public void call(ProgressFinishResultBean bean) {
                        //保存主体结构：
                        subjectProgress = 100;

                        // Only receivers registered with LocalBroadcastManager for this action
                        // string get the refresh.
                        LocalBroadcastManager.getInstance(ProgressPublishActivity.this)
                                .sendBroadcast(new Intent("com.union.refresh.floor.status"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


    /**
     * 发布进度到网络
     *
     * @param clientId
     * @param uid
     * @param groupId
     * @param ntimestamp
     * @param buildingId
     * @param layerNum
     * @param constructionType
     * @param percent
     * @param description
     * @param imgs
     */
    private void progressPublish(String clientId, String uid, String groupId, long ntimestamp,
                                 String buildingId, int layerNum, int constructionType, int percent, String description, String imgs) {
        // Posts one entry whose ntimestamp is the composed completion time. The filter ends the
        // flow with the spinner hidden for null responses and for a non-zero status, the latter
        // after showing the server's message.
        mSymeDorApi.addProgress(clientId, uid, groupId, ntimestamp, buildingId, layerNum, constructionType, percent, description, imgs)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AddWorksProgrammeResultBean, Boolean>() {
                    @Override
                    public Boolean call(AddWorksProgrammeResultBean bean) {
                        if (bean == null) {
                            baseHideProgress();
                            return false;
                        }
                        boolean isSuccess = bean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(bean.getInfo());
                            runOnUiThread(() -> {
                                baseHideProgress();
                            });
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<AddWorksProgrammeResultBean>() {
                    @Override
                    public void call(AddWorksProgrammeResultBean bean) {
                        // After a successful publish the snapshot pictures that were uploaded are removed
                        // from the local database and from disk. The shared selection is then cleared.
                        ArrayList<SnapShotPicItemBean> successPhotoDelete = new ArrayList<>();
                        // Only items that are both in the shared snapshot selection and in
                        // resultList are removed from the database and from disk.
                        for (SnapShotPicItemBean sentItem : SnapPhotoChooseManage.getReSultSendPIcItemList()) {
                            if (resultList.contains(sentItem.getLocalPath())) {
                                successPhotoDelete.add(sentItem);
                            }
                        }
                        try {
                            IrrelevantDBManage.getInstance().deletePicList(successPhotoDelete);
                            for (int i = 0; i < successPhotoDelete.size(); i++) {
                                SnapShotPicItemBean itemBean = successPhotoDelete.get(i);
                                String localPath = itemBean.getLocalPath();
                                File file = new File(localPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                            SnapPhotoChooseManage.getSendHashMap().clear();
                        } catch (SnapShotException e) {
                            XLog.e("删除图片失败" + e.getMessage());
                            e.printStackTrace();
                        }

                        baseHideProgress();

                        //发布成功，回到跳转到当前界面施工方式
                        Bundle bundle = new Bundle();
                        // The bundle carries the new percent for the published type and the
                        // load-time copies for the other three, so FloorStatusAty opens with the
                        // updated values.
                        bundle.putString("clientId", clientId);
                        bundle.putString("groupId", groupId);
                        bundle.putString("buildingId", buildingId);
                        bundle.putInt("layerNum", layerNum);

                        switch (constructionType) {
                            case 0:
                                bundle.putInt("basisProgress", percent);
                                bundle.putInt("subjectProgress", mSubjectProgress);
                                bundle.putInt("twiceProgress", mTwiceProgress);
                                bundle.putInt("decorateProgress", mDecorateProgress);
                                break;
                            case 1:
                                bundle.putInt("basisProgress", mBasisProgress);
                                bundle.putInt("subjectProgress", percent);
                                bundle.putInt("twiceProgress", mTwiceProgress);
                                bundle.putInt("decorateProgress", mDecorateProgress);
                                break;
                            case 2:
                                bundle.putInt("basisProgress", mBasisProgress);
                                bundle.putInt("subjectProgress", mSubjectProgress);
                                bundle.putInt("twiceProgress", percent);
                                bundle.putInt("decorateProgress", mDecorateProgress);
                                break;
                            case 3:
                                bundle.putInt("basisProgress", mBasisProgress);
                                bundle.putInt("subjectProgress", mSubjectProgress);
                                bundle.putInt("twiceProgress", mTwiceProgress);
                                bundle.putInt("decorateProgress", percent);
                                break;
                        }
                        // An open FloorStatusAty is finished first; in both branches a fresh one
                        // is started with this bundle.
                        if (FloorStatusAty.activityInstance != null) {
                            FloorStatusAty.activityInstance.finish();
                            IntentUtils.showActivity(ProgressPublishActivity.this, FloorStatusAty.class, bundle);
                        } else
                            IntentUtils.showActivity(ProgressPublishActivity.this, FloorStatusAty.class, bundle);
                        // Finishes the current top activity in ActivityStack, which is expected to
                        // be this screen.
                        ActivityStack.getInstance().finishActivity();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == 10002) {
                // Handles only request code 10002: the returned list replaces resultList, and each
                // non-null path is inserted at the front, so the grid shows them in reverse order
                // and at most nine. Example: p1, p2, p3 become p3, p2, p1. resultList itself keeps
                // every returned path.
                mPublishPicList.clear();

                resultList = bundle.getStringArrayList("select_result");
                for (String path : resultList) {
                    if (null == path) {
                        continue;
                    }
                    // Each item's time is the device time plus the stored offset.
                    PicItem picItem = new PicItem(System.currentTimeMillis() + dTimeStamp, path, path);
                    if (mPublishPicList.size() < 9) {
                        mPublishPicList.add(0, picItem);
                    }
                }
                publishPicAdapter.setDatas(mPublishPicList);
                publishPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives snapshot picks: the shared map is converted into the result list, and if that list
     * is non-empty it replaces resultList and the grid the same way as onActivityResult. An empty
     * result leaves the current selection unchanged.
     */
    public void onChoosePicFinished(String modelTag, String FCallBack) {
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        SnapPhotoChooseManage.getSendHashMap();

        SnapPhotoChooseManage.getInstance().map2ArrayList();
        ArrayList<SnapShotPicItemBean> reSultSendPIcItemList = SnapPhotoChooseManage.getReSultSendPIcItemList();
        if (reSultSendPIcItemList != null && reSultSendPIcItemList.size() > 0) {
            mPublishPicList.clear();
            resultList.clear();
            for (SnapShotPicItemBean snapShotPicItemBean : reSultSendPIcItemList) {
                String localPath = snapShotPicItemBean.getLocalPath();
                resultList.add(localPath);
            }
            for (String path : resultList) {
                if (null == path) {
                    continue;
                }
                PicItem picItem = new PicItem(System.currentTimeMillis() + dTimeStamp, path, path);
                // Same cap as onActivityResult: later paths are inserted at the front until nine
                // are shown, and the rest stay only in resultList.
                if (mPublishPicList.size() < 9) {
                    mPublishPicList.add(0, picItem);
                }
            }
            publishPicAdapter.setDatas(mPublishPicList);
            publishPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the header back button before the normal back handling.
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
        super.onBackPressed();
    }
}
