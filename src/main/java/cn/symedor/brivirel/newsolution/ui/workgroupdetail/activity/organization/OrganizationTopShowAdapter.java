/*
 * Shows a list of name strings, one row per entry, and reports row taps back to the caller by
 * position. Each row's text is gray when it is empty or matches branchName and theme green
 * otherwise, and every row except the last gets a right-hand icon. setDataList swaps in the list,
 * makes its last entry the new branchName and redraws, so after a non-empty update the final entry
 * is always drawn in gray.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;

public class OrganizationTopShowAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Held by reference: setDataList does not copy, and getDataList hands back this same list, so
     * changes a caller makes to it appear on the next bind.
     */
    private ArrayList<String> dataList = new ArrayList<String>();
    private int adminLevel;
    private OnClickItemCallBack callBack;
    /**
     * Text drawn in gray; set by the constructor and then replaced by the last entry on each
     * non-empty setDataList.
     */
    private String branchName;

    public OrganizationTopShowAdapter(Activity activity, String branchName){
        this.activity = activity;
        this.branchName = branchName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.inflate_orgstr_branch_top_show, null);
        RecyclerView.ViewHolder viewHolder = new OrganizationShowTopAdapterViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, final int i) {
        OrganizationShowTopAdapterViewHolder organizationShowTopAdapterViewHolder = (OrganizationShowTopAdapterViewHolder)viewHolder;
        String  itemName= this.dataList.get(i);
        organizationShowTopAdapterViewHolder.tvItemName.setText(itemName);
        // Checked first, so an empty entry is gray without being compared against branchName.
        if(StringUtils.checkEmpty(itemName)){
            organizationShowTopAdapterViewHolder.tvItemName.setTextColor(activity.getResources().getColor(R.color.gray_dim));
        }else {
            //最后一个设置另外一种颜色
            if(!branchName.equals(itemName)){
                organizationShowTopAdapterViewHolder.tvItemName.setTextColor(activity.getResources().getColor(R.color.theme_green));
            }else{
                organizationShowTopAdapterViewHolder.tvItemName.setTextColor(activity.getResources().getColor(R.color.gray_dim));
            }
        }

        // Both branches set the drawables because rows are recycled; a reused former middle row
        // would otherwise keep its icon at the end.
        if (i == dataList.size() - 1) {
            //最后一个不显示右侧图标
            organizationShowTopAdapterViewHolder.tvItemName.setCompoundDrawables(null,null,null,null);
        }else {
            Resources resources = organizationShowTopAdapterViewHolder.itemView.getContext().getResources();
            BitmapDrawable nav_up=new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.ic_info_look));
            // setCompoundDrawables does not size drawables itself, so without these bounds the
            // icon would not be drawn at its natural size.
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            organizationShowTopAdapterViewHolder.tvItemName.setCompoundDrawables(null,null,nav_up,null);
        }
        // The position is captured when the row is bound, and callBack is read at click time, so a
        // callback registered after binding still receives taps.
        organizationShowTopAdapterViewHolder.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.onItemClickCallBack(i);
                }
            }
        });
    }


    public void setOnClickItemCallBack( OnClickItemCallBack callBack){
        this.callBack = callBack;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public ArrayList<String> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
        // An empty list leaves branchName as it was.
        if(dataList.size()>0) {
            this.branchName = dataList.get(dataList.size()-1);
        }
        this.notifyDataSetChanged();
    }

    static class OrganizationShowTopAdapterViewHolder extends RecyclerView.ViewHolder{

        private TextView tvItemName;
        public OrganizationShowTopAdapterViewHolder(View itemView) {
            super(itemView);
            this.tvItemName = (TextView)itemView.findViewById(R.id.tv_item_name);
        }
    }

}
