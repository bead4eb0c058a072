package cn.symedor.brivirel.newsolution.ui.updatesingledata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * Edits one profile field (PAGE_TYPE 1 nickname, 2 company name); the saved text goes back to the
 * caller as extra_update_single_data_result.
 */
public class UpdateSingleDataActivity extends BaseExtActivity implements UpdateSingleDataContract.View {
    public static final String EXTRA_RESULT = "extra_update_single_data_result";

    private UpdateSingleDataPresenter mPresenter;
    private EditText mEtData;
    private TextView mTvTitle;
    private String mDefaultData;
    private int mPageType;
    private int mOperateType;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_single_data);
        mEtData = findViewById(R.id.et_single_data);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mDefaultData = bundle.getString("extra_default_data");
            mPageType = bundle.getInt("PAGE_TYPE");
            mOperateType = bundle.getInt("extra_operate_type");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        new UpdateSingleDataPresenter(getApplicationComponent().getSymeDorApi(), getApplicationComponent().getUserStorage(), this, this);
        mTvTitle.setText(mPageType == 2 ? "公司名称" : "修改昵称");
        if (mDefaultData != null) {
            mEtData.setText(mDefaultData);
            mEtData.setSelection(mDefaultData.length());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.save(mEtData.getText().toString(), mDefaultData, mOperateType);
            }
        });
    }

    @Override
    public void setPresenter(UpdateSingleDataPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setValueError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void navigateToUpperLevel() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, mEtData.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }
}
