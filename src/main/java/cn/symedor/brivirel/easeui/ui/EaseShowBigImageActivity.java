package cn.symedor.brivirel.easeui.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a chat one by one, full screen (extra_photo_info_list, starting at extra_cur_position): the
 * local file when it is there, else the picture's url, fetched with the secret it needs. A tap closes the screen.
 */
public class EaseShowBigImageActivity extends EaseBaseActivity {
    public static final String EXTRA_PHOTO_INFO_LIST = "extra_photo_info_list";
    public static final String EXTRA_CUR_POSITION = "extra_cur_position";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PhotoInfo> photos = (List<PhotoInfo>) getIntent().getSerializableExtra(EXTRA_PHOTO_INFO_LIST);
        final List<PhotoInfo> pages = photos == null ? new ArrayList<PhotoInfo>() : photos;
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(EaseShowBigImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                PhotoInfo photo = pages.get(position);
                boolean local = !TextUtils.isEmpty(photo.getLocalPath()) && new File(photo.getLocalPath()).exists();
                Object remote = local || TextUtils.isEmpty(photo.getSecret()) ? photo.getRemoteURL()
                        : new GlideUrl(photo.getRemoteURL(), new LazyHeaders.Builder().addHeader("share-secret", photo.getSecret()).build());
                Glide.with(EaseShowBigImageActivity.this).load(local ? photo.getLocalPath() : remote).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CUR_POSITION, 0));
        setContentView(pager);
    }
}
