/*
 * Shows one of three bundled HTML pages in a WebView, picking it by an integer passed in the start
 * bundle. initBundle stores the integer in provision. initComponent then reads it to set the
 * header icons and title and to start the page load. A progress dialog is shown for the load and
 * closed when the page finishes, fails, or the integer is not recognised. In the third mode the
 * back-to-main icon is shown, and onClick uses it to return to an existing MainActivity.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 服务条款、隐私条款和共享文件夹权限说明
 *
 */

public class ProvisionActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Values 1, 2 and 3 each select a page in initComponent. It stays 0 when there is no bundle or
     * no "provision" key, and 0 falls into the unrecognised branch.
     */
    private int provision;
    private ProgressDialog progressDialog;

    @BindView(R.id.wv_provision)
    WebView wvProvision;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;


    @Override
    public void setRootView(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_provision);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            provision = bundle.getInt("provision");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The dialog is opened before any load starts so that it covers the whole load. The
        // WebViewClient below closes it, or the final else branch closes it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));

        // Modes 1 and 2 use the close icon and hide the back-to-main icon.
        if (provision == 1) {
            ibtnBack.setImageResource(R.drawable.ic_close_pager);
            ivBacktomain.setVisibility(View.GONE);
            title.setText("服务条款");
            wvProvision.loadUrl("file:///android_asset/serve.html");
        } else if (provision == 2) {
            ibtnBack.setImageResource(R.drawable.ic_close_pager);
            ivBacktomain.setVisibility(View.GONE);
            title.setText("隐私条款");
            wvProvision.loadUrl("file:///android_asset/privacy.html");
        } else if (provision == 3) {
            // Only this mode shows the back-to-main icon and wires it to onClick.
            ibtnBack.setImageResource(R.drawable.back_up);
            ivBacktomain.setVisibility(View.VISIBLE);
            ivBacktomain.setOnClickListener(this);
            title.setText("共享文件夹权限说明");
            wvProvision.loadUrl("file:///android_asset/brivirel_plate_limit_description.html");
        } else {
            // No page is loaded here, so nothing else would close the dialog.
            progressDialog.dismiss();
           ToastUtils.showShort("不识别的url");
        }

        // Both a finished page and a reported error close the dialog, so neither outcome leaves it
        // on screen.
        wvProvision.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected View getHeaderView() {
        // Returns no header view to the base class.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backtomain:
                ActivityStack mActivityStack = ActivityStack.getInstance();
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mActivity = (MainActivity) mActivityStack.getActivityByClass(MainActivity.class);
                if (mActivity != null) {
                    mActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

}
