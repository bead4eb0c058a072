/*
 * Tells a user who opened a card message that they are not a member of its project department and
 * cannot view it. The title comes from the "title" extra, and a short toast repeats the refusal.
 * The back button closes this screen, and the second button hands control to an open MainActivity.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 卡片消息无权访问
 */
public class CardMsgNoAccessAty extends BaseExtActivity implements View.OnClickListener{

    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_msg_no_access_aty);
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_backtomain).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        ToastUtils.showShort("您不是该项目部成员，不能查看此消息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_backtomain:
                // MainActivity is looked up on the app's activity stack. If none is there, the tap
                // does nothing and this screen stays open.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }
}
