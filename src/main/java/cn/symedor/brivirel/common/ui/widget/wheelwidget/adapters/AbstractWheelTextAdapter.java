package cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter whose items are text views: each item is inflated from the item layout (or made
 * as a plain TextView when there is none) and its text view gets getItemText(index). The item at
 * currentItem is drawn at maxsize sp, all others at minsize sp. Every text view made here is kept
 * in getTestViews(), so callers can resize them when the selection moves.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int currentIndex;
    private int maxsize;
    private int minsize;
    private final ArrayList<View> arrayList = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = newItemView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxsize : minsize);
        }
        return convertView;
    }

    private View newItemView(ViewGroup parent) {
        if (itemResourceId != TEXT_VIEW_ITEM_RESOURCE && itemResourceId != 0) {
            try {
                return inflater.inflate(itemResourceId, parent, false);
            } catch (RuntimeException e) {
                // an unusable item layout falls back to a plain text view below
            }
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(DEFAULT_TEXT_COLOR);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, pad, 0, pad);
        textView.setLines(1);
        return textView;
    }

    private TextView getTextView(View view) {
        if (itemTextResourceId != 0) {
            View found = view.findViewById(itemTextResourceId);
            if (found instanceof TextView) {
                return (TextView) found;
            }
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        return null;
    }
}
