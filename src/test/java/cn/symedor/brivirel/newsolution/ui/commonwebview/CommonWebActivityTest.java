package cn.symedor.brivirel.newsolution.ui.commonwebview;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.constant.XZRouterManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message's jump URL opens the generic web page, which loads it and shows the page's title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class CommonWebActivityTest {

    @Test
    public void jumpUrlOpensTheWebPage() {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        String page = backend.baseUrl() + "/pages/notice.html";

        XZRouterManage.getInstance().openUrl(RuntimeEnvironment.getApplication(), page);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), open.getComponent().getClassName());

        CommonWebActivity screen = Robolectric.buildActivity(CommonWebActivity.class, open).setup().get();
        WebView webView = screen.findViewById(R.id.wv_main);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "安全通知");
        assertEquals("安全通知", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
