/*
 * Shows the details of one WorksProgrammeListResultBean.ResultObject passed in the launching
 * bundle: a finish date, a summary, a day temperature and a weather label with an optional icon.
 * setRootView inflates the layout, initBundle stores the item, and initComponent fills the views.
 * The @BindView fields are filled by LookSummaryOrderAty$$ViewBinder, so initComponent needs both
 * those views and item to be set before it runs.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LookSummaryOrderAty extends BaseExtActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_time_date)
    TextView tvTimeDate;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    /**
     * Set only by initBundle; initComponent dereferences it without a null check.
     */
    private WorksProgrammeListResultBean.ResultObject item;
    @Override
    protected View getHeaderView() {
        // Looked up on the inflated content, so it returns null if called before setRootView has
        // run.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_summary_order);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads the "item" extra and casts it; a missing key leaves item null, and an object of
        // another type makes the cast throw.
        item = (WorksProgrammeListResultBean.ResultObject) bundle.get("item");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        title.setText("详情");
        // The finish time is taken as epoch milliseconds, since that is what new Date(long)
        // expects.
        long date = item.getFinishTime();
        Date d = new Date(date);
        // The pattern's digits do not depend on Locale.CHINA, but the day shown does depend on the
        // device's default time zone. For example, a value of 0 formats as 1970/01/01 at UTC or
        // east of it, and as 1969/12/31 west of UTC.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String time = sf.format(d);
        tvTimeDate.setText(time);
        tvSummary.setText(item.getSummary());
        // Shown exactly as the getter returns it, with no unit or formatting added here.
        tv_temperature.setText(item.getTmpDay());
        // Weather condition code: only the x00 codes have an icon
        int weather = item.getCondShow();
        // No default branch: a code not listed below changes neither tv_weather nor iv_weather, so
        // both keep what the layout gave them.
        switch (weather){
            case 100:
                tv_weather.setText("晴");
                // Only these hundred-valued cases call setImageResource. A sub-code such as 301
                // changes only the text and leaves iv_weather as it was.
                iv_weather.setImageResource(R.drawable.ic_clear);
                break;
            case 200:
                tv_weather.setText("阴");
                iv_weather.setImageResource(R.drawable.ic_cloudness);
                break;
            case 201:
                // Cases 201 to 203 set the label only. For example, 202 sets tv_weather to "强沙尘暴"
                // and leaves the image untouched.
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
                iv_weather.setImageResource(R.drawable.ic_rain);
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
                iv_weather.setImageResource(R.drawable.ic_snow);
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
            case 500:
                tv_weather.setText("多云");
                iv_weather.setImageResource(R.drawable.ic_cloudy);
                break;
            case 501:
                tv_weather.setText("少云");
                break;
            case 502:
                tv_weather.setText("晴间多云");
                break;
            // The 600 block runs from 600 to 613; only 600 sets an icon, and each other code in it
            // replaces only the label.
            case 600:
                tv_weather.setText("风");
                iv_weather.setImageResource(R.drawable.ic_wind);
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
            // Code 701 is the only sub-code in this block, and it sets the label only.
            case 700:
                tv_weather.setText("雾");
                iv_weather.setImageResource(R.drawable.ic_fog);
                break;
            case 701:
                tv_weather.setText("薄雾");
                break;
            case 800:
                tv_weather.setText("霾");
                iv_weather.setImageResource(R.drawable.ic_haze);
                break;
            case 801:
                tv_weather.setText("扬沙");
                break;
            // Like 801, code 802 sets only the label. It is the last listed code, so any code
            // above it falls through to the unchanged views.
            case 802:
                tv_weather.setText("浮尘");
                break;
        }
    }

}
