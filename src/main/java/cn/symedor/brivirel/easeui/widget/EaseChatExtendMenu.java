package cn.symedor.brivirel.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the "more" panel under the input box: a grid of items (camera, picture, location ...), each an
 * icon with its name. A tap answers the item's listener with the item's id.
 */
public class EaseChatExtendMenu extends GridView {
    private static final int COLUMNS = 4;

    private final List<ChatMenuItemModel> items = new ArrayList<>();

    public EaseChatExtendMenu(Context context) {
        super(context);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the registered items; call it once they are all registered. */
    public void init() {
        setNumColumns(COLUMNS);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER_VERTICAL);
        setAdapter(new ItemAdapter());
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatMenuItemModel item = items.get(position);
                if (item.clickListener != null) {
                    item.clickListener.onClick(item.id, view);
                }
            }
        });
    }

    public void registerMenuItem(String name, int drawableRes, int pressedDrawableRes, int itemId,
                                 EaseChatExtendMenuItemClickListener listener) {
        ChatMenuItemModel item = new ChatMenuItemModel();
        item.name = name;
        item.image = drawableRes;
        item.pressedImage = pressedDrawableRes;
        item.id = itemId;
        item.clickListener = listener;
        items.add(item);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private static class ChatMenuItemModel {
        String name;
        int image;
        int pressedImage;
        int id;
        EaseChatExtendMenuItemClickListener clickListener;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            ChatMenuItemModel item = items.get(position);
            view.setText(item.name);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0);
            view.setLayoutParams(new AbsListViewParams());
            return view;
        }
    }

    private static class AbsListViewParams extends AbsListView.LayoutParams {
        AbsListViewParams() {
            super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
