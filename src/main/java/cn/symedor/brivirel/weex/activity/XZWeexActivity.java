package cn.symedor.brivirel.weex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one weex page (route /weexActivity?url=<js file>&paramMap=<params>). The js file is the
 * one XZWeexManager keeps in the app's "weex" folder, else an asset of that name. When the page
 * cannot be rendered the screen closes, back to the native screen it came from.
 */
public class XZWeexActivity extends BaseExtActivity implements IWXRenderListener {
    private FrameLayout mContainer;
    private WXSDKInstance mWXSDKInstance;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        String url = getIntent().getStringExtra("url");
        String paramMap = getIntent().getStringExtra("paramMap");
        File jsFile = new File(getDir("weex", Context.MODE_PRIVATE), url == null ? "" : url);
        String template = WXFileUtils.loadFileOrAsset(jsFile.exists() ? jsFile.getAbsolutePath() : url, this);

        Map<String, Object> options = new HashMap<>();
        options.put("paramMap", paramMap);
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        mWXSDKInstance.render(url, template, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        mContainer.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        XLog.i("[weex]page rendered");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        XLog.i("[weex]page refreshed");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        XLog.e("[weex]page failed: " + errCode + msg);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
        super.onDestroy();
    }
}
