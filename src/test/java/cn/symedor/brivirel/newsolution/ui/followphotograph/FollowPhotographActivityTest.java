package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivityTest;
import cn.symedor.brivirel.start.StartTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A follow-up photo saved to the quality album shows in the gallery as one album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, shadows = SnapShotCameraActivityTest.PictureCamera.class)
public class FollowPhotographActivityTest {

    @After
    public void tearDown() {
        IrrelevantDBManage.clearSingleTon();
    }

    @Test
    public void photoSavedToAModuleAlbumShowsInTheGallery() throws Exception {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FollowPhotographActivity.class)
                .putExtra("groupID", "g69").putExtra("clientID", "100001");
        FollowPhotographActivity camera = Robolectric.buildActivity(FollowPhotographActivity.class, open).setup().get();
        camera.findViewById(R.id.btn_take_photo).performClick();
        assertEquals("1", ((TextView) camera.findViewById(R.id.tv_pic_num)).getText().toString());

        camera.findViewById(R.id.tv_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quality).performClick();
        runMainLooperUntil(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, camera.findViewById(R.id.tv_pic_num).getVisibility());

        camera.findViewById(R.id.tv_look_gallery).performClick();
        Intent galleryIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(LookGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        LookGalleryActivity gallery = Robolectric.buildActivity(LookGalleryActivity.class, galleryIntent).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rlyt_has_data).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void aPhotoThatCannotBeWrittenStaysToBeSavedAgain() throws Exception {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // The group's album folder cannot be made, as when storage fails.
        File groupFolder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "followphotograph/g70");
        groupFolder.getParentFile().mkdirs();
        groupFolder.createNewFile();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FollowPhotographActivity.class)
                .putExtra("groupID", "g70").putExtra("clientID", "100001");
        FollowPhotographActivity camera = Robolectric.buildActivity(FollowPhotographActivity.class, open).setup().get();
        camera.findViewById(R.id.btn_take_photo).performClick();

        camera.findViewById(R.id.tv_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quality).performClick();
        runMainLooperUntil(() -> camera.findViewById(R.id.pb_save).getVisibility() == View.GONE);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) camera.findViewById(R.id.tv_pic_num)).getText().toString());
    }
}
