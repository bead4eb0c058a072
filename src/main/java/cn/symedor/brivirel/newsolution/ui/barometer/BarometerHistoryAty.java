/*
 * Screen showing weather history for a group: a totals area with day counts per weather type, and
 * a list of the chosen month's weather kinds, each with its own day grid. initComponent wires the
 * list adapter and builds calendar pages in a ViewPager. Moving between pages calls changeDate,
 * which stores the month in mdate and, once views exists, asks for that month's data. asyncRetrive
 * requests the totals and the current month. findTotalBaromber and findBaromber take the replies
 * and fill the text views and the list adapter.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.BaromberHistoryBean;
import cn.symedor.brivirel.common.service.entity.BaromberMonthBean;
import cn.symedor.brivirel.common.ui.calendar.CalendarView;
import cn.symedor.brivirel.common.ui.calendar.CalendarViewBuilder;
import cn.symedor.brivirel.common.ui.calendar.CalendarViewPagerLisenter;
import cn.symedor.brivirel.common.ui.calendar.CustomDate;
import cn.symedor.brivirel.common.ui.calendar.CustomViewPagerAdapter;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import com.alrilin.shinelibrary.widget.MyListView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;

public class BarometerHistoryAty extends BaseExtActivity implements View.OnClickListener, CalendarView.CallBack {
    @BindView(R.id.xlv_listView)
    MyListView mListView;
    @BindView(R.id.iv_Left)
    ImageView mLeft;
    @BindView(R.id.iv_Right)
    ImageView mRight;
    @BindView(R.id.tv_date1)
    TextView mDate;
    @BindView(R.id.tv_date)
    TextView mTotalDays;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_sunny)
    TextView sunny;
    @BindView(R.id.tv_yin)
    TextView yin;
    @BindView(R.id.tv_rain)
    TextView rain;
    @BindView(R.id.tv_snow)
    TextView snow;
    @BindView(R.id.tv_fog)
    TextView fog;
    @BindView(R.id.tv_cloudy)
    TextView cloudy;
    @BindView(R.id.tv_wind)
    TextView wind;
    @BindView(R.id.tv_frost)
    TextView frost;
    @BindView(R.id.tv_haze)
    TextView haze;
    @BindView(R.id.tv_other)
    TextView other;
    /**
     * Request keys: clientId comes from getUser_2(), and groupId comes from the "groupId" intent
     * extra, null when that extra is absent.
     */
    private int clientId;
    private String groupId;

    /**
     * Grid of the row being bound; it is reassigned on every convert call, so it only points at
     * the latest row.
     */
    private MyGridView mDay;
    /**
     * Year and month joined by a hyphen, set by changeDate and sent with each month request.
     */
    private String mdate;//查询月份天气

    private CalendarViewBuilder builder = new CalendarViewBuilder();//日历控件
    private BaseQuickAdapter<BaromberMonthBean.BaromberList> baseQuickAdapter;
    /**
     * Also replaced on each row bind; each grid keeps its own adapter, while this field holds only
     * the last one.
     */
    private BaseQuickAdapter<BaromberMonthBean.DayMap> baseQuickAdapter1;
    private CalendarView[] views;//月份集合

    @Override
    public void initListener() {
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barometer_history);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        clientId = getUser_2().getClientId();
        groupId = getIntent().getStringExtra("groupId");

        baseQuickAdapter = new BaseQuickAdapter<BaromberMonthBean.BaromberList>(
                this, R.layout.item_barometer_history) {
            @Override
            public void convert(BaseViewHolder holder, BaromberMonthBean.BaromberList baromberList) {
                holder.setText(R.id.tv_number, baromberList.getCount()+"天");
                // Weather codes 0 to 9 each pick an icon and a label; any other code matches no
                // case, and this code then sets neither.
                switch (baromberList.getWeatherType()){
                    case 0:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_a);
                        holder.setText(R.id.tv_weather, "晴");
                        break;
                    case 1:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_b);
                        holder.setText(R.id.tv_weather, "阴");
                        break;
                    case 2:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_c);
                        holder.setText(R.id.tv_weather, "雨");
                        break;
                    case 3:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_d);
                        holder.setText(R.id.tv_weather, "雪");
                        break;
                    case 4:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_e);
                        holder.setText(R.id.tv_weather, "雾");
                        break;
                    case 5:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_f);
                        holder.setText(R.id.tv_weather, "多云");
                        break;
                    case 6:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_g);
                        holder.setText(R.id.tv_weather, "风");
                        break;
                    case 7:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_h);
                        holder.setText(R.id.tv_weather, "霜冻");
                        break;
                    case 8:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_i);
                        holder.setText(R.id.tv_weather, "霾");
                        break;
                    case 9:
                        holder.setImageResource(R.id.iv_weather, R.drawable.ic_barometer_j);
                        holder.setText(R.id.tv_weather, "其它");
                        break;
                }

                mDay = holder.getView(R.id.gv_day);//自定义 日期

                // A fresh adapter for each row, so each row's grid lists only that row's dayMap
                // entries.
                baseQuickAdapter1 = new BaseQuickAdapter<BaromberMonthBean.DayMap>(
                        BarometerHistoryAty.this, R.layout.item_day) {
                    @Override
                    public void convert(BaseViewHolder holder, BaromberMonthBean.DayMap dayMap) {
                        // Shows the entry's img value as the grid cell text.
                        holder.setText(R.id.tv_date, dayMap.getImg());
                    }
                };
                mDay.setAdapter(baseQuickAdapter1);
                baseQuickAdapter1.setDatas(baromberList.getDayMap());
            }
        };
        mListView.setAdapter(baseQuickAdapter);

        // Must run before setViewPager, which wraps these pages in the pager adapter.
        views=builder.createMassCalendarViews(this, 5,this);
        setViewPager();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {

        // The totals do not depend on the month, so they are fetched only here, while monthData
        // runs again on each page change.
        ProxyUtils.getHttpProxy().findTotalBaromber(this, clientId + "", groupId);

        monthData();

    }

    //月份天气
    protected void monthData(){
        // Sends whatever mdate holds at call time; before any changeDate call it is null.
        ProxyUtils.getHttpProxy().findBaromber(this, clientId + "", groupId,mdate);
    }
    //总的天气
    protected void findTotalBaromber(BaromberHistoryBean baromberHistoryBean) {
        // Each label below is a weather name followed by that type's count and a day suffix; types
        // 0 to 9 line up with the codes used in the list rows.
        mTotalDays.setText(baromberHistoryBean.getResultObject().getBaromber().getCount());
        sunny.setText("晴"+baromberHistoryBean.getResultObject().getBaromber().getType0()+"天");
        yin.setText("阴"+baromberHistoryBean.getResultObject().getBaromber().getType1()+"天");
        rain.setText("雨"+baromberHistoryBean.getResultObject().getBaromber().getType2()+"天");
        snow.setText("雪"+baromberHistoryBean.getResultObject().getBaromber().getType3()+"天");
        fog.setText("雾"+baromberHistoryBean.getResultObject().getBaromber().getType4()+"天");
        cloudy.setText("多云"+baromberHistoryBean.getResultObject().getBaromber().getType5()+"天");
        wind.setText("风"+baromberHistoryBean.getResultObject().getBaromber().getType6()+"天");
        frost.setText("霜冻"+baromberHistoryBean.getResultObject().getBaromber().getType7()+"天");
        haze.setText("霾"+baromberHistoryBean.getResultObject().getBaromber().getType8()+"天");
        other.setText("其它"+baromberHistoryBean.getResultObject().getBaromber().getType9()+"天");
    }

    //月份的天气
    protected void findBaromber(BaromberMonthBean baromberMonthBean) {
        // Replaces the whole month list, so a reply for a new month drops the old rows.
        baseQuickAdapter.setDatas(baromberMonthBean.getResultObject().getBaromberList());
    }

    private void setViewPager(){

        CustomViewPagerAdapter mMyViewPagerAdapter=new CustomViewPagerAdapter(views);
        viewPager.setAdapter(mMyViewPagerAdapter);
        // The pager starts on page 498; the arrow buttons then step one page left or right from
        // it.
        viewPager.setCurrentItem(498);
        viewPager.setOnPageChangeListener(new CalendarViewPagerLisenter(mMyViewPagerAdapter));
    }

    //月份改变
    @Override
    public void changeDate(CustomDate date) {
        // The same year and month feed both the request key and the header label.
        mdate=date.year+"-"+date.month;
        mDate.setText(date.year+"年"+date.month+"月");
        // The views made in initComponent tell their month before views is set; asyncRetrive
        // asks for that one.
        if (views != null) {
            monthData();
        }
    }

    /**
     * Required by CalendarView.CallBack; cell height and day taps are not used on this screen.
     */
    @Override
    public void onMesureCellHeight(int cellSpace) {

    }

    @Override
    public void clickDate(CustomDate date, boolean isCurrent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_Left:
                // Moving the page makes changeDate ask for that month.
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                break;
            case R.id.iv_Right:
                // Same as the left arrow, one page forward.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                break;
        }
    }
}
