package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.ListView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The snapshot camera takes a watermarked photo, stores it for the group, the atlas lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, instrumentedPackages = "com.amap.api.location",
        shadows = {SnapShotCameraActivityTest.PictureCamera.class, SnapShotCameraActivityTest.HereLocation.class})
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

    /** The location client, answering at once with a place in Hangzhou. */
    @Implements(AMapLocationClient.class)
    public static class HereLocation {
        private AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void startLocation() {
            AMapLocation here = new AMapLocation("gps");
            here.setProvince("浙江省");
            here.setCity("杭州市");
            here.setDistrict("西湖区");
            listener.onLocationChanged(here);
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("weather/citycode", "{\"cityCode\":\"101210101\"}");
        backend.answer("weather/day", "{\"weather\":{\"condDay\":100,\"tmpMin\":\"3\",\"tmpMax\":\"11\"}}");
    }

    @After
    public void tearDown() {
        IrrelevantDBManage.clearSingleTon();
    }

    @Test
    public void takesAPhotoIntoTheGroupsAtlas() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SnapShotCameraActivity.class).putExtra("groupID", "g68");
        SnapShotCameraActivity camera = Robolectric.buildActivity(SnapShotCameraActivity.class, open).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("weather/day") != null);
        assertTrue(backend.lastRequest("weather/citycode").body.contains("西湖区"));
        assertTrue(backend.lastRequest("weather/day").body.contains("101210101"));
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

    /** A picture edited in the detail screen, then a detail result without a picture: leaving the module still asks for a refresh. */
    @Test
    public void aModuleKeepsItsChangeThroughADetailResultWithoutAPicture() {
        String pic = "{\"localPath\":\"/sdcard/p1.jpg\",\"postTime\":1700000000000,\"type\":0,\"dayStr\":\"2023年11月15日\",\"groupID\":\"g68\"}";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SnapShotModuleActivity.class).putExtra("groupID", "g68")
                .putExtra("snapShotItemListBean", "{\"moduleType\":0,\"picItemList\":[" + pic + "]}");
        SnapShotModuleActivity module = Robolectric.buildActivity(SnapShotModuleActivity.class, open).setup().get();
        shadowOf(module).callOnActivityResult(9998, Activity.RESULT_OK, new Intent().putExtra("json", pic.replace("p1", "p1-edited")));
        shadowOf(module).callOnActivityResult(9998, Activity.RESULT_OK, new Intent());
        module.findViewById(R.id.tv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(module).getResultCode());
        assertTrue(shadowOf(module).getResultIntent().getBooleanExtra("hasChanged", false));
    }
}
