/*
 * Screen for a do-not-disturb setting: a toggle that shows or hides a start/end time block, two
 * time pickers, and a post of the chosen state to the server. On creation the stored flag for the
 * current client picks the toggle state, and obtainTime fills the labels without a network call.
 * Toggling or picking a time stores the value locally under client-specific keys and calls
 * updateSetting, which posts the clientID, a 1/0 mute flag and start/end times as minutes since
 * midnight. The request callbacks only close the progress dialog, with a toast on failure.
 * clientID and mProgressDialog are set in initComponent and read by every later path.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 消息免打扰设置
 */
public class NotDisturbActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {

    /**
     * Action tag passed with the post; onResultSuccess receives it as actionTag but does not
     * inspect it.
     */
    private static final String ACTION_NOTDISTURB = "勿扰模式";

    @BindView(R.id.llyt_disturb)
    LinearLayout llytDisturb;

    @BindView(R.id.iv_switch)
    CommonItem ivSwitch;

    @BindView(R.id.llyt_time)
    LinearLayout llytTime;

    @BindView(R.id.rlyt_start_time)
    RelativeLayout rlytStartTime;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.rlyt_end_time)
    RelativeLayout rlytEndTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * 用户clientID
     */
    private String clientID;
    /**
     * 免打扰开始时间（设置界面，HH:mm格式）
     */
    private String startTime;
    /**
     * 免打扰开始时间（后台传参，时间换算成分钟计）
     */
    private String muteStartTime;
    /**
     * 免打扰结束时间（设置界面，HH:mm格式）
     */
    private String endTime;
    /**
     * 免打扰结束时间（后台传参，时间换算成分钟计）
     */
    private String muteEndTime;
    /**
     * 视图（小时）
     */
    private String hourStr;
    /**
     * 视图（分钟）
     */
    private String minuteStr;
    /**
     * 加载动画
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected View getHeaderView() {
        // The header is looked up by id in activity_not_disturb, the layout set in setRootView.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_disturb);
    }

    @Override
    public void initListener() {
        super.initListener();

        //消息免打扰开关事件
        ivSwitch.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChecked) {
                // Stored before the request so that initComponent restores this state next time;
                // the key includes clientID, so each client keeps its own flag.
                Remember.putBoolean("ND_" + clientID, isChecked);
                if (isChecked) {
                    llytTime.setVisibility(View.VISIBLE);
                    // settingFlag 1 makes obtainTime post to the server; true sends the saved
                    // window, while the false branch below sends mute off with "0" and "0".
                    obtainTime(1, true);
                } else {
                    llytTime.setVisibility(View.GONE);
                    obtainTime(1, false);
                }
            }
        });

        //开始时间
        rlytStartTime.setOnClickListener(this);
        //结束时间
        rlytEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both time rows share this listener; the view id picks which picker opens.
        switch (view.getId()) {
            //设置开始时间
            case R.id.rlyt_start_time:
                showStartTimeDialog();
                break;
            //设置结束时间
            case R.id.rlyt_end_time:
                showEndTimeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // clientID goes into every stored key and into the posted bean, so it must be set before
        // obtainTime runs below.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Created once and reused by every updateSetting call.
        mProgressDialog = new ProgressDialog(this);

        //判断是否开启勿扰
        if (Remember.getBoolean("ND_" + clientID, false)) {
            // Restores the toggle from the stored flag; the obtainTime(0, ...) calls in both
            // branches only fill the labels and send no request when the screen opens.
            ivSwitch.setCheck(true);
            llytTime.setVisibility(View.VISIBLE);
            //显示用户设置的免打扰时间段
            obtainTime(0, true);
        } else {
            ivSwitch.setCheck(false);
            llytTime.setVisibility(View.GONE);
            //显示默认免打扰的时间段
            obtainTime(0, false);
        }
    }

    /**
     * 修改免打扰时间
     *
     * @param settingFlag 区分是不是从设置界面过来（1为设置界面）
     * @param active 勿扰模式有无开启
     */
    private void obtainTime(int settingFlag, boolean active) {
        //获取免打扰的时间段（默认为22：00——8：00）
        startTime = Remember.getString("StartTime_" + clientID, "22:00");
        // Defaults apply when nothing was saved for this client: 22:00 to 08:00, a window that
        // crosses midnight.
        endTime = Remember.getString("EndTime_" + clientID, "08:00");
        String[] front = startTime.split(":");
        // Converts HH:mm to minutes since midnight: "22:00" gives 22*60+0=1320 and "08:00" gives
        // 8*60+0=480. Integer.valueOf throws NumberFormatException if a stored value is not in
        // that form.
        int start = Integer.valueOf(front[0]) * 60;
        muteStartTime = String.valueOf(Integer.valueOf(front[1]) + start);
        String[] back = endTime.split(":");
        int end = Integer.valueOf(back[0]) * 60;
        muteEndTime = String.valueOf(Integer.valueOf(back[1]) + end);
        //设置时间段的显示
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        // Only the toggle listener passes 1; the start-up path passes 0 and stops after updating
        // the labels.
        if (settingFlag == 1) {
            if (active) {
                updateSetting(true, muteStartTime, muteEndTime);
            } else {
                // Turning mute off sends zeros for both times instead of the saved window; the
                // saved strings stay in local storage for the next time it is turned on.
                updateSetting(false, "0", "0");
            }
        }
    }

    /**
     * 设置免打扰的状态和时间段
     *
     * @param mute      是否是免打扰模式
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void updateSetting(boolean mute, String startTime, String endTime) {
        //显示Progress
        mProgressDialog.show();
        //去调接口
        if (NetUtil.isHasNet(this)) {
            // The server receives mute as 1 or 0, not as a boolean.
            int muteFlag = mute ? 1 : 0;
            UpdateSettingBean bean = new UpdateSettingBean();
            bean.setClientID(clientID);
            bean.setIsMute(muteFlag);
            bean.setMuteStart(startTime);
            bean.setMuteEnd(endTime);
            // The post is asynchronous and this activity is its callback, so onResultSuccess or
            // onFailed closes the progress dialog opened above.
            Rest.API.post("contacter/client/update/setting", bean, BaseBean.class, ACTION_NOTDISTURB, NotDisturbActivity.this);
        } else {
            // Offline, the dialog shown before the network check is closed here, because no
            // callback will arrive.
            mProgressDialog.dismiss();
            ToastUtils.showShort("网络错误");
        }
    }

    @Override
    public void onResultSuccess(Object result, String actionTag) {
        //取消Progress
        mProgressDialog.dismiss();
    }

    @Override
    public void onFailed(int statusCode, String errorCode, String errorMessage) {
        // Every failure shows the same toast whatever its code; the locally stored flag or time is
        // not rolled back.
        mProgressDialog.dismiss();
        ToastUtils.showShort("设置失败");
    }

    /**
     * 免打扰开始时间对话框
     */
    public void showStartTimeDialog() {
        // The picker opens at the current clock time, not at the saved start time, in 24-hour mode
        // (the last argument is true).
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                //设置时间一次性，并保存到本地
                timePicker.setClickable(false);
                //换算分钟
                makeString(hourOfDay, minute);
                // Example: picking 23:05 gives 23*60+5=1385 and the label "23:05"; the end time
                // already held in muteEndTime is sent with it, and mute is sent as on.
                muteStartTime = String.valueOf(hourOfDay * 60 + minute);
                startTime = hourStr + ":" + minuteStr;
                Remember.putString("StartTime_" + clientID, startTime);
                tvStartTime.setText(startTime);
                //调接口，更新用户设置
                updateSetting(true, muteStartTime, muteEndTime);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        // Back or a touch outside closes the picker without calling onTimeSet, so nothing is
        // stored or sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 免打扰结束时间对话框
     */
    public void showEndTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                //设置时间一次性，并保存到本地
                timePicker.setEnabled(false);
                makeString(hourOfDay, minute);
                // Mirrors the start-time path: picking 07:30 gives 7*60+30=450, sent together with
                // the current muteStartTime.
                muteEndTime = String.valueOf(hourOfDay * 60 + minute);
                endTime = hourStr + ":" + minuteStr;
                Remember.putString("EndTime_" + clientID, endTime);
                tvEndTime.setText(endTime);
                //调接口，更新用户设置
                updateSetting(true, muteStartTime, muteEndTime);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 配合分钟前显示是否补零样式
     *
     * @param hour   小时
     * @param minute 分钟
     */
    private void makeString(int hour, int minute) {

        // Pads each part to two digits: 7 becomes "07" while 10 stays "10". The results are left
        // in hourStr and minuteStr for the caller to read right after the call.
        hourStr = (hour > 9) ? String.valueOf(hour) : "0" + String.valueOf(hour);
        minuteStr = (minute > 9) ? String.valueOf(minute) : "0" + String.valueOf(minute);
    }

    /**
     * 调接口参数model
     */
    private class UpdateSettingBean implements Serializable {

        private String clientID;

        /**
         * Set by updateSetting: 1 for mute on, 0 for off.
         */
        private int isMute;

        /**
         * Minutes since midnight as a decimal string, or "0" when mute is off; muteEnd follows the
         * same rule.
         */
        private String muteStart;

        private String muteEnd;

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public int getIsMute() {
            return isMute;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public String getMuteStart() {
            return muteStart;
        }

        public void setMuteStart(String muteStart) {
            this.muteStart = muteStart;
        }

        public String getMuteEnd() {
            return muteEnd;
        }

        public void setMuteEnd(String muteEnd) {
            this.muteEnd = muteEnd;
        }
    }
}
