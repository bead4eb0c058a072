/*
 * Lets the user pick a calendar day and a clock time for a memo, then returns the choice to the
 * calling screen. initComponent fills a ViewPager with calendar pages and reads the launch extras.
 * The calendar calls back clickDate and changeDate, which store the chosen year, month and day as
 * strings. Tapping the reminder item opens a time dialog, and its choice is checked against the
 * current time before it is shown. Submit joins date and time and returns either a timestamp with
 * callbackId or the joined text, depending on the type extra.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.calendar.CalendarView;
import cn.symedor.brivirel.common.ui.calendar.CalendarViewBuilder;
import cn.symedor.brivirel.common.ui.calendar.CalendarViewPagerLisenter;
import cn.symedor.brivirel.common.ui.calendar.CustomDate;
import cn.symedor.brivirel.common.ui.calendar.CustomViewPagerAdapter;
import cn.symedor.brivirel.common.ui.dialog.ChangeHourTimeDialog;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MemoSelecteDateActivity extends BaseExtActivity implements View.OnClickListener, CalendarView.CallBack, AdapterView.OnItemClickListener {
	public static final String EXTRA_TRANS_TIME = "EXTRA_TRANS_TIME";
	public static final String EXTRA_SELECT_VALUE_STRING = "EXTRA_SELECT_VALUE_STRING";

	/**
	 * Static, so the value is shared by every instance and outlives this one. It is true only when
	 * the WebViewCommonActivity extra equals MemoCateActivity.
	 */
	public static boolean isLimit;

	private String mSelectValue;

	@BindView(R.id.item_reminder_time)
	CommonItem       mItemReminderTime;
	@BindView(R.id.tv_hour)
	TextView tv_hour;
	@BindView(R.id.viewpager)
	ViewPager        viewPager;
	@BindView(R.id.iv_Left)
	ImageView        mIvLeft;
	@BindView(R.id.iv_Right)
	ImageView        mIvRight;
	@BindView(R.id.btn_submit)
	Button           mBtnSubmit;
	@BindView(R.id.tv_date)
	TextView         mDate;
	private CalendarView[] views;
	private CalendarViewBuilder builder = new CalendarViewBuilder();
	private Calendar            mCalendar;
	/**
	 * Filled by clickDate and changeDate with unpadded numbers, so month 3 is stored as "3". Both
	 * submit and the today check read these fields.
	 */
	private String              mYear, mMonth, mDay;
	//所选日期是否不早于当前日期
	private boolean             isSelectTime=true;
	/**
	 * Parses the submitted text. A single-digit month or day still parses, because
	 * SimpleDateFormat accepts fewer digits for numeric fields.
	 */
	private SimpleDateFormat sdf;
	private long timeStamp;
	private String type;
	private String callbackId;

	@Override
	public void setRootView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_memo_selecte_date);
	}

	@Override
	public void initComponent() {
		// Captures the moment the screen opened. The time dialog is preset from this value, not
		// from the time the dialog is shown.
		mCalendar = Calendar.getInstance();
		// The views must exist before setViewPager wraps them in its adapter.
		views = builder.createMassCalendarViews(this, 5, this);
		sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 初始化CalendarView
		setViewPager();
		List<String> minute = new ArrayList<>();
		for (int i=0;i<60;i++){
			if (i<9){
				minute.add("0"+i);
			}else {
				minute.add(String.valueOf(i));
			}
		}

		Bundle bundle = getIntent().getExtras();
		//强制检测extras是否为空  主要解决type是空导致的空指针异常
		if (bundle == null) {
			bundle = new Bundle();
		}
		//判断从哪儿进入此界面

		if (getIntent().getStringExtra("WebViewCommonActivity") != null && getIntent().getStringExtra("WebViewCommonActivity").equals("MemoCateActivity")) {
			isLimit = true;
		} else {
			isLimit = false;
		}

		type = bundle.getString("type");
		callbackId = bundle.getString("callbackId");

		super.initComponent();
		// "1".equals is null-safe, so a missing type falls through to the memo labels in the else
		// branch.
		if ("1".equals(type)) {
			tv_hour.setText("请选择时间");
			mItemReminderTime.setText("请选择具体时间");
		}else {
			tv_hour.setText("备忘");
			mItemReminderTime.setText("提醒时间");
		}

	}

	@Override
	protected View getHeaderView() {
		return findViewById(R.id.rlyt_header);
	}

	@Override
	public void initListener() {
		// All four clicks go to onClick, which tells them apart by view id.
		mIvLeft.setOnClickListener(this);
		mIvRight.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mItemReminderTime.setOnClickListener(this);
		super.initListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				String hour = mItemReminderTime.getValueText().getText().toString();
				// The value text stays empty until a time passes the dialog's checks, so this
				// stops a submit that has no time.
				if (hour.isEmpty()) {
					baseShowMessage("请选择具体时间");
					return;
				}
				// For year Y, month 3, day 5 and time 09:30, this gives "Y-3-5 09:30".
				String value=mYear+"-"+mMonth+"-"+mDay+" "+hour;

				try {
					timeStamp = sdf.parse(value).getTime();
				}catch (ParseException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Type "1" returns epoch milliseconds plus the callbackId read at start. Other
				// types return the joined text under EXTRA_SELECT_VALUE_STRING.
				if ("1".equals(type)) {
					bundle.putLong("timeStamp",timeStamp);
					bundle.putString("callbackId",callbackId);
				}else {
					bundle.putString(EXTRA_SELECT_VALUE_STRING, value);
				}
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.iv_Left:
				// The arrows move the pager one page back or forward from its current item.
				viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
				break;
			case R.id.iv_Right:
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
				break;
			case R.id.item_reminder_time:
				initChangeTimeDialog().setBirthdayListener(new ChangeHourTimeDialog.OnBirthListener() {
					@Override
					public void onClick(String hour, String minute) {
						// isSelectTime comes from the last clickDate, so a day before today blocks
						// every time.
						if (!isSelectTime) {
							ToastUtils.showShort("您选择的日期小于当前日期");
							return;
						}
						// The hour is compared with the current hour only when the selected date
						// is today; any hour is accepted for a later day.
						Calendar now = Calendar.getInstance();
						// Calendar.MONTH counts from 0, hence the + 1 before comparing with the
						// stored month string.
						boolean isToday = String.valueOf(now.get(Calendar.YEAR)).equals(mYear)
								&& String.valueOf(now.get(Calendar.MONTH) + 1).equals(mMonth)
								&& String.valueOf(now.get(Calendar.DAY_OF_MONTH)).equals(mDay);
						if (!isToday) {
							mItemReminderTime.setValueText(hour + ":" + minute);
							return;
						}
						// For today, a later hour is accepted at once, and the current hour needs
						// a minute no earlier than now. At 14:30, the choice 14:25 is refused,
						// while 14:30 and 15:00 are taken.
						if (Integer.parseInt(hour) >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
							if (!hour.equals(String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))) {
								mItemReminderTime.setValueText(hour + ":" + minute);
							} else {
								if (Integer.parseInt(minute) >= Calendar.getInstance().get(Calendar.MINUTE)) {
									mItemReminderTime.setValueText(hour + ":" + minute);
								} else {
									ToastUtils.showShort("您选择的时间小于当前时间");
								}
							}
						} else {
							ToastUtils.showShort("您选择的时间小于当前时间");
						}
					}
				});
				break;
		}
	}

	/**
	 * Shows the dialog before returning it, so the caller attaches its listener to a dialog
	 * already on screen.
	 */
	private ChangeHourTimeDialog initChangeTimeDialog() {
		ChangeHourTimeDialog dialog = new ChangeHourTimeDialog(this);
		dialog.setDate(String.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)),String.valueOf(mCalendar.get(Calendar.MINUTE)));
		dialog.show();
		return dialog;
	}
	private void setViewPager() {
		CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(views);
		viewPager.setAdapter(adapter);
		// Starting at page 498 leaves 498 pages below for the left arrow and backward swipes to
		// reach.
		viewPager.setCurrentItem(498);
		viewPager.setOnPageChangeListener(new CalendarViewPagerLisenter(adapter));
	}

	@Override
	public void clickDate(CustomDate date, boolean isCalendarTime) {
		// A null date is ignored, and the previous selection stays.
		if (date == null) {
			return;
		}
		// Only a tap updates isSelectTime. changeDate moves the stored date without touching it.
		isSelectTime=isCalendarTime;
		mYear = String.valueOf(date.getYear());
		mMonth = String.valueOf(date.getMonth());
		mDay = String.valueOf(date.getDay());

	}

	@Override
	public void changeDate(CustomDate date) {
		if (date == null) {
			return;
		}
		mYear = String.valueOf(date.getYear());
		mMonth = String.valueOf(date.getMonth());
		mDay = String.valueOf(date.getDay());
		// Only a page change updates the month header. A tap on a day leaves the header as it is.
		mDate.setText(date.getYear() + "年" + date.getMonth() + "月");
	}


	@Override
	public void onMesureCellHeight(int cellSpace) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}
}
