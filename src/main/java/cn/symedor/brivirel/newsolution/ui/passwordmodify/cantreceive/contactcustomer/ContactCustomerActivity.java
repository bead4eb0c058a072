/*
 * Screen that shows a service phone number and opens the dialer with it when the dial view is
 * tapped. ButterKnife binds both TextViews, and initComponent has Dagger set mSymeDorApi before
 * the base setup runs. Back navigation calls ActivityStack.finishWithoutActivity with
 * LoginActivity before the base class handles the click.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.login.LoginActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;

import javax.inject.Inject;

import rx.Subscription;

public class ContactCustomerActivity extends BaseExtActivity {
    @Inject
    SymeDorApi mSymeDorApi;
    private Subscription mSubscription;
    @BindView(R.id.tv_service_mobile)
    TextView mTvServiceMobile;
    @BindView(R.id.tv_dial_number)
    TextView mTvDialNumber;

    @Override
    protected boolean isBuilderDaggerActivityComponent() {
        return true;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cotact_customer_aty);
    }

    @Override
    public void initComponent() {
        // Injects mSymeDorApi before the base class's own component setup runs.
        DaggerContactCustomerComponent.builder().applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onBackClick(View v) {
        // Runs before super.onBackClick, so the stack call happens before this screen's own back
        // handling.
        ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
        super.onBackClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when a subscription was stored and is still active, so a null field is
        // skipped.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.tv_dial_number)
    void dialNumberClick() {
        // The number is read from the service-mobile TextView at click time, so whatever text it
        // currently shows is what gets dialed.
        IntentUtils.startDialNumberIntent(this, mTvServiceMobile.getText().toString());
    }
}
