/*
 * Backs a list of permission rows with on/off switches. Each MicroPermissionCustomizeBean supplies
 * a type code and a label, and the row shows an icon matched to that type. Two structures are kept
 * in step: permissionHashMap maps a row position to its checked state, and permissionList holds
 * the type codes currently switched on. setData seeds both from the enabled type codes and redraws
 * the list. Tapping a switch flips the map entry, adds or removes the type code, redraws and
 * notifies the callback, while getData hands back the list the switches edit.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.MicroPermissionCustomizeBean;
import cn.symedor.brivirel.newsolution.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionItemAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Rows to display, in display order; a row's index here is also its key in permissionHashMap.
     */
    private ArrayList<MicroPermissionCustomizeBean> microPermissionList;

    /**
     * Checked state per row. It is keyed by index rather than by type, so it only matches the rows
     * while microPermissionList keeps the same order and size.
     */
    private HashMap<Integer, Boolean> permissionHashMap;

    /**
     * Type codes that are switched on. It is assigned only in setData, and the switch handler adds
     * to and removes from it, so setData has to run before any switch is tapped.
     */
    private ArrayList<Integer> permissionList;

    public PermissionItemAdapter(Context context, ArrayList<MicroPermissionCustomizeBean> permissionList) {

        this.context = context;
        microPermissionList = permissionList;
        inflater = LayoutInflater.from(this.context);

        // Every row starts unchecked, so the lookup in setItemData finds an entry for each
        // position even before setData runs.
        permissionHashMap = new HashMap<>(16);
        for (int i = 0; i < permissionList.size(); i++) {
            permissionHashMap.put(i, false);
        }

    }

    @Override
    public int getCount() {
        if (microPermissionList != null && microPermissionList.size() > 0) {
            return microPermissionList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<MicroPermissionCustomizeBean> getPermissionListData() {
        return microPermissionList;
    }

    /**
     * Marks a row checked when its type is in the given list. For example, rows typed 1, 4 and 7
     * with input [4] give the map {0:false, 1:true, 2:false}.
     */
    public void setData(ArrayList<Integer> permissionList) {

        this.permissionList = permissionList;

        for (int j = 0; j < microPermissionList.size(); j++) {

            int permissionType = microPermissionList.get(j).getPermissionType();

            if (this.permissionList != null && this.permissionList.size() > 0) {
                if (this.permissionList.contains(permissionType)) {
                    permissionHashMap.put(j, true);
                } else {
                    permissionHashMap.put(j, false);
                }
            } else {
                // A null or empty input is replaced by a fresh empty list, so later switch taps
                // have a list to add to.
                this.permissionList = new ArrayList<>();
                permissionHashMap.put(j, false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the same list object that the switch handler edits, so it includes every toggle made
     * since setData.
     */
    public ArrayList<Integer> getData() {
        return permissionList;
    }

    public static class ViewHolder {
        public CheckBox btnSwitchPermission;
        public RoundImageView rivPermission;
        public TextView tvPermissionText;
        public TextView tvPermissionIntroduction;
        public LinearLayout llytPermission;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // A new row view is inflated only when there is none to recycle; otherwise its holder
        // comes back from the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_micro_permission, null);
            holder.llytPermission = (LinearLayout) view.findViewById(R.id.llyt_permission);
            holder.rivPermission = (RoundImageView) view.findViewById(R.id.riv_permission);
            holder.tvPermissionText = (TextView) view.findViewById(R.id.tv_permission_text);
            holder.tvPermissionIntroduction = (TextView) view.findViewById(R.id.tv_permission_introduction);
            holder.btnSwitchPermission = (CheckBox) view.findViewById(R.id.btn_switch_permission);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        setItemData(position, holder);

        return view;
    }

    private void setItemData(final int position, ViewHolder holder) {

        int permissionType = microPermissionList.get(position).getPermissionType();

        String permissionText = microPermissionList.get(position).getPermissionText();

        holder.tvPermissionText.setText(permissionText);

        // Chooses the icon by type code. A code with no case leaves whatever image the recycled
        // view last showed.
        switch (permissionType) {

            case 6:

                holder.rivPermission.setImageResource(R.drawable.ic_work_brivirel_plate);

                break;

            case 100:

                holder.rivPermission.setImageResource(R.drawable.ic_work_quality);

                break;

            case 101:

                holder.rivPermission.setImageResource(R.drawable.ic_work_safety);

                break;

            case 1:

                holder.rivPermission.setImageResource(R.drawable.ic_work_project_progress);

                break;

            case 4:

                holder.rivPermission.setImageResource(R.drawable.ic_work_device_manage);

                break;

            case 5:

                holder.rivPermission.setImageResource(R.drawable.ic_work_construction_plan);

                break;

            case 7:

                holder.rivPermission.setImageResource(R.drawable.ic_work_sign_in);

                break;

            case 102:

                holder.rivPermission.setImageResource(R.drawable.ic_work_approve);

                break;

            case 8:

                holder.rivPermission.setImageResource(R.drawable.ic_work_log);

                break;

            case 111:

                holder.rivPermission.setImageResource(R.drawable.ic_address_book);

                break;

            default:

                break;
        }

        // Tapping the row body only reports the position through onClickButtonTypeOne and leaves
        // the checked state alone.
        holder.llytPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onClickItemButtonCallBack != null) {
                    onClickItemButtonCallBack.onClickButtonTypeOne(position);
                }
            }
        });

        holder.btnSwitchPermission.setClickable(true);
        // The map lookup is unboxed, so an entry must exist for this position or the call throws.
        holder.btnSwitchPermission.setChecked(permissionHashMap.get(position));
        // The row position is stored on the switch itself, so the handler reads the row the switch
        // currently belongs to after views are recycled.
        holder.btnSwitchPermission.setTag(R.id.check_box, position);
        holder.btnSwitchPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int click_pos = (int) view.getTag(R.id.check_box);

                int itemPermissionType = microPermissionList.get(click_pos).getPermissionType();

                // Flips the state. A checked row's type is removed from permissionList, and an
                // unchecked row's type is appended, so the list follows the visible switches.
                if (permissionHashMap.get(click_pos)) {
                    permissionHashMap.put(click_pos, false);
                    if (permissionList.contains(itemPermissionType)) {
                        permissionList.remove((Integer) itemPermissionType);
                    }

                } else {
                    permissionHashMap.put(click_pos, true);
                    permissionList.add(itemPermissionType);
                }
                // Redraws so the switch reflects the new map value before the callback runs.
                notifyDataSetChanged();

                if (onClickItemButtonCallBack != null) {
                    onClickItemButtonCallBack.onClickButtonTypeTwo(position);
                }

            }
        });

    }


    private OnClickItemButtonCallBack onClickItemButtonCallBack;

    public void setOnItemClickListener(OnClickItemButtonCallBack listener) {
        this.onClickItemButtonCallBack = listener;
    }

}
