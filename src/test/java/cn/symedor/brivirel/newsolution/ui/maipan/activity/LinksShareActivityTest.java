package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a cloud file asks the backend for a share link, shows it and copies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class LinksShareActivityTest {

    private static final String LINK = "http://share.stand-in/s/sh-1";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("mclound/share/create", "{\"shareID\":\"sh-1\",\"shareURL\":\"" + LINK + "\"}");
    }

    @Test
    public void sharesTheFileAsALink() throws Exception {
        FileInfoBean file = new FileInfoBean();
        file.setFileID("file-1");
        file.setFileName("site-plan");
        file.setSuffix("pdf");
        file.setFolderID("f-root");
        file.setPath("/root");
        file.setFileSize(2048);
        ListAdapterItemBean item = new ListAdapterItemBean.Builder().withType(1).withFileInfoBean(file).withName("site-plan").build();
        Intent intent = new Intent(UnionApplication.getContext(), LinksShareActivity.class)
                .putExtra("clientID", "100001").putExtra("moreFunctionClickBean", item);
        LinksShareActivity screen = Robolectric.buildActivity(LinksShareActivity.class, intent).setup().get();

        TextView link = screen.findViewById(R.id.iv_file_links);
        runMainLooperUntil(() -> LINK.equals(link.getText().toString()));
        String body = backend.lastRequest("mclound/share/create").body;
        assertTrue(body, body.contains("file-1") && body.contains("site-plan"));
        assertEquals("site-plan.pdf", ((TextView) screen.findViewById(R.id.iv_file_name)).getText().toString());

        screen.findViewById(R.id.tv_file_copy_links).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
