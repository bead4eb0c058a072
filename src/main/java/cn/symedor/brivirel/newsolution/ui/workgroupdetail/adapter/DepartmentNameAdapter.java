/*
 * Shows a row of department names as a clickable path: the first entry has no direction arrow, the
 * last is drawn black with vView shown, and the rest are theme green. Callers load entries through
 * setDepartmentNameData, which also notifies the list, and register an OnClickItemCallBack that
 * receives the position of any entry except the last. The backing list is created once and only
 * grows, and getDepInfoList hands out that same list.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.OrgDepInfoResponseBean;

import java.util.ArrayList;

public class DepartmentNameAdapter extends RecyclerView.Adapter<DepartmentNameAdapter.DepartmentNameHolder> {


    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Created here and never reassigned, so the null check in getItemCount always passes;
     * setDepartmentNameData appends into it rather than replacing it.
     */
    private ArrayList<OrgDepInfoResponseBean> depInfoList = new ArrayList<>();
    private OnClickItemCallBack onClickItemCallBack;

    public DepartmentNameAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * 设置部门数据
     *
     * @param depInfoList 部门列表数据
     * @param depName     当前部门名称
     */
    public void setDepartmentNameData(ArrayList<OrgDepInfoResponseBean> depInfoList, String depName) {
        // Appends after any earlier entries. The insert at index 1 then needs at least one entry
        // in the list, or ArrayList.add throws IndexOutOfBoundsException; with entries A and B and
        // name C the result is A, C, B.
        this.depInfoList.addAll(depInfoList);
        if (!TextUtils.isEmpty(depName)) {
            OrgDepInfoResponseBean depInfoResponseBean = new OrgDepInfoResponseBean();
            depInfoResponseBean.setDepName(depName);
            this.depInfoList.add(1, depInfoResponseBean);
        }
        notifyDataSetChanged();
    }

    /**
     * @return 获取部门列表
     */
    public ArrayList<OrgDepInfoResponseBean> getDepInfoList() {
        return depInfoList;
    }

    @Override
    public int getItemCount() {
        if (depInfoList != null && depInfoList.size() > 0) {
            return depInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public DepartmentNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_department_name, parent, false);
        return new DepartmentNameHolder(view);
    }

    @Override
    public void onBindViewHolder(DepartmentNameHolder holder, final int position) {
        if (position == 0) {
            holder.ivDirection.setVisibility(View.GONE);
        } else {
            holder.ivDirection.setVisibility(View.VISIBLE);
        }
        String depName = depInfoList.get(position).getDepName();
        holder.tvDepartmentName.setText(depName);
        // The last entry is the current level: it is drawn black, shows vView, and gets no click
        // listener below.
        if (position == depInfoList.size() - 1) {
            holder.tvDepartmentName.setTextColor(activity.getResources().getColor(R.color.text_black));
            holder.vView.setVisibility(View.VISIBLE);
        } else {
            holder.tvDepartmentName.setTextColor(activity.getResources().getColor(R.color.theme_green));
            holder.vView.setVisibility(View.GONE);
        }
        // Only entries before the last become clickable, and only when there are at least two;
        // with three entries, positions 0 and 1 report clicks and position 2 does not. The
        // listener reads the callback field at click time, so a callback set after binding still
        // receives taps.
        if (depInfoList.size() > 1) {
            if (position < depInfoList.size() - 1) {
                holder.llytItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemCallBack != null) {
                            onClickItemCallBack.onItemClickCallBack(position);
                        }
                    }
                });
            }
        }
    }

    public void setDepNameOnClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }


    public class DepartmentNameHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llyt_item)
        LinearLayout llytItem;
        @BindView(R.id.tv_department_name)
        TextView tvDepartmentName;
        @BindView(R.id.iv_direction)
        ImageView ivDirection;
        @BindView(R.id.v_view)
        View vView;

        public DepartmentNameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
