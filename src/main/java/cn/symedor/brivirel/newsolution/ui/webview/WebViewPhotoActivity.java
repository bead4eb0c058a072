/*
 * Full-screen viewer for the image URL passed in the "imgUrl" extra. Glide downloads the image to
 * a file, which is then shown in a zoomable IntensifyImageView. An empty file shows the error text
 * instead. A single tap on the image or a click on the surrounding layout closes the activity.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import me.kareluo.intensify.image.IntensifyImage;
import me.kareluo.intensify.image.IntensifyImageView;

public class WebViewPhotoActivity extends BaseExtActivity {

    @BindView(R.id.llyt_photo)
    LinearLayout llyt_photo;
    @BindView(R.id.intensify_image)
    IntensifyImageView intensify_image;
    @BindView(R.id.default_error_image)
    TextView default_error_image;

    private String imgUrl;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview_photo);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            // imgUrl stays null when there are no extras or the key is absent.
            imgUrl = extras.getString("imgUrl");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        if(this != null) {
            initView();
        }
    }

    private void initView(){
        // downloadOnly delivers the downloaded file itself rather than a decoded bitmap, and
        // IntensifyImageView loads that file directly.
        Glide.with(this).load(imgUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // A zero-length file is treated as a failed download, so the image view is hidden
                // and the error text is shown.
                if(resource.length() > 0){
                    default_error_image.setVisibility(View.GONE);
                    intensify_image.setVisibility(View.VISIBLE);
                    intensify_image.setImage(resource);
                }else{
                    default_error_image.setVisibility(View.VISIBLE);
                    intensify_image.setVisibility(View.GONE);
                }
            }
        });

        // The boolean passed to the listener is ignored; any single tap closes the viewer.
        intensify_image.setOnSingleTapListener(new IntensifyImage.OnSingleTapListener() {
            @Override
            public void onSingleTap(boolean b) {
                finish();
            }
        });

        llyt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
