/*
 * First-run guide: initComponent inflates one pager page per drawable in splash, each showing a
 * downsampled image. Every page but the last has a skip button, and the last shows an enter button
 * instead; both open LoginActivity, record through SettingPrefUtil that the guide was seen, and
 * finish. The pages are built once and kept in views, which ViewPagerAdapter adds to and removes
 * from the pager by position.
 */
package cn.symedor.brivirel.newsolution.ui.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ImageResizer;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.login.LoginActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseExtActivity {

    /**
     * The length of this array sets both the number of pages built and the pager's page count.
     */
    private int[] splash = {R.drawable.flash_one, R.drawable.flash_two, R.drawable.flash_three};

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.activity_guide)
    LinearLayout mActivityGuide;

    /**
     * Filled once in initComponent; index i holds the page for splash[i].
     */
    private List<View> views;

    /**
     * Message 0 on this handler leads to the same login step as the buttons.
     */
    private HandlerSplsh mHandlerSplsh = new HandlerSplsh(this);

    private static class HandlerSplsh extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity alive;
         * handleMessage then does nothing.
         */
        private final WeakReference<GuideActivity> mActivity;

        HandlerSplsh(GuideActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GuideActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        IntentUtils.showActivity(activity, LoginActivity.class);
                        SettingPrefUtil.setIsEnterGuide(true);
                        activity.finish();
                        break;
                }
            }
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splsh_aty);
    }

    @Override
    public void initComponent() {
        views = new ArrayList<>();
        View v;
        for (int i = 0; i < splash.length; i++) {
            // Inflated against the root layout for its layout params but not attached; the pager
            // attaches each page itself.
            v = getLayoutInflater().inflate(R.layout.item_image, mActivityGuide, false);
            ImageView ivSkip = (ImageView) v.findViewById(R.id.iv_skip);
            ivSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(GuideActivity.this, LoginActivity.class);
                    SettingPrefUtil.setIsEnterGuide(true);
                    finish();
                }
            });
            ImageView imageView = (ImageView) v.findViewById(R.id.iv);
            // Only the last page swaps skip for enter.
            if (i == splash.length - 1) {
                ImageView ivEnter = (ImageView) v.findViewById(R.id.iv_enter);
                ivEnter.setVisibility(View.VISIBLE);
                ivSkip.setVisibility(View.GONE);
                ivEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.showActivity(GuideActivity.this, LoginActivity.class);
                        SettingPrefUtil.setIsEnterGuide(true);
                        finish();
                    }
                });
            }
            // The resource is decoded at a reduced size aimed at 540x960 rather than at full
            // resolution.
            imageView.setImageBitmap(ImageResizer.decodeSampledBitmapFromResource(getResources(), splash[i], 540, 960));
            views.add(v);
        }
        // Set after views is complete, since the adapter reads pages from it by position.
        viewPager.setAdapter(new ViewPagerAdapter());
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return splash.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt page view itself is the key object, which isViewFromObject matches by
            // identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer keeps pages in place when the adapter changes.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is only detached; it stays in views and is added back when its position is
            // shown again.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
