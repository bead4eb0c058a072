/*
 * Shows a month calendar of weather for one city and opens a day detail dialog when a day is
 * tapped. initComponent injects the API, reads the city, group and optional timestamp from the
 * Intent, picks the starting year and month, and calls getCurrentMouth. getCurrentMouth fetches
 * the month in a background task and installs a new CalendarAdapter on the grid. The arrow buttons
 * step month_c and year_c and fetch again, and the search button opens SearchWeatherActivity. A
 * tapped day comes back through itemCallBack, which requests that day with getCurrentWeather or,
 * when offline, reads the cached day; showAuthPopWindow then renders it in a reused dialog.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;
import cn.symedor.brivirel.common.beans.BtGetCurrentMouthBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.Utils;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.barometer.requestbean.ReqDayWeatherBean;
import cn.symedor.brivirel.newsolution.ui.barometer.requestbean.ReqMonthWeatherBean;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 晴雨表
 */
public class BarometerAty extends BaseExtActivity implements View.OnClickListener, CalendarAdapter.ItemClickCallBack
{


        /**
         * 帮助系统
         */
        @OnClick(R.id.ibtn_help_system)
        void jumpHelpSystem(){
                // Opens the help page for the barometer module, passing the client id as text
                // together with the group id and city code from the Intent; it runs through the
                // debounced click listener that the ViewBinder attaches.
                JumpJsWebViewHelper.jumpHelpSystem(this,String.valueOf(clientId),groupId,cityCode,"classifyDetail",JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_BAROMETER.getValue(),"");
        }

        @BindView(R.id.tv_history)
        TextView mHistory;

        @BindView(R.id.ibtn_help_system)
        ImageButton ibtnHelpSystem;

        @BindView(R.id.im_search)
        ImageButton imSearch;

        @BindView(R.id.gridview)
        MyGridView gridview;

        /**
         * Set only when no timestamp extra is supplied, holding the formatted date that the
         * starting year, month and day are parsed from.
         */
        private String currentDate;
        /**
         * itemCallBack sets this to true before each day request; getCurrentWeather caches the
         * returned day only when the flag it receives is true.
         */
        private boolean clickFause;

        @BindView(R.id.iv_Left)
        ImageView mLeft;

        @BindView(R.id.iv_Right)
        ImageView mRight;

        @BindView(R.id.tv_date)
        TextView mDate;

        /**
         * Milliseconds from the "timestamp" extra; 0 means the extra was absent, and the start
         * date then comes from the stored offset instead.
         */
        private long timestamp;

        /**
         * Replaced by a freshly built adapter after each successful month response rather than
         * reused.
         */
        private CalendarAdapter calV;
        //当前的day
        private int day_c = 0;

        //当前的year
        private int year_c = 0;
        //当前的小时
        private int hour;

        private Context mContext;

        /**
         * Static, so the value is shared by every instance of this screen; it is handed to
         * CalendarAdapter together with jumpYear.
         */
        private static int jumpMonth = 0;
        private static int jumpYear = 0;
        /**
         * Month in the range 1 to 12; onClick wraps it past either end and moves year_c with it.
         */
        private int month_c = 0;
        private String cityCode;
        private String groupId;
        private int clientId;
        /**
         * Shown at the start of each request and dismissed on each exit path the code handles,
         * including the offline early return and request exceptions.
         */
        private ProgressDialog mProgressDialog;
        private PopupWindow popWindow;
        /**
         * Day weather read by showAuthPopWindow; it comes from the latest day response or, when
         * offline, from the "weatherCache" entry, and it may be null.
         */
        private BtGetCurrentBean.ResultObjectBean.WeatherBean weather;
        /**
         * City of the latest day response; it is not reloaded on the offline path, so the dialog
         * can show a city from an earlier request or none.
         */
        private BtGetCurrentBean.ResultObjectBean.CityInfoBean cityInfo;
        @Inject
        SymeDorApi mSymeDorApi;

