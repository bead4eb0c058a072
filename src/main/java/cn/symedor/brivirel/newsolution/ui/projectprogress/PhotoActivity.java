/*
 * Full-screen image viewer that pages through a list of image sources. initBundle reads the list
 * under "list" and the start index under "pos". initComponent installs SamplePagerAdapter on the
 * pager, and initListener, which needs mViewPager already set by initComponent, jumps to pos. The
 * adapter builds one PhotoView per page on demand and loads its image with Glide, and it removes
 * the PhotoView again when the pager drops that page.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.BottomView;
import cn.symedor.brivirel.common.ui.widget.HackyViewPager;
import cn.symedor.brivirel.common.ui.widget.photoView.gestures.PhotoView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.bumptech.glide.Glide;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * Registers this screen with the router under "/PhotoActivity" so other modules can open it by
 * path.
 */
@RouteNode(path = "/PhotoActivity", desc = "查看大图页面")
public class PhotoActivity extends BaseExtActivity {

    private static final String ISLOCKED_ARG = "isLocked";
    private ViewPager mViewPager;
    private int pos = 0;
    private ArrayList<String> imgs;
    private MenuItem menuLockItem;
    private BottomView bottomView;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing "list" key leaves imgs null, which getCount turns into zero pages.
        imgs = bundle.getStringArrayList("list");
        pos = bundle.getInt("pos", 0);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        bottomView = new BottomView(PhotoActivity.this, R.layout.panel_share);
    }


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        // Runs after the adapter is attached, so the pager knows its page count; ViewPager clamps
        // an out-of-range pos to a valid page.
        mViewPager.setCurrentItem(pos);
        // All callbacks are empty, so pos is not updated as the user swipes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null list yields an empty pager, so instantiateItem never reads from imgs.
            if (imgs == null) {
                return 0;
            } else {
                return imgs.size();
            }
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created for each page instantiation and is not reused after
            // destroyItem removes it.
            PhotoView photoView = new PhotoView(container.getContext());

            // Passing the activity to Glide ties the image load to this activity's lifecycle.
            Glide.with(PhotoActivity.this).load(imgs.get(position)).into(photoView);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity comparison
            // matches a page to its view.
            return view == object;
        }

    }


}
