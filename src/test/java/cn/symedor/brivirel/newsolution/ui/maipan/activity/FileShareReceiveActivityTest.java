package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.webkit.WebView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A received cloud file share opens its link in the page, signed in only on the app's own server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class FileShareReceiveActivityTest {

    private static WebView open(String shareURL) {
        Intent intent = new Intent(UnionApplication.getContext(), FileShareReceiveActivity.class)
                .putExtra("json", "{\"shareID\":\"sh-1\",\"shareURL\":\"" + shareURL + "\"}");
        return Robolectric.buildActivity(FileShareReceiveActivity.class, intent).setup().get().findViewById(R.id.wv_file_share);
    }

    @Test
    public void tokenGoesOnlyToTheAppsOwnServer() {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();

        String own = backend.baseUrl() + "/share/sh-1";
        WebView page = open(own);
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
        assertEquals("stub-token-100001", shadowOf(page).getLastAdditionalHttpHeaders().get("X-XZ-Authorization"));

        String other = "http://share.stand-in/s/sh-1";
        page = open(other);
        assertEquals(other, shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertFalse(String.valueOf(headers), headers.containsKey("X-XZ-Authorization"));
    }
}
