package cn.symedor.brivirel.newsolution.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contactdetail.DaggerNewContactDetailComponent;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 备注信息: edits the remark (display name) of a friend. Started for a result with contactsID,
 * isTop, isMute and remark; the pin and mute settings are sent back unchanged with the new remark,
 * and the new remark comes back as ResultNewRemark.
 */
public class NoteInformationAty extends BaseExtActivity {

    @Inject
    SymeDorApi mSymeDorApi;

    private EditText etRemark;
    private String contactsID;
    private int isTop;
    private int isMute;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_note_information);
        etRemark = (EditText) findViewById(R.id.et_remark);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        contactsID = bundle.getString("contactsID");
        isTop = bundle.getInt("isTop");
        isMute = bundle.getInt("isMute");
        String remark = bundle.getString("remark");
        if (remark != null) {
            etRemark.setText(remark);
            etRemark.setSelection(etRemark.getText().length());
        }
    }

    @Override
    public void initComponent() {
        DaggerNewContactDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
    }

    @Override
    public void initListener() {
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemark(etRemark.getText().toString().trim());
            }
        });
    }

    private void saveRemark(final String newRemark) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        mSymeDorApi.settingUpdateContacter(contactsID, isTop, isMute, newRemark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean result) {
                        DialogTool.dismissLoadingDialog();
                        if (result.getStatus() != 0) {
                            baseShowMessage(result.getInfo());
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("ResultNewRemark", newRemark);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogTool.dismissLoadingDialog();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
