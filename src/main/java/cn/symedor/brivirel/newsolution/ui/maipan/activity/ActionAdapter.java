/*
 * Fills a RecyclerView action sheet from an array of labels, one row per entry, each inflated from
 * item_action_sheet. The first row is drawn as a gray, non-clickable header with the top
 * background. Every other row uses the middle background and, when tapped, passes its own label to
 * the listener set through setIAction. The listener may be set or replaced at any time, because
 * each click reads the action field when it fires, not when the row is bound.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionHolder> {

    public Context mContext;
    public IActionOnclick action;
    public LayoutInflater mInflater;
    /**
     * Labels in display order; the array length is the item count, and position 0 is the header
     * row.
     */
    public String[] functionList;

    public ActionAdapter(Context mContext, String[] functionList) {
        this.mContext = mContext;
        this.functionList = functionList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_action_sheet, parent, false);
        ActionHolder holder = new ActionHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {

        // itemText is final so the click listener captures this row's label and does not read the
        // array again when clicked.
        final String itemText = functionList[position];
        holder.tv_text.setText(itemText);
        // Row 0 clears any click listener a recycled holder may still carry from an earlier row.
        if (position == 0) {
            holder.rlyt_item.setOnClickListener(null);
            holder.rlyt_item.setClickable(false);
            holder.tv_text.setBackgroundResource(R.drawable.actionsheet_top_selector);
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.gray_color));
        } else {
            holder.tv_text.setBackgroundResource(R.drawable.actionsheet_middle_selector);
            // Setting a listener makes the row clickable again, which undoes the
            // setClickable(false) a recycled header holder may carry.
            holder.rlyt_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before setIAction has been called does nothing.
                    if (action != null) {
                        action.onClickActionItem(itemText);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return functionList.length;
    }

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    public interface IActionOnclick {
        public void onClickActionItem(String actionName);
    }

    public class ActionHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rlyt_item;
        public TextView tv_text;
        public ActionHolder(View itemView) {
            super(itemView);
            rlyt_item = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

}
