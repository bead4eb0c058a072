/*
 * Binds barometer (weather) messages in a group message list. The multi-type adapter asks
 * isForViewType whether a row's message type matches, inflates the layout from
 * getItemViewLayoutId, then calls convert. convert turns the row's content into a SubMsgBaromber
 * and fills the city, temperature, wind, precipitation, text and time fields. It picks an icon
 * through getResFromType and makes the service logo open BarometerAty for that group and city.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean.ResultObjectBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaromber;
import cn.symedor.brivirel.newsolution.ui.barometer.BarometerAty;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

public class WeatherItem implements ItemViewDelegate<ResultObjectBean> {
    /**
     * Builds the click Intent and starts the activity, so it must be a context that can start
     * activities.
     */
    private Context mContext;

    public WeatherItem(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isForViewType(ResultObjectBean resultObjectBean, int position) {
        // Only the message type decides the match; position is ignored.
        return resultObjectBean.getMessageType() == MessageConstant.FunctionMsg.BAROMETER; //天气
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_weather;
    }

    @Override
    public void convert(ViewHolder holder, ResultObjectBean resultObjectBean, int position) {
        SubMsgBaromber content;
        // Content arrives either already typed or as a Map, and any other type fails the cast
        // below.
        if (resultObjectBean.getContent() instanceof SubMsgBaromber) {
            content = (SubMsgBaromber) resultObjectBean.getContent();
        } else {
            // The Map goes through a JSON round trip into the bean, which is stored back on the
            // row so later binds of the same row take the instanceof branch.
            String json = GsonUtils.toJson((Map) resultObjectBean.getContent());
            content = GsonUtils.parseJson(json, SubMsgBaromber.class);
            resultObjectBean.setContent(content);
        }

        holder.setText(R.id.city_tv, content.cityName);
        holder.setText(R.id.temperature_tv, content.temperature + "C");
        holder.setText(R.id.wind_power_tv, "风力 " + content.windSc + "级");
        holder.setText(R.id.water_tv, "过去24小时降水" + content.pcpn + "MM");

        holder.setText(R.id.content_tv, content.content);

        // new Date reads postTime as milliseconds since the epoch.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(content.postTime)));

        holder.setImageResource(R.id.weather_type_iv, getResFromType(content.weatherType));

        // The listener captures this row's content, so each rebind replaces it with the current
        // message's group, city and timestamp.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BarometerAty.class);
                intent.putExtra("groupId", content.groupID);
                intent.putExtra("cityCode", content.cityCode);
                intent.putExtra("timestamp", content.timestamp);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Maps the weatherType code to a large icon drawable, so 300 gives ic_big_rain. Any code
     * outside the eight listed cases returns 0, and that 0 is passed to setImageResource.
     */
    private int getResFromType(int type) {
        int resId = 0;
        switch (type) {
            case 100:
                resId = R.drawable.ic_big_clear;  //晴天
                break;
            case 200:
                resId = R.drawable.ic_big_cloudness; //多云
                break;
            case 300:
                resId = R.drawable.ic_big_rain; //雨天
                break;
            case 400:
                resId = R.drawable.ic_big_snow; //雪天
                break;
            case 500:
                resId = R.drawable.ic_big_cloudy; //阴天
                break;
            case 600:
                resId = R.drawable.ic_big_wind; //大风
                break;
            case 700:
                resId = R.drawable.ic_big_fog; //雾霾
                break;
            case 800:
                resId = R.drawable.ic_big_haze;
                break;
        }
        return resId;
    }
}
