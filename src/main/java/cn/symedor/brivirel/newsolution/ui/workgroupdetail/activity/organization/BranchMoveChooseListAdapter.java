package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 批量移动成员时的部门选择列表：点击行选中/取消选中部门（记在 OrgStrOperationManage 的已选部门里），
 * 点击“下级”进入下一级部门。
 */
public class BranchMoveChooseListAdapter extends RecyclerView.Adapter<BranchMoveChooseListAdapter.BranchMoveChooseViewHolder> {
    private ArrayList<OrgStrDataItemBean> dataList = new ArrayList<>();
    private BatchBranchMoveChooseActivity activity;
    private OnClickComplexItemCallBack callBack;

    public BranchMoveChooseListAdapter(BatchBranchMoveChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public BranchMoveChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(activity, R.layout.inflate_orgstr_branch_select_item, null);
        return new BranchMoveChooseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BranchMoveChooseViewHolder holder, int position) {
        final int current = position;
        final SubDepListBean subDepListBean = dataList.get(position).getSubDepListBean();
        if (subDepListBean == null) {
            return;
        }
        final HashMap<String, SubDepListBean> choosedBranch = OrgStrOperationManage.getInstance().getChoosedBranch();
        holder.tvBranchName.setText(subDepListBean.getDepName());
        holder.tvNextBranch.setTextColor(activity.getResources().getColor(
                subDepListBean.getHasSubDep() == 0 ? R.color.gray_color : R.color.theme_green));
        holder.ivChoose.setImageResource(choosedBranch.containsKey(subDepListBean.getDepID())
                ? R.drawable.ic_checked_photo : R.drawable.ic_normal_photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosedBranch.containsKey(subDepListBean.getDepID())) {
                    choosedBranch.remove(subDepListBean.getDepID());
                } else {
                    choosedBranch.put(subDepListBean.getDepID(), subDepListBean);
                }
                notifyItemChanged(current);
                activity.linkage();
            }
        });
        holder.tvNextBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subDepListBean.getHasSubDep() != 0 && callBack != null) {
                    callBack.onClickButtonTypeOne(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public ArrayList<OrgStrDataItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrgStrDataItemBean> dataList) {
        this.dataList = dataList == null ? new ArrayList<OrgStrDataItemBean>() : dataList;
        notifyDataSetChanged();
    }

    public void setOnClickComplexItemCallBack(OnClickComplexItemCallBack callBack) {
        this.callBack = callBack;
    }

    static class BranchMoveChooseViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBranchName;
        private TextView tvNextBranch;
        private ImageView ivChoose;

        public BranchMoveChooseViewHolder(View itemView) {
            super(itemView);
            tvBranchName = (TextView) itemView.findViewById(R.id.tv_branch_name);
            tvNextBranch = (TextView) itemView.findViewById(R.id.tv_next_branch);
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_choose);
        }
    }
}
