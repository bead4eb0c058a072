package cn.symedor.brivirel.newsolution.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.AppUtils;
import com.welvotor.mmlib.constant.Constant;

/**
 * Shows how this build is set up: its version and the backend addresses it talks to.
 */
public class BuildSettingsActivity extends BaseExtActivity {

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_build_settings);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        ((TextView) findViewById(R.id.tv_version)).setText("版本：" + AppUtils.getVersionName(this));
        ((TextView) findViewById(R.id.tv_app_url)).setText(Constant.APP_URL);
        ((TextView) findViewById(R.id.tv_app_url_msg)).setText(Constant.APP_URL_MSG);
    }
}
