package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdeawalRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.Md5Utils;

/**
 * Des:选择提现方式 (WeChat 1, Alipay 2) and confirm the withdrawal of the amount WithdrawalActivity passed.
 */
@RouteNode(desc = "选择提现方式", path = "/ChooseWithdrawalWayAty")
public class ChooseWithdrawalWayAty extends BaseExtActivity {

    private String exchangeAmount;
    private RadioGroup rgWay;
    private EditText etEnterPassword;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_withdrawal_way);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        exchangeAmount = getIntent().getStringExtra("exchangeAmount");
        ((TextView) findViewById(R.id.tv_amount)).setText("提现金额¥" + exchangeAmount);
        rgWay = findViewById(R.id.rg_way);
        etEnterPassword = findViewById(R.id.et_enter_password);
        Button btnWithdrawal = findViewById(R.id.btn_withdrawal);
        btnWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etEnterPassword.getText().toString().trim();
                if (pwd.length() == 0) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                int exchangeDest = rgWay.getCheckedRadioButtonId() == R.id.rb_alipay ? 2 : 1;
                withdrawal(exchangeDest, pwd);
            }
        });
    }

    private void withdrawal(int exchangeDest, String pwd) {
        RedPacketsManage.getInstance().accountWithdraw("", exchangeAmount, exchangeDest, Md5Utils.encode(pwd), new RedPacketsManage.RedPacketsReqCallBack<WithdeawalRepBean>() {
            @Override
            public void onResult(boolean success, WithdeawalRepBean bean) {
                if (success && bean != null) {
                    if (bean.getSuccess() == 1 && bean.getShowCode() == 1 && bean.getCodeInfo() != null) {
                        UIRouter.getInstance().openUri(ChooseWithdrawalWayAty.this,
                                RouteTableConstant.getJumpWithdrawalNewAty(bean.getCodeInfo().getTakeCode(), bean.getCodeInfo().getQrCode()), null);
                        finish();
                        return;
                    }
                    ToastUtils.showShort(bean.getAlert());
                    if (bean.getSuccess() == 1) {
                        finish();
                    }
                } else {
                    ToastUtils.showShort("提现失败");
                }
            }
        });
    }
}
