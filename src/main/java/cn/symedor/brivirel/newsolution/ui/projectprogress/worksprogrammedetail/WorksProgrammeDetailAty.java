/*
 * Lets the user pick a building floor and a construction stage, then opens WorksProgrammeOrderAty
 * with the client, building, stage, progress and update time. initBundle reads the ids and floor
 * counts. initComponent injects the API, builds the floor list and, when a floor was passed in,
 * selects it through setLayer. Each floor choice goes through setLayer, which enables the stage
 * buttons that fit the floor and starts selectorFloorsProgressOne; the response fills
 * resultObject, and the four jump methods do nothing until it is set. For the subject, secondary
 * and decoration stages, a jump may first show a dialog whose confirmation sends
 * LayerProgressFinish and only then opens the next screen.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.FloorsProgressOneResultBean;
import cn.symedor.brivirel.common.beans.ProgressFinishResultBean;
import com.alrilin.shinelibrary.dialog.ChangeTimeDialog;
import cn.symedor.brivirel.common.ui.dialog.SelectItemDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammeorder.WorksProgrammeOrderAty;
import cn.symedor.brivirel.newsolution.widget.SpinnerLayout;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 项目进度详情
 */
public class WorksProgrammeDetailAty extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.llayt_programme_update_time)
    LinearLayout programmeUpdateTime;
    @BindView(R.id.tv_programme_update_time)
    TextView tvProgrammeUpdateTime;

    @BindView(R.id.rlyt_selector_floors)
    RelativeLayout rlyt_selector_floors;
    @BindView(R.id.csp_selector_floors)
    SpinnerLayout csp_selector_floors; //选择楼层
    @BindView(R.id.rb_subject)
    RadioButton subject;
    @BindView(R.id.rb_twice)
    RadioButton twice;
    @BindView(R.id.rb_decorate)
    RadioButton decorate;
    @BindView(R.id.rb_basis)
    RadioButton basis;
    @BindView(R.id.rlyt_subject)
    RelativeLayout rlytSubject;
    @BindView(R.id.rlyt_twice)
    RelativeLayout rlytTwice;
    @BindView(R.id.rlyt_decorate)
    RelativeLayout rlytDecorate;
    @BindView(R.id.rlyt_basis)
    RelativeLayout rlytBasis;

    /**
     * Floor labels shown in the selection dialog, built once in initComponent: 基础 first, then
     * basement floors from the deepest up, then ground floors from 1.
     */
    private ArrayList<String> numberList;

    private Calendar mCalendar;
    /**
     * Milliseconds since the epoch, sent as updateTime to the next screen. It starts at the
     * server-adjusted current time and is replaced when a date is picked.
     */
    private long updateTime;
    /**
     * Floor number taken from the server response by each jump method, not from the spinner; it is
     * the layerNum passed on.
     */
    private int layerNum;//楼层
    private String clientName;
    private String clientId;
    private String groupId;
    private String buildingID;
    private String buildName;
    private int groundNumber; //地上楼层数
    private int undergroundNumber; //地下楼层数
    /**
     * Floor number as text, supplied by the caller; when present, initComponent preselects that
     * floor.
     */
    private String jumpLayer; //对应楼层

    /**
     * Static, so the value is shared by every instance of this activity. Each jump method sets it
     * before reading the details, and LayerProgressFinish reads it again when its response
     * arrives.
     */
    private static int CONSTRUCTION_TYPE;//基础 0   地面主体 1   二次结构 2   精装 3
    /**
     * Lower floor sent to the finish request by subjectJump: -1 when floor 1 has basements below
     * it, otherwise one below the current floor.
     */
    private int oldLayer;
    /**
     * Floor parsed from the spinner text by setLayer (0 for 基础); it is the floor the progress
     * request asks for.
     */
    private int layer;
    /**
     * Latest floor progress from the server. It is null while a request is pending or after a
     * request fails.
     */
    private FloorsProgressOneResultBean.ResultObject resultObject;

    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_worksprogramme_detail);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the date row, the floor selector and the four stage rows get listeners here. The
        // radio buttons themselves are wired in setLayer once a floor is known.
        programmeUpdateTime.setOnClickListener(this);
        csp_selector_floors.setOnClickListener(this);
        rlyt_selector_floors.setOnClickListener(this);
        rlytSubject.setOnClickListener(this);
        rlytTwice.setOnClickListener(this);
        rlytDecorate.setOnClickListener(this);
        rlytBasis.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read on every click so the stage rows can refuse to act until a floor is shown.
        String selectFloorsDatas = csp_selector_floors.getText().toString().trim();
        switch (view.getId()) {
            case R.id.llayt_programme_update_time:
                initChangeTimeDialog().setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
                    @Override
                    public void onClick(int year, String month, String day) {
                        // dTimeStamp is stored as an offset added to the device clock. A value of
                        // 5000 puts the time of day 5 seconds after the device's.
                        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                        String str = year + "-" + month + "-" + day;

                        long currentServerTimeStamp = dTimeStamp + System.currentTimeMillis();
                        Date myDate = new Date(currentServerTimeStamp);
                        SimpleDateFormat sdf1 = new SimpleDateFormat("HH-mm-ss", Locale.CHINA);
                        String str1 = sdf1.format(myDate);

                        // The picked date keeps the current time of day. Single-digit month or day
                        // strings from the picker still parse, because hyphens separate every
                        // field of the pattern.
                        String str2 = str + "-" + str1;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
                        try {
                            Date date = sdf.parse(str2);
                            updateTime = date.getTime();
                        } catch (Exception e) {
                            // If parsing fails, updateTime keeps its previous value while the
                            // label still shows the picked date.
                            e.printStackTrace();
                        }
                        tvProgrammeUpdateTime.setText("");
                        tvProgrammeUpdateTime.setText(str);
                    }
                });
                break;
            case R.id.csp_selector_floors:
            case R.id.rlyt_selector_floors:
                // The dialog lists numberList. The chosen label goes into the spinner and, when it
                // is non-empty, through setLayer, which starts a new progress request.
                final SelectItemDialog selectItemDialog = new SelectItemDialog(this);

                selectItemDialog.setHint("楼 层").setDataList(numberList).show();

                selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
                    @Override
                    public void onSelectedItem(String s) {

                        csp_selector_floors.setText(s);
                        String selectorFloors = csp_selector_floors.getText();
                        if (selectorFloors == null || selectorFloors.isEmpty()) {
                            return;
                        }
                        setLayer(selectorFloors);
                    }
                });
                break;
            case R.id.rlyt_subject: //判断楼层为空  跳转施工阶段

                // Both checks run first: if no floor is shown or no stage is checked, a toast
                // appears and nothing else happens.
                if (selectFloorsDatas == null || selectFloorsDatas.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }
                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                // The row acts only for its own stage; tapping this row while another stage is
                // checked does nothing after the checks.
                if (subject.isChecked()) {
                    subjectJump();
                }
                break;
            // Same checks as the subject row; it acts only when the secondary-structure button is
            // checked.
            case R.id.rlyt_twice: //判断楼层为空  跳转施工阶段
                if (selectFloorsDatas == null || selectFloorsDatas.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }
                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                if (twice.isChecked()) {
                    twiceJump();
                }
                break;
            case R.id.rlyt_decorate: //判断楼层为空  跳转施工阶段
                if (selectFloorsDatas == null || selectFloorsDatas.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }
                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                if (decorate.isChecked()) {
                    decorateJump();
                }
                break;
            case R.id.rlyt_basis: //判断楼层为空  跳转施工阶段
                if (selectFloorsDatas == null || selectFloorsDatas.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }
                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                if (basis.isChecked()) {
                    basisJump();
                }
                break;
            // This activity is registered on the radio buttons in setLayer. These clicks go
            // straight to the jump, without the floor checks the rows make.
            case R.id.rb_subject: //地面主体
                subjectJump();
                break;
            case R.id.rb_twice: //二次结构
                twiceJump();
                break;
            case R.id.rb_decorate: //精装阶段
                decorateJump();
                break;
            case R.id.rb_basis: //基础阶段
                basisJump();
                break;
        }
    }


    /**
     * 地面主体跳转
     */
    private void subjectJump() {
        if (resultObject == null) return;
        subject.setChecked(true);
        twice.setChecked(false);
        decorate.setChecked(false);
        // Set before scanning the details so the loop picks the entry for stage 1.
        CONSTRUCTION_TYPE = 1;
        // resultObject is filled asynchronously by selectorFloorsProgressOne; until that response
        // arrives it is null and the jump is skipped above.
        int lastIsFinish = resultObject.getLastIsFinish();
        // layerNum comes from the server's progress object for the requested floor.
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> detailList = resultObject.getProgress().getDetail();
        // If several details share this stage, the last one wins; an empty list leaves progress at
        // 0.
        int progress = 0;
        if (detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                if (detailList.get(i).getConstructionType() == CONSTRUCTION_TYPE) {
                    progress = detailList.get(i).getProgress();
                }
            }
        }
        Bundle bundle = null;
        // When lastIsFinish is 0, the floors below may need to be confirmed first. Example with
        // two basements: layer 1 asks to finish from -1, layer -2 opens directly, and layer 5 asks
        // with oldLayer 4. Layer 0 builds no bundle, so nothing happens.
        if (lastIsFinish == 0) {
            if (layerNum == 1) { //地上第一层
                if (undergroundNumber != 0) { //地下室
                    oldLayer = -1;
                    String message = String.valueOf(layerNum) + "楼以下主体未完工，\n默认" + String.valueOf(layerNum) + "楼以下主体进度100%？";
                    initDialog(message, oldLayer, layerNum, progress);
                } else {
                    bundle = new Bundle();
                    bundle.putString("clientName", clientName);
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("buildingID", buildingID);
                    bundle.putString("buildName", buildName);
                    bundle.putInt("constructionType", CONSTRUCTION_TYPE);
                    bundle.putLong("updateTime", updateTime);
                    bundle.putInt("progress", progress);
                    bundle.putInt("layerNum", layerNum);
                }
            } else if (layerNum == 0) { //基础

            } else { //其他楼层
                if (layerNum == -undergroundNumber) { //最底层地下室

                    bundle = new Bundle();
                    bundle.putString("clientName", clientName);
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("buildingID", buildingID);
                    bundle.putString("buildName", buildName);
                    bundle.putInt("constructionType", CONSTRUCTION_TYPE);
                    bundle.putLong("updateTime", updateTime);
                    bundle.putInt("progress", progress);
                    bundle.putInt("layerNum", layerNum);

                } else {
                    oldLayer = layerNum - 1;
                    String message = String.valueOf(layerNum) + "楼以下主体未完工，\n默认" + String.valueOf(layerNum) + "楼以下主体进度100%？";
                    initDialog(message, oldLayer, layerNum, progress);
                }
            }
        } else {
            // Any other lastIsFinish value opens the next screen directly.
            bundle = new Bundle();
            bundle.putString("clientName", clientName);
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingID", buildingID);
            bundle.putString("buildName", buildName);
            bundle.putInt("constructionType", CONSTRUCTION_TYPE);
            bundle.putLong("updateTime", updateTime);
            bundle.putInt("progress", progress);
            bundle.putInt("layerNum", layerNum);
        }
        // A dialog path leaves bundle null; on that path, LayerProgressFinish opens the screen
        // after the user confirms.
        if (bundle != null) {
            IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);
        }
    }

    /**
     * 二次结构跳转
     */
    private void twiceJump() {
        if (resultObject == null) return;
        subject.setChecked(false);
        twice.setChecked(true);
        decorate.setChecked(false);
        CONSTRUCTION_TYPE = 2;
        // Like subjectJump, this uses the server's floor number, not the parsed layer field.
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> detailList = resultObject.getProgress().getDetail();
        int progressOne = 0;
        int progress = 0;
        if (detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                int constructionType = detailList.get(i).getConstructionType();
                if (constructionType == CONSTRUCTION_TYPE) {
                    progress = detailList.get(i).getProgress();
                }
                // The subject-stage progress is also collected, because the choice below depends
                // on it rather than on this stage's own progress.
                if (constructionType == 1) {
                    progressOne = detailList.get(i).getProgress();
                }
            }
        }

        // Below 100, a dialog asks to finish subject work through this floor. All three branches
        // pass layerNum itself as the finish layer and differ only in wording. For example,
        // progressOne 80 on floor 3 shows the 及以下 message and, on confirm, sends layer 3 to
        // progressFinish.
        if (progressOne < 100) {
            if (undergroundNumber == 0 && layerNum == 1) { //无地下室
                String message = String.valueOf(layerNum) + "楼主体未完工，\n默认" + String.valueOf(layerNum) + "楼主体进度100%？";
                initDialog(message, layerNum, layerNum, progress);
            } else if (undergroundNumber != 0 && layerNum == -undergroundNumber) {
                String message = String.valueOf(layerNum) + "楼主体未完工，\n默认" + String.valueOf(layerNum) + "楼主体进度100%？";
                initDialog(message, layerNum, layerNum, progress);
            } else {
                String message = String.valueOf(layerNum) + "楼及以下主体未完工，\n默认" + String.valueOf(layerNum) + "楼及以下主体进度100%？";
                initDialog(message, layerNum, layerNum, progress);
            }
        } else {
            // At 100 or more, the next screen opens with this stage's own progress.
            Bundle bundle = new Bundle();
            bundle.putString("clientName", clientName);
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingID", buildingID);
            bundle.putString("buildName", buildName);
            bundle.putInt("constructionType", CONSTRUCTION_TYPE);
            bundle.putLong("updateTime", updateTime);
            bundle.putInt("progress", progress);
            bundle.putInt("layerNum", layerNum);
            IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);
        }
    }

    /**
     * 精装跳转
     */
    private void decorateJump() {
        if (resultObject == null) return;
        subject.setChecked(false);
        twice.setChecked(false);
        decorate.setChecked(true);
        // Mirrors twiceJump with stage 3: the subject-stage progress, not this stage's, decides
        // whether the dialog appears. An empty detail list gives progressOne 0 and so always leads
        // to the dialog.
        CONSTRUCTION_TYPE = 3;
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> detailList = resultObject.getProgress().getDetail();
        int progress = 0;
        int progressOne = 0;
        if (detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                int constructionType = detailList.get(i).getConstructionType();
                if (constructionType == CONSTRUCTION_TYPE) {
                    progress = detailList.get(i).getProgress();
                }
                if (constructionType == 1) {
                    progressOne = detailList.get(i).getProgress();
                }
            }
        }

        if (progressOne < 100) {
            if (undergroundNumber == 0 && layerNum == 1) { //无地下室
                String message = String.valueOf(layerNum) + "楼主体未完工，\n默认" + String.valueOf(layerNum) + "楼主体进度100%？";
                initDialog(message, layerNum, layerNum, progress);
            } else if (undergroundNumber != 0 && layerNum == -undergroundNumber) {
                String message = String.valueOf(layerNum) + "楼主体未完工，\n默认" + String.valueOf(layerNum) + "楼主体进度100%？";
                initDialog(message, layerNum, layerNum, progress);
            } else {
                String message = String.valueOf(layerNum) + "楼及以下主体未完工，\n默认" + String.valueOf(layerNum) + "楼及以下主体进度100%？";
                initDialog(message, layerNum, layerNum, progress);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("clientName", clientName);
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingID", buildingID);
            bundle.putString("buildName", buildName);
            bundle.putInt("constructionType", CONSTRUCTION_TYPE);
            bundle.putLong("updateTime", updateTime);
            bundle.putInt("progress", progress);
            bundle.putInt("layerNum", layerNum);
            IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);
        }

    }

    /**
     * 基础跳转
     */
    private void basisJump() {
        if (resultObject == null) return;
        // No dialog here. Once a response has arrived, the base stage always opens the next
        // screen, and the radio states stay as setLayer left them.
        CONSTRUCTION_TYPE = 0;
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> detailList = resultObject.getProgress().getDetail();
        int progress = 0;
        if (detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                if (detailList.get(i).getConstructionType() == CONSTRUCTION_TYPE) {
                    progress = detailList.get(i).getProgress();
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("clientName", clientName);
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingID", buildingID);
        bundle.putString("buildName", buildName);
        bundle.putInt("constructionType", CONSTRUCTION_TYPE);
        bundle.putLong("updateTime", updateTime);
        bundle.putInt("progress", progress);
        bundle.putInt("layerNum", layerNum);
        IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // clientName comes from the signed-in user rather than the bundle. The other values are
        // read from the bundle by key; missing ints become 0 and missing strings become null.
        clientName = getUser_2().getUserName();
        clientId = savedInstanceState.getString("clientId");
        groupId = savedInstanceState.getString("groupId");
        buildingID = savedInstanceState.getString("buildingID");
        buildName = savedInstanceState.getString("buildName");
        groundNumber = savedInstanceState.getInt("groundNumber");
        undergroundNumber = savedInstanceState.getInt("undergroundNumber");
        jumpLayer = savedInstanceState.getString("jumpLayer");

    }

    @Override
    public void initComponent() {
        // Injection comes first so mSymeDorApi is ready before setLayer below can start a request.
        // The floor list relies on groundNumber and undergroundNumber already set by initBundle.
        DaggerWorksProgrammeDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        mCalendar = Calendar.getInstance();
        // The label shows the server-adjusted date, and updateTime starts at that same instant.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long currentServerTimeStamp = dTimeStamp + System.currentTimeMillis();
        updateTime = currentServerTimeStamp; //服务器当前时间
        Date myDate = new Date(currentServerTimeStamp);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String str1 = sdf1.format(myDate);
        tvProgrammeUpdateTime.setText(str1);


        // Example with undergroundNumber 2 and groundNumber 12: 基础, "  -2  层", "  -1  层", "   1
        // 层" up to "   9  层", then " 10  层" to " 12  层". setLayer trims the spaces again before
        // parsing.
        numberList = new ArrayList<>();
        numberList.add(0, "基础");

        if (undergroundNumber > 0) { //地下层
            for (int i = -undergroundNumber; i <= -1; i++) {
                String number;
                if (i > -10) {
                    number = "  " + String.valueOf(i) + "  层";
                } else {
                    number = String.valueOf(i) + "  层";
                }
                numberList.add(number);
            }
        }
        for (int i = 1; i <= groundNumber; i++) { //地面层
            String number;
            if (i > 9) {
                number = " " + String.valueOf(i) + "  层";
            } else {
                number = "   " + String.valueOf(i) + "  层";
            }
            numberList.add(number);
        }

        // Without a jumpLayer the spinner stays empty, and no progress request is made until the
        // user picks a floor.
        if (jumpLayer == null || jumpLayer.isEmpty()) {
            return;
        }
        // jumpLayer must be an integer string, or parseInt throws NumberFormatException. "0"
        // selects 基础, and "3" becomes "3层", which setLayer parses back to 3.
        int jumpLayers = Integer.parseInt(jumpLayer);
        if (jumpLayers == 0) {
            csp_selector_floors.setText("基础");
        } else {
            String layers = jumpLayers + "层";
            csp_selector_floors.setText(layers);
        }
        String layer = csp_selector_floors.getText().toString().trim();

        if (layer == null || layer.isEmpty()) { //未选择楼层
            subject.setClickable(false);
            twice.setClickable(false);
            decorate.setClickable(false);
            basis.setClickable(false);
            return;
        }
        setLayer(layer);
    }

    /**
     * 设置楼层
     */
    private void setLayer(String selectorFloors) {
        // 基础 enables only the base button; any other label enables subject, secondary and
        // decoration instead. In both cases the stage buttons are reset (only basis stays checked,
        // for 基础), so a stage must be chosen again, and a progress request for the floor starts.
        if (selectorFloors.equals("基础")) { //基础阶段
            layer = 0;
            subject.setChecked(false);
            twice.setChecked(false);
            decorate.setChecked(false);
            basis.setChecked(true);
            subject.setClickable(false);
            twice.setClickable(false);
            decorate.setClickable(false);
            basis.setClickable(true);
            basis.setOnClickListener(this);
            selectorFloorsProgressOne(clientId, buildingID, groupId, layer);
        } else {

            String selLayers = selectorFloors.toString().trim();
            // Splitting on 层 leaves the number in the first part. For example, " 10  层" gives " 10
            // ", which trims to 10.
            String[] spl = selLayers.split("层");
            for (int i = 0; i < spl.length; i++) {
                // The server request below runs for every floor pick; a stage jump before its
                // response arrives is skipped.
                layer = Integer.parseInt(spl[0].trim());
            }
            basis.setChecked(false);
            subject.setChecked(false);
            twice.setChecked(false);
            decorate.setChecked(false);
            basis.setClickable(false);
            subject.setClickable(true);
            twice.setClickable(true);
            decorate.setClickable(true);
            subject.setOnClickListener(this);
            twice.setOnClickListener(this);
            decorate.setOnClickListener(this);
            selectorFloorsProgressOne(clientId, buildingID, groupId, layer);
        }
    }

    /**
     * 提示窗
     */
    private void initDialog(final String message, final int i, final int layerNum, final int progress) {
        // Cancel does nothing and leaves the user on this screen. Confirm sends the finish request
        // for layer i; layerNum and progress are only carried into the next screen's bundle.
        new AddProgrammeDialog(this, "提示",
                message, "取消",
                "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                LayerProgressFinish(clientId, groupId, buildingID, i, layerNum, progress);
            }
        })
                .show();
    }

    /**
     * 修改日期选择
     */
    private ChangeTimeDialog initChangeTimeDialog() {
        final ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        // Month is incremented because Calendar.MONTH counts from 0. mCalendar is the device time
        // captured in initComponent, so the picker starts on the device's date, not the
        // server-adjusted one.
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR),
                String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
                String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        // The dialog is already showing when returned; the caller attaches its listener
        // afterwards.
        return changeTimeDialog;
    }


    /**
     * 选择楼层绑定进度
     */
    private void selectorFloorsProgressOne(String clientId, String buildingID, String groupId, int layer) {
        // Clearing first stops a stage jump from using the previous floor's data while the new
        // request is in flight.
        resultObject = null;
        Observable<FloorsProgressOneResultBean> progressOneBeanObservable =
                mSymeDorApi.floorsProgressOne(clientId, buildingID, groupId, layer);
        // Results are handled on the main thread, so the callbacks can touch the views and the
        // fields that the click handlers read.
        progressOneBeanObservable.observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressOneResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressOneResultBean bean) {
                        // Responses that are null or have a non-zero status are dropped; for
                        // non-zero the server's info is shown, so resultObject stays
                        // null.
                        if (bean == null) return false;
                        boolean result = bean.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(bean.getInfo());
                        }
                        return result;
                    }
                })
                .subscribe(new Action1<FloorsProgressOneResultBean>() {
                    @Override
                    public void call(FloorsProgressOneResultBean bean) {
                        // Only a status-0 response reaches this point. The jump methods read this
                        // object on the next stage click.
                        resultObject = bean.getResultObject();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parsing error, resultObject stays null, so stage clicks
                        // do nothing until another floor pick succeeds.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 楼层主体进度完成请求
     */
    private void LayerProgressFinish(String clientId, String groupId, String buildingID, int i, final int layerNum, final int mProgress) {
        // Sends i as the floor whose subject work is to be marked finished. The layerNum and
        // progress arguments only go into the bundle.
        Observable<ProgressFinishResultBean> progressFinishResultBeanObservable = mSymeDorApi.progressFinish(clientId, groupId, buildingID, i);
        progressFinishResultBeanObservable.observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean bean) {
                        // Accepts status 0 or an info of "Success". Any other response is dropped
                        // without a message, and the next screen does not open.
                        return bean.getStatus() == 0 || "Success".equals(bean.getInfo());
                    }
                })
                .subscribe(new Action1<ProgressFinishResultBean>() {
                    @Override
                    public void call(ProgressFinishResultBean bean) {
                        // 跳转到进度页
                        Bundle bundle = new Bundle();
                        bundle.putString("clientName", clientName);
                        bundle.putString("clientId", clientId);
                        bundle.putString("groupId", groupId);
                        bundle.putString("buildingID", buildingID);
                        bundle.putString("buildName", buildName);
                        // CONSTRUCTION_TYPE is read when the response arrives, so it reflects
                        // whichever jump method ran last.
                        bundle.putInt("constructionType", CONSTRUCTION_TYPE);
                        bundle.putLong("updateTime", updateTime);
                        bundle.putInt("progress", mProgress);
                        bundle.putInt("layerNum", layerNum);
                        IntentUtils.showActivity(WorksProgrammeDetailAty.this, WorksProgrammeOrderAty.class, bundle);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures show a retry message and keep the user on this screen.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


}
