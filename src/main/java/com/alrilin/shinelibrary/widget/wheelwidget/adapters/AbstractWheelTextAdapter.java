package com.alrilin.shinelibrary.widget.wheelwidget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 以文字为内容的滚轮适配器：每项由 itemResource 布局（或一个 TextView）生成，文字放在 itemTextResource 的 TextView 中；
 * 当前项用大字号 maxsize，其它项用小字号 minsize。生成过的文字视图都记在 getTestViews 里。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * 不使用布局资源，直接用 TextView
     */
    public static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    private final ArrayList<View> arrayList = new ArrayList<>();
    private final int currentIndex;
    private final int maxsize;
    private final int minsize;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                                       int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 生成过的文字视图，用来按当前项调整字号
     */
    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResourceId == NO_RESOURCE ? null : inflater.inflate(itemResourceId, parent, false);
            if (view == null || findTextView(view) == null) {
                view = newTextView();
            }
        }
        TextView textView = findTextView(view);
        if (textView != null) {
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(index == currentIndex ? maxsize : minsize);
        }
        return view;
    }

    private TextView findTextView(View view) {
        if (itemTextResourceId != NO_RESOURCE) {
            View text = view.findViewById(itemTextResourceId);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    private TextView newTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setLines(1);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
