/*
 * Lists the names of the branches currently held in the shared OrgStrOperationManage branch
 * selection, one text row each. initDataList must be called to fill or refresh the rows; until
 * then the adapter shows nothing.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BottomChoosedBranchsShowAdapter extends RecyclerView.Adapter {
    private ArrayList<String> dataList = new ArrayList<>();
    private int adminLevel;
    private OnClickItemCallBack callBack;
    private Activity activity;

    public BottomChoosedBranchsShowAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every row uses the same layout whatever the viewType. Inflating with a null root means the
     * layout params on the item's root element are not applied.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View inflate = View.inflate(activity, R.layout.inflate_orgstr_branchs_choosed_item, null);
            OrganizationShowTopAdapterViewHolder organizationShowTopAdapterViewHolder = new OrganizationShowTopAdapterViewHolder(inflate);
            return organizationShowTopAdapterViewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            OrganizationShowTopAdapterViewHolder organizationShowTopAdapterViewHolder = (OrganizationShowTopAdapterViewHolder) holder;


            // Rows map one to one onto dataList, so position is a direct index.
            String name = dataList.get(position);

            organizationShowTopAdapterViewHolder.tvBranchName.setText(name);


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after a notify call.
     */
    public ArrayList<String> getDataList() {
        return dataList;
    }

    /**
     * Rebuilds the rows from scratch. It clears the list, adds each selected branch's depName in
     * the HashMap's iteration order (which has no defined sequence), then redraws every row. An
     * empty selection leaves zero rows.
     */
    public void initDataList() {
        dataList.clear();
        HashMap<String, SubDepListBean> choosedBranch = OrgStrOperationManage.getInstance().getChoosedBranch();
        Set<Map.Entry<String, SubDepListBean>> entries = choosedBranch.entrySet();
        Iterator<Map.Entry<String, SubDepListBean>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SubDepListBean> next = iterator.next();
            SubDepListBean value = next.getValue();
            String depName = value.getDepName();
            dataList.add(depName);

        }
        notifyDataSetChanged();
    }


    static class OrganizationShowTopAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding only sets text.
         */
        private TextView tvBranchName;
        public OrganizationShowTopAdapterViewHolder(View itemView) {
            super(itemView);

            tvBranchName=(TextView) itemView.findViewById(R.id.tv_branch_name);

        }
    }
}
