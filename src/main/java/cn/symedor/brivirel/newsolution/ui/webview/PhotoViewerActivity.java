/*
 * Shows a list of picture URLs in a swipeable gallery that opens at a given index, with a "current
 * / total" counter. initBundle reads the start index and the list, then initComponent builds the
 * adapter, keeps the counter updated as pages change and scrolls to the start page.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.views.BasePagerAdapter;
import cn.symedor.brivirel.newsolution.views.GalleryViewPager;
import cn.symedor.brivirel.newsolution.views.UrlPagerAdapter;

import java.util.List;

public class PhotoViewerActivity extends BaseExtActivity {

    @BindView(R.id.gallery_view_pager)
    GalleryViewPager viewPager;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.lyt_web);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_viewer);
    }

    @BindView(R.id.title_bar_num)
    TextView title_bar_num;
    private int my_position = 0;
    private List<String> picList;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle must be non-null, and "callBack1" must hold a serializable List of strings,
        // because initComponent reads picList's size.
        my_position = bundle.getInt("tag");
        picList = (List<String>) bundle.getSerializable("callBack1");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        UrlPagerAdapter adapter = new UrlPagerAdapter(this, picList);
        adapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                title_bar_num.setText((currentPosition + 1) + "/" + picList.size());
            }
        });
        // Shown 1-based: a start index of 2 with five pictures gives "3 / 5".
        title_bar_num.setText((my_position + 1) + " / " + picList.size());
        // Keeps up to 100 pages on each side of the current one alive, so galleries of that size
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(100);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(my_position, true);

    }
}
