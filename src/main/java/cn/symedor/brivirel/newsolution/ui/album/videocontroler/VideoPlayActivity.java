package cn.symedor.brivirel.newsolution.ui.album.videocontroler;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the local video at "localpath".
 */
public class VideoPlayActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        FrameLayout root = new FrameLayout(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        String localpath = getIntent().getStringExtra("localpath");
        if (localpath != null) {
            videoView.setVideoURI(Uri.fromFile(new java.io.File(localpath)));
            videoView.start();
        }
    }
}
