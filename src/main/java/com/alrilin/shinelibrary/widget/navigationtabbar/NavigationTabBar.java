package com.alrilin.shinelibrary.widget.navigationtabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航条：每个 Model 一个标签（图标、标题、角标）。点标签翻到 ViewPager 的对应页，翻页时选中对应标签
 * （图标用 selector 时随选中状态变化）。角标由 Model 的 showBadge / hideBadge / setBadgeTitle 控制。
 */
public class NavigationTabBar extends LinearLayout {

    private static final int BADGE_COLOR = Color.parseColor("#F25B4B");

    private final List<Model> mModels = new ArrayList<>();
    private final List<View> mTabs = new ArrayList<>();
    private float mCornersRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mIndex = -1;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mCornersRadius = 8 * getResources().getDisplayMetrics().density;
    }

    /**
     * 角标背景的圆角半径（像素）
     */
    public void setCornersRadius(float cornersRadius) {
        mCornersRadius = cornersRadius;
        for (Model model : mModels) {
            model.updateBadge();
        }
    }

    public void setModels(List<Model> models) {
        mModels.clear();
        mModels.addAll(models);
        removeAllViews();
        mTabs.clear();
        for (int i = 0; i < mModels.size(); i++) {
            View tab = createTab(mModels.get(i));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(index);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(tab);
        }
        int selected = mIndex;
        mIndex = -1;
        select(selected < 0 ? 0 : selected);
    }

    public void setViewPager(ViewPager viewPager, int index) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        setModelIndex(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 选中第 index 个标签，有 ViewPager 时同时翻页
     */
    public void setModelIndex(int index) {
        if (mViewPager != null && mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(index, false);
        }
        select(index);
    }

    private void select(int index) {
        if (index < 0 || index >= mTabs.size() || index == mIndex) {
            return;
        }
        mIndex = index;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == index);
        }
    }

    private View createTab(Model model) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setDuplicateParentStateEnabled(true);

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(model.mIcon);
        icon.setDuplicateParentStateEnabled(true);
        content.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));

        TextView title = new TextView(context);
        title.setText(model.mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        title.setDuplicateParentStateEnabled(true);
        content.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * density));
        badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (16 * density),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (18 * density);
        badgeParams.topMargin = (int) (2 * density);
        tab.addView(badge, badgeParams);

        model.attach(this, badge);
        return tab;
    }

    /**
     * 一个标签的图标、标题和角标
     */
    public static class Model {
        private final Drawable mIcon;
        private final int mColor;
        private final String mTitle;
        private String mBadgeTitle;
        private boolean mBadgeShowing;
        private NavigationTabBar mBar;
        private TextView mBadgeView;

        Model(Builder builder) {
            mIcon = builder.mIcon;
            mColor = builder.mColor;
            mTitle = builder.mTitle;
            mBadgeTitle = builder.mBadgeTitle;
        }

        public String getBadgeTitle() {
            return mBadgeTitle;
        }

        public void setBadgeTitle(String badgeTitle) {
            mBadgeTitle = badgeTitle;
            updateBadge();
        }

        public void showBadge() {
            mBadgeShowing = true;
            updateBadge();
        }

        public void hideBadge() {
            mBadgeShowing = false;
            updateBadge();
        }

        void attach(NavigationTabBar bar, TextView badgeView) {
            mBar = bar;
            mBadgeView = badgeView;
            updateBadge();
        }

        void updateBadge() {
            if (mBadgeView == null) {
                return;
            }
            mBadgeView.setText(mBadgeTitle);
            GradientDrawable background = new GradientDrawable();
            background.setColor(BADGE_COLOR);
            background.setCornerRadius(mBar.mCornersRadius);
            mBadgeView.setBackground(background);
            mBadgeView.setVisibility(mBadgeShowing ? VISIBLE : GONE);
        }

        public static class Builder {
            private final Drawable mIcon;
            private final int mColor;
            private String mTitle = "";
            private String mBadgeTitle = "";

            /**
             * @param icon  图标（可以是按选中状态变化的 selector）
             * @param color 标签颜色
             */
            public Builder(Drawable icon, int color) {
                mIcon = icon;
                mColor = color;
            }

            public Builder title(String title) {
                mTitle = title;
                return this;
            }

            public Builder badgeTitle(String badgeTitle) {
                mBadgeTitle = badgeTitle;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
