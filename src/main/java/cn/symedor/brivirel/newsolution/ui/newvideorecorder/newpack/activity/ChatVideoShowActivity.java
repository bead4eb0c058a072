package cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays a chat video: the local file ("localpath") when it is there, else the remote one
 * ("remotepath").
 */
public class ChatVideoShowActivity extends Activity {

    private VideoView videoView;
    private Uri playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        FrameLayout root = new FrameLayout(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        playing = videoUri(getIntent().getStringExtra("localpath"), getIntent().getStringExtra("remotepath"));
        if (playing != null) {
            videoView.setVideoURI(playing);
            videoView.start();
        }
    }

    static Uri videoUri(String localPath, String remotePath) {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            return Uri.fromFile(new File(localPath));
        }
        if (!TextUtils.isEmpty(remotePath)) {
            return Uri.parse(remotePath);
        }
        return null;
    }
}
