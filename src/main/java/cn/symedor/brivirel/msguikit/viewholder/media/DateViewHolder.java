/*
 * Plain RecyclerView holder that looks up the date_tip TextView once at construction, so binding
 * code can set its text without searching the item view again.
 */
package cn.symedor.brivirel.msguikit.viewholder.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class DateViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;

    public DateViewHolder(View itemView) {
        super(itemView);

        dateText = (TextView) itemView.findViewById(R.id.date_tip);
    }
}
