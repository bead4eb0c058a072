/*
 * Form for adding a building: name, above-ground and underground floor counts, and an expected
 * completion date. initBundle supplies clientId, groupId and the names already in use. In onClick,
 * the date row opens a bottom date dialog that writes the chosen date into tv_expected_time. The
 * next button validates every input, compares the date against today, and only then opens
 * ConstructionStutasAty with the collected values. "Today" is always device time shifted by the
 * offset stored under dTimeStamp, both for validation and for the dialog's preset date.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.addbuilding;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加建筑页面
 */

public class ProjectProgressAddBuildingAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * These fields are assigned by the generated ViewBinder and set to null by its unbind.
     */
    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;

    @BindView(R.id.btn_next)
    TextView mBtnNext;

    @BindView(R.id.sv_new_building)
    ScrollView sv_new_building;

    @BindView(R.id.edit_building_name)
    EditText mEditBuildingName;

    @BindView(R.id.edit_land_floors)
    EditText mEditLandFloors;

    @BindView(R.id.edit_underground_floors)
    EditText mEditUndergroundFloors;

    @BindView(R.id.llyt_expected_time)
    LinearLayout llyt_expected_time;

    @BindView(R.id.tv_expected_time)
    TextView tv_expected_time;

    /**
     * Both ids come from the launch bundle and are passed unchanged to the next screen.
     */
    private String mClientId;
    private String mGroupId;
    /**
     * Names already in use; a trimmed name found here is rejected as a duplicate.
     */
    private ArrayList<String> buildingNameList;

    private String mBuildingName;
    private String mLandFloors;
    private String mUndergroundFloors;
    /**
     * Parsed from the trimmed text on each next click and used by the numeric range checks.
     */
    private int landFloors;
    private int undergroundFloors;

    private Calendar mCalendar;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_progress_add_building);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        mCalendar = Calendar.getInstance();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClientId = bundle.getString("clientId");
        mGroupId = bundle.getString("groupId");
        buildingNameList = bundle.getStringArrayList("buildingNameList");
    }

    @Override
    public void initListener() {
        mBtnNext.setOnClickListener(this);
        llyt_expected_time.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                mBuildingName = mEditBuildingName.getText().toString().trim();
                mLandFloors = mEditLandFloors.getText().toString().trim();
                mUndergroundFloors = mEditUndergroundFloors.getText().toString().trim();
                // Parsing runs before validation so the range checks can use the ints; a parse
                // failure is only logged.
                try {
                    landFloors = Integer.parseInt(mLandFloors);
                    undergroundFloors = Integer.parseInt(mUndergroundFloors);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The checks run in order and only the first failure is reported. Example: name
                // "A" (unused), land "120" passes the emptiness and duplicate checks, then stops
                // at the 100-floor limit.
                if (mBuildingName.length() <= 0) {
                    ToastUtils.showShort("请输入建筑名称");
                } else if (buildingNameList.contains(mBuildingName)) {
                    ToastUtils.showShort("建筑名称已存在");
                } else if (mLandFloors.length() <= 0) {
                    ToastUtils.showShort("请输入地上层数");
                } else if (landFloors > 100) {
                    ToastUtils.showShort("地上层数最高不能超过100层");
                } else if (mUndergroundFloors.length() <= 0) {
                    ToastUtils.showShort("请输入地下层数");
                } else if (undergroundFloors > 10) {
                    ToastUtils.showShort("地下层数最多不能超过10层");
                } else if (landFloors == 0 && undergroundFloors == 0) {
                    ToastUtils.showShort("地上层数和地下层数不能都为0");
                } else {
                    String expectedTime = tv_expected_time.getText().toString().trim();
                    if (expectedTime.isEmpty() || expectedTime == null) {
                        ToastUtils.showShort("请选择预计完工时间");
                        return;
                    } else {
                        // This text is the row's placeholder, so an untouched date row is treated
                        // the same as an empty one.
                        if (expectedTime.equals("请选择时间")){
                            ToastUtils.showShort("请选择预计完工时间");
                            return;
                        }
                        try {
                            // Today's date is taken from device time plus the stored offset,
                            // matching the time the date dialog is preset to.
                            long curTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
                            String curTimeStrs = DateUtils.getDate(curTime, DateUtils.FORMAT_YMD);
                            // Both dates are padded to 23:59:59, so the comparison works by
                            // calendar day. Picking today gives equal stamps and is rejected, so
                            // tomorrow is the earliest accepted day.
                            curTimeStrs = curTimeStrs + " 23:59:59";
                            expectedTime = expectedTime + " 23:59:59";
                            long curTimeStamp = DateUtils.getTimeInMillis(curTimeStrs, DateUtils.FORMAT_YMDHMS);
                            long expectedTimeStamp = DateUtils.getTimeInMillis(expectedTime, DateUtils.FORMAT_YMDHMS);
                            if (expectedTimeStamp <= curTimeStamp) {
                                ToastUtils.showShort("预计完工时间必须大于当前的时间");
                                return;
                            }

                            // Floor counts are forwarded as the trimmed strings; the completion
                            // date is forwarded as a millisecond stamp.
                            Bundle bundle = new Bundle();
                            bundle.putString("clientId", mClientId);
                            bundle.putString("groupId", mGroupId);
                            bundle.putString("buildingName", mBuildingName);
                            bundle.putString("landFloors", mLandFloors);
                            bundle.putString("undergroundFloors", mUndergroundFloors);
                            //提交预计竣工时间（毫秒）
                            bundle.putLong("expectedTime", expectedTimeStamp);
                            IntentUtils.showActivity(this, ConstructionStutasAty.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity MainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (MainActivity != null) {
                    MainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.llyt_expected_time:
                // The dialog is already showing when the listener is attached. A pick writes
                // "year-month-day" into tv_expected_time, which the next-button check later reads.
                ChangeYMDDialog changeBirthDialog = initChangeYMDTimeDialog();
                changeBirthDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                    @Override
                    public void onClick(final String year, final String month, final String day) {
                        final String date = year + "-" + month + "-" + day;
                        tv_expected_time.setText(date);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 选择年月日的dialog
     */
    private ChangeYMDDialog initChangeYMDTimeDialog() {
        // Builds a date dialog anchored to the bottom, presets it to the current shifted date and
        // shows it before returning it.
        ChangeYMDDialog dialog = new ChangeYMDDialog(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style); // 添加动画
        // The calendar starts at unshifted device time and keeps that value if the parse below
        // fails.
        Calendar calendar = Calendar.getInstance();
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long nodeTime = dTimeStamp + DateUtils.getTimeInMillis();
        Date curDate;
        try {
            String nodeTimes = DateUtils.getDate(nodeTime, DateUtils.FORMAT_YMD);
            // Formatting to a day string and parsing it back removes the time of day from the
            // shifted time.
            curDate = new SimpleDateFormat("yyyy-MM-dd").parse(nodeTimes);
            calendar.setTime(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.setLimitType("false");
        dialog.setNodeTime(nodeTime);
        // Calendar.MONTH is zero-based, so 1 is added to give the dialog a month from 1 to 12.
        dialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar
                .DAY_OF_MONTH)));
        dialog.show();
        return dialog;
    }

}
