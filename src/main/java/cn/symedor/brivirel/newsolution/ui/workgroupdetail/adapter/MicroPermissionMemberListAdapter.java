/*
 * Lists members with their name, their permissions joined into one line, and their management
 * scope. setData keeps the caller's list and redraws, and each row click passes its position to
 * the OnClickItemCallBack set through setOnItemClickListener. Permission levels are turned into
 * names by ConvertPermissionType.transformLevel, and the scope code picks a fixed label or the
 * member's own department name string.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission.ConvertPermissionType;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetProjectDepartmentMemberPermissionResponseBean;

import java.util.ArrayList;

/**
 * 微权限列表适配器
 *
 */

public class MicroPermissionMemberListAdapter extends RecyclerView.Adapter<MicroPermissionMemberListAdapter.MicroPermissionMemberListHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean> memberPermissionList;
    private OnClickItemCallBack onClickItemCallBack;

    public MicroPermissionMemberListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean> responseBeanList) {
        // Replaces the list by reference without copying and redraws every row; passing null
        // empties the list, since getItemCount then returns 0.
        this.memberPermissionList = responseBeanList;
        this.notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean> getData() {
        return memberPermissionList;
    }

    @Override
    public int getItemCount() {

        if (memberPermissionList != null && memberPermissionList.size() > 0) {
            return memberPermissionList.size();
        } else {
            return 0;
        }
    }

    @Override
    public MicroPermissionMemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_micro_permission_member, parent, false);
        return new MicroPermissionMemberListAdapter.MicroPermissionMemberListHolder(v);
    }

    @Override
    public void onBindViewHolder(MicroPermissionMemberListHolder holder, final int position) {
        OrgStrGetProjectDepartmentMemberPermissionResponseBean responseBean = memberPermissionList.get(position);
        String nameStr = responseBean.getNameStr();
        ArrayList<Integer> permissionList = responseBean.getPermissionList();
        // Only the first row shows the top line, so exactly one top line appears, above the first
        // row.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        //设置姓名
        holder.tvUserName.setText(nameStr);
        //设置权限类型
        String permissionName = "暂无";
        // The fallback label stays when the permission list is null or empty.
        if (permissionList != null && permissionList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int level : permissionList) {
                // Each name is prefixed with a full-width comma and substring(1) then drops the
                // leading one: for levels [a, b] the builder holds ，A，B and the label becomes A，B,
                // where A and B are the names transformLevel returns.
                stringBuilder.append("，" + ConvertPermissionType.transformLevel(level));
            }
            permissionName = stringBuilder.toString();
            permissionName = permissionName.substring(1, permissionName.length());
        }
        holder.tvPermissionName.setText(permissionName);
        //设置管理范围
        int scopeType = responseBean.getManageScope();
        String scopeName = null;
        // Codes 1 and 2 give fixed labels and 3 uses the member's department name string; any
        // other code leaves scopeName null, which TextView.setText shows as empty text.
        if (scopeType == 1) {
            //设置全公司
            scopeName = "全公司";
        } else if (scopeType == 2) {
            //设置所在部门及下级部门
            scopeName = "所在部门以及下级部门";
        } else if (scopeType == 3) {
            //设置指定部门
            scopeName = responseBean.getDepNameStr();
        }
        holder.tvManagerScope.setText(scopeName);

        // The lambda captures the bound position and reads the callback field when tapped, so a
        // callback set after binding is still used.
        holder.rlytItem.setOnClickListener(v -> {
            if (onClickItemCallBack != null) {
                onClickItemCallBack.onItemClickCallBack(position);
            }
        });

    }

    public void setOnItemClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }

    /**
     * Holds the five views looked up once per item view; topLine is the view with id v_lin_top.
     */
    public class MicroPermissionMemberListHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlytItem;
        public TextView tvUserName;
        public TextView tvPermissionName;
        public TextView tvManagerScope;
        public View topLine;

        public MicroPermissionMemberListHolder(View itemView) {
            super(itemView);
            rlytItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvPermissionName = (TextView) itemView.findViewById(R.id.tv_permission_name);
            tvManagerScope = (TextView) itemView.findViewById(R.id.tv_manager_scope);
            topLine = itemView.findViewById(R.id.v_lin_top);
        }
    }

}
