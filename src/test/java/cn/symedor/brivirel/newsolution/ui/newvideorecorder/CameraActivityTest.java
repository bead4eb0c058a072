package cn.symedor.brivirel.newsolution.ui.newvideorecorder;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat camera (opened with isAllowPic/isAllowVideo): the shutter runs on Robolectric's camera
 * shadow, whose picture comes back to the chat as a file.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void takenPictureIsReturnedAsFile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("isAllowPic", true).putExtra("isAllowVideo", false);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        LinearLayout bar = (LinearLayout) ((FrameLayout) root.getChildAt(0)).getChildAt(1);
        Button shutter = (Button) bar.getChildAt(0);
        assertEquals("拍照", shutter.getText().toString());
        assertEquals(1, bar.getChildCount());

        shutter.performClick();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertTrue(result.getBooleanExtra("isPic", false));
        assertFalse(result.getBooleanExtra("isVideo", true));
        assertTrue(new File(result.getStringExtra("filePath")).exists());
    }
}
