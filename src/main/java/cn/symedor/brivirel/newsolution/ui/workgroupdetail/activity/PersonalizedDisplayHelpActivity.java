/*
 * Loads one of two fixed help pages into a WebView, chosen by the "HelpType" int read in
 * initBundle, and shows a loading dialog while it loads. The dialog is dismissed when the page
 * finishes, when it fails, or at once if the type is not recognized, in which case a short toast
 * is shown instead.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * Content:个性化显示帮助页面
 */
public class PersonalizedDisplayHelpActivity extends BaseExtActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_personalized_display_help)
    WebView wvPersonalizedDisplayHelp;

    /**
     * Stays 0 when extras are null or lack "HelpType", because getInt defaults to 0; 0 matches
     * neither constant below, so initComponent takes the unrecognized branch.
     */
    private int helpType;//帮助页面类型

    /**
     * Must match the values PersonalizedDisplayActivity puts under "HelpType"; 1 selects the
     * start-picture page and 2 the background page.
     */
    public static final int HELP_TYPE_EXCLUSIVE_START_PICTURE_SETTINGS = 1;//专属启动图片的帮助页面
    public static final int HELP_TYPE_WORKGROUP_BG_PICTURE = 2;//工作组背景图的帮助页面

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            this.helpType = extras.getInt("HelpType");
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personalized_display_help);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Shown before the type check, so every path must dismiss it: the else branch does so
        // directly, the loading paths through the WebViewClient callbacks.
        DialogTool.showLoadingDialog(PersonalizedDisplayHelpActivity.this,"加载中...",true);
        if (helpType == HELP_TYPE_EXCLUSIVE_START_PICTURE_SETTINGS){
            wvPersonalizedDisplayHelp.loadUrl("http://webapp.helpsite.example/singlepagejs/start/img");
        }else if(helpType == HELP_TYPE_WORKGROUP_BG_PICTURE){
            wvPersonalizedDisplayHelp.loadUrl("http://webapp.helpsite.example/singlepagejs/group/background");
        }else {
            DialogTool.dismissLoadingDialog();
            ToastUtils.showShort("不识别的链接地址");
            // Returning here leaves the WebView without the client below, which is fine since
            // nothing was loaded.
            return;
        }
        // Both the finished and the error callbacks dismiss the dialog, so a failed load does not
        // leave it on screen.
        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                DialogTool.dismissLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                DialogTool.dismissLoadingDialog();
            }
        };
        wvPersonalizedDisplayHelp.setWebViewClient(webViewClient);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
