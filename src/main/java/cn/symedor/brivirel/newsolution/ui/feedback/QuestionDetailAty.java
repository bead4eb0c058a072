/*
 * Shows one question's details in a web view by loading the feedback URL with the opinionId extra
 * appended. It also offers a link that opens the help screen on its feedback tab. Following the
 * link, pressing back and the header back action all finish this screen, so the detail page does
 * not stay on the stack.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.Constant;

public class QuestionDetailAty extends BaseExtActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvFeedBack)
    TextView tvFeedBack;
    private String opinionId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_detail_aty);
    }

    @Override
    public void initComponent() {
        opinionId = getIntent().getStringExtra("opinionId");

        // opinionId is joined to the URL as it is; a missing extra appends the text null.
        webView.loadUrl(Constant.FEEDBACK_URL + opinionId);

        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {

        tvFeedBack.setOnClickListener(new OnMyClickListener());
    }


    @Override
    public void onBackClick(View view) {
        finish();
    }

    private class OnMyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tvFeedBack://去反馈
                    // The extra value "feedBack" makes HelpFeedBackAty open its feedback form tab,
                    // and finish then removes this page so that back skips it.
                    IntentUtils.showActivity(QuestionDetailAty.this, HelpFeedBackAty.class, "WebViewCommonActivity", "feedBack");

                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();

    }

}
