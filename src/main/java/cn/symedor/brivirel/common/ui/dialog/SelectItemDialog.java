/*
 * A dialog shows a list of strings with a hint line and reports the row the user taps. Callers set
 * the data and hint with the chainable setters before showing it. onCreate then binds them once to
 * a BaseQuickAdapter and caps the list height from a dimension resource. Tapping a row passes that
 * string to the listener and dismisses; tapping the base layout dismisses without a selection.
 */
package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;

import com.alrilin.shinelibrary.utils.ListHeightUtils;

import java.util.List;

public class SelectItemDialog extends Dialog {
    /**
     * 成员变量
     */
    private ListView mListView;
    private TextView mTvHint;
    private LinearLayout mLlytBase;

    private List<String> mDataList;
    private OnSelectedItemListener mOnSelectedItemListener;
    private Context mContext;
    private String mHint;

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        mOnSelectedItemListener = onSelectedItemListener;
    }

    public SelectItemDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_item);
        findWidgets();
        // initComponent reads mDataList and mHint, so both setters must be called before the first
        // show; later changes do not reach the adapter, because onCreate runs once per dialog.
        initComponent();
        initListener();
    }

    protected void findWidgets() {
        mListView = (ListView) findViewById(R.id.lv_list);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mLlytBase = (LinearLayout) findViewById(R.id.llyt_base);
    }

    private void initComponent() {
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter(mContext, R.layout.item_dialog_select_item) {
            @Override
            public void convert(BaseViewHolder holder, Object data) {
                // Each row shows the item's toString, which for the String items here is the text
                // itself.
                holder.setText(R.id.tv_text, data.toString());
            }
        };
        baseQuickAdapter.setDatas(mDataList);
        mListView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();

        mTvHint.setText(mHint);
        // Runs after the adapter and data are in place, so the list is sized with its rows
        // present.
        refreshHeight();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, the same list handed to the adapter, so
                // the reported string matches the tapped row.
                String item = mDataList.get(position);
                if (mOnSelectedItemListener != null) {
                    mOnSelectedItemListener.onSelectedItem(item);
                }
                dismiss();
            }
        });
        mLlytBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns this for chaining, for example new
     * SelectItemDialog(ctx).setDataList(list).setHint(null).show().
     */
    public SelectItemDialog setDataList(List<String> dataList) {
        mDataList = dataList;
        return this;
    }

    public SelectItemDialog setHint(String hint) {
        mHint = hint;
        // A null or empty hint falls back to the default prompt, so the hint line is never set to
        // blank through this setter.
        if (mHint == null || "".equals(mHint)) {
            mHint = "请选择";
        }
        return this;
    }

    /**
     * The cap comes from the max_height dimension, which getDimension returns in pixels as a
     * float; the cast drops any fraction.
     */
    public void refreshHeight() {
        int maxHeight = (int) mContext.getResources().getDimension(R.dimen.max_height);
        ListHeightUtils.setListViewHeightBasedOn(mListView, maxHeight);
    }

    public interface OnSelectedItemListener {
        void onSelectedItem(String item);
    }
}
