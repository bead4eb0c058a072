/*
 * Screen where the user picks an ID card photo and submits account details passed in through the
 * Intent. initComponent builds the Dagger component and injects the presenter. The presenter's
 * constructor calls setPresenter, so mPresenter is set before any click arrives. The picked photo
 * comes back through onActivityResult to the presenter. The upload button gathers the Intent
 * extras into a map for the presenter to save.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer.ContactCustomerActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.HashMap;

import javax.inject.Inject;

public class CompleteFillInfoActivity  extends BaseExtActivity implements CompleteFillInfoContract.View {

    @BindView(R.id.iv_upload_card_id)
    ImageView mIvUploadCardId;

    @Inject
    CompleteFillInfoPresenter mCompleteFillInfoPresenter;

    /**
     * Holds the same object as the injected field, set when that presenter's constructor registers
     * itself. All calls go through this field.
     */
    private CompleteFillInfoContract.Presenter mPresenter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_up_load_id_fy_aty);
    }

    @Override
    public void initComponent() {
        // The presenter module receives this activity as the view, which is how the injected
        // presenter finds its way back here through setPresenter.
        DaggerCompleteFillInfoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .completeFillInfoPresenterModule(new CompleteFillInfoPresenterModule(this))
                .build()
                .inject(this);
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }


    @Override
    public void setImage(String imgUrl) {
        ImageLoaderHelper.loadImage(this, imgUrl, mIvUploadCardId);
    }

    @Override
    public void jumpToContactCustomerService() {
        ToastUtils.showShort("信息上传成功,请等待审核");
        IntentUtils.showActivity(this, ContactCustomerActivity.class);
    }

    @Override
    public void setPresenter(@NonNull CompleteFillInfoContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean cancelled) {
        baseShowProgress(message, cancelled);
    }

    /**
     * The presenter reads this after a successful save. If the user cancelled the progress dialog,
     * the jump to the contact screen is skipped.
     */
    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, so a cancelled pick leaves the previously chosen
        // image in place.
        if(resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @OnClick(R.id.iv_upload_card_id)
    void uploadCardIdClick() {
        // The pick result arrives later in onActivityResult. The presenter acts only on request
        // code 10002.
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    @OnClick(R.id.tv_upload_file_info)
    void uploadFileInfoClick() {
        // These keys are what the save request sends. The Intent's loginName extra becomes
        // newLoginName and area becomes district, while province and city are always sent empty. A
        // missing extra is stored as a null value.
        HashMap<String, String> saveData = new HashMap<>();
        saveData.put("userName", getIntent().getStringExtra("userName"));
        saveData.put("oldLoginName", getIntent().getStringExtra("oldLoginName"));
        saveData.put("newLoginName", getIntent().getStringExtra("loginName"));
        saveData.put("idCard", getIntent().getStringExtra("idCard"));
        saveData.put("groupName", getIntent().getStringExtra("groupName"));
        saveData.put("friendCode", getIntent().getStringExtra("friendCode"));
        saveData.put("friendName", getIntent().getStringExtra("friendName"));
        saveData.put("registerTime", getIntent().getStringExtra("registerTime"));
        saveData.put("province", "");
        saveData.put("city", "");
        saveData.put("district", getIntent().getStringExtra("area"));
        // The presenter adds the uploaded image path under fileImg before sending this map.
        mPresenter.savePasswordForgotInfo(saveData);
    }
}
