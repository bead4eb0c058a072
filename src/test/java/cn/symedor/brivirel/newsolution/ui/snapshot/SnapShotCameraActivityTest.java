package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.ListView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.start.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 68: the snapshot camera takes a watermarked photo, stores it for the group, the atlas lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, shadows = SnapShotCameraActivityTest.PictureCamera.class)
public class SnapShotCameraActivityTest {

    /** The camera's shadow, giving a JPEG as the picture. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    @Before
    public void setUp() {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @After
    public void tearDown() {
        IrrelevantDBManage.clearSingleTon();
    }

    @Test
    public void takesAPhotoIntoTheGroupsAtlas() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SnapShotCameraActivity.class).putExtra("groupID", "g68");
        SnapShotCameraActivity camera = Robolectric.buildActivity(SnapShotCameraActivity.class, open).setup().get();
        camera.findViewById(R.id.iv_take_photo).performClick();
        runMainLooperUntil(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        ArrayList<SnapShotPicItemBean> pics = IrrelevantDBManage.getInstance().getAllPic("g68");
        assertEquals(1, pics.size());
        assertEquals(0, pics.get(0).getType());

        camera.findViewById(R.id.rl_photo).performClick();
        Intent atlasIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(SnapShotAtlasActivity.class.getName(), atlasIntent.getComponent().getClassName());
        SnapShotAtlasActivity atlas = Robolectric.buildActivity(SnapShotAtlasActivity.class, atlasIntent).setup().get();
        ListView list = atlas.findViewById(R.id.lv_atlas);
        runMainLooperUntil(() -> list.getAdapter().getCount() > 0);
    }
}
