package cn.symedor.brivirel.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.easeui.adapter.EmojiconGridAdapter;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.domain.EaseEmojiconGroupEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The default expression panel: the expressions of the chosen group in a grid, and below it one tab per group
 * (its logo) and the delete key.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private static final int NORMAL_COLUMNS = 7;
    private static final int BIG_COLUMNS = 4;

    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
    private GridView gridView;
    private LinearLayout tabBar;

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseEmojiconMenu(Context context) {
        super(context);
    }

    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        setOrientation(VERTICAL);
        removeAllViews();
        groups.clear();
        groups.addAll(groupEntities);
        gridView = new GridView(getContext());
        gridView.setGravity(Gravity.CENTER);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(getContext());
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < groups.size(); i++) {
            final int index = i;
            ImageView tab = new ImageView(getContext());
            EaseEmojiconGroupEntity group = groups.get(i);
            if (group.getIconPath() != null) {
                Glide.with(getContext()).load(group.getIconPath()).into(tab);
            } else {
                tab.setImageResource(group.getIcon());
            }
            tab.setPadding(16, 8, 16, 8);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGroup(index);
                }
            });
            tabBar.addView(tab);
        }
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        delete.setPadding(16, 8, 16, 8);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        });
        tabBar.addView(delete);
        if (!groups.isEmpty()) {
            showGroup(0);
        }
    }

    private void showGroup(int index) {
        final EaseEmojiconGroupEntity group = groups.get(index);
        gridView.setNumColumns(group.getType() == EaseEmojicon.Type.NORMAL ? NORMAL_COLUMNS : BIG_COLUMNS);
        gridView.setAdapter(new EmojiconGridAdapter(getContext(), 1, group.getEmojiconList(), group.getType()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onExpressionClicked(group.getEmojiconList().get(position));
                }
            }
        });
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }
}
