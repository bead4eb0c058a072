package cn.symedor.brivirel.newsolution.ui.commonwebview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

/**
 * Plain web page for a URL the backend sent (route /CommonWebActivity?url=); the page's own title
 * is shown in the header.
 */
public class CommonWebActivity extends BaseExtActivity {
    private WebView mWvMain;
    private TextView mTvTitle;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview_common);
        mWvMain = findViewById(R.id.wv_main);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mWvMain.getSettings().setJavaScriptEnabled(true);
        mWvMain.getSettings().setDomStorageEnabled(true);
        mWvMain.setWebViewClient(new WebViewClient());
        mWvMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        mWvMain.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWvMain != null && mWvMain.canGoBack()) {
            mWvMain.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWvMain != null) {
            mWvMain.destroy();
        }
        super.onDestroy();
    }
}