        /**
         * Created on first use and reused afterwards; showAuthPopWindow dismisses it before
         * showing it again.
         */
        private InputDialog mWeatherDialog;
        /**
         * Weather list from the month response, handed to CalendarAdapter to fill the grid.
         */
        private List<BtGetCurrentMouthBean.ResultObjectBean.WeatherBean> mWeather;
        private BtGetCurrentMouthBean.ResultObjectBean.CityInfoBean mCityInfo;
        /**
         * Looked up in the dialog each time the dialog is shown with weather data.
         */
        private RecyclerView recycle_list;


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barometer);
    }

    @Override
    public void initComponent() {
        //去掉帮助系统的入口
        if (!VersionUIConfig.isUseHelp){
            // When help is disabled, the button is removed from the layout with GONE, but its
            // click binding stays in place.
            ibtnHelpSystem.setVisibility(View.GONE);
        }
        // Injection runs before super.initComponent() so mSymeDorApi is set before any base-class
        // setup uses it.
        DaggerBatComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        // Kept as the Context for the progress dialog and for measuring the screen width in
        // showAuthPopWindow.
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        //初始化客户唯一ID
        clientId = getUser_2().getClientId();
        // These extras are null if the launching Intent omits them; they are passed unchanged to
        // both requests and to SearchWeatherActivity.
        cityCode = getIntent().getStringExtra("cityCode");
        groupId = getIntent().getStringExtra("groupId");
        timestamp = getIntent().getLongExtra("timestamp", 0);
        //获取系统当前日期的年月信息
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date=new Date();
        // A supplied timestamp sets the starting date: it is formatted as yyyy-MM-dd and split on
        // '-' into year, month and day, and parseInt turns a part such as "03" into 3.
        if (timestamp != 0) {
            String current = sdf.format(timestamp);
            year_c = Integer.parseInt(current.split("-")[0]);
            month_c = Integer.parseInt(current.split("-")[1]);
            day_c = Integer.parseInt(current.split("-")[2]);
        } else {
            // Without a timestamp, the start date is the current time plus the stored "dTimeStamp"
            // offset, formatted with FORMAT_YMD and split on '-' the same way; an offset of 0
            // gives the device's own date.
            currentDate=com.alrilin.shinelibrary.utils.DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp") + com.alrilin.shinelibrary.utils.DateUtils.getTimeInMillis(), com.alrilin.shinelibrary.utils.DateUtils.FORMAT_YMD);
            year_c = Integer.parseInt(currentDate.split("-")[0]);
            month_c = Integer.parseInt(currentDate.split("-")[1]);
            day_c = Integer.parseInt(currentDate.split("-")[2]);

        }
        // The title shows the year and month without padding, so month 3 appears as 3月.
        mDate.setText(year_c + "年" + month_c + "月");
        // The current hour, 0 to 23, is kept so the hourly list in the day dialog opens scrolled
        // to that position.
        Time t=new Time();
        t.setToNow();
        hour=t.hour;

        // The first month request runs only after year_c and month_c are set, because
        // getCurrentMouth reads those fields.
        getCurrentMouth();

    }


    @Override
    public void initListener() {
        // Both arrows and the search button share onClick, which dispatches by view id.
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        imSearch.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //向左滑动
            case R.id.iv_Left: {
                // Stepping back from January: month_c 1 becomes 0, which is below 1, so it wraps
                // to 12 and year_c drops by one.
                month_c--;
                if (month_c < 1) {
                    month_c = 12;
                    year_c--;
                }
                // The title and grid are refreshed after the wrap so they show the new year and
                // month; day_c keeps its previous value.
                mDate.setText(year_c + "年" + month_c + "月");
                getCurrentMouth();
                break;
            }
            //向右滑动
            case R.id.iv_Right: {
                // Stepping forward from December: month_c 12 becomes 13, wraps to 1, and year_c
                // rises by one.
                month_c++;
                if (month_c > 12) {
                    month_c = 1;
                    year_c++;
                }
                mDate.setText(year_c + "年" + month_c + "月");
                getCurrentMouth();
                break;
            }
            //历史
            case R.id.im_search: {
                // Only the city code and group id go to the search screen; the month currently
                // shown is not passed.
                Intent mIntent = new Intent(this, SearchWeatherActivity.class);
                mIntent.putExtra("cityCode", cityCode);
                mIntent.putExtra("groupId", groupId);
                startActivity(mIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void itemCallBack(String day_C) {
        // Taps that Utils.isFastDoubleClick reports as too close together are ignored, so a quick
        // double tap does not start a second request.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        clickFause=true;
        // The adapter passes the day as text; Integer.valueOf throws NumberFormatException if the
        // text is not numeric.
        day_c = Integer.valueOf(day_C);
        // When offline, the last cached day replaces weather whichever day was tapped, and an
        // empty cache leads the dialog to show its no-data layout.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            weather = (BtGetCurrentBean.ResultObjectBean.WeatherBean) ACache.get(this).getAsObject("weatherCache");
            showAuthPopWindow();
            return;
        } else {
            // When online, the tapped day in the year and month currently shown is requested, and
            // the dialog opens from the response callback.
            getCurrentWeather(year_c, month_c, day_c,clickFause);
        }

    }

    /**
     * Fills and shows the day dialog from weather. A non-null value shows the detail layout with
     * date, weekday, city and temperatures, wind, alert, rainfall, icon and hourly list; null
     * shows the no-data layout. Each call looks up the dialog's views again and sets their close
     * listeners anew.
     */
    private void showAuthPopWindow() {
        if (mWeatherDialog == null) {
            mWeatherDialog = new InputDialog(this, R.layout.layout_dialog_weather);
        } else {
            // An existing dialog is dismissed first so that show re-displays it with the new
            // content.
            mWeatherDialog.dismiss();
        }
        // The window's background, animation, dim and size are set after show, on the dialog's
        // live window.
        mWeatherDialog.show();
        mWeatherDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_view);
        mWeatherDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = mWeatherDialog.getWindow().getAttributes();
        // A dimAmount of 0.4 darkens the screen behind the dialog to 40 percent of full dimming.
        params.dimAmount = 0.4f;
        mWeatherDialog.getWindow().setAttributes(params);
        int windowWidth = ScreenUtils.getScreenWidth(mContext);
        // The width is 80 percent of the screen, truncated to whole pixels: a screen 1080 pixels
        // wide gives 864.
        mWeatherDialog.getWindow().setLayout((int) (windowWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = (LinearLayout) mWeatherDialog.findViewById(R.id.rl_main);
        LinearLayout layout1 = (LinearLayout) mWeatherDialog.findViewById(R.id.relative_no);
        TextView tv_current_date = (TextView) mWeatherDialog.findViewById(R.id.tv_current_date);
        TextView tv_week = (TextView) mWeatherDialog.findViewById(R.id.tv_week);
        ImageView im_delete = (ImageView) mWeatherDialog.findViewById(R.id.im_delete);
        ImageView im_weather_sign = (ImageView) mWeatherDialog.findViewById(R.id.im_weather_sign);
        TextView tv_temp = (TextView) mWeatherDialog.findViewById(R.id.tv_temp);
        TextView tv_weather = (TextView) mWeatherDialog.findViewById(R.id.tv_weather);
        TextView tv_wind_speed = (TextView) mWeatherDialog.findViewById(R.id.tv_wind_speed);
        TextView tv_precipitation = (TextView) mWeatherDialog.findViewById(R.id.tv_precipitation);
        TextView tv_hint = (TextView) mWeatherDialog.findViewById(R.id.tv_hint);
        ImageView im_no_delete=(ImageView)mWeatherDialog.findViewById(R.id.im_no_delete);
        TextView tv=(TextView)mWeatherDialog.findViewById(R.id.tv);//预警
        TextView tv_no=(TextView)mWeatherDialog.findViewById(R.id.tv_no);//暂无预报
        ImageView im_left=(ImageView)mWeatherDialog.findViewById(R.id.im_left);
        ImageView im_right=(ImageView)mWeatherDialog.findViewById(R.id.im_right);
        if (weather != null&&!"".equals(weather)) {
            layout.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            getCondDay(weather.getCondDay(),tv_weather);
            // postTime is read as epoch milliseconds, and Long.valueOf throws
            // NumberFormatException on non-numeric text; the weekday comes from this time, not
            // from the year, month and day fields.
            Date time=new Date(Long.valueOf(weather.getPostTime()).longValue());
            Calendar aCalendar = Calendar.getInstance();
            aCalendar.setTime(time);
            // Calendar.DAY_OF_WEEK runs Sunday=1 to Saturday=7, so after subtracting one Monday is
            // 1 and Sunday becomes 0.
            int day = aCalendar.get(Calendar.DAY_OF_WEEK);
            day -= 1;
            if (day==1){
                tv_week.setText("星期一");
            }else if (day==2){
                tv_week.setText("星期二");
            }else if (day==3){
                tv_week.setText("星期三");
            }else if (day==4){
                tv_week.setText("星期四");
            }else if (day==5){
                tv_week.setText("星期五");
            }else if (day==6){
                tv_week.setText("星期六");
            }else if (day==0){
                tv_week.setText("星期日");
            }
            // The displayed date uses the response's year, month and day fields, unpadded and
            // joined with slashes.
            tv_current_date.setText(weather.getYear() + "/" + weather.getMonth() + "/" + weather.getDay());
            // cityInfo is set only by a successful day request and may still be null here.
            tv_temp.setText((cityInfo != null ? cityInfo.getCity() +"市" : "") + weather.getTmpMin() + "℃/" + weather.getTmpMax() + "℃");
            // Wind shows the scale value followed by the description in parentheses, so scale 3
            // reads as 风力3级(...).
            tv_wind_speed.setText("风力" + weather.getWindSc() + "级(" + weather.getWindDes() + ")");
            // A null or empty alert hides the warning label; otherwise the alert text goes into
            // tv_hint.
            if (TextUtils.isEmpty(weather.getAlert())){
                tv.setVisibility(View.GONE);
            }else {
                tv.setVisibility(View.VISIBLE);
                tv_hint.setText(weather.getAlert());
            }

            tv_precipitation.setText("过去10小时内降水量<" + weather.getPcpn() + "mm");
            // Only the eight round codes from 100 to 800 pick an icon; any other value leaves the
            // image view showing whatever it last held in the reused dialog.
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
            recycle_list=(RecyclerView) mWeatherDialog.findViewById(R.id.recycle_list);
            LinearLayoutManager layoutManager = new  LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_list.setLayoutManager(layoutManager);
            // With at least one hourly entry, the list and its scroll arrows are shown; a null or
            // empty list shows the no-forecast text instead.
            if (weather.getHourlyWeather()!=null&&weather.getHourlyWeather().size()!=0) {
                WeatherAdapter adapter = new WeatherAdapter(this, weather.getHourlyWeather());
                recycle_list.setAdapter(adapter);
                recycle_list.setItemAnimator(new DefaultItemAnimator());
                adapter.notifyDataSetChanged();
                // scrollToPosition takes the hour, 0 to 23, as an index, so at hour 14 the list
                // starts at its fifteenth entry.
                recycle_list.scrollToPosition(hour);
                tv_no.setVisibility(View.GONE);
                im_left.setVisibility(View.VISIBLE);
                im_right.setVisibility(View.VISIBLE);
                recycle_list.setVisibility(View.VISIBLE);
            }else {
                tv_no.setVisibility(View.VISIBLE);
                im_left.setVisibility(View.GONE);
                im_right.setVisibility(View.GONE);
                recycle_list.setVisibility(View.GONE);
            }
        } else {
            // No weather at all, whether from an empty cache offline or a null value in the
            // response, switches to the second layout, which has its own close button.
            layout.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
        }
        // Both close buttons only dismiss the dialog; the dialog object is kept for reuse.
        im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeatherDialog.dismiss();
            }
        });
        im_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeatherDialog.dismiss();
            }
        });
    }

    /**
     * Writes the Chinese text for a weather condition code into textView; for example, code 306
     * writes 小雨 and 602 writes 微风. Codes with an empty case, and any code not listed, leave the
     * view's current text unchanged.
     */
    private void getCondDay(int condCode,TextView textView){
        switch (condCode){
            case 100:
                textView.setText("晴");
                break;
            case 101:
                break;
            case 102:
                break;
            case 103:
                break;
            case 104:
                break;
            case 200:
                textView.setText("阴");
                break;
            case 201:
                textView.setText("沙尘暴");
                break;
            case 202:
                textView.setText("强沙尘暴");
                break;
            case 203:
                textView.setText("未知");
                break;
            case 204:
                break;
            case 205:
                break;
            case 206:
                break;
            case 207:
                break;
            case 208:
                break;
            case 300:
                textView.setText("雨");
                break;
            case 301:
                textView.setText("阵雨");
                break;
            case 302:
                textView.setText("强阵雨");
                break;
            case 303:
                textView.setText("雷阵雨");
                break;
            case 304:
                textView.setText("强雷阵雨");
                break;
            case 305:
                textView.setText("雷阵雨伴有冰雹");
                break;
            case 306:
                textView.setText("小雨");
                break;
            case 307:
                textView.setText("中雨");
                break;
            case 308:
                textView.setText("大雨");
                break;
            case 309:
                textView.setText("极端降雨");
                break;
            case 310:
                textView.setText("毛毛雨/细雨");
                break;
            case 311:
                textView.setText("暴雨");
                break;
            case 312:
                textView.setText("大暴雨");
                break;
            case 313:
                textView.setText("特大暴雨");
                break;
            case 314:
                textView.setText("阵雨");
                break;
            case 315:
                break;
            case 316:
                break;
            case 317:
                break;
            case 318:
                break;
            case 399:
                break;
            case 400:
                textView.setText("雪");
                break;
            case 401:
                textView.setText("小雪");
                break;
            case 402:
                textView.setText("中雪");
                break;
            case 403:
                textView.setText("大雪");
                break;
            case 404:
                textView.setText("暴雪");
                break;
            case 405:
                textView.setText("雨夹雪");
                break;
            case 406:
                textView.setText("雨雪天气");
                break;
            case 407:
                textView.setText("阵雨夹雪");
                break;
            case 408:
                textView.setText("阵雪");
                break;
            case 409:
                break;
            case 410:
                break;
            case 499:
                break;
            case 500:
                textView.setText("多云");
                break;
            case 501:
                textView.setText("少云");
                break;
            case 502:
                textView.setText("晴间多云");
                break;
            case 503:
                break;
            case 504:
                break;
            case 507:
                break;
            case 508:
                break;
            case 509:
                break;
            case 510:
                break;
            case 511:
                break;
            case 512:
                break;
            case 513:
                break;
            case 514:
                break;
            case 515:
                break;
            case 599:
                break;
            case 600:
                textView.setText("风");
                break;
            case 601:
                textView.setText("平静");
                break;
            case 602:
                textView.setText("微风");
                break;
            case 603:
                textView.setText("和风");
                break;
            case 604:
                textView.setText("清风");
                break;
            case 605:
                textView.setText("强风");
                break;
            case 606:
                textView.setText("疾风");
                break;
            case 607:
                textView.setText("大风");
                break;
            case 608:
                textView.setText("烈风");
                break;
            case 609:
                textView.setText("风暴");
                break;
            case 610:
                textView.setText("狂暴风");
                break;
            case 611:
                textView.setText("飓风");
                break;
            case 612:
                textView.setText("龙卷风");
                break;
            case 613:
                textView.setText("热带风暴");
                break;
            case 614:
                break;
            case 615:
                break;
            case 616:
                break;
            case 617:
                break;
            case 618:
                break;
            case 699:
                break;
            case 700:
                textView.setText("雾");
                break;
            case 701:
                textView.setText("薄雾");
                break;
            case 702:
                break;
            case 703:
                break;
            case 704:
                break;
            case 799:
                break;
            case 800:
                textView.setText("霾");
                break;
            case 801:
                textView.setText("扬沙");
                break;
            case 802:
                textView.setText("浮尘");
                break;
            case 803:
                break;
            case 804:
                break;
            case 805:
                break;
            case 806:
                break;
            case 807:
                break;
        }
    }



    /**
     * 消除PopupWindow并关闭阴影
     */
    private void dismissPopWindow() {
        // Acts only while the popup is showing; it clears the reference and restores the window's
        // alpha to 1, fully opaque, in the same step.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 获取当前天晴雨表天气状况
     */

    private void getCurrentWeather(final int year_c, final int month_c, final int day_c,final boolean clickFause) {
        // The parameters shadow the fields of the same name and are captured by the callback; the
        // progress dialog opens before the network check and is closed on the offline return.
        mProgressDialog.show();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort("当前网络不可用");
            return;
        }
        // The request carries the client id, year, month, day, city code and group id, each as
        // text.
        ReqDayWeatherBean reqCreateScheduleBean = new ReqDayWeatherBean();
        reqCreateScheduleBean.setClientID(String.valueOf(clientId));
        reqCreateScheduleBean.setToken("");
        reqCreateScheduleBean.setYear(String.valueOf(year_c));
        reqCreateScheduleBean.setMonth(String.valueOf(month_c));
        reqCreateScheduleBean.setDay(String.valueOf(day_c));
        reqCreateScheduleBean.setCityCode(cityCode);
        reqCreateScheduleBean.setGroupID(groupId);
        // The response JSON is parsed into BtGetCurrentBean.ResultObjectBean through this
        // sub-entity type, which onResult then casts back.
        Type subEntityType = JSONResponseHandler.makeSubEntityType(BtGetCurrentBean.ResultObjectBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // The call is asynchronous and tagged with this activity; the method returns at once
            // and the result arrives in onResult.
            builder.addRequestURL("weather/day")
                    .addJsonData(reqCreateScheduleBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(subEntityType) {

                        @Override
                        public void onResult(boolean b, ReponseBean reponseBean) {
                            // The dialog is closed first so that it disappears on both success and
                            // failure.
                            mProgressDialog.dismiss();
                            if (b) {
                                BtGetCurrentBean.ResultObjectBean btGetCurrentBean = (BtGetCurrentBean.ResultObjectBean) reponseBean.getResultObject();
                                // cityInfo and weather are both replaced before the dialog is
                                // filled, because showAuthPopWindow reads the fields, not the
                                // response.
                                cityInfo=btGetCurrentBean.getCityInfo();
                                weather=btGetCurrentBean.getWeather();
                                // Caching under "weatherCache" gives itemCallBack something to
                                // show when later offline; each successful day overwrites the
                                // previous entry.
                                if (clickFause){
                                    ACache.get(BarometerAty.this).put("weatherCache",weather);
                                }
                                showAuthPopWindow();
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                                XLog.e("- 获取晴雨表天气信息的网络请求失败 -");
                            }

                        }
                    });
        } catch (XZHTTPException e) {
            // An exception from building or starting the request is handled here: the dialog is
            // closed and the error is logged with its code and message.
            mProgressDialog.dismiss();
            XLog.e("weather/day 接口 失败", e.getErrCode() + e.getErrMsg());
        }
    }

    /**
     * 获取当前月晴雨表天气状况
     */

    private void getCurrentMouth() {
        // Progress is shown before the offline check; when offline, the dialog is closed and the
        // method returns without touching the grid.
        mProgressDialog.show();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort("当前网络不可用");
            return;
        }
        // The task is given the activity lifecycle; doInBackground builds and sends the request
        // synchronously, and onPostResult handles the outcome.
        XZAsyncTask.Builder<ReponseBean> builder = new XZAsyncTask.Builder<>(getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                // year_c and month_c are read as fields when the task runs, so it uses the values
                // set just before getCurrentMouth was called.
                ReqMonthWeatherBean reqMonthWeatherBean = new ReqMonthWeatherBean();
                reqMonthWeatherBean.setClientID(String.valueOf(clientId));
                reqMonthWeatherBean.setToken("");
                reqMonthWeatherBean.setYear(String.valueOf(year_c));
                reqMonthWeatherBean.setMonth(String.valueOf(month_c));
                reqMonthWeatherBean.setCityCode(cityCode);
                reqMonthWeatherBean.setGroupID(groupId);
                Type subEntityType = JSONResponseHandler.makeSubEntityType(BtGetCurrentMouthBean.ResultObjectBean.class);
                XZPostBuilder builder = new XZPostBuilder();
                try {
                    // syncRequest blocks the background task until the response is parsed as
                    // BtGetCurrentMouthBean.ResultObjectBean.
                    ReponseBean reponseBean = builder
                            .addRequestURL("weather/month")
                            .addJsonData(reqMonthWeatherBean)
                            .addTag(this)
                            .syncRequest(subEntityType);
                    return reponseBean;
                } catch (XZHTTPException e) {
                    e.printStackTrace();
                    // A request exception becomes null, which onPostResult treats as a failure.
                    return null;
                }
            }

            @Override
            public void onPostResult(ReponseBean bean) {
                mProgressDialog.dismiss();
                // Success needs a non-null response with status 0; anything else leaves the
                // existing grid adapter in place and shows a toast.
                if (bean != null && bean.getStatus() == 0) {
                    BtGetCurrentMouthBean.ResultObjectBean btGetCurrentMouthBean = (BtGetCurrentMouthBean.ResultObjectBean) bean.getResultObject();
                    mCityInfo=btGetCurrentMouthBean.getCityInfo();
                    mWeather=btGetCurrentMouthBean.getWeather();
                    // The new adapter gets the shown year and month, the current day_c, and the
                    // month's city info and weather list.
                    calV = new CalendarAdapter(BarometerAty.this, BarometerAty.this.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c,mCityInfo,mWeather);
                    gridview.setAdapter(calV);
                    // The activity registers itself so that tapped days reach itemCallBack.
                    calV.setItemClickCallBack(BarometerAty.this);
                } else {
                    ToastUtils.showShort("请求失败,请稍后再试");
                    XLog.e("- 获取晴雨表天气信息的网络请求失败 -");
                }
            }
        });
        // setDialog hands the same progress dialog to the task, tagged with this activity, and
        // start then runs it.
        builder
                .setDialog(mProgressDialog)
                .setTag(this)
                .start();
    }


}
