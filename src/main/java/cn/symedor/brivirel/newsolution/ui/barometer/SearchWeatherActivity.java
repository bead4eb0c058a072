/*
 * Lets the user pick a start and end date in a popup and pages hourly weather records for that
 * range from mSymeDorApi into a list. Tapping a row opens a second popup with one day's detailed
 * weather. initComponent injects the API, reads cityCode and groupId from the intent, computes
 * verTime and builds the date wheel. The query popup then opens from onWindowFocusChanged while
 * weatherHasFocus is still true. Queries share page, count, startTime and endTime: the check
 * button and pull-to-refresh reset page to 0, and scrolling to the last row loads the next page.
 * Row taps come back through CheckWAdapter.ItemClickCallBack into getListItemWeather, whose result
 * feeds showAuthPopWindow.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;
import cn.symedor.brivirel.common.beans.BtGetHourResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.datepicker.JudgeDate;
import cn.symedor.brivirel.newsolution.base.datepicker.ScreenInfo;
import cn.symedor.brivirel.newsolution.base.datepicker.WheelMain;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.Utils;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.baoyz.widget.PullRefreshLayout;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.text.DateFormat;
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

//拉手镜查询历史天气
public class SearchWeatherActivity extends BaseExtActivity implements View.OnClickListener, CheckWAdapter.ItemClickCallBack, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;

    @BindView(R.id.iv_backtomain)
    ImageView ivBackToMain;

    @BindView(R.id.linear_title)
    LinearLayout linear_title;

    @BindView(R.id.pullRefresh_layout)
    PullRefreshLayout pullRefresh_layout;

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    @BindView(R.id.im_search)
    ImageView im_search;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;

    // 查询不到天气
    @BindView(R.id.relative_noWeather)
    RelativeLayout relative_noWeather;

    // 关闭无天气提示
    @BindView(R.id.im_delete)
    ImageView im_delete;

    /**
     * True when the last page came back with 15 or more rows, so another page may exist. It is set
     * false by a page of 1 to 14 rows and by an empty page.
     */
    private boolean isHasMore;
    /**
     * Set when a scroll starts a page load. Every response, error and no-network path clears it,
     * so further idle scroll events cannot start another load until the current one ends.
     */
    private boolean isLoading;

    /**
     * Device hour of day (0 to 23) taken once in initComponent. The detail popup scrolls its
     * hourly list to this index.
     */
    private int hour;

    private LinearLayoutManager layoutManager;
    /**
     * Rows of the most recent page only. The full set of loaded rows is kept in weatherAdapter.
     */
    private List<BtGetHourResultBean.ResultObjectBean.WeatherBean> mWeather;
    private CheckWAdapter mCheckWAdapter;
    private Context mContext;
    private String cityCode;
    /**
     * Page size sent with every hourly query. page is the zero-based page index sent with it and
     * is advanced after each full page.
     */
    private int count = 15;
    private int page = 0;
    /**
     * All rows loaded since the last page-0 response. Its size before a new page is added is the
     * row count handed to setDataList.
     */
    private List<BtGetHourResultBean.ResultObjectBean.WeatherBean> weatherAdapter;
    private SimpleDateFormat sdf;
    private BtGetHourResultBean.ResultObjectBean.CityInfoBean mCityInfoBean;
    private View timePickerview;
    private WheelMain wheelMain;
    /**
     * Today's date built as year-month-day from the offset clock. Month and day are not
     * zero-padded. The "current" button writes this text into the start or end field, and it seeds
     * both date wheels.
     */
    private String verTime;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private PopupWindow popupWindow;
    /**
     * While true, gaining window focus opens the query popup. Pause, the back button and each
     * popup dismissal set it false, so later focus gains do not reopen the popup.
     */
    private boolean weatherHasFocus = true;
    /**
     * Chooses which field the next date write targets: true for the start field, false for the end
     * field. The ok and current buttons flip it after each write.
     */
    private boolean hourSelect = true;
    private int clientID;
    private String groupId;
    /**
     * Range bounds in milliseconds, parsed from the two date fields when check is pressed. Paging
     * and pull-to-refresh reuse them, and both stay 0 until the first successful parse.
     */
    private long startTime;
    private long endTime;
    /**
     * Lets only the first successful hourly response show relative_noWeather. getCheckHourWeather
     * hides that view before every request, so it stays hidden afterwards.
     */
    private boolean isFirst = true;
    private ProgressDialog mProgressDialog;
    /**
     * The detail popup. It is kept apart from popupWindow, the query popup, and each has its own
     * dismiss method.
     */
    private PopupWindow popWindow;
    /**
     * Result of the last day-detail query, read by showAuthPopWindow.
     */
    private BtGetCurrentBean.ResultObjectBean.CityInfoBean cityInfo;
    private BtGetCurrentBean.ResultObjectBean.WeatherBean weather;
    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // mContext is used for the progress dialog, the adapters and the item-callback cast, so
        // this has to run before initComponent.
        setContentView(R.layout.activity_search_weather);
        mContext = this;
    }

    @Override
    public void initListener() {
        super.initListener();


        // All four click targets are handled by this activity's onClick, switched on view id.
        im_search.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        im_delete.setOnClickListener(this);

        ivBackToMain.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        // Injection has to happen before anything uses mSymeDorApi; the query runs from the popup
        // opened on window focus, after this method.
        DaggerBatComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // Built with mContext, which is only set in setRootView.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        Intent intent = getIntent();
        cityCode = intent.getStringExtra("cityCode");
        // clientID is sent as a decimal string with both the hourly and the day-detail queries.
        clientID = getUser_2().getClientId();
        groupId = intent.getStringExtra("groupId");

        // sdf turns the yyyy-MM-dd text of the two date fields into startTime and endTime.
        // Non-padded text such as verTime still parses, because a SimpleDateFormat numeric field
        // accepts fewer digits when parsing.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        // The stored dTimeStamp value is added to DateUtils.getTimeInMillis() before the date is
        // read. Calendar.MONTH is zero-based, hence the +1 when building verTime.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        calendar.setTimeInMillis(DateUtils.getTimeInMillis() + dTimeStamp);
        verTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // hour comes straight from the device clock through Time, without the dTimeStamp offset
        // used for verTime.
        Time time = new Time();
        time.setToNow();
        hour = time.hour;

        // Runs after verTime is set because it reads it. It must also run before the first focus
        // change, which passes timePickerview to the popup.
        selectDate();

        initView();
    }

    private void initView() {
        // The pull gesture triggers onRefresh, which reloads page 0.
        pullRefresh_layout.setOnRefreshListener(this);
        int[] colors = new int[]{mContext.getResources().getColor(R.color.blue_light)};
        pullRefresh_layout.setColorSchemeColors(colors);

        layoutManager = new LinearLayoutManager(this);

        recycle_view.setLayoutManager(layoutManager);
        // Loads the next page when scrolling stops with the last row fully visible, no load
        // already running and isHasMore set.
        recycle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is zero-based, so position + 1 equal to getItemCount means the last
                // row is fully on screen. For example, with 15 rows the last position is 14, and
                // 14 + 1 = 15 matches.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (mCheckWAdapter != null && !isLoading && isHasMore && mCheckWAdapter.getItemCount() == lastVisibleItemPosition + 1) {
                    // 停止滚动
                    if (newState == 0) {
                        // Set before the request so later idle events cannot start a second load
                        // for the same page.
                        isLoading = true;
                        // Uses the saved range. page was already advanced by the previous
                        // full-page response.
                        getCheckHourWeather(startTime, endTime);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Opens the query popup on focus gain while weatherHasFocus is still true, which first
        // happens once the activity window is shown after initComponent.
        if (hasFocus && weatherHasFocus) {
            getWeatherPopup(timePickerview);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops the query popup from opening again when the activity regains
        // focus after returning.
        weatherHasFocus = false;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the ActivityStack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.ibtn_back:
                // Cleared before finish so no focus event during teardown can open the popup.
                weatherHasFocus = false;
                finish();
                break;
            case R.id.im_delete:
                relative_noWeather.setVisibility(View.GONE);
                break;
            case R.id.im_search:
                // Inflates a new timePickerview and WheelMain reset to verTime before they go into
                // the new popup.
                selectDate();
                getWeatherPopup(timePickerview);
                break;

        }
    }

    /**
     * Builds a full-screen focusable popup for choosing the date range and puts popView, the date
     * wheel, into ll_pop. It dims the activity window to alpha 0.5 and wires the buttons. The
     * start and end fields show the wheel area linear_hour, and current, cancel and ok hide it
     * again. Check validates the two fields, stores the range and runs the first page query.
     */
    private void getWeatherPopup(final View popView) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup = inflater.inflate(R.layout.layout_pup_checkweather, null);
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ImageView im_delete_dialog = (ImageView) popup.findViewById(R.id.im_delete_dialog);
        final TextView tv_start_hour = (TextView) popup.findViewById(R.id.tv_start_hour);
        final TextView tv_end_hour = (TextView) popup.findViewById(R.id.tv_end_hour);
        TextView tv_check = (TextView) popup.findViewById(R.id.tv_check);

        final LinearLayout linear_hour = (LinearLayout) popup.findViewById(R.id.linear_hour);
        final LinearLayout ll_pop = (LinearLayout) popup.findViewById(R.id.ll_pop);

        final TextView tv_current = (TextView) popup.findViewById(R.id.tv_current);
        TextView tv_cancel = (TextView) popup.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) popup.findViewById(R.id.tv_ok);

        // A view can have only one parent. The dismiss listener, the close button and the check
        // button each remove popView from ll_pop again.
        ll_pop.addView(popView);
        // Runs on every dismissal of this popup, so the dim is undone and the auto-open flag
        // cleared however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_pop.removeView(popView);
                weatherHasFocus = false;
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.alpha = 1f;
                getWindow().setAttributes(attrs);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Halving the window alpha dims the activity behind the popup until a dismissal sets it
        // back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popup, Gravity.CENTER, 0, 0);

        im_delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_pop.removeView(popView);
                dismissPopwindow();
                // Besides closing the popup, leaves the screen when no page has been loaded into
                // mWeather.
                if (mWeather == null || "".equals(mWeather)) {
                    finish();
                }
            }
        });

        tv_start_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the existing wheel to verTime and shows it. hourSelect tells ok and
                // current that the start field is the one to fill.
                setTimePickerData();
                linear_hour.setVisibility(View.VISIBLE);
                hourSelect = true;
            }
        });

        tv_end_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the start field, but makes the end field the target of the next write.
                setTimePickerData();
                linear_hour.setVisibility(View.VISIBLE);
                hourSelect = false;
            }
        });

        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string_start = tv_start_hour.getText().toString();
                String string_end = tv_end_hour.getText().toString();

                if (TextUtils.isEmpty(string_start)) {
                    ToastUtils.showShort("开始时间不能为空");
                } else if (TextUtils.isEmpty(string_end)) {
                    ToastUtils.showShort("结束时间不能为空");
                } else {
                    try {
                        // startTime may equal endTime, so a single-day range passes the check. A
                        // ParseException is only printed. The query then still runs, and a bound
                        // whose text failed to parse keeps its earlier value.
                        startTime = sdf.parse(string_start).getTime();
                        endTime = sdf.parse(string_end).getTime();
                        if (startTime > endTime) {
                            ToastUtils.showShort("您选择的时间不正确");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ll_pop.removeView(popView);
                    dismissPopwindow();
                    // A new range always starts again from the first page.
                    page = 0;
                    // Shows the refresh spinner. The response filter and the error handler turn it
                    // off.
                    pullRefresh_layout.setRefreshing(true);
                    getCheckHourWeather(startTime, endTime);
                }
            }
        });

        tv_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes verTime into the targeted field, then flips hourSelect so the next write
                // goes to the other field.
                if (hourSelect) {
                    tv_start_hour.setText(verTime);
                    hourSelect = false;
                } else if (!hourSelect) {
                    tv_end_hour.setText(verTime);
                    hourSelect = true;
                }
                linear_hour.setVisibility(View.GONE);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_hour.setVisibility(View.GONE);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the current button, but writes the date text taken from
                // wheelMain.getTime().
                if (hourSelect) {
                    tv_start_hour.setText(wheelMain.getTime());
                    hourSelect = false;
                } else if (!hourSelect) {
                    tv_end_hour.setText(wheelMain.getTime());
                    hourSelect = true;
                }
                linear_hour.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Re-initialises the existing wheelMain to verTime without inflating a new view, so the wheel
     * already shown in the popup is reset in place. If verTime is not a valid yyyy-MM-dd date, the
     * wheel starts from the offset clock time instead.
     */
    private void setTimePickerData() {
        Calendar calendar = Calendar.getInstance();
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        calendar.setTimeInMillis(DateUtils.getTimeInMillis() + dTimeStamp);
        // 显示时间
        if (JudgeDate.isDate(verTime, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(verTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDate = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(curYear, curMonth, curDate);
    }

    /**
     * Requests one page of hourly records for cityCode between the two bounds: count rows at page
     * index page. With no network it undoes the loading state and returns at once. Otherwise the
     * filter runs for each response, clears the loading state and lets through only status-0
     * results. A non-zero status shows the server's info text. The subscriber then replaces the
     * list on page 0 or appends to it on later pages.
     */
    private void getCheckHourWeather(long statTime, long endTime) {
        mProgressDialog.show();
        relative_noWeather.setVisibility(View.GONE);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            mProgressDialog.dismiss();
            isLoading = false;
            pullRefresh_layout.setRefreshing(false);
            ToastUtils.showShort("当前网络不可用");
            return;
        }
        // observeOn moves the filter and both subscriber callbacks onto the main thread, which
        // they need because they change views.
        mSymeDorApi.getCtHourWeather(String.valueOf(clientID), "", cityCode, statTime, endTime, count, page)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BtGetHourResultBean, Boolean>() {
                    @Override
                    public Boolean call(BtGetHourResultBean result) {
                        mProgressDialog.dismiss();
                        isLoading = false;
                        pullRefresh_layout.setRefreshing(false);

                        // A null result is dropped without any message, and the subscriber never
                        // sees it.
                        if (result == null) {
                            return false;
                        }
                        boolean status = false;
                        if (result.getStatus() == 0) {
                            status = true;
                        }
                        if (status == false) {
                            baseShowMessage(result.getInfo());
                        }

                        return status;
                    }
                })
                .subscribe(new Action1<BtGetHourResultBean>() {
                               @Override
                               public void call(BtGetHourResultBean result) {
                                   pullRefresh_layout.setVisibility(View.VISIBLE);
                                   pullRefresh_layout.setRefreshing(false);
                                   if (isFirst) {
                                       relative_noWeather.setVisibility(View.VISIBLE);
                                       isFirst = false;
                                   }
                                   mCityInfoBean = result.getResultObject().getCityInfo();
                                   mWeather = result.getResultObject().getWeather();
                                   if (mWeather != null && mWeather.size() != 0) {
                                       linear_title.setVisibility(View.VISIBLE);
                                       relative_no_data.setVisibility(View.GONE);
                                       // Page 0 builds a new adapter over this page's list and
                                       // restarts weatherAdapter, so a refresh or a new range
                                       // replaces the old rows.
                                       if (page == 0) {
                                           weatherAdapter = new ArrayList<>();
                                           mCheckWAdapter = new CheckWAdapter(mContext, mWeather);
                                           recycle_view.setAdapter(mCheckWAdapter);
                                           mCheckWAdapter.notifyDataSetChanged();
                                       } else {
                                           // Later pages go to the existing adapter together with
                                           // the number of rows already loaded, for example 15
                                           // after one full page.
                                           mCheckWAdapter.setDataList(weatherAdapter.size(), mWeather);
                                       }

                                       // The cast works because mContext is this activity, which
                                       // implements CheckWAdapter.ItemClickCallBack.
                                       mCheckWAdapter.setItemClickCallBack(((CheckWAdapter.ItemClickCallBack) mContext));
                                       weatherAdapter.addAll(mWeather);

                                       // A page of 1 to 14 rows ends paging. A page of 15 or more
                                       // keeps paging on and advances page, so after a full first
                                       // page the next scroll load requests page 1.
                                       if (mWeather.size() > 0 && mWeather.size() < 15) {
                                           isHasMore = false;
                                       } else {
                                           isHasMore = true;
                                           page++;
                                       }
                                   } else {
                                       isHasMore = false;
                                       // An empty first page shows the empty view; an empty
                                       // later page only shows a "no more" toast.
                                       if (page != 0) {
                                           ToastUtils.showShort("暂无更多");
                                       } else {
                                           linear_title.setVisibility(View.GONE);
                                           relative_no_data.setVisibility(View.VISIBLE);
                                       }
                                   }
                               }
                           }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Unlike a non-zero status, a failed request also hides the list
                                // container.
                                mProgressDialog.dismiss();
                                isLoading = false;
                                pullRefresh_layout.setRefreshing(false);
                                pullRefresh_layout.setVisibility(View.GONE);
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });

    }


    /**
     * Inflates a new time picker layout and WheelMain and gives the wheel the screen height. It
     * starts the wheel at verTime, or at the offset clock time when verTime is not a valid
     * yyyy-MM-dd date.
     */
    private void selectDate() {
        LayoutInflater inflater = LayoutInflater.from(this);
        timePickerview = inflater.inflate(R.layout.layout_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timePickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        calendar.setTimeInMillis(DateUtils.getTimeInMillis() + dTimeStamp);
        // 显示时间
        if (JudgeDate.isDate(verTime, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(verTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDate = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(curYear, curMonth, curDate);
    }

    /**
     * Acts only while the query popup is showing, and clearing popupWindow makes repeat calls do
     * nothing. dismiss also fires the onDismiss listener from getWeatherPopup, which repeats the
     * alpha reset and the removeView.
     */
    private void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);

            weatherHasFocus = false;
        }
    }

    @Override
    public void itemCallBack(String date, final String positions, String dateNum) {
        // Quick repeat taps are ignored. The three strings are then parsed as integers, with
        // positions used as the month, and a non-numeric string throws NumberFormatException.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        getListItemWeather(Integer.valueOf(date), Integer.valueOf(positions), Integer.valueOf(dateNum));
    }

    @Override
    public void onRefresh() {
        // Reloads from page 0 with the saved range. Before any check has been pressed, startTime
        // and endTime are both 0.
        page = 0;
        getCheckHourWeather(startTime, endTime);
    }

    /**
     * Requests one day's detailed weather for cityCode and groupId, with year, month and date sent
     * as decimal strings. Only status-0 results reach the subscriber, which stores cityInfo and
     * weather and opens the detail popup. Other statuses show a no-data toast, and null results
     * are dropped silently.
     */
    private void getListItemWeather(int year, int month, int date) {

        mProgressDialog.show();
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mProgressDialog.dismiss();
            Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        mSymeDorApi.getCtWeather(String.valueOf(clientID),"",String.valueOf(year),String.valueOf(month),String.valueOf(date),cityCode,groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BtGetCurrentBean, Boolean>() {
                    @Override
                    public Boolean call(BtGetCurrentBean result) {
                        mProgressDialog.dismiss();
                        if (result == null)
                            return false;

                        boolean status = false;
                        if (result.getStatus() == 0) {
                            status = true;
                        }

                        if (status == false) {
                            ToastUtils.showShort("暂无数据");
                        }

                        return status;
                    }
                })
                .subscribe(new Action1<BtGetCurrentBean>() {
                               @Override
                               public void call(BtGetCurrentBean result) {
                                   BtGetCurrentBean.ResultObjectBean resultObject = result.getResultObject();
                                   cityInfo = resultObject.getCityInfo();
                                   weather = resultObject.getWeather();
                                   showAuthPopWindow();
                               }
                           }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mProgressDialog.dismiss();
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });

    }

    /**
     * Builds the full-screen detail popup from the stored cityInfo and weather. With no weather
     * only the no-data block shows. Otherwise it fills in the date, weekday, temperature range,
     * wind, alert, precipitation, an icon chosen by getCondShow and a horizontal hourly list. Both
     * close icons go through dismissWeatherPopWindow, and the window is dimmed as for the query
     * popup.
     */
    private void showAuthPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup = inflater.inflate(R.layout.layout_pup_weather, null);
        popWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout rl_main = (LinearLayout) popup.findViewById(R.id.rl_main);
        LinearLayout relative_no = (LinearLayout) popup.findViewById(R.id.relative_no);


        TextView tv_current_date = (TextView) popup.findViewById(R.id.tv_current_date);
        TextView tv_week = (TextView) popup.findViewById(R.id.tv_week);

        ImageView im_delete = (ImageView) popup.findViewById(R.id.im_delete);

        final ImageView im_weather_sign = (ImageView) popup.findViewById(R.id.im_weather_sign);
        TextView tv_temp = (TextView) popup.findViewById(R.id.tv_temp);
        TextView tv_weather = (TextView) popup.findViewById(R.id.tv_weather);
        TextView tv_wind_speed = (TextView) popup.findViewById(R.id.tv_wind_speed);
        TextView tv_precipitation = (TextView) popup.findViewById(R.id.tv_precipitation);
        TextView tv_hint = (TextView) popup.findViewById(R.id.tv_hint);

        ImageView im_no_delete = (ImageView) popup.findViewById(R.id.im_no_delete);

        TextView tv = (TextView) popup.findViewById(R.id.tv);
        TextView tv_no = (TextView) popup.findViewById(R.id.tv_no);
        ImageView im_left = (ImageView) popup.findViewById(R.id.im_left);
        ImageView im_right = (ImageView) popup.findViewById(R.id.im_right);

        if (weather == null || "".equals(weather)) {
            rl_main.setVisibility(View.GONE);
            relative_no.setVisibility(View.VISIBLE);
        } else {
            rl_main.setVisibility(View.VISIBLE);
            relative_no.setVisibility(View.GONE);
            getCondDay(weather.getCondDay(), tv_weather);
            String postTime = weather.getPostTime();
            // postTime is read as a decimal millisecond timestamp, and non-numeric text throws
            // NumberFormatException. Only the weekday comes from it; the date text uses the
            // separate year, month and day fields.
            Date date = new Date(Long.valueOf(postTime));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // 星期日为 0，星期一至星期六为 1-6
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            String current_week = null;

            // For example, a Wednesday has DAY_OF_WEEK 4, so weekDay is 3 and the third branch
            // picks the label.
            if (weekDay == 1) {
                current_week = "星期一";
            } else if (weekDay == 2) {
                current_week = "星期二";
            } else if (weekDay == 3) {
                current_week = "星期三";
            } else if (weekDay == 4) {
                current_week = "星期四";
            } else if (weekDay == 5) {
                current_week = "星期五";
            } else if (weekDay == 6) {
                current_week = "星期六";
            } else if (weekDay == 0) {
                current_week = "星期日";
            }
            if (current_week != null) {
                tv_week.setText(current_week);
            }
            tv_current_date.setText(weather.getYear() + "/" + weather.getMonth() + "/" + weather.getDay());
            // cityInfo is dereferenced here without a check, so it must be present whenever
            // weather is.
            tv_temp.setText(cityInfo.getCity() + weather.getTmpMin() + "℃" + "/" + weather.getTmpMax() + "℃");
            tv_wind_speed.setText("风力" + weather.getWindSc() + "级" + "(" + weather.getWindDes() + ")");
            // tv is the alert label. It is shown only for non-empty alert text, and otherwise
            // tv_hint keeps its layout text.
            if (!TextUtils.isEmpty(weather.getAlert())) {
                tv.setVisibility(View.VISIBLE);
                tv_hint.setText(weather.getAlert());
            } else {
                tv.setVisibility(View.GONE);
            }
            tv_precipitation.setText("过去10小时内降水量<" + weather.getPcpn() + "mm");
            tv_precipitation.setText("过去10小时降水量<" + weather.getPcpn() + "mm");
            // Only the codes listed here get an icon. Any other condShow value leaves the layout's
            // default image.
            switch (weather.getCondShow()) {
                case 100:
                    im_weather_sign.setImageResource(R.drawable.ic_big_clear);
                    break;
                case 200:
                    im_weather_sign.setImageResource(R.drawable.ic_big_cloudness);
                    break;
                case 300:
                    im_weather_sign.setImageResource(R.drawable.ic_big_rain);
                    break;
                case 400:
                    im_weather_sign.setImageResource(R.drawable.ic_big_snow);
                    break;
                case 500:
                    im_weather_sign.setImageResource(R.drawable.ic_big_cloudy);
                    break;
                case 600:
                    im_weather_sign.setImageResource(R.drawable.ic_big_wind);
                    break;
                case 700:
                    im_weather_sign.setImageResource(R.drawable.ic_big_fog);
                    break;
                case 800:
                    im_weather_sign.setImageResource(R.drawable.ic_big_haze);
                    break;

            }

            RecyclerView recycle_list = (RecyclerView) popup.findViewById(R.id.recycle_list);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_list.setLayoutManager(layoutManager);
            // A null or empty hourly list hides the list and both arrows and shows tv_no instead.
            if (weather.getHourlyWeather() == null || weather.getHourlyWeather().size() == 0) {
                tv_no.setVisibility(View.VISIBLE);
                im_left.setVisibility(View.GONE);
                im_right.setVisibility(View.GONE);
                recycle_list.setVisibility(View.GONE);
            } else {
                WeatherAdapter mWeatherAdapter = new WeatherAdapter(this, weather.getHourlyWeather());
                recycle_list.setAdapter(mWeatherAdapter);
                recycle_list.setItemAnimator(new DefaultItemAnimator());
                mWeatherAdapter.notifyDataSetChanged();
                // Scrolls to index hour, so at hour 14 the fifteenth entry is brought into view.
                recycle_list.scrollToPosition(hour);

                tv_no.setVisibility(View.GONE);
                im_left.setVisibility(View.VISIBLE);
                im_right.setVisibility(View.VISIBLE);
                recycle_list.setVisibility(View.VISIBLE);
            }

        }


        im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWeatherPopWindow();
            }
        });

        im_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWeatherPopWindow();
            }
        });


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // The popup is shown only after all views and listeners are set up.
        popWindow.showAtLocation(popup, Gravity.CENTER, 0, 0);

    }

    /**
     * Sets the condition text for each listed code. Any unlisted code leaves tv_weather's text as
     * it was. The parameter named weather is that code, not the weather field.
     */
    private void getCondDay(int weather, TextView tv_weather) {
        switch (weather) {
            case 100:
                tv_weather.setText("晴");
                break;
            case 200:
                tv_weather.setText("阴");
                break;
            case 201:
                tv_weather.setText("沙尘暴");
                break;
            case 202:
                tv_weather.setText("强沙尘暴");
                break;
            case 203:
                tv_weather.setText("未知");
                break;
            case 300:
                tv_weather.setText("雨");
                break;
            case 301:
                tv_weather.setText("阵雨");
                break;
            case 302:
                tv_weather.setText("强阵雨");
                break;
            case 303:
                tv_weather.setText("雷阵雨");
                break;
            case 304:
                tv_weather.setText("强雷阵雨");
                break;
            case 305:
                tv_weather.setText("雷阵雨伴有冰雹");
                break;
            case 306:
                tv_weather.setText("小雨");
                break;
            case 307:
                tv_weather.setText("中雨");
                break;
            case 308:
                tv_weather.setText("大雨");
                break;
            case 309:
                tv_weather.setText("极端降雨");
                break;
            case 310:
                tv_weather.setText("毛毛雨/细雨");
                break;
            case 311:
                tv_weather.setText("暴雨");
                break;
            case 312:
                tv_weather.setText("大暴雨");
                break;
            case 313:
                tv_weather.setText("特大暴雨");
                break;
            case 314:
                tv_weather.setText("阵雨");
                break;
            case 400:
                tv_weather.setText("雪");
                break;
            case 401:
                tv_weather.setText("小雪");
                break;
            case 402:
                tv_weather.setText("中雪");
                break;
            case 403:
                tv_weather.setText("大雪");
                break;
            case 404:
                tv_weather.setText("暴雪");
                break;
            case 405:
                tv_weather.setText("雨夹雪");
                break;
            case 406:
                tv_weather.setText("雨雪天气");
                break;
            case 407:
                tv_weather.setText("阵雨夹雪");
                break;
            case 408:
                tv_weather.setText("阵雪");
                break;
            case 501:
                tv_weather.setText("多云");
                break;
            case 502:
                tv_weather.setText("少云");
                break;
            case 503:
                tv_weather.setText("晴间多云");
                break;
            case 600:
                tv_weather.setText("风");
                break;
            case 601:
                tv_weather.setText("平静");
                break;
            case 602:
                tv_weather.setText("微风");
                break;
            case 603:
                tv_weather.setText("和风");
                break;
            case 604:
                tv_weather.setText("清风");
                break;
            case 605:
                tv_weather.setText("强风");
                break;
            case 606:
                tv_weather.setText("疾风");
                break;
            case 607:
                tv_weather.setText("大风");
                break;
            case 608:
                tv_weather.setText("烈风");
                break;
            case 609:
                tv_weather.setText("风暴");
                break;
            case 610:
                tv_weather.setText("狂暴风");
                break;
            case 611:
                tv_weather.setText("飓风");
                break;
            case 612:
                tv_weather.setText("龙卷风");
                break;
            case 613:
                tv_weather.setText("热带风暴");
                break;
            case 700:
                tv_weather.setText("雾");
                break;
            case 701:
                tv_weather.setText("薄雾");
                break;
            case 800:
                tv_weather.setText("霾");
                break;
            case 801:
                tv_weather.setText("扬沙");
                break;
            case 802:
                tv_weather.setText("浮尘");
                break;
        }
    }

    /**
     * Closes the detail popup only while it is showing, restores full window alpha and clears
     * weatherHasFocus. popWindow is set to null so a second call does nothing.
     */
    private void dismissWeatherPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            weatherHasFocus = false;
        }
    }
}
