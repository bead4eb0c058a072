/*
 * Lets the user pick how long before a meeting to be reminded and through which channel, then
 * hands the choice back as an activity result. The starting choice arrives in the bundle as
 * selected, remindType and remindTime, and initComponent then builds a six-row list from arr and
 * wires the radio group and click listeners. The list index selected, the millisecond offset
 * remindTime and the channel code remindType are shared state that the list, the empty row and the
 * radio group all update. Both the back button and the system back key return these three values
 * with RESULT_OK, so either exit reports the latest choice.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.RemindAdapter;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.RemindAdapterBean;
import cn.symedor.brivirel.newsolution.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;

/**
 * 选择闹钟提醒页面
 */
public class MeetingRemindActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;//返回
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rv_remind)
    RecyclerView rvRemind; // 提醒时间列表
    @BindView(R.id.type_in_app)
    RadioButton typeInApp;
    @BindView(R.id.type_in_wechat)
    RadioButton typeInWechat;
    @BindView(R.id.type_in_sms)
    RadioButton typeInSms;
    @BindView(R.id.type_in_phone)
    RadioButton typeInPhone;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Row models behind the RecyclerView, one per entry of arr and in the same order, so a row's
     * position is also its index into timearray.
     */
    private ArrayList<RemindAdapterBean> remindTimeStrList;
    private RemindAdapter remindAdapter;
    public static long ONEHOUR = 60 * 60 * 1000;// 1小时
    public static long DATLONG = ONEHOUR * 24;// 24小时
    public static long FIVEMINSLONG = 1000 * 60 * 5;// 5分钟
    public static long FIFTEENMINSLONG = FIVEMINSLONG * 3;// 15分钟
    public static long THIRTYMINSLONG = FIVEMINSLONG * 6;// 30分钟
    /**
     * arr and timearray are parallel arrays of six entries each: list position i shows arr[i] and
     * maps to timearray[i] milliseconds, e.g. position 3 gives 5 * 6 minutes = 1800000 ms.
     */
    public static String[] arr = new String[]{"会议开始时", "提前5分钟", "提前15分钟", "提前30分钟", "提前1小时", "提前1天"};
    public static long[] timearray = new long[]{0, FIVEMINSLONG, FIFTEENMINSLONG, THIRTYMINSLONG, ONEHOUR, DATLONG};
    /**
     * Defaults describe the third row: selected 2 is "提前15分钟", and remindTime is FIFTEENMINSLONG =
     * 900000 ms. Selected -1 with remindTime -1 means the empty row was chosen.
     */
    private long remindTime = FIFTEENMINSLONG; //提醒时间
    private int selected = 2;//默认选中
    private int remindType = 1;//1app提醒 2短信 3电话 4微信


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_remind);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle the field defaults stay. With one, a missing int key reads as 0, so
        // selected falls back to the first row and remindType to a code that checks no radio
        // button.
        if (bundle != null) {
            selected = bundle.getInt("selected");
            remindType = bundle.getInt("remindType");
            // remindTime is a long extra, as MeetingAppointmentActivity puts it and onClick and
            // onBackPressed write it back.
            remindTime = bundle.getLong("remindTime");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initData();
        initViewListener();

    }


    private void initData() {
        // The initial checks are applied before the group listener is attached, so restoring the
        // state cannot rewrite remindType through the listener.
        typeInApp.setChecked(remindType == 1);
        typeInWechat.setChecked(remindType == 4);
        typeInSms.setChecked(remindType == 2);
        typeInPhone.setChecked(remindType == 3);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to its channel code. The codes do not follow button order
                // (wechat 4, sms 2, phone 3) and must match the ones tested in the setChecked
                // calls above.
                switch (checkedId) {
                    case R.id.type_in_app:
                        remindType = 1;
                        break;
                    case R.id.type_in_wechat:
                        remindType = 4;
                        break;
                    case R.id.type_in_sms:
                        remindType = 2;
                        break;
                    case R.id.type_in_phone:
                        remindType = 3;
                        break;
                    default:
                        break;
                }
            }
        });

        // -1 marks the empty row rl_empty as the choice: its check icon shows and tvTime takes the
        // selected state, while no list row is marked below.
        if (selected == -1) {
            ivOk.setVisibility(View.VISIBLE);
            tvTime.setSelected(true);
        } else {
            ivOk.setVisibility(View.GONE);
            tvTime.setSelected(false);
        }

        rvRemind.setHasFixedSize(true);
        rvRemind.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The cast assumes the RecyclerView's item animator is a SimpleItemAnimator. Change
        // animations are turned off so that rows rebound after a selection change redraw without
        // one.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvRemind.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        //设置默认值
        remindTimeStrList = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            RemindAdapterBean remindAdapterBean = new RemindAdapterBean();
            remindAdapterBean.setName(arr[i]);
            // Only the row whose index equals selected is marked, so any value outside 0..5,
            // including -1, leaves every row unselected.
            if (i == selected) {
                remindAdapterBean.setSelect(true);
            } else {
                remindAdapterBean.setSelect(false);
            }
            remindTimeStrList.add(remindAdapterBean);
        }

        remindAdapter = new RemindAdapter(this, remindTimeStrList);
        rvRemind.setAdapter(remindAdapter);
        remindAdapter.notifyDataSetChanged();
        remindAdapter.setOnRemindAdapterItemClickListener(new RemindAdapter.OnRemindAdapterItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Picking a list row clears the empty-row highlight that onClick sets for
                // rl_empty, so the two never look selected together.
                ivOk.setVisibility(View.GONE);
                tvTime.setSelected(false);
                selected = position;
                // position comes from the adapter built over arr, so it stays within timearray;
                // e.g. tapping row 4 sets remindTime to 3600000 ms.
                remindTime = timearray[position];
                ArrayList<RemindAdapterBean> remindTimeStrList = remindAdapter.getDataList();
                // Selection is exclusive: every bean is rewritten, not only the old and the new
                // one, so exactly one row ends up selected.
                for (int i = 0; i < remindTimeStrList.size(); i++) {
                    RemindAdapterBean remindAdapterBean = remindTimeStrList.get(i);
                    if (i == position) {
                        remindAdapterBean.setSelect(true);
                    } else {
                        remindAdapterBean.setSelect(false);
                    }
                }
                remindAdapter.setDataList(remindTimeStrList);
                remindAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initViewListener() {
        ibtnBack.setOnClickListener(this);
        rlEmpty.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                // The result carries all three values so the caller can reopen this screen with
                // the same choice, with selected and remindTime both -1 when the empty row was
                // chosen.
                Intent intent = new Intent();
                intent.putExtra("selected", selected);
                intent.putExtra("remindType", remindType); //1app提醒 2短信 3电话 4微信
                intent.putExtra("remindTime", remindTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_empty:
                // All rows are cleared first, then selected and remindTime are set to -1, so the
                // list, the header and the stored state agree on the no-time choice.
                ArrayList<RemindAdapterBean> remindTimeStrList = remindAdapter.getDataList();
                for (int i = 0; i < remindTimeStrList.size(); i++) {
                    RemindAdapterBean remindAdapterBean = remindTimeStrList.get(i);
                    remindAdapterBean.setSelect(false);
                }
                remindAdapter.setDataList(remindTimeStrList);
                remindAdapter.notifyDataSetChanged();
                ivOk.setVisibility(View.VISIBLE);
                tvTime.setSelected(true);
                selected = -1;
                remindTime = -1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the ibtn_back branch. setResult is called before super.onBackPressed so the
        // result is in place before the activity closes.
        Intent intent = new Intent();
        intent.putExtra("selected", selected);
        intent.putExtra("remindType", remindType); //1app提醒 2短信 3电话 4微信
        intent.putExtra("remindTime", remindTime);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
