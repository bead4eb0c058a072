package cn.symedor.brivirel.common.ui.widget.spinnerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.symedor.brivirel.common.beans.SpinnerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser: shows the text of the selected entry; a tap opens a list of all entries
 * below it, and choosing one shows its text, closes the list and tells the item click listeners
 * its position. Which entry counts as selected is kept by the callers in the beans.
 */
public class SpinnerView extends TextView {

    private static final int SELECTED_COLOR = 0xFF3399FF;
    private static final int TEXT_COLOR = 0xFF333333;

    private final List<SpinnerBean> mData = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> mListeners = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public SpinnerBean getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int pad = dp(12);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER_VERTICAL);
            SpinnerBean bean = getItem(position);
            view.setText(bean.getText());
            view.setTextColor(bean.isSelected() ? SELECTED_COLOR : TEXT_COLOR);
            return view;
        }
    };

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void attachDataSource(List<SpinnerBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        SpinnerBean shown = null;
        for (SpinnerBean bean : mData) {
            if (bean.isSelected()) {
                shown = bean;
                break;
            }
        }
        if (shown == null && !mData.isEmpty()) {
            shown = mData.get(0);
        }
        setText(shown == null ? "" : shown.getText());
        mAdapter.notifyDataSetChanged();
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListeners.add(listener);
    }

    private void showDropDown() {
        if (mData.isEmpty()) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(mData.get(position).getText());
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                for (AdapterView.OnItemClickListener listener : new ArrayList<>(mListeners)) {
                    listener.onItemClick(parent, view, position, id);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mPopupWindow = new PopupWindow(listView, Math.max(getWidth(), dp(120)),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
