/*
 * Screen that shows web content in a WebView, with a title taken from the launching bundle.
 * initBundle stores the title text and a type string, and initComponent then picks the page to
 * load. It loads a versioned about page, a bundled register page, or an activity detail page built
 * from a message id extra. The detail page is also chosen when type is null or unknown.
 */
package cn.symedor.brivirel.newsolution.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.AppUtils;
import com.welvotor.mmlib.constant.Constant;

public class WebViewCommonActivity extends BaseExtActivity {

    public static final String EXTRA_DISPLAY_TYPE = "extra_display_type";
    public static final String EXTRA_MESSAGE_ID = "extra_message_id";
    public static final int ACTIVITY_DETAILS = 1;
    public static final int PROTOCOL = 0;
    public static final int ABOUT_US = 2;
    @BindView(R.id.wv_main)
    WebView mWvMain;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String type;
    private int mDisplayType = -1;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview_common);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        if ("typeAssist".equals(type)) {
            String versionName = AppUtils.getVersionName(this);
            // Debug builds carry a suffix, so for example "3.4.1-debug" is cut to "3.4.1" and the
            // page path gets the plain version.
            if (versionName.contains("debug")) {
                versionName = versionName.split("-debug")[0];
            }
            mWvMain.loadUrl("http://webapp.vendor.example/singlepagejs/about/me/" +versionName);
        } else if ("typeRegister".equals(type)) {
            mWvMain.loadUrl("file:///android_asset/register.html");
        } else {
            //加载活动详情
            activityDetail();
        }


    }

    @Override
    protected View getHeaderView() {

        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        String nameType = bundle.getString("nameType");
        // mTvTitle must already be bound here; the title shows whatever nameType holds, including
        // null.
        mTvTitle.setText(nameType);
        type = bundle.getString("type");

    }

    private void activityDetail() {
        // On API level 18 exactly, the searchBoxJavaBridge_ JavaScript interface is removed from
        // the WebView before the page loads.
        if (Build.VERSION.SDK_INT == 18) {
            mWvMain.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        String messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        mWvMain.loadUrl(Constant.BASE_URL_OLD + "viewActivity?aboutusId=" + messageId);

    }
}
