package cn.symedor.brivirel.weex.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;
import cn.symedor.brivirel.weex.extend.adapter.XZWeexImageAdapter;
import cn.symedor.brivirel.weex.extend.module.XZCustomEventModule;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;

import com.alibaba.fastjson.JSONObject;
import com.brivirel.gintonic.utils.ActivityStack;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A weex page's "showPicture" opens the photo viewer on its picture; its "openUrl" opens, as
 * WeexConfig.json (read at the app's start) says, the weex screen, which (no weex engine here) closes back
 * to the native screen, or a native screen with the page's parameters renamed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class XZWeexActivityTest {

    /** The module starts screens from the current activity: one an earlier test left on the stack would start them outside this test's app. */
    @Before
    public void setUp() {
        ActivityStack.getInstance().finishAllActivity();
    }

    @Test
    public void weexModuleAndPageRoute() {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        String picture = backend.baseUrl() + "/img/site.jpg";
        Map<String, Object> params = new HashMap<>();
        params.put("picUrl", picture);
        new XZCustomEventModule().showPicture(params);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(picture, viewer.getStringArrayListExtra("list").get(0));

        new XZCustomEventModule().openUrl(pageCall("weex://weexOpenUrl/Home"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XZWeexActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("dist/views/Home.js", open.getStringExtra("url"));
        assertEquals("{groupID=g5}", open.getStringExtra("paramMap"));
        XZWeexActivity screen = Robolectric.buildActivity(XZWeexActivity.class, open).setup().get();
        StartTestSupport.idleMainLooper(1);
        assertTrue(screen.isFinishing());

        new XZCustomEventModule().openUrl(pageCall("weex://nativeOpenUrl/WorkGroupDetail"));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkGroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g5", detail.getStringExtra("projectDepartmentID"));
    }

    /** A weex page's image named by the app's asset scheme shows the app's picture of that name. */
    @Test
    public void assetImageOfAWeexPageShowsTheAppsPicture() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        image.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        new XZWeexImageAdapter().setImage("xcassets://ic_location", image, WXImageQuality.NORMAL, new WXImageStrategy());
        StartTestSupport.idleMainLooper(1);
        assertNotNull(image.getDrawable());
    }

    private static Map<String, Object> pageCall(String url) {
        JSONObject data = new JSONObject();
        data.put("groupID", "g5");
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("data", data);
        return params;
    }
}
