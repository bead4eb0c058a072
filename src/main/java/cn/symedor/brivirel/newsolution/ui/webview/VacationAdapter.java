/*
 * Shows a list of type strings as checkable rows and tracks which rows are checked in a map keyed
 * by row position. The constructor seeds that map from the indexes passed in. A row click either
 * makes that row the only checked one (when selectType is 0) or flips just that row. After each
 * click the adapter reports the updated map to the listener, if one is set, and redraws every row.
 * getSelectMap returns the same live map, so callers see each change as it happens.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VacationAdapter extends RecyclerView.Adapter<VacationAdapter.VacationHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> mTypeList;
    private ArrayList<Integer> mTypeIndexList;//存储已经选择好的type索引值
    private int mSelectType;
    private IActionOnclick action;
    /**
     * One entry per position from 0 to size-1, where true means checked; the same instance is
     * handed out by getSelectMap and by the click callback.
     */
    private final HashMap<Integer, Boolean> mHashMap;

    /**
     *
     * @param selectType 0：单选  其他：多选
     * @param typeList  类型列表
     * @param typeIndexList 已选择的类型索引列表
     */
    public VacationAdapter(Context context, int selectType, ArrayList<String> typeList, ArrayList<Integer> typeIndexList) {
        mContext = context;
        mSelectType = selectType;
        mTypeList = typeList;
        mTypeIndexList = typeIndexList;
        mInflater = LayoutInflater.from(mContext);
        mHashMap = new HashMap<>();

        // For example, three types with typeIndexList [0, 2] give {0:true, 1:false, 2:true}; a
        // null or empty type list leaves the map empty.
        if (mTypeList != null && mTypeList.size() > 0) {
            for (int i = 0; i < mTypeList.size(); i++) {
                if (typeIndexList.contains(i)) {
                    mHashMap.put(i, true);
                } else {
                    mHashMap.put(i, false);
                }
            }
        }
    }

    public HashMap<Integer, Boolean> getSelectMap() {
        return mHashMap;
    }

    @Override
    public VacationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_vacation, parent, false);
        return new VacationHolder(view);
    }

    @Override
    public void onBindViewHolder(VacationHolder holder, int position) {
        String type = mTypeList.get(position);
        holder.tv_text.setText(type);
        holder.rlyt_item.setClickable(true);
        // The Boolean from the map is unboxed here, so every bound position needs an entry made in
        // the constructor.
        holder.check_vacation.setChecked(mHashMap.get(position));
        //记录条目位置，供点击事件中读取
        holder.rlyt_item.setTag(R.id.check_select_box, position);
        // The divider is shown only between rows: with three items, rows 0 and 1 show it and row 2
        // hides it; a single row never shows it.
        if (mTypeList != null && mTypeList.size() > 0) {
            if (mTypeList.size() > 1) {
                if (position == mTypeList.size() - 1) {
                    holder.v_line.setVisibility(View.GONE);
                } else {
                    holder.v_line.setVisibility(View.VISIBLE);
                }
            }else{
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            holder.v_line.setVisibility(View.GONE);
        }

        holder.rlyt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set during binding, not from the bind-time
                // parameter, which this local variable shadows.
                int position = (int) v.getTag(R.id.check_select_box);
                // In single mode the clicked row becomes the only true entry; clicking a checked
                // row keeps it checked, e.g. clicking row 1 of three gives {false, true, false}.
                if (mSelectType == 0) {
                    for (int i = 0; i < mTypeList.size(); i++) {
                        if (position == i) {
                            mHashMap.put(i, true);
                        } else {
                            mHashMap.put(i, false);
                        }
                    }
                } else {
                    // In multi mode only the clicked entry flips; the other rows keep their state.
                    if (mHashMap.get(position)) {
                        mHashMap.put(position, false);
                    } else {
                        mHashMap.put(position, true);
                    }
                }
                // The listener is called after the map is updated but before the redraw.
                if (action != null) {
                    action.selectItem(mSelectType, mHashMap, mTypeList);
                }
                //上表示通知给使用这个接口的类中的selectItem()方法

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Passing null stops click reports; selection changes still take effect.
     */
    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list size, while map entries exist only for positions
        // that were seeded in the constructor.
        return mTypeList.size();
    }


    public class VacationHolder extends RecyclerView.ViewHolder {
        public TextView tv_text;
        public CheckBox check_vacation;
        public RelativeLayout rlyt_item;
        public View v_line;
        public VacationHolder(View view) {
            super(view);
            rlyt_item = view.findViewById(R.id.rlyt_item);
            tv_text = view.findViewById(R.id.tv_text);
            check_vacation = view.findViewById(R.id.check_vacation);
            v_line = view.findViewById(R.id.v_line);
        }
    }

    /**
     * selectType is passed back unchanged so the receiver can tell single mode from multi mode.
     */
    public interface IActionOnclick {
        void selectItem(int selectType,HashMap<Integer, Boolean> mHashMap, ArrayList<String> mTypeList);
    }
}
