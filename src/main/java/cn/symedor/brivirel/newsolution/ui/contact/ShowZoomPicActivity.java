package cn.symedor.brivirel.newsolution.ui.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.easeui.ui.PhotoInfo;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;

/**
 * The picture being forwarded or shared, full screen and zoomable; a tap closes it.
 * imgType 0 gives a PhotoInfo (photoInfo: local file, else its url with its secret), imgType 1 a picture url
 * (forwardFileImg).
 */
public class ShowZoomPicActivity extends AppCompatActivity {

    private PhotoView mPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoView = new PhotoView(this);
        mPhotoView.setBackgroundColor(Color.BLACK);
        mPhotoView.enable();
        setContentView(mPhotoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        Object source = null;
        if (bundle.getInt("imgType") == 0) {
            PhotoInfo photoInfo = (PhotoInfo) bundle.getSerializable("photoInfo");
            if (photoInfo != null) {
                if (!TextUtils.isEmpty(photoInfo.getLocalPath()) && new File(photoInfo.getLocalPath()).exists()) {
                    source = new File(photoInfo.getLocalPath());
                } else if (TextUtils.isEmpty(photoInfo.getSecret())) {
                    source = photoInfo.getRemoteURL();
                } else {
                    source = new GlideUrl(photoInfo.getRemoteURL(), new LazyHeaders.Builder().addHeader("share-secret", photoInfo.getSecret()).build());
                }
            }
        } else {
            source = bundle.getString("forwardFileImg");
        }
        if (source != null) {
            ImageLoaderHelper.loadImage(this, source, mPhotoView);
        }
    }
}
