/*
 * Screen where the user writes a report about another contact and sends it to the server. The ids
 * of the reporting client and the reported friend come from the start bundle, and a live character
 * counter follows the input. The submit click checks the trimmed text before posting it. The post
 * is tagged with ACTION_CONTACT_REPORT, and both callbacks act only on that tag: success closes
 * the screen, and failure keeps it open with the text intact.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterReportBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;

import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 举报该用户
 */
public class ContactReportActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {


    @BindView(R.id.tv_report_context)
    EditText reportContext;//举报的输入内容
    @BindView(R.id.tv_report_submit)
    TextView reportSubmit;//提交
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    private String clientID;
    private String friendID; //被举报人id
    private static final String ACTION_CONTACT_REPORT = "举报";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Asks for the keyboard to be shown for the input box; SHOW_IMPLICIT marks this as an
        // implicit request rather than a forced one.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(reportContext, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key gives null, which is passed on to the request as it is.
        clientID = bundle.getString("clientID");
        friendID = bundle.getString("friendID");
    }

    @Override
    public void initListener() {
        super.initListener();
        reportSubmit.setOnClickListener(this);
        reportContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the raw text, spaces included, so "  ab " shows 5 while the submit check
                // sees 2 trimmed characters. Empty text shows 0.
                if (TextUtils.isEmpty(reportContext.getText().toString())) {
                    tvAccount.setText("0");
                } else {
                    tvAccount.setText(String.valueOf(reportContext.getText().toString().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report_submit://提交举报的内容
                //判断举报内容
                String contextReport = reportContext.getText().toString().trim();
                if (contextReport == null || contextReport.isEmpty()) {
                    ToastUtils.showShort("请输入举报内容");
                    return;
                } else if (contextReport.length() > 200) {
                    ToastUtils.showShort("举报内容不能大于200字");
                    return;
                }
                submitReportContext(contextReport);
                break;
        }
    }

    /**
     * 提交举报的内容
     *
     * @param contextReport
     */
    private void submitReportContext(String contextReport) {
        ContacterReportBean params = new ContacterReportBean();
        params.setClientID(clientID);
        params.setReportClientID(friendID);
        params.setDes(contextReport);
        // Posts to the contacter/report path and expects a BaseBean back. The action string is
        // returned in the callback, so results can be matched to this request.
        Rest.API.post("contacter/report", params, BaseBean.class, ACTION_CONTACT_REPORT, this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        if (ACTION_CONTACT_REPORT.equals(action)) {
            ToastUtils.showShort("举报成功");
            // The screen closes only after a confirmed success.
            finish();
        }

    }

    @Override
    public void onFailed(int status, String errorMessage, String action) {
        if (ACTION_CONTACT_REPORT.equals(action)) {
            // The screen stays open with the text kept, so the user can submit again.
            ToastUtils.showShort("举报失败");
        }

    }
}
