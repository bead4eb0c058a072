/*
 * Shows a list of strings as action-sheet rows in a RecyclerView and reports taps. Each row is
 * inflated from item_action_sheet and shows its string. A tap on the row layout passes the whole
 * list and the row's position to the listener set through setIAction.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import java.util.ArrayList;

/**
 * ActionSheet 列表适配器
 */

public class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.ActionSheetHolder> {

    private Context mContext;

    /**
     * Held by reference, not copied, so the caller's later changes to the list appear once the
     * adapter is notified.
     */
    private ArrayList<String> mListStr;

    private LayoutInflater mInflater;

    public ActionSheetAdapter(Context context, ArrayList<String> listStr) {
        this.mContext = context;
        this.mListStr = listStr;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ActionSheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_action_sheet, parent, false);
        return new ActionSheetHolder(view);
    }

    @Override
    public void onBindViewHolder(ActionSheetHolder holder, final int position) {
        String item = mListStr.get(position);
        holder.tv_text.setText(item);
        // For a list ["A", "B", "C"], row 0 gets the top selector and rows 1 and 2 get the middle
        // one; the last row has no separate style.
        if (position == 0) {
            holder.tv_text.setBackgroundResource(R.drawable.actionsheet_top_selector);
        } else {
            holder.tv_text.setBackgroundResource(R.drawable.actionsheet_middle_selector);
        }
        holder.rlyt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // action is read at click time, so a listener set after rows are bound still
                // receives taps, and with none set a tap does nothing.
                if (action != null) {
                    action.onClickItem(mListStr, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListStr.size();
    }


    public class ActionSheetHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlyt_item;
        public TextView tv_text;

        public ActionSheetHolder(View itemView) {
            super(itemView);
            rlyt_item = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    public interface IActionOnclick {
        void onClickItem(ArrayList<String> listStr, int position);
    }

    private IActionOnclick action;

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }
}
