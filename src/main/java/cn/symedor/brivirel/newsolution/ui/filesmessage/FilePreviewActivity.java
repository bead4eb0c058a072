/*
 * Shows a web page in a WebView: the "previewURL" extra with the title 预览 when present, otherwise
 * the "url" extra with the title 详情. A progress dialog is shown after loading starts and is hidden
 * when the page finishes.
 */
package cn.symedor.brivirel.newsolution.ui.filesmessage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

public class FilePreviewActivity extends BaseExtActivity {

    private TextView tvName;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview);
        tvName = (TextView) findViewById(R.id.name_tv);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilePreviewActivity.this.finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView);

        String previewURL = getIntent().getStringExtra("previewURL");
        String url = getIntent().getStringExtra("url");

        // With neither extra present, an empty string is loaded and the title keeps its layout
        // text.
        String loadUrl="";
        if (previewURL != null) {
            loadUrl=previewURL;
            tvName.setText("预览");
        }else if(url != null){
            loadUrl=url;
            tvName.setText("详情");
        }
        //联网
        webView.loadUrl(loadUrl);

        baseShowProgress("",true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // WebViewClient callbacks arrive on the main thread, so runOnUiThread hides the
                // dialog at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                    }
                });
            }
        });
    }

    /**
     * The layout is set with setContentView in onCreate, so this hook does nothing.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {


    }

    @Override
    protected View getHeaderView() {
        return null;
    }



}
