/*
 * Lists groups in a BaseAdapter with one checkbox row per group. setData stores the groups and the
 * click callback, resets checkedGroupList to empty and fills mHashMap with false for each
 * position. getView then reads mHashMap for every row's check state. A tap on a row whose group
 * reports getSelected() of 0 is ignored; any other tap passes the group to the callback and
 * redraws all rows.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.ChooseGroupRepBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseGroupAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ChooseGroupRepBean.GroupInfoBean> groupList;
    private ArrayList<ChooseGroupRepBean.GroupInfoBean> checkedGroupList;
    private HashMap<Integer, Boolean> mHashMap;
    private ItemOnClickListerner listerner;

    public interface ItemOnClickListerner {
        public void OnClickListener(ChooseGroupRepBean.GroupInfoBean listItem);
    }

    public ChooseGroupAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<ChooseGroupRepBean.GroupInfoBean> getCheckedGroupList() {
        return checkedGroupList;
    }

    /**
     * group must be non-null, since its size seeds mHashMap. The map needs an entry for every
     * position because getView unboxes mHashMap.get(position) directly.
     */
    public void setData(ArrayList<ChooseGroupRepBean.GroupInfoBean> group, ItemOnClickListerner listerner) {
        this.groupList = group;
        this.listerner = listerner;

        this.checkedGroupList = new ArrayList<ChooseGroupRepBean.GroupInfoBean>();
        this.mHashMap = new HashMap<Integer, Boolean>(16);

        for (int i = 0; i < this.groupList.size(); i++) {
            this.mHashMap.put(i, false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 rows, so the list can be shown before setData is called.
        return groupList != null && groupList.size() > 0 ? groupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for new rows; recycled rows reuse the holder kept
        // in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_member_more, null);

            holder.ivImge = (ImageView) convertView
                    .findViewById(R.id.iv_imge);
            holder.rlytItem = (RelativeLayout) convertView
                    .findViewById(R.id.rlyt_item);
            holder.tvContent = (TextView) convertView
                    .findViewById(R.id.tvContent);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.v_line_more = convertView.findViewById(R.id.v_line_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.v_line_more.setVisibility(View.GONE);
        String name = groupList.get(position).getGroupName();
        holder.ivImge.setVisibility(View.GONE);
        holder.tvContent.setText(name);
        holder.checkBox.setChecked(mHashMap.get(position));
        // The row's position is stored on the clickable view under R.id.check_box, so the click
        // handler reads it from the view that was tapped.
        holder.rlytItem.setTag(R.id.check_box, position);
        // Groups with getSelected() of 0 get the icon_cb_select_no background; any other value
        // clears the background.
        if (groupList.get(position).getSelected() == 0) {
            holder.checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.icon_cb_select_no));
        } else {
            holder.checkBox.setBackground(null);
        }
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int item = (int) v.getTag(R.id.check_box);
                if (groupList.get(item).getSelected() == 0) {
                    return;
                } else {
                    listerner.OnClickListener(groupList.get(item));
                    // Redrawing after the callback makes every row run getView again and pick up
                    // whatever the callback changed.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        private RelativeLayout rlytItem;
        private ImageView ivImge;
        private TextView tvContent;
        private CheckBox checkBox;
        private View v_line_more;
    }

}
