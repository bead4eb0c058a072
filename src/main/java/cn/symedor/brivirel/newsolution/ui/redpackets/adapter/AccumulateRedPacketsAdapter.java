/*
 * Shows accumulated red-packet amounts in a RecyclerView, one row layout per entry. Callers pass
 * the whole list through setData, which redraws everything; each bound row takes its entry by
 * position and fills an amount line and a formatted time. In single mode the avatar is hidden and
 * the name becomes a Chinese ordinal built by getName and formatInteger. Otherwise the entry's
 * avatar is loaded with Glide and its user name is shown. getTimestampString, isToday and
 * isYesterday turn a date into a relative label by comparing it against AttendanceConstant's
 * current time.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.DateUtil;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccumulateRedPacketsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AccumulateRedPacketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    /**
     * Read once, when the adapter is created, from the user held by InstanceManager.
     */
    private String currentUserID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<AccumulateRedPacketsBean.RedPacketsBean> redPacketsItemList;
    /**
     * Fixed at construction; it decides which of the two row styles setListItem draws.
     */
    private boolean isSingle;

    public AccumulateRedPacketsAdapter(Activity activity, boolean isSingle) {
        this.activity = activity;
        this.isSingle = isSingle;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The list is kept by reference, so later changes to it show only after another notify call.
     */
    public void setData(ArrayList<AccumulateRedPacketsBean.RedPacketsBean> redPacketsItemList) {
        this.redPacketsItemList = redPacketsItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return redPacketsItemList != null && redPacketsItemList.size() > 0 ? redPacketsItemList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_accumulate_list, parent,
                false);
        return new AccumulateRedPacketsHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setListItem((AccumulateRedPacketsHodler) holder, position);
    }

    private void setListItem(AccumulateRedPacketsHodler hodler, int position) {
        AccumulateRedPacketsBean.RedPacketsBean redPacketsBean = redPacketsItemList.get(position);
        if (isSingle) {
            hodler.ivImage.setVisibility(View.GONE);
            // Rows are numbered from the end: with three entries, positions 0, 1 and 2 read 第三次,
            // 第二次 and 第一次, so the top row carries the highest count.
            hodler.tvName.setText(getName(redPacketsItemList.size() - position));
        } else {
            hodler.ivImage.setVisibility(View.VISIBLE);
            // The default avatar is shown while the image loads.
            Glide.with(activity).load(redPacketsBean.getHeaderImage()).apply(
                    new RequestOptions().centerCrop().placeholder(R.drawable.ic_user_default_avatar)).into(hodler.ivImage);
            hodler.tvName.setText(redPacketsBean.getUserName());
        }
        hodler.tvAmount.setText("已累积" + redPacketsBean.getGiveAmount() + "元");
        hodler.tvTime.setText(DateUtil.getFormatData(redPacketsBean.getGiveTime(),"yyyy.MM.dd HH:mm"));
    }

    /**
     * Example 12: formatInteger gives 一十二, and the leading 一十 becomes 十, so the label is 第十二次获取额度.
     * For 10, formatInteger gives 一十零; after both replacements only 十 is left, giving 第十次获取额度.
     */
    private String getName(int number) {
        String numberStr = formatInteger(number);
        if (numberStr.startsWith("一十")) {
            numberStr = numberStr.replace("一十", "十");
        }
        if (numberStr.contains("零")) {
            numberStr = numberStr.replace("零", "");
        }
        numberStr = "第" + numberStr + "次获取额度";
        return numberStr;
    }

    /**
     * Indexed by a digit's distance from the right end: index 0 has no unit, 1 is 十, 2 is 百, and
     * so on.
     */
    static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万",
            "亿", "十亿", "百亿", "千亿", "万亿"};
    static char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * Walks the decimal digits from left to right. A non-zero digit appends its character and the
     * unit for its place, found as len-1-i. A zero appends 零 with no unit, and only when the digit
     * before it is not also zero, so a run of zeros becomes a single 零. Example 1005: 一千, then 零
     * for the first zero, the second zero is skipped, then 五, giving 一千零五.
     */
    public String formatInteger(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i] + "";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                if ('0' == val[i - 1]) {
                    // not need process if the previous digit is 0
                    continue;
                } else {
                    // no unit for 0
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    public String getTimestampString(Date date) {
        String timestampString = null;
        boolean isCN = Locale.getDefault().getLanguage().startsWith("zh");
        String formatStr = "";
        long msgTime = date.getTime();
        if (isToday(msgTime)) {
            formatStr = isCN ? "hh:mm" : "hh:mm";
        } else if (isYesterday(msgTime)) {
            if (isCN) {
                formatStr = "昨天 " + "hh:mm";
            } else {
                // The English yesterday label formats the time here and returns early, skipping
                // the shared formatter below.
                formatStr = "Yesterday " + new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(date);
                return formatStr;
            }
        } else {
            formatStr = isCN ? "M月d日 hh:mm" : "MMM d d hh:mm ";
        }

        // Chinese patterns use Locale.CHINESE and others Locale.ENGLISH, so any month names follow
        // the chosen language.
        SimpleDateFormat sdf = isCN ? new SimpleDateFormat(formatStr, Locale.CHINESE) : new SimpleDateFormat(formatStr, Locale.ENGLISH);
        timestampString = sdf.format(date);

        return timestampString;
    }

    /**
     * Formats both now and the given time with the same pattern and passes them to
     * DateUtils.subtraction. The time counts as today when entries 0, 1 and 2 of the result are
     * all zero.
     */
    public boolean isToday(long day) {
        String format = DateUtils.FORMAT_YMDHMS;
        String curDate = DateUtils.getDate(AttendanceConstant.getCurrentTime(), format);
        String otherDate = DateUtils.getDate(day, format);
        int[] a = DateUtils.subtraction(curDate, otherDate);
        boolean b = false;
        if (a[0] == 0) {
            if (a[1] == 0) {
                if (a[2] == 0) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Same comparison as isToday, except entry 2 of the difference must be exactly 1.
     */
    public boolean isYesterday(long day) {
        String format = DateUtils.FORMAT_YMDHMS;
        String curDate = DateUtils.getDate(AttendanceConstant.getCurrentTime(), format);
        String otherDate = DateUtils.getDate(day, format);
        int[] a = DateUtils.subtraction(curDate, otherDate);
        boolean b = false;
        if (a[0] == 0) {
            if (a[1] == 0) {
                if (a[2] - 1 == 0) {
                    b = true;
                }
            }
        }
        return b;
    }

    public class AccumulateRedPacketsHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public AccumulateRedPacketsHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The id is the position itself, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only one row type exists, which is why onBindViewHolder can cast every holder to
     * AccumulateRedPacketsHodler.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

}
