/*
 * Binds a list of building records into RecyclerView rows. Each row shows the building name, an
 * unread marker, four stage progress bars and a completion status line. Rows are inflated in
 * onCreateViewHolder, where the adapter itself becomes each row's click listener. onBindViewHolder
 * stores the row position as the view tag and fills the row, and onClick reads that tag back to
 * report the position to the listener set through setRecyclerViewOnItemClickListener. The status
 * line compares the record's finish time with the start of the current day, shifted by an offset
 * kept in preferences.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.BuildingListResultBean;
import cn.symedor.brivirel.newsolution.widget.TimeFixedProgress;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BuildListAdapter extends RecyclerView.Adapter<BuildListAdapter.BuildListHolder> implements View.OnClickListener {

    /**
     * Stored as passed, not copied, so the row count and row contents follow the caller's list.
     */
    private List<BuildingListResultBean.ResultObject> buildingList;
    private LayoutInflater inflater;
    private RecyclerViewOnItemClickListener onItemClickListener;
    private Context mContext;

    public BuildListAdapter(Context context, List<BuildingListResultBean.ResultObject> buildingListBeans) {
        mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.buildingList = buildingListBeans;
    }


    @Override
    public BuildListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_building_list, parent, false);
        BuildListHolder holder = new BuildListHolder(view);
        // One listener, the adapter itself, serves every row; which row was clicked comes from the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BuildListHolder holder, final int position) {
        // Set on every bind because recycled views move between positions; onClick casts this tag
        // back to Integer, so it must stay an Integer.
        holder.itemView.setTag(position);
        // Only the last row hides its divider; the else branch restores it on a view recycled from
        // the last position.
        if (position == buildingList.size() - 1) {
            holder.divider_line.setVisibility(View.GONE);
        } else {
            holder.divider_line.setVisibility(View.VISIBLE);
        }
        BuildingListResultBean.ResultObject bean = buildingList.get(position);
        int baseProgress = bean.getBaseProgress();
        int mainBodyProgress = bean.getMainBodyProgress();
        int secondProgress = bean.getSecondProgress();
        int ornamentProgress = bean.getOrnamentProgress();
        // Both branches set visibility so a recycled row never keeps the dot of its previous item.
        if (bean.getUnreadNum() > 0) {
            holder.tv_red_draw.setVisibility(View.VISIBLE);
        } else {
            holder.tv_red_draw.setVisibility(View.GONE);
        }
        holder.tv_name_building.setText(bean.getBuildName());
        try {
            long dtime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            long currentTimeMillis = System.currentTimeMillis();
            // Adds the offset stored under dTimeStamp to the device clock. The two formats below
            // then round that instant down to midnight in the default time zone: formatting keeps
            // only the date, and parsing it with zero hours, minutes and seconds appended gives
            // the day's start in milliseconds.
            long serverTime = currentTimeMillis + dtime;
            Date date = new Date(serverTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String strTime = sdf.format(date) + "-00-00-00";//当前时间yyyy-MM-dd
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
            Date date1 = sdf1.parse(strTime);
            long timeDate = date1.getTime();
            long finishTime = bean.getFinishTime();
            long subtract = finishTime - timeDate;
            // Whole days left, truncated toward zero: a finish time 36 hours after that midnight
            // gives 1, while one 20 hours after gives 0 and falls to the overdue branch.
            int day = (int) (subtract / (24 * 3600 * 1000));
            // All four stages at 100 takes precedence over the date check, so a finished building
            // reads as completed even when its finish time has passed.
            if (baseProgress == 100 && mainBodyProgress == 100 && secondProgress == 100 && ornamentProgress == 100) {
                holder.completed_status.setTextColor(mContext.getResources().getColor(R.color.programme_order_delete_text_color));
                holder.completed_status.setText("已完工");
            } else if (day > 0) {
                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.programme_order_delete_text_color));
                String dqStr = "距离完工还剩：";
                holder.completed_status.setText(dqStr + day + " 天 ");
                // The trailing space is trimmed before measuring. For 5 days the text is the
                // 7-character prefix plus "5 天", 10 characters, so span1 colours characters 0 to 7
                // and span2 colours 7 to 10.
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.completed_status.getText().toString().trim());
                int tianLenght = holder.completed_status.getText().toString().trim().length();
                builder.setSpan(span1, 0, dqStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2, dqStr.length(), tianLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.completed_status.setText(builder);
            } else {
                holder.completed_status.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                holder.completed_status.setText("已超期");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.basis_progressbar.setProgress(baseProgress);
        holder.subject_progressbar.setProgress(mainBodyProgress);
        holder.twice_progressbar.setProgress(secondProgress);
        holder.decorate_progressbar.setProgress(ornamentProgress);
    }

    @Override
    public int getItemCount() {
        return buildingList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClickListener(v, (Integer) v.getTag());
        }
    }

    /**
     * Looks each child view up once per inflated row, so binding only sets values.
     */
    public class BuildListHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tv_red_draw;//列表右上角的红点
        public TextView tv_name_building;//楼盘名
        public TextView completed_status;//完工状态
        public TimeFixedProgress basis_progressbar;//基础工程的ProgressBar
        public TimeFixedProgress subject_progressbar;//主体工程的ProgressBar
        public TimeFixedProgress twice_progressbar;//二次结构的ProgressBar
        public TimeFixedProgress decorate_progressbar;//装修工程的ProgressBar
        public View divider_line;//分割线

        public BuildListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_red_draw = (TextView) itemView.findViewById(R.id.tv_red_draw);
            tv_name_building = (TextView) itemView.findViewById(R.id.tv_name_building);
            completed_status = (TextView) itemView.findViewById(R.id.completed_status);

            basis_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.basis_progressbar);
            subject_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.subject_progressbar);
            twice_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.twice_progressbar);
            decorate_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.decorate_progressbar);
            divider_line = itemView.findViewById(R.id.divider_line);
        }
    }


    /**
     * 设置ItemClick监听器 实现从外部启动Item点击事件
     */
    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row view and the position recorded at that row's last bind.
     */
    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
