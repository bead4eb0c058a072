/*
 * Reuses ActionAdapter's inflation and holders but binds every row the same way. There is no
 * header row, so position 0 is clickable too, every row gets the middle background, and each tap
 * passes that row's label to the listener set through setIAction if one is set.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Context;
import android.view.View;

import cn.symedor.brivirel.R;

public class DetailClickActionAdapter extends ActionAdapter{

    public DetailClickActionAdapter(Context mContext, String[] functionList) {
        super(mContext, functionList);
    }

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {


        final String itemText = functionList[position];
        holder.tv_text.setText(itemText);
        holder.tv_text.setBackgroundResource(R.drawable.actionsheet_middle_selector);
        holder.rlyt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action != null) {
                    action.onClickActionItem(itemText);
                }
            }
        });

    }

}
