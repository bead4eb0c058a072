/*
 * A screen with two choices, tv_can_receive and tv_cant_receive. setRootView inflates the layout,
 * and getHeaderView gives the base class the rlyt_header view. The two @OnClick methods are wired
 * by the matching ViewBinder, and the cant-receive choice opens FillInBasicActivity through
 * IntentUtils.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic.FillInBasicActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

public class FindPwdTypeAty extends BaseExtActivity {


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd_type_aty);
    }


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }


    @OnClick(R.id.tv_can_receive)
    void canReceivceClick() {


    }

    @OnClick(R.id.tv_cant_receive)
    void cantReceiveClick() {
        IntentUtils.showActivity(this, FillInBasicActivity.class);
    }

}
