/*
 * Screen offering two choices, each of which opens a follow-up activity. initBundle stores
 * clientID and loginName from the launch bundle. The generated ViewBinder routes taps on
 * btn_can_receive and btn_not_can_receive to canReceiveClick and cantReceiveClick, which repackage
 * those stored values into a new bundle.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify.main;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.phonemodify.CanReceiveActivity;
import cn.symedor.brivirel.newsolution.ui.phonemodify.CantReceiveActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

public class ModifyMobileMainActivity extends BaseExtActivity {

    private String clientID;
    private String loginName;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_phone_num_aty);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle both fields stay null, and the click handlers forward those nulls
        // unchanged.
        if (bundle != null){
            clientID = bundle.getString("clientID");
            loginName = bundle.getString("loginName");
        }

    }

    @Override
    public void initComponent() {
        super.initComponent();

    }

    @OnClick(R.id.btn_can_receive)
    void canReceiveClick(){
        Bundle bundle = new Bundle();
        bundle.putString("clientID",clientID);
        bundle.putString("loginName",loginName);
        // CanReceiveActivity gets both clientID and loginName.
        IntentUtils.showActivity(this, CanReceiveActivity.class,bundle);
    }

    @OnClick(R.id.btn_not_can_receive)
    void cantReceiveClick(){
        Bundle bundle = new Bundle();
        // Only loginName is forwarded, so CantReceiveActivity receives no clientID.
        bundle.putString("loginName",loginName);
        IntentUtils.showActivity(this, CantReceiveActivity.class,bundle);
    }

}
