/*
 * Shows a list of strings in a dialog styled with R.style.ShareDialog and reports the tapped entry
 * to a listener. onCreate finds the views, binds mDataList and mHint once and then wires the click
 * listeners, so the data list and hint must be set through the chained setters before the dialog
 * is first shown. Choosing an entry and tapping the outer llyt_base layout both dismiss the
 * dialog, but only choosing an entry calls the listener.
 */
package cn.symedor.brivirel.newsolution.base.dialog;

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

    private Context mContext;
    private LinearLayout mLlytBase;
    private TextView mTvHint;
    private ListView mListView;
    private List<String> mDataList;
    private OnSelectedItemListener mOnSelectedItemListener;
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
        initComponent();
        initListener();
    }

    protected void findWidgets() {
        mListView = (ListView) findViewById(R.id.lv_list);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mLlytBase = (LinearLayout) findViewById(R.id.llyt_base);
    }

    private void initComponent() {
        //初始化适配器
        BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter(mContext, R.layout.item_dialog_select_item) {

            @Override
            public void convert(BaseViewHolder holder, Object item) {
                // Each row shows the item's toString(); the click handler later reads the chosen
                // string straight from mDataList by position.
                holder.setText(R.id.tv_text, item.toString());
            }
        };

        mBaseQuickAdapter.setDatas(mDataList);
        mListView.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.notifyDataSetChanged();

        mTvHint.setText(mHint);
        refreshHeight();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly, so the list must still hold that entry when
                // the row is tapped.
                String selectedStr = mDataList.get(position);
                if (mOnSelectedItemListener != null) {
                    mOnSelectedItemListener.onSelectedItem(selectedStr);
                }
                // Dismisses whether or not a listener is set.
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

    public SelectItemDialog setDataList(List<String> dataList) {
        mDataList = dataList;
        return this;
    }

    public SelectItemDialog setHint(String hint) {
        mHint = hint;
        // A null or empty hint becomes "请选择", so once setHint has been called the hint view never
        // gets empty text.
        if (mHint == null || "".equals(mHint)) {
            mHint = "请选择";
        }
        return this;
    }

    //刷新高度
    public void refreshHeight() {
        // getDimension returns pixels as a float and the cast drops the fraction, e.g. 300.75
        // becomes 300; that cap and the list are then passed to ListHeightUtils.
        int maxHeight = ((int) mContext.getResources().getDimension(R.dimen.max_height));
        ListHeightUtils.setListViewHeightBasedOn(mListView,maxHeight);
    }

    public interface OnSelectedItemListener {
        public void onSelectedItem(String selectedStr);
    }
}
