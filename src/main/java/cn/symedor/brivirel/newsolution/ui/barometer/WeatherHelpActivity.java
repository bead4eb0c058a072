/*
 * Screen that shows a weather help page in a WebView, with a back button that returns to the main
 * screen. The two views are assigned by the generated binder for the @BindView fields.
 * initComponent uses webView, so binding must happen before it runs. initListener connects the
 * back button to onClick.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;

public class WeatherHelpActivity extends BaseExtActivity implements View.OnClickListener{

    @BindView(R.id.iv_backtomain)
    ImageView ivBackToMain;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weather_help);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        webView.loadUrl("http://app-help.example/help/weather/help.app.html");
        // Both chrome-client overrides only call through to the default behaviour.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers this activity as the back button's click handler, so clicks are routed through
        // onClick.
        ivBackToMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }
}
