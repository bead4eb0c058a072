package cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.FloorsProgressAllResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层进度列表: one row per floor with its four construction progresses (basis, main body,
 * secondary, decoration) and a red dot for unread news. A tap on the floor name goes to
 * clickLayer, a tap on the progresses to clickProgress.
 */
public class FloorStatusListAdapter extends RecyclerView.Adapter<FloorStatusListAdapter.FloorStatusListHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<FloorsProgressAllResultBean.ResultObject> floorList;
    private final Bundle buildingBundle;
    private IActionOnclick iAction;

    public FloorStatusListAdapter(Context context, ArrayList<FloorsProgressAllResultBean.ResultObject> floorList, Bundle buildingBundle) {
        this.inflater = LayoutInflater.from(context);
        this.floorList = floorList;
        this.buildingBundle = buildingBundle;
    }

    public void setIAction(IActionOnclick iAction) {
        this.iAction = iAction;
    }

    /**
     * 0 is the foundation, below zero the basements.
     */
    public static String layerName(int layerNum) {
        if (layerNum == 0) {
            return "基础";
        } else if (layerNum < 0) {
            return "地下" + (-layerNum) + "层";
        }
        return layerNum + "层";
    }

    @Override
    public FloorStatusListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloorStatusListHolder(inflater.inflate(R.layout.item_floor_status_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final FloorStatusListHolder holder, int position) {
        final FloorsProgressAllResultBean.ResultObject item = floorList.get(position);
        holder.tv_layer_name.setText(layerName(item.getLayerNum()));
        boolean unread = item.getBackInfoUnread() > 0 || item.getNewProgressUnread() > 0 || item.getNewZanOrPost() > 0;
        holder.tv_red_draw.setVisibility(unread ? View.VISIBLE : View.GONE);
        List<FloorsProgressAllResultBean.ResultObject.Detail> details = item.getDetail();
        ProgressBar[] bars = {holder.pb_basis, holder.pb_subject, holder.pb_twice, holder.pb_decorate};
        for (int i = 0; i < bars.length; i++) {
            bars[i].setProgress(details != null && details.size() > i ? details.get(i).getProgress() : 0);
        }
        holder.tv_layer_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iAction != null) iAction.clickLayer(item, holder);
            }
        });
        holder.llyt_layer_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iAction != null) iAction.clickProgress(item, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return floorList == null ? 0 : floorList.size();
    }

    public class FloorStatusListHolder extends RecyclerView.ViewHolder {
        public TextView tv_layer_name;
        public TextView tv_red_draw;
        public LinearLayout llyt_layer_progress;
        public ProgressBar pb_basis;
        public ProgressBar pb_subject;
        public ProgressBar pb_twice;
        public ProgressBar pb_decorate;

        public FloorStatusListHolder(View itemView) {
            super(itemView);
            tv_layer_name = (TextView) itemView.findViewById(R.id.tv_layer_name);
            tv_red_draw = (TextView) itemView.findViewById(R.id.tv_red_draw);
            llyt_layer_progress = (LinearLayout) itemView.findViewById(R.id.llyt_layer_progress);
            pb_basis = (ProgressBar) itemView.findViewById(R.id.pb_basis);
            pb_subject = (ProgressBar) itemView.findViewById(R.id.pb_subject);
            pb_twice = (ProgressBar) itemView.findViewById(R.id.pb_twice);
            pb_decorate = (ProgressBar) itemView.findViewById(R.id.pb_decorate);
        }
    }

    public interface IActionOnclick {
        void clickLayer(FloorsProgressAllResultBean.ResultObject mObject, FloorStatusListHolder mHolder);

        void clickProgress(FloorsProgressAllResultBean.ResultObject mObject, FloorStatusListHolder mHolder);
    }
}
